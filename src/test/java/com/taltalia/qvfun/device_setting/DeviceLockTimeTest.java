/*
 * The test sets the device's lock-status answer to two locks, keeps the device listed, taps the
 * unlock-time row in the unlock settings and opens the lock-time screen it starts, then waits up
 * to ten seconds for the list to hold two rows. The finally block stops the LAN device even when
 * an assertion fails.
 */
package com.taltalia.qvfun.device_setting;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.AppRun;
import com.taltalia.qvfun.device_setting.ktx.manage.ui.locktime.DeviceLockTimeActivity;
import com.taltalia.qvfun.device_setting.manage.view.DeviceUnlockConfigActivity;
import com.taltalia.standin.StandInDeviceCgi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The unlock settings' "unlock time" entry lists the device's locks with their unlock times. */
@RunWith(RobolectricTestRunner.class)
public class DeviceLockTimeTest {

    @Test
    public void listsTheLocksOfTheDevice() throws Exception {
        LanDevice lan = LanDevice.start("qvfun.lock@example.com", "QFL0000001");
        try {
            // Each lock carries an id, a name and a time range with its current value; two entries
            // make the expected item count 2.
            StandInDeviceCgi.set(lan.device, "lock.status", "{\"lock\":[{\"id\":1,\"name\":\"Gate\",\"time\":{\"min\":1.0,\"max\":5.0,\"value\":2.0}},"
                    + "{\"id\":2,\"name\":\"Door\",\"time\":{\"min\":1.0,\"max\":5.0,\"value\":3.0}}]}");
            lan.listed();
            DeviceUnlockConfigActivity config = AppRun.open(lan.intent(DeviceUnlockConfigActivity.class));
            config.findViewById(R.id.ov_unlock_time).performClick();
            Intent open = AppRun.nextStarted(config, DeviceLockTimeActivity.class, 2_000);
            DeviceLockTimeActivity locks = AppRun.open(open);
            RecyclerView list = locks.findViewById(R.id.rv_list);
            AppRun.waitFor(() -> list.getAdapter().getItemCount() == 2, 10_000);
            assertEquals(2, list.getAdapter().getItemCount());
        } finally {
            lan.stop();
        }
    }
}
