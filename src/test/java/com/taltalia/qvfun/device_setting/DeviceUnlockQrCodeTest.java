package com.taltalia.qvfun.device_setting;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.AppRun;
import com.taltalia.qvfun.device_setting.manage.view.DeviceUnlockConfigActivity;
import com.taltalia.qvfun.device_setting.manage.view.DeviceUnlockQrCodeActivity;
import com.taltalia.standin.StandInDeviceCgi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The unlock settings' QR code entry lists the unlock QR codes the device keeps. */
@RunWith(RobolectricTestRunner.class)
public class DeviceUnlockQrCodeTest {

    @Test
    public void listsTheUnlockQrCodesOfTheDevice() throws Exception {
        LanDevice lan = LanDevice.start("qvfun.qrcode@example.com", "QFQ0000001");
        try {
            StandInDeviceCgi.set(lan.device, "qrcode.info", "{\"url\":\"https://example.com/qr\",\"qrcodes\":[{\"name\":\"Guest\","
                    + "\"qrcodeinfo\":\"QR-1\",\"starttime\":\"2026-01-01 00:00:00\",\"endtime\":\"2026-12-31 23:59:59\",\"times\":3,"
                    + "\"channels\":[{\"name\":\"CH1\",\"number\":1,\"locks\":[{\"name\":\"Gate\",\"number\":1,\"usenum\":0}]}]}]}");
            lan.listed();
            DeviceUnlockConfigActivity config = AppRun.open(lan.intent(DeviceUnlockConfigActivity.class));
            config.findViewById(R.id.ov_qr_unlock).performClick();
            DeviceUnlockQrCodeActivity codes = AppRun.open(AppRun.nextStarted(config, DeviceUnlockQrCodeActivity.class, 2_000));
            RecyclerView list = codes.findViewById(R.id.rv_exist_qr_code);
            // The wait's result is not checked here; if the rows never arrive within ten seconds,
            // the assert below fails with the actual count.
            AppRun.waitFor(() -> list.getAdapter().getItemCount() == 2, 10_000);
            assertEquals(2, list.getAdapter().getItemCount()); // and its trailing blank row
            // The text view tv_exist_qr_code is gone when the device keeps a code.
            assertEquals(View.GONE, codes.findViewById(R.id.tv_exist_qr_code).getVisibility());
        } finally {
            lan.stop();
        }
    }
}
