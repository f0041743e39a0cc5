/*
 * The test starts a LAN device, attaches a lock to its channel 1, sets the device's QR-code answer
 * to an empty list, keeps it listed and walks from the unlock settings through the QR code list to
 * the add screen. It waits for the channel list to fill, lays the RecyclerView out so its first
 * row exists, and reads that row's channel label and lock name. The finally block stops the LAN
 * device however the test ends.
 */
package com.taltalia.qvfun.device_setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.AppRun;
import com.taltalia.qvfun.device_setting.manage.view.DeviceAddUnlockQrCodeActivity;
import com.taltalia.qvfun.device_setting.manage.view.DeviceUnlockConfigActivity;
import com.taltalia.qvfun.device_setting.manage.view.DeviceUnlockQrCodeActivity;
import com.taltalia.standin.StandInDeviceCgi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A new unlock QR code offers the lock the device keeps on its channel (from its attachment answer). */
@RunWith(RobolectricTestRunner.class)
public class DeviceAddUnlockQrCodeLockTest {

    @Test
    public void aNewCodeOffersTheDevicesLock() throws Exception {
        LanDevice lan = LanDevice.start("qvfun.qrlock@example.com", "QFK0000001");
        try {
            lan.device.attach("QFK0000001_L1", "Side gate", "lock", 1);
            StandInDeviceCgi.set(lan.device, "qrcode.info", "{\"url\":\"https://example.com/qr\",\"qrcodes\":[]}");
            DeviceUnlockQrCodeEditTest.stayListed(lan);
            DeviceUnlockConfigActivity config = AppRun.open(lan.intent(DeviceUnlockConfigActivity.class));
            config.findViewById(R.id.ov_qr_unlock).performClick();
            DeviceUnlockQrCodeActivity codes = AppRun.open(AppRun.nextStarted(config, DeviceUnlockQrCodeActivity.class, 2_000));
            codes.findViewById(R.id.tv_add).performClick();
            DeviceAddUnlockQrCodeActivity add = AppRun.open(AppRun.nextStarted(codes, DeviceAddUnlockQrCodeActivity.class, 2_000));
            RecyclerView channels = add.findViewById(R.id.rv_channel_list);
            // The channels come from the device over the network, so the wait allows thirty
            // seconds; the failure message lists the commands the device received to show what was
            // never asked.
            assertTrue("no lock offered: " + lan.device.commands, AppRun.waitFor(() -> channels.getAdapter().getItemCount() == 1, 30_000));
            // Without a layout pass the RecyclerView has no view holders, and
            // findViewHolderForAdapterPosition on the next line would return null.
            DeviceUnlockShortcutLockTest.layout(channels);
            View row = channels.findViewHolderForAdapterPosition(0).itemView;
            assertEquals("CH1", ((TextView) row.findViewById(R.id.tv_channel)).getText().toString());
            assertEquals("Side gate", ((TextView) row.findViewById(R.id.tv_lock1)).getText().toString());
            assertEquals(View.VISIBLE, row.findViewById(R.id.ll_lock1).getVisibility());
        } finally {
            lan.stop();
        }
    }
}
