package com.taltalia.device.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.taltalia.eye.AppRun;
import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.device.manage.ui.view.DeviceInfoActivity;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.eye.sdk.core.common.SdkStatus;
import com.taltalia.play.LiveCamera;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Device info from the device card's menu: the device's id, name and channels, and a new name saved in the cloud; an empty name is refused; the password dialog starts from the device's password. */
@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {

    @After
    public void tearDown() throws Exception {
        DeviceJobs.tearDown();
    }

    @Test
    public void showsTheDeviceAndRenamesIt() throws Exception {
        AppRun run = DeviceJobs.signedIn("info@example.com");
        DeviceJobs.device(run, "info@example.com", "DI0001", "Hall", 2);
        DeviceJobs.refreshUntilListed(run, "DI0001");
        AppRun.waitFor(() -> DeviceManager.getDevice("DI0001").getDevOnlineState() == SdkStatus.DEV_ONLINE, 10_000);

        Intent open = DeviceJobs.operate(run, "DI0001", 3);
        assertNotNull("no device info screen", open);
        DeviceInfoActivity info = AppRun.open(open);
        assertEquals("DI0001", ((TextView) info.findViewById(R.id.device_tv_uid)).getText().toString());
        assertEquals("Hall", ((TextView) info.findViewById(R.id.device_tv_dev_name)).getText().toString());
        assertEquals("2", ((TextView) info.findViewById(R.id.device_tv_channel_name)).getText().toString());

        // An empty name is refused; a new one is saved in the cloud and shown.
        info.findViewById(R.id.device_ll_dev_name).performClick();
        MyDialog2 dialog = (MyDialog2) ShadowDialog.getLatestDialog();
        dialog.getEditTextView().setText("  ");
        dialog.findViewById(R.id.yes).performClick();
        assertEquals(info.getString(R.string.key_device_nicknameempty), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        Thread.sleep(850); // the dialog's buttons pass one tap in 800 ms
        dialog.getEditTextView().setText("Back hall");
        dialog.findViewById(R.id.yes).performClick();
        assertTrue("rename: " + ShadowToast.getTextOfLatestToast(), AppRun.waitFor(() -> "Back hall".equals(run.server.deviceName("DI0001")), 10_000));
        assertTrue(AppRun.waitFor(() -> "Back hall".contentEquals(((TextView) info.findViewById(R.id.device_tv_dev_name)).getText()), 5_000));
    }

    @Test
    public void thePasswordDialogStartsFromTheDevicesPassword() throws Exception {
        // A camera added by its address shows its password; the dialog to change it starts from it.
        LiveCamera live = LiveCamera.byTheIpForm("DI0002", "info.ip@example.com");
        try {
            Intent open = DeviceJobs.operate(live.run, live.uid, 3);
            assertNotNull("no device info screen", open);
            DeviceInfoActivity info = AppRun.open(open);
            assertEquals("abc123", ((TextView) info.findViewById(R.id.device_tv_password)).getText().toString());
            info.findViewById(R.id.device_ll_password).performClick();
            assertEquals("abc123", ((MyDialog2) ShadowDialog.getLatestDialog()).getEditText());
        } finally {
            live.remove();
        }
    }
}
