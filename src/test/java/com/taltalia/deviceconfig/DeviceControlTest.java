package com.taltalia.deviceconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.taltalia.eye.AppRun;
import com.taltalia.eye.device.config.R;
import com.taltalia.eye.device.config.ui.ktx.control.DeviceAutoRebootConfigVActivity;
import com.taltalia.eye.device.config.ui.ktx.control.DeviceControlVActivity;
import com.taltalia.eye.device.config.ui.view.DeviceConfigVActivity;
import com.taltalia.standin.StandInDeviceCgi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Hub, device control: the reboot button restarts the camera once confirmed, and the auto reboot
 * page shows the camera's schedule and writes a newly chosen day with the hour kept.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceControlTest {

    /**
     * Runs after every test, failed ones too, so the next test starts without the cameras this one
     * added.
     */
    @After
    public void removeCamera() {
        SettingsRun.removeCameras();
    }

    @Test
    public void rebootIsSentOnceConfirmed() throws Exception {
        SettingsRun s = SettingsRun.start("reboot.user@example.com", "CFGBOOT01");
        DeviceConfigVActivity hub = s.openHub();
        DeviceControlVActivity control = SettingsRun.tap(hub, hub.binding.ovControl, DeviceControlVActivity.class);

        // The counter is read before the tap, so the check asks for exactly one more reboot, not
        // an absolute number: a count of 3 here means 4 is expected.
        int reboots = s.camera.rebootCount;
        PageInput.tap(control.binding.btReboot);
        // The reboot is only looked for after this confirmation has been answered.
        PageInput.yes();
        // The expected toast text is resolved from resources and compared as a string, so the
        // check follows the app's current language.
        String sent = control.getString(R.string.key_device_reboot);
        // The failure message carries the latest toast, which usually tells why the command was
        // refused.
        assertTrue("not rebooted: " + ShadowToast.getTextOfLatestToast(),
                AppRun.waitFor(() -> s.camera.rebootCount == reboots + 1, 10_000));
        // Checked after the reboot count, with its own five seconds, because the toast can follow
        // the camera's reply.
        assertTrue(AppRun.waitFor(() -> sent.equals(ShadowToast.getTextOfLatestToast()), 5_000));
    }

    @Test
    public void autoRebootShowsTheScheduleAndWritesANewDay() throws Exception {
        SettingsRun s = SettingsRun.start("autoboot.user@example.com", "CFGBOOT02");
        // Seeded before the hub opens, so the auto reboot page's first read returns Sunday at hour
        // 2.
        StandInDeviceCgi.set(s.camera, "system.automaintenance",
                "<system><automaintenance><rebootday>sunday</rebootday><reboothour>2</reboothour></automaintenance></system>");
        DeviceConfigVActivity hub = s.openHub();
        DeviceControlVActivity control = SettingsRun.tap(hub, hub.binding.ovControl, DeviceControlVActivity.class);
        DeviceAutoRebootConfigVActivity reboot = SettingsRun.tap(control, control.binding.ovAutoRebootOption,
                DeviceAutoRebootConfigVActivity.class);

        String sunday = reboot.getString(R.string.taltalia_key_sunday_new);
        assertTrue("no schedule from the camera: " + s.camera.commands, AppRun.waitFor(
                () -> sunday.equals(reboot.binding.ovAutoRebootOption.getNameEnd()), 10_000));
        // Hour 2 from the camera is shown as the window "02:00-03:59".
        assertEquals("02:00-03:59", reboot.binding.ovRobotTime.getNameEnd());
        assertEquals(View.VISIBLE, reboot.binding.ovRobotTime.getVisibility());

        // The day list opens from the row; choosing Friday writes it with the hour kept.
        PageInput.tap(reboot.binding.ovAutoRebootOption);
        String friday = reboot.getString(R.string.taltalia_key_friday_new);
        // The adapter's listener is called directly with the day's display name, rather than a
        // list row being tapped.
        reboot.getDayListAdapter().clickListener.onClick(friday);
        assertTrue(AppRun.waitFor(() -> friday.equals(reboot.binding.ovAutoRebootOption.getNameEnd()), 10_000));
        String kept = StandInDeviceCgi.get(s.camera, "system.automaintenance");
        assertTrue(kept, kept.contains("<rebootday>friday</rebootday>") && kept.contains("<reboothour>2</reboothour>"));
    }
}
