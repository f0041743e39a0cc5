/*
 * Each test starts its own LAN device under a distinct account and device id, keeps it on the
 * app's list and stops it in finally. The open helper goes through the unlock settings and opens
 * the activity that the shortcut row's tap launched, and tap presses the row's inner background
 * view. A refused create is checked only through the latest toast text and the screen staying
 * open.
 */
package com.taltalia.qvfun.device_setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.taltalia.eye.AppRun;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.qvfun.device_setting.ktx.manage.ui.shortcuts.DeviceAddUnlockShortcutsActivity;
import com.taltalia.qvfun.device_setting.manage.view.DeviceUnlockConfigActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The unlock settings' "add unlock shortcut" entry (DeviceAddUnlockShortcutsActivity): it asks the
 * device for its channels and locks and names the shortcut after the device; a shortcut needs a
 * name and a picked lock. A device gone from the app's list by the time the screen opens is
 * reported and the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceAddUnlockShortcutTest {

    @Test
    public void aShortcutNeedsANameAndAPickedLock() throws Exception {
        LanDevice lan = LanDevice.start("qvfun.addshortcut@example.com", "QFA0000001");
        try {
            Device device = DeviceUnlockQrCodeEditTest.stayListed(lan);
            DeviceAddUnlockShortcutsActivity add = open(lan);
            // Waits up to thirty seconds for the device to receive the attachment-info command
            // before checking the form; the command log goes into the failure message.
            assertTrue("the device was not asked: " + lan.device.commands, AppRun.waitFor(() -> lan.device.commands.contains("get.device.attachInfo"), 30_000));
            EditText name = add.findViewById(R.id.et_name);
            assertEquals(device.getDeviceName(), name.getText().toString());

            // A name of a single space is refused with the name prompt; with a real name the next
            // refusal is the lock prompt, because no lock was picked.
            name.setText(" ");
            add.findViewById(R.id.bt_create).performClick();
            assertEquals(add.getString(R.string.key_name), ShadowToast.getTextOfLatestToast());
            name.setText("Front gate");
            add.findViewById(R.id.bt_create).performClick();
            assertEquals(add.getString(R.string.key_select_lock), ShadowToast.getTextOfLatestToast());
            // Neither refusal closes the screen.
            assertFalse(add.isFinishing());
        } finally {
            lan.stop();
        }
    }

    @Test
    public void aDeviceNoLongerListedIsReportedAndTheScreenCloses() throws Exception {
        LanDevice lan = LanDevice.start("qvfun.goneshortcut@example.com", "QFA0000002");
        try {
            DeviceUnlockQrCodeEditTest.stayListed(lan);
            DeviceUnlockConfigActivity config = AppRun.open(lan.intent(DeviceUnlockConfigActivity.class));
            // The device leaves the app's list (deleted elsewhere) while its settings are open.
            DeviceManager.deleteDevice(lan.device.id);
            tap(config.findViewById(R.id.ov_unlock_shortcut));
            DeviceAddUnlockShortcutsActivity add = AppRun.open(AppRun.nextStarted(config, DeviceAddUnlockShortcutsActivity.class, 2_000));
            assertTrue(add.isFinishing());
            assertEquals(add.getString(R.string.key_sdk_device_no_exist), ShadowToast.getTextOfLatestToast());
        } finally {
            lan.stop();
        }
    }

    @Test
    public void theUnlockSettingsShowTheAddShortcutRow() throws Exception {
        LanDevice lan = LanDevice.start("qvfun.shortcutrow@example.com", "QFA0000003");
        try {
            DeviceUnlockQrCodeEditTest.stayListed(lan);
            DeviceUnlockConfigActivity config = AppRun.open(lan.intent(DeviceUnlockConfigActivity.class));
            assertEquals("the add-shortcut row is hidden", View.VISIBLE, config.findViewById(R.id.ov_unlock_shortcut).getVisibility());
        } finally {
            lan.stop();
        }
    }

    /**
     * Goes through the unlock settings row instead of building the intent, so the tests cover the
     * intent that row builds.
     */
    private static DeviceAddUnlockShortcutsActivity open(LanDevice lan) throws Exception {
        DeviceUnlockConfigActivity config = AppRun.open(lan.intent(DeviceUnlockConfigActivity.class));
        tap(config.findViewById(R.id.ov_unlock_shortcut));
        return AppRun.open(AppRun.nextStarted(config, DeviceAddUnlockShortcutsActivity.class, 2_000));
    }

    /** An option row takes its taps on its background. */
    private static void tap(View option) {
        option.findViewById(R.id.cl_background).performClick();
    }

}
