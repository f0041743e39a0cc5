/*
 * Four tests open the time page from the hub through device control. Each waits for pool.ntp.org
 * to show as the NTP host, which tells it the camera's settings have loaded. The tests then do one
 * of four things: turn on the NTP switch, save the time unchanged, set a general block with its
 * own time zone first, or pick a new time under an Arabic-digit locale. After the modify-success
 * toast, each reads the XML stored for network.ntp or system.general. Each test uses its own
 * camera id, and the cameras are removed after each test.
 */
package com.taltalia.deviceconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.taltalia.eye.AppRun;
import com.taltalia.eye.device.config.R;
import com.taltalia.eye.device.config.databinding.DeviceActivityTimeConfigVBinding;
import com.taltalia.eye.device.config.ui.ktx.control.DeviceControlVActivity;
import com.taltalia.eye.device.config.ui.ktx.time.DeviceTimeConfigVActivity;
import com.taltalia.eye.device.config.ui.view.DeviceConfigVActivity;
import com.taltalia.standin.StandInDeviceCgi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Locale;

/**
 * Hub, device control, time: the time screen shows the camera's time and NTP settings, and saving
 * with network time switched on writes it back to the camera.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceTimeConfigTest {

    @After
    public void removeCamera() {
        SettingsRun.removeCameras();
    }

    @Test
    public void timeScreenReadsAndWritesTheCameraTime() throws Exception {
        SettingsRun s = SettingsRun.start("time.user@example.com", "CFGTIME01");
        DeviceConfigVActivity hub = s.openHub();
        DeviceControlVActivity control = SettingsRun.tap(hub, hub.binding.ovControl, DeviceControlVActivity.class);
        DeviceTimeConfigVActivity time = SettingsRun.tap(control, control.binding.ovTimeConfig, DeviceTimeConfigVActivity.class);
        DeviceActivityTimeConfigVBinding view = time.binding;

        // String.valueOf turns getNameEnd's result into a String, so the equals check also works
        // on a non-String or null value.
        assertTrue("no NTP settings from the camera",
                AppRun.waitFor(() -> "pool.ntp.org".equals(String.valueOf(view.etHostIp.getNameEnd())), 10_000));
        // Network time starts switched off, so one click turns it on.
        assertFalse(view.ovNtpSwitch.getSwitchStatus());

        Thread.sleep(550);
        view.ovNtpSwitch.performClick();
        // The switch flips at once on the click, before anything is saved.
        assertTrue(view.ovNtpSwitch.getSwitchStatus());
        Thread.sleep(550);
        view.btSave.performClick();
        String saved = time.getString(R.string.key_modify_success);
        assertTrue("not saved: " + ShadowToast.getTextOfLatestToast(),
                AppRun.waitFor(() -> saved.equals(ShadowToast.getTextOfLatestToast()), 10_000));
        // The switch is stored in network.ntp as <enable>true</enable>. set.system.general must
        // also be in the command log, so the general block is written on the same save.
        String ntp = s.camera.settings.get(StandInDeviceCgi.xmlKey("network.ntp"));
        assertTrue(ntp, ntp.contains("<enable>true</enable>"));
        assertEquals(true, s.camera.commands.contains("set.system.general"));
    }

    @Test
    public void timeScreenShowsAndWritesBackTheCameraTimeWithItsMinutes() throws Exception {
        SettingsRun s = SettingsRun.start("time.user@example.com", "CFGTIME02");
        DeviceConfigVActivity hub = s.openHub();
        DeviceControlVActivity control = SettingsRun.tap(hub, hub.binding.ovControl, DeviceControlVActivity.class);
        DeviceTimeConfigVActivity time = SettingsRun.tap(control, control.binding.ovTimeConfig, DeviceTimeConfigVActivity.class);
        DeviceActivityTimeConfigVBinding view = time.binding;

        assertTrue("no NTP settings from the camera",
                AppRun.waitFor(() -> "pool.ntp.org".equals(String.valueOf(view.etHostIp.getNameEnd())), 10_000));
        // The time is shown to the minute. Saving it unchanged must write back
        // 2026-01-01t08:00:00z, with 00 seconds and the lower-case t and z of the camera's XML.
        assertEquals("2026-01-01 08:00", view.ovDeviceTime.getSubName());

        Thread.sleep(550);
        view.btSave.performClick();
        String saved = time.getString(R.string.key_modify_success);
        assertTrue("not saved: " + ShadowToast.getTextOfLatestToast(),
                AppRun.waitFor(() -> saved.equals(ShadowToast.getTextOfLatestToast()), 10_000));
        String general = s.camera.settings.get(StandInDeviceCgi.xmlKey("system.general"));
        assertTrue(general, general.contains("<datetime>2026-01-01t08:00:00z</datetime>"));
    }

    @Test
    public void timeOfACameraWithoutSummerTimeIsWrittenBack() throws Exception {
        SettingsRun s = SettingsRun.start("time.user@example.com", "CFGTIME03");
        // A general block with no summer-time element. Saving must store the time zone GMT+08:00
        // exactly as given.
        StandInDeviceCgi.set(s.camera, "system.general", "<system><general><autosynctime>false</autosynctime>"
                + "<timezone>GMT+08:00</timezone><datetime>2026-01-01t08:00:00z</datetime>"
                + "<hostname>CFGTIME03</hostname><deviceid>CFGTIME03</deviceid></general></system>");
        DeviceConfigVActivity hub = s.openHub();
        DeviceControlVActivity control = SettingsRun.tap(hub, hub.binding.ovControl, DeviceControlVActivity.class);
        DeviceTimeConfigVActivity time = SettingsRun.tap(control, control.binding.ovTimeConfig, DeviceTimeConfigVActivity.class);
        DeviceActivityTimeConfigVBinding view = time.binding;

        assertTrue("no NTP settings from the camera",
                AppRun.waitFor(() -> "pool.ntp.org".equals(String.valueOf(view.etHostIp.getNameEnd())), 10_000));
        // This block shows the same minute-level time as the default one.
        assertEquals("2026-01-01 08:00", view.ovDeviceTime.getSubName());

        Thread.sleep(550);
        view.btSave.performClick();
        String saved = time.getString(R.string.key_modify_success);
        assertTrue("not saved: " + ShadowToast.getTextOfLatestToast(),
                AppRun.waitFor(() -> saved.equals(ShadowToast.getTextOfLatestToast()), 10_000));
        String general = StandInDeviceCgi.get(s.camera, "system.general");
        // Only the zone is checked; it must come back unchanged.
        assertTrue(general, general.contains("<timezone>GMT+08:00</timezone>"));
    }

    @Test
    public void aTimePickedOnAPhoneWithArabicDigitsIsWrittenWithAsciiDigits() throws Exception {
        SettingsRun s = SettingsRun.start("time.user@example.com", "CFGTIME04");
        DeviceConfigVActivity hub = s.openHub();
        DeviceControlVActivity control = SettingsRun.tap(hub, hub.binding.ovControl, DeviceControlVActivity.class);
        DeviceTimeConfigVActivity time = SettingsRun.tap(control, control.binding.ovTimeConfig, DeviceTimeConfigVActivity.class);
        DeviceActivityTimeConfigVBinding view = time.binding;
        assertTrue("no NTP settings from the camera",
                AppRun.waitFor(() -> "pool.ntp.org".equals(String.valueOf(view.etHostIp.getNameEnd())), 10_000));

        Thread.sleep(550);
        // Opens the picker that getPvDateTime returns.
        view.ovDeviceTime.performClick();
        Calendar picked = Calendar.getInstance();
        // Calendar months count from 0, hence MARCH. The five fields give 4 March 2026, 05:06.
        // Seconds keep the current clock's value, and the expected 05:06:00 requires them to be
        // dropped.
        picked.set(2026, Calendar.MARCH, 4, 5, 6);
        time.getPvDateTime().setDate(picked);
        Locale phone = Locale.getDefault();
        // ar-EG formats numbers with Arabic-Indic digits, so any locale-based formatting in
        // returnData would produce non-ASCII digits.
        Locale.setDefault(Locale.forLanguageTag("ar-EG"));
        // The finally block restores the phone's locale even if returnData throws, so the rest of
        // the run does not keep ar-EG.
        try {
            time.getPvDateTime().returnData();
        } finally {
            Locale.setDefault(phone);
        }
        // Runs the main looper's pending work so the picked time reaches the sub-name before it is
        // read.
        ShadowLooper.idleMainLooper();
        // The shown time uses ASCII digits, because the phone's locale is already restored when it
        // is read.
        assertEquals("2026-03-04 05:06", view.ovDeviceTime.getSubName());
        Thread.sleep(550);
        view.btSave.performClick();
        String saved = time.getString(R.string.key_modify_success);
        assertTrue("not saved: " + ShadowToast.getTextOfLatestToast(),
                AppRun.waitFor(() -> saved.equals(ShadowToast.getTextOfLatestToast()), 10_000));
        String general = StandInDeviceCgi.get(s.camera, "system.general");
        // The stored datetime must use ASCII digits, 2026-03-04t05:06:00z, even though it was
        // picked under ar-EG.
        assertTrue(general, general.contains("<datetime>2026-03-04t05:06:00z</datetime>"));
    }
}
