package com.taltalia.deviceconfig.iot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.taltalia.eye.AppRun;
import com.taltalia.eye.device.config.iot.R;
import com.taltalia.eye.device.config.iot.ui.view.DeviceConfigActivity;
import com.taltalia.eye.device.config.iot.ui.view.DeviceControlActivity;
import com.taltalia.eye.device.config.iot.ui.view.DeviceAutoRebootConfigVActivity;
import com.taltalia.eye.device.config.iot.ui.view.DevicePrivacyModeConfigVActivity;
import com.taltalia.eye.device.config.iot.ui.view.DevicePrivacyModeDateSettingVActivity;
import com.taltalia.eye.device.config.iot.ui.view.DeviceTfCardConfigActivity;
import com.taltalia.eye.device.config.iot.ui.view.DeviceVolumSettingActivity;
import com.taltalia.eye.device.config.iot.ui.view.SummerTimeSettingActivity;
import com.taltalia.eye.publico.widget.item.MyOptionView;
import com.taltalia.standin.StandInDeviceCgi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The IoT camera's control screen, from the device list's settings entry: it shows the rows the
 * device reports (get.device.status), and its sub-screens read their setting from the device and
 * write a change back.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceControlJobsTest {

    @Test
    public void volumeIsReadFromTheDeviceAndTheNewLevelWrittenBack() throws Exception {
        IotRun iot = IotRun.start();
        // Talk is at level 4 and prompt at level 6, both on a 0 to 10 scale. The screen is
        // expected to show the prompt level, so the bar should read 6 of 10.
        StandInDeviceCgi.set(iot.device, "audio.outvolume",
                "{\"talk\":{\"level\":4,\"min_level\":0,\"max_level\":10},\"prompt\":{\"level\":6,\"min_level\":0,\"max_level\":10}}");
        DeviceConfigActivity settings = iot.openSettings();
        DeviceControlActivity control = IotRun.click(settings, R.id.ov_control, DeviceControlActivity.class);
        assertTrue("the volume row is hidden: " + ShadowToast.getTextOfLatestToast(), AppRun.waitFor(
                () -> control.findViewById(R.id.ov_volume_setting).getVisibility() == View.VISIBLE, 10_000));
        DeviceVolumSettingActivity volume = IotRun.click(control, R.id.ov_volume_setting, DeviceVolumSettingActivity.class);

        SeekBar bar = volume.findViewById(R.id.seek_bar);
        assertTrue("no volume shown: " + ShadowToast.getTextOfLatestToast(),
                AppRun.waitFor(() -> bar.getMax() == 10, 10_000));
        assertEquals(6, bar.getProgress());
        assertEquals("6", ((TextView) volume.findViewById(R.id.tv_voice_size)).getText().toString());

        // setProgress does not invoke the stop-tracking callback, which is where the write starts,
        // so the test calls that callback through the shadow's listener.
        bar.setProgress(8);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        // One slider drives both levels: after moving to 8, prompt and talk are both stored as 8
        // even though talk started at 4.
        assertTrue(AppRun.waitFor(() -> StandInDeviceCgi.get(iot.device, "audio.outvolume").contains("\"prompt\":{\"level\":8"), 10_000));
        assertTrue(StandInDeviceCgi.get(iot.device, "audio.outvolume").contains("\"talk\":{\"level\":8"));
    }

    @Test
    public void summerTimeIsReadFromTheDeviceAndAnEndBeforeTheStartIsRefusedOrCorrected() throws Exception {
        IotRun iot = IotRun.start();
        // Date-type summer time that starts in month 10, day 5, at hour 2 and ends in month 3, day
        // 5, at hour 2, so the device's own end comes before its start.
        StandInDeviceCgi.set(iot.device, "system.general", "<system><general><autosynctime>true</autosynctime>"
                + "<timezone>UTC+01:00</timezone><dstset><enabled>true</enabled><type><value>date</value><supported>date,week</supported></type>"
                + "<start><year>2027</year><month>10</month><day>5</day><week>1</week><hour>2</hour><minute>0</minute></start>"
                + "<end><year>2027</year><month>3</month><day>5</day><week>1</week><hour>2</hour><minute>0</minute></end></dstset></general></system>");
        DeviceControlActivity control = IotRun.click(iot.openSettings(), R.id.ov_control, DeviceControlActivity.class);
        assertTrue("the summer time row is hidden", AppRun.waitFor(
                () -> control.findViewById(R.id.ov_summer_time_setting).getVisibility() == View.VISIBLE, 10_000));
        SummerTimeSettingActivity summer = IotRun.click(control, R.id.ov_summer_time_setting, SummerTimeSettingActivity.class);
        MyOptionView start = summer.findViewById(R.id.ov_dst_start_time);
        assertTrue("no summer time shown: " + ShadowToast.getTextOfLatestToast(),
                AppRun.waitFor(() -> start.getSubName() != null && start.getSubName().contains("10"), 10_000));
        assertTrue(((MyOptionView) summer.findViewById(R.id.ov_dst_switch)).getSwitchStatus());

        // The device's dates end before they start: saving is refused and nothing is sent.
        summer.findViewById(R.id.bt_save).performClick();
        // The condition never holds, so this only lets queued work run for 300 ms before the toast
        // is read.
        AppRun.waitFor(() -> false, 300);
        assertEquals(summer.getString(R.string.key_alarm_end_time_less_start_time), ShadowToast.getTextOfLatestToast());
        // The stored value still has the end in month 3, so the refused save sent nothing.
        assertTrue(StandInDeviceCgi.get(iot.device, "system.general").contains("<month>3</month>"));

        // Picking an end before the start moves the start to an hour before the new end; then it saves.
        Thread.sleep(600);
        // The end row is opened before the date is applied. The assertions below show that passing
        // 1 to setDstTimeByDateType sets the end.
        summer.findViewById(R.id.ov_dst_end_time).performClick();
        Calendar end = Calendar.getInstance();
        // Calendar months are 0-based, so FEBRUARY is stored as month 2. That end, day 20 at
        // 03:00, comes before the start in month 10, so the start is moved to the same day at hour
        // 2, one hour earlier.
        end.set(2027, Calendar.FEBRUARY, 20, 3, 0, 0);
        summer.getP().setDstTimeByDateType(1, end.getTime());
        Thread.sleep(600);
        summer.findViewById(R.id.bt_save).performClick();
        // The screen finishing is taken as a successful save. The toast goes into the message if
        // it does not finish.
        assertTrue("not saved: " + ShadowToast.getTextOfLatestToast(), AppRun.waitFor(summer::isFinishing, 10_000));
        String kept = StandInDeviceCgi.get(iot.device, "system.general");
        assertTrue(kept, kept.contains("<start><year>2027</year><month>2</month><day>20</day><week>1</week><hour>2</hour>"));
        assertTrue(kept, kept.contains("<end><year>2027</year><month>2</month><day>20</day><week>1</week><hour>3</hour>"));
    }

    @Test
    public void autoRebootShowsTheDeviceScheduleAndWritesTheNewDay() throws Exception {
        IotRun iot = IotRun.start();
        DeviceControlActivity control = IotRun.click(iot.openSettings(), R.id.ov_control, DeviceControlActivity.class);
        MyOptionView row = control.findViewById(R.id.ov_autoRebootOption);
        // The row hands on the schedule that the device's answer put in it.
        assertTrue("the auto reboot row is hidden", AppRun.waitFor(
                () -> row.getVisibility() == View.VISIBLE && !row.getSubName().isEmpty(), 10_000));
        DeviceAutoRebootConfigVActivity reboot = IotRun.click(control, R.id.ov_autoRebootOption, DeviceAutoRebootConfigVActivity.class);
        // The device's schedule is expected as every day in the 03:00-04:59 slot.
        assertEquals(reboot.getString(R.string.K8713_Everyday), ((MyOptionView) reboot.findViewById(R.id.ov_autoRebootOption)).getNameEnd());
        assertEquals("03:00-04:59", ((MyOptionView) reboot.findViewById(R.id.ov_robotTime)).getNameEnd());

        // The day list opens from the row; choosing Monday writes it with the hour kept.
        reboot.findViewById(R.id.ov_autoRebootOption).performClick();
        // Calls the day list adapter's listener directly with the localized Monday label instead
        // of tapping a list row.
        reboot.getDayListAdapter().clickListener.onClick(reboot.getString(R.string.taltalia_key_monday_new));
        assertTrue(AppRun.waitFor(() -> reboot.getString(R.string.taltalia_key_monday_new)
                .equals(((MyOptionView) reboot.findViewById(R.id.ov_autoRebootOption)).getNameEnd()), 10_000));
        String kept = StandInDeviceCgi.get(iot.device, "system.automaintenance");
        // The day is stored as the lowercase English "monday", and the hour written is 3, the
        // start of the unchanged 03:00-04:59 slot.
        assertTrue(kept, kept.contains("<rebootday>monday</rebootday>") && kept.contains("<reboothour>3</reboothour>"));
    }

    @Test
    public void privacyModeScheduleIsReadAndADaysPeriodsWrittenBack() throws Exception {
        IotRun iot = IotRun.start();
        // Manual mode is off and the schedule is on. Monday has time1 from 01:00 to 02:00 enabled
        // and time2 from 03:00 to 04:00 disabled.
        StandInDeviceCgi.set(iot.device, "device.privacymode", "{\"manualmodel\":{\"enabled\":\"false\"},\"schedulemodel\":{\"enabled\":\"true\",\"schedule\":["
                + "{\"week\":\"monday\",\"time\":[{\"section\":\"time1\",\"start\":\"01:00:00\",\"end\":\"02:00:00\",\"enabled\":1},"
                + "{\"section\":\"time2\",\"start\":\"03:00:00\",\"end\":\"04:00:00\",\"enabled\":0}]}]}}");
        DeviceControlActivity control = IotRun.click(iot.openSettings(), R.id.ov_control, DeviceControlActivity.class);
        assertTrue("the privacy row is hidden", AppRun.waitFor(
                () -> control.findViewById(R.id.ov_privacymode).getVisibility() == View.VISIBLE, 10_000));
        DevicePrivacyModeConfigVActivity privacy = IotRun.click(control, R.id.ov_privacymode, DevicePrivacyModeConfigVActivity.class);
        MyOptionView schedule = privacy.findViewById(R.id.ov_schedule);
        assertTrue("no schedule shown: " + ShadowToast.getTextOfLatestToast(),
                AppRun.waitFor(() -> Boolean.TRUE.equals(schedule.getSwitchStatus()), 10_000));
        // The OK button is expected to be visible once the schedule switch reads on.
        assertEquals(View.VISIBLE, privacy.findViewById(R.id.bt_ok).getVisibility());

        // Monday's row opens the day's periods; their reset goes back to the schedule screen and is saved.
        RecyclerView days = privacy.findViewById(R.id.rv_main);
        // The Monday row's listener sits on an inner view, so clickFirst searches the row for it.
        clickFirst(IotRun.row(days, 0));
        Intent dayIntent = AppRun.nextStarted(privacy, DevicePrivacyModeDateSettingVActivity.class, 2_000);
        assertNotNull(dayIntent);
        DevicePrivacyModeDateSettingVActivity day = AppRun.open(dayIntent);
        // The reset replaces Monday's seeded periods. The 08:00:00 end checked after saving comes
        // from this reset, not from the seed.
        day.findViewById(R.id.bt_reset).performClick();

        // The second period's times: an end before the start is refused, then 22:30-23:45 is taken.
        RecyclerView periods = day.findViewById(R.id.rv_main);
        IotRun.row(periods, 1).findViewById(R.id.rl_time_select).performClick();
        android.app.Dialog picker = ShadowDialog.getLatestDialog();
        android.widget.TimePicker from = picker.findViewById(R.id.tp_start);
        android.widget.TimePicker to = picker.findViewById(R.id.tp_end);
        // A start of 22:30 with an end of 21:00 ends before it starts. Confirm shows the time tip
        // and the picker stays open.
        from.setHour(22);
        from.setMinute(30);
        to.setHour(21);
        to.setMinute(0);
        picker.findViewById(R.id.tv_confirm).performClick();
        assertEquals(day.getString(R.string.key_video_schedule_time_tip), ShadowToast.getTextOfLatestToast());
        assertTrue(picker.isShowing());
        // 23:45 comes after 22:30, so confirm closes the picker. The end is stored with seconds
        // 59, as 23:45:59, and the start with seconds 00.
        to.setHour(23);
        to.setMinute(45);
        picker.findViewById(R.id.tv_confirm).performClick();
        assertFalse(picker.isShowing());
        day.findViewById(R.id.bt_ok).performClick();
        // Robolectric does not deliver results between activities, so the day screen's result
        // intent is handed to the schedule screen by hand before saving.
        shadowOf(privacy).receiveResult(dayIntent, Activity.RESULT_OK, shadowOf(day).getResultIntent());
        privacy.findViewById(R.id.bt_ok).performClick();
        assertTrue(AppRun.waitFor(() -> StandInDeviceCgi.get(iot.device, "device.privacymode").contains("\"end\":\"08:00:00\""), 10_000));
        String kept = StandInDeviceCgi.get(iot.device, "device.privacymode");
        assertTrue(kept, kept.contains("\"week\":\"monday\"") && kept.contains("\"end\":\"23:45:59\",\"section\":\"time2\",\"start\":\"22:30:00\""));
    }

    @Test
    public void flipIsWrittenToTheDeviceAndTheCardIsFormatted() throws Exception {
        IotRun iot = IotRun.start();
        DeviceControlActivity control = IotRun.click(iot.openSettings(), R.id.ov_control, DeviceControlActivity.class);
        MyOptionView card = control.findViewById(R.id.ov_sd_card);
        assertTrue("no card state: " + ShadowToast.getTextOfLatestToast(),
                AppRun.waitFor(() -> "21.21GB/29.02GB".equals(card.getNameEnd()), 10_000));
        MyOptionView flip = control.findViewById(R.id.ov_video_flip);
        assertEquals(View.VISIBLE, flip.getVisibility());
        // The flip switch starts off.
        assertFalse(flip.getSwitchStatus());

        // The picture flip goes to the device, and the device's status says so afterwards.
        flip.performClick();
        assertTrue(AppRun.waitFor(() -> Boolean.TRUE.equals(flip.getSwitchStatus()), 10_000));
        // A flip on the device is stored as the value up_down under "shape.mirror".
        assertTrue(StandInDeviceCgi.get(iot.device, "shape.mirror").contains("<value>up_down</value>"));

        // The card screen formats the card after a confirmation; the card is empty afterwards.
        DeviceTfCardConfigActivity tf = IotRun.click(control, R.id.ov_sd_card, DeviceTfCardConfigActivity.class);
        TextView used = tf.findViewById(R.id.tv_used_state);
        assertEquals("21.21GB/29.02GB", used.getText().toString());
        ProgressBar bar = tf.findViewById(R.id.pb_used_state);
        assertFalse(bar.isIndeterminate());
        // The bar counts whole gigabytes: the 29.02GB total gives max 29 and the 21.21GB used
        // gives progress 21.
        assertEquals(29, bar.getMax());
        assertEquals(21, bar.getProgress());
        Thread.sleep(600);
        tf.findViewById(R.id.bt_format).performClick();
        // Accepts the confirmation dialog that the format button opens. Formatting starts only
        // after this.
        IotRun.confirm();
        assertTrue("not formatted: " + ShadowToast.getTextOfLatestToast(),
                AppRun.waitFor(() -> "0GB/29.02GB".equals(used.getText().toString()), 10_000));
        assertTrue(StandInDeviceCgi.get(iot.device, "device.status").contains("<free>29720</free>"));
    }

    @Test
    public void ledAndRebootGoThroughTheDeviceControlSession() throws Exception {
        IotRun iot = IotRun.start();
        DeviceControlActivity control = IotRun.click(iot.openSettings(), R.id.ov_control, DeviceControlActivity.class);
        MyOptionView led = control.findViewById(R.id.ov_led_control);
        MyOptionView card = control.findViewById(R.id.ov_sd_card);
        // Clicks must wait until the card text contains GB and the LED switch matches the device's
        // ledOn field. Otherwise the click races the status load.
        assertTrue("the device's state was not read", AppRun.waitFor(
                () -> card.getNameEnd() != null && card.getNameEnd().contains("GB")
                        && Boolean.valueOf(iot.device.ledOn).equals(led.getSwitchStatus()), 10_000));
        assertEquals("the LED row is hidden", View.VISIBLE, led.getVisibility());
        boolean wasOn = iot.device.ledOn;
        led.performClick();
        assertTrue("LED not switched: " + ShadowToast.getTextOfLatestToast(),
                AppRun.waitFor(() -> Boolean.valueOf(!wasOn).equals(led.getSwitchStatus()), 10_000));
        // The device's own field flips as well, not just the switch.
        assertEquals(!wasOn, iot.device.ledOn);

        // The reboot count is taken before the click. The reboot counts once the confirmation
        // dialog has been accepted.
        int reboots = iot.device.rebootCount;
        Thread.sleep(600);
        control.findViewById(R.id.bt_reboot).performClick();
        IotRun.confirm();
        assertTrue("not rebooted: " + ShadowToast.getTextOfLatestToast(),
                AppRun.waitFor(() -> iot.device.rebootCount == reboots + 1, 10_000));
    }

    /** Clicks the first clickable view in the row (the day's own view holds the listener). */
    static boolean clickFirst(View view) {
        // Depth-first search: the first view with a click listener is clicked and its performClick
        // result is passed up. A leaf with no listener, or a tree with none, returns false.
        if (view.hasOnClickListeners()) return view.performClick();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickFirst(((ViewGroup) view).getChildAt(i))) return true;
            }
        }
        return false;
    }
}
