package com.taltalia.deviceconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.taltalia.eye.AppRun;
import com.taltalia.eye.device.config.R;
import com.taltalia.eye.device.config.ui.ktx.alarmDisarm.DeviceAlarmDisarmTimeActivity;
import com.taltalia.eye.device.config.ui.ktx.alarmDisarm.DeviceAlarmDisarmingModeSettingActivity;
import com.taltalia.eye.device.config.ui.view.DeviceConfigVActivity;
import com.taltalia.eye.publico.wheelview.view.WheelView;
import com.taltalia.standin.StandInDeviceCgi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Hub, disarming (disarmed once, mode 1), its disarming time page: a window the camera's clock has
 * passed starts again at the camera's time, an end before the start refused, a later end taken and
 * saved on the camera (s.alm.disarm); a window still ahead shown and saved as the camera has it.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceAlarmDisarmTimeTest {

    /**
     * The seeding and the final read both use this key, so the saved JSON is read from the place
     * where the camera's setting was put.
     */
    private static final String KEY = StandInDeviceCgi.jsonKey("alm.disarm");

    @After
    public void removeCamera() {
        SettingsRun.removeCameras();
    }

    /** The camera disarmed once for this period. */
    private static DeviceAlarmDisarmingModeSettingActivity openDisarming(SettingsRun s, String start, String end) throws Exception {
        String ability = StandInDeviceCgi.xmlKey("sys.ability");
        // Appends the disarm ability to the existing ability XML so the disarming row appears on
        // the hub.
        s.camera.settings.put(ability, s.camera.settings.get(ability)
                + "<sys><ability><option><msk6><disarm>1</disarm></msk6></option></ability></sys>");
        // Seven days starting with Sun, each with six slots from 00:00:00 to 24:00:00 and every
        // slot disabled as the string "false"; the tests read back only mode and Period.
        StringBuilder week = new StringBuilder();
        for (String day : new String[]{"Sun", "Mon", "Tues", "Wed", "Thurs", "Fri", "Sat"}) {
            week.append(week.length() == 0 ? "" : ",").append('"').append(day).append("\":{");
            for (int t = 1; t <= 6; t++) {
                week.append(t == 1 ? "" : ",").append("\"t").append(t).append("\":{\"s\":\"00:00:00\",\"e\":\"24:00:00\",\"en\":\"false\"}");
            }
            week.append('}');
        }
        // start and end go in unchanged as Period.s and Period.e, in the same yyyy-MM-dd HH:mm:ss
        // form the time page later shows.
        s.camera.settings.put(KEY, "{\"mode\":1,\"handlermask\":3,\"handlersupport\":7,\"channel\":\"1\",\"version\":1,"
                + "\"Period\":{\"s\":\"" + start + "\",\"e\":\"" + end + "\"},\"Schedule\":{" + week + "}}");
        DeviceConfigVActivity hub = s.openHub();
        assertTrue("no disarming row: " + s.camera.commands,
                AppRun.waitFor(() -> hub.binding.ovAlarmDisarm.getVisibility() == View.VISIBLE, 10_000));
        DeviceAlarmDisarmingModeSettingActivity disarm =
                SettingsRun.tap(hub, hub.binding.ovAlarmDisarm, DeviceAlarmDisarmingModeSettingActivity.class);
        String once = disarm.getString(R.string.K8849_DisarmOnce);
        // The failure message includes the label actually shown, so a wrong mode can be told apart
        // from no reply at all.
        assertTrue("no disarming settings from the camera: " + disarm.binding.ovDisarmModeCustomDisarmingInfo.getNameEnd()
                + " " + s.camera.commands, AppRun.waitFor(() ->
                once.equals(disarm.binding.ovDisarmModeCustomDisarmingInfo.getNameEnd()), 10_000));
        return disarm;
    }

    /**
     * started is an out-parameter: the caller needs the Intent later to route the time page's
     * result back, and a second open overwrites the same slot.
     */
    private static DeviceAlarmDisarmTimeActivity openTime(DeviceAlarmDisarmingModeSettingActivity disarm, Intent[] started)
            throws Exception {
        Thread.sleep(550);
        disarm.binding.ovSettingDisarmSettingTime.performClick();
        // Waits up to two seconds for the next activity started from the disarming page; null
        // means the tap opened nothing.
        started[0] = AppRun.nextStarted(disarm, DeviceAlarmDisarmTimeActivity.class, 2_000);
        assertNotNull("the disarming time page was not opened", started[0]);
        return AppRun.open(started[0]);
    }

    /** Turns the time picker's wheels to this time and confirms, as a user does. */
    private static void pick(DeviceAlarmDisarmTimeActivity time, int y, int mo, int d, int h, int mi) {
        View root = time.binding.llRoot;
        // Each wheel takes an index, not a value: a year Y is index Y - 2000, month 1 and day 1
        // are index 0, hours and minutes are their own index, and seconds are always 0.
        int[][] wheels = {{R.id.year, y - 2000}, {R.id.month, mo - 1}, {R.id.day, d - 1}, {R.id.hour, h}, {R.id.min, mi},
                {R.id.second, 0}};
        for (int[] w : wheels) ((WheelView) root.findViewById(w[0])).setCurrentItem(w[1]);
        // Confirms the picker; the time page then checks the chosen time against the window and
        // either takes it or shows an error toast.
        root.findViewById(R.id.btnSubmit).performClick();
    }

    /** The camera's clock, which the disarming page asks on opening; a once-window then starts at it. */
    private static final String CLOCK = "2026-01-01 08:00:00";

    /**
     * The app's device record may still be null when this is first polled, so it is null-checked
     * before its clock is compared with CLOCK.
     */
    private static void awaitClock(SettingsRun s) throws Exception {
        assertTrue("the camera's clock was not asked: " + s.camera.commands,
                AppRun.waitFor(() -> s.device() != null && CLOCK.equals(s.device().deviceCurrentTime), 10_000));
    }

    private static void ok(DeviceAlarmDisarmingModeSettingActivity disarm, DeviceAlarmDisarmTimeActivity time, Intent started)
            throws Exception {
        Thread.sleep(550);
        time.binding.btOk.performClick();
        // Routes the result intent the time page set on btOk to the disarming page under the
        // started Intent, standing in for the delivery a running system would make.
        shadowOf(disarm).receiveResult(started, Activity.RESULT_OK, shadowOf(time).getResultIntent());
    }

    @Test
    public void disarmingTimeShowsTheWindowRefusesAnEarlyEndAndSavesALaterOne() throws Exception {
        SettingsRun s = SettingsRun.start("disarmtime.user@example.com", "CFGDISTIME1");
        // The seeded window lies wholly before CLOCK, so the time page is expected to move it.
        DeviceAlarmDisarmingModeSettingActivity disarm = openDisarming(s, "2025-06-01 08:00:00", "2025-06-01 16:00:00");
        awaitClock(s);
        Intent[] started = new Intent[1];
        DeviceAlarmDisarmTimeActivity time = openTime(disarm, started);
        // The camera's window has passed: the page moves it to the camera's clock.
        assertTrue("the window is not moved: " + time.binding.ovSettingStartTime.getNameEnd(), AppRun.waitFor(() ->
                CLOCK.equals(time.binding.ovSettingStartTime.getNameEnd()), 10_000));
        // The moved window keeps eight hours: it starts at the clock's 08:00:00 and ends at
        // 16:00:00 on the same day.
        assertEquals("2026-01-01 16:00:00", time.binding.ovSettingEndTime.getNameEnd());

        Thread.sleep(550);
        time.binding.ovSettingEndTime.performClick();
        // An end at 07:00 on the clock's day falls before the 08:00 start, so the page shows the
        // error toast and keeps the end it had.
        pick(time, 2026, 1, 1, 7, 0);
        assertEquals(time.getString(R.string.key_disarm_time_error_tip), ShadowToast.getTextOfLatestToast());
        assertEquals("2026-01-01 16:00:00", time.binding.ovSettingEndTime.getNameEnd());

        Thread.sleep(550);
        time.binding.ovSettingEndTime.performClick();
        // An end at 10:30 the next day falls after the start and is taken, with seconds set to
        // zero.
        pick(time, 2026, 1, 2, 10, 30);
        assertEquals("2026-01-02 10:30:00", time.binding.ovSettingEndTime.getNameEnd());
        ok(disarm, time, started[0]);

        // The saved Period must carry the moved start, not the seeded one, together with the
        // picked end.
        JsonObject period = save(s, disarm);
        assertEquals(CLOCK, period.get("s").getAsString());
        assertEquals("2026-01-02 10:30:00", period.get("e").getAsString());
    }

    /** The disarming page's save: the camera disarmed once, for the period returned. */
    private static JsonObject save(SettingsRun s, DeviceAlarmDisarmingModeSettingActivity disarm) throws Exception {
        Thread.sleep(550);
        disarm.binding.btOk.performClick();
        String saved = disarm.getString(R.string.taltalia_key_savesuccessfully);
        assertTrue("not saved: " + ShadowToast.getTextOfLatestToast() + " " + s.camera.commands,
                AppRun.waitFor(() -> saved.equals(ShadowToast.getTextOfLatestToast()), 10_000));
        JsonObject camera = JsonParser.parseString(s.camera.settings.get(KEY)).getAsJsonObject();
        assertEquals(1, camera.get("mode").getAsInt());
        return camera.getAsJsonObject("Period");
    }

    @Test
    public void aWindowTheCameraClockHasNotReachedIsShownAndKept() throws Exception {
        SettingsRun s = SettingsRun.start("disarmlive.user@example.com", "CFGDISLIVE1");
        // This window starts after CLOCK, so the page leaves both ends as seeded and the save
        // writes them back unchanged.
        DeviceAlarmDisarmingModeSettingActivity disarm = openDisarming(s, "2026-02-03 10:00:00", "2026-02-03 12:00:00");
        awaitClock(s);
        Intent[] started = new Intent[1];
        DeviceAlarmDisarmTimeActivity time = openTime(disarm, started);
        assertEquals("2026-02-03 10:00:00", time.binding.ovSettingStartTime.getNameEnd());
        assertEquals("2026-02-03 12:00:00", time.binding.ovSettingEndTime.getNameEnd());
        ok(disarm, time, started[0]);

        JsonObject period = save(s, disarm);
        assertEquals("2026-02-03 10:00:00", period.get("s").getAsString());
        assertEquals("2026-02-03 12:00:00", period.get("e").getAsString());
    }

    @Test
    public void aWindowTheCameraClockHasPassedStartsAgainAtTheCameraTime() throws Exception {
        SettingsRun s = SettingsRun.start("disarmpast.user@example.com", "CFGDISPAST1");
        DeviceAlarmDisarmingModeSettingActivity disarm = openDisarming(s, "2025-06-01 08:00:00", "2025-06-01 16:00:00");
        awaitClock(s);
        Intent[] started = new Intent[1];
        DeviceAlarmDisarmTimeActivity time = openTime(disarm, started);
        Thread.sleep(550);
        time.binding.ovSettingStartTime.performClick();
        // The picked window, 08:00 to 09:00 on a day before CLOCK, is accepted on this page; ok
        // returns it to the disarming page.
        pick(time, 2025, 12, 1, 8, 0);
        Thread.sleep(550);
        time.binding.ovSettingEndTime.performClick();
        pick(time, 2025, 12, 1, 9, 0);
        assertEquals("2025-12-01 09:00:00", time.binding.ovSettingEndTime.getNameEnd());
        ok(disarm, time, started[0]);

        // Opened again, the window ends before the camera's clock: it starts anew at the clock, for 8 hours.
        DeviceAlarmDisarmTimeActivity again = openTime(disarm, started);
        // started now holds the second Intent, and the wait covers the page's move of the window.
        assertTrue("the window is not moved: " + again.binding.ovSettingStartTime.getNameEnd() + " " + s.camera.commands,
                AppRun.waitFor(() -> CLOCK.equals(again.binding.ovSettingStartTime.getNameEnd()), 10_000));
        assertEquals("2026-01-01 16:00:00", again.binding.ovSettingEndTime.getNameEnd());
    }
}
