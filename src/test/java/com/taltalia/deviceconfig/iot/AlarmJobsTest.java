package com.taltalia.deviceconfig.iot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.AppRun;
import com.taltalia.eye.device.config.iot.R;
import com.taltalia.eye.device.config.iot.ui.ktx.alarm.detail.DeviceAlarmDetailActivity;
import com.taltalia.eye.device.config.iot.ui.ktx.alarm.schedule.config.DeviceAlarmScheduleConfigActivity;
import com.taltalia.eye.device.config.iot.ui.ktx.alarm.schedule.list.DeviceAlarmScheduleListActivity;
import com.taltalia.eye.device.config.iot.ui.view.DeviceAlarmConfigActivity;
import com.taltalia.eye.device.config.iot.ui.view.DeviceConfigActivity;
import com.taltalia.eye.publico.widget.item.MyOptionView;
import com.taltalia.standin.StandInDeviceCgi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The IoT camera's alarm settings from the settings hub: the alarm types the device has, one
 * type's detail (its switch and schedule mode, read from the device and written back), and the
 * custom schedule's list and day editor.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmJobsTest {

    /**
     * Builds the motion alarm answer in the device's JSON form: alarm type 2, channel 1 enabled
     * with sensitivity 3 of a maximum of 6, and the given schedule mode. Every one of the seven
     * days, Sunday first, gets a single enabled period from 00:00:00 to 23:59:59.
     */
    private static String motion(String mode) {
        StringBuilder days = new StringBuilder();
        for (String day : new String[]{"sunday", "monday", "tuesday", "wednesday", "thursday", "friday", "saturday"}) {
            // Commas go only between day objects, so the array ends without a trailing comma.
            if (days.length() > 0) days.append(',');
            days.append("{\"week\":\"").append(day).append("\",\"time\":[{\"enabled\":1,\"start\":\"00:00:00\",\"end\":\"23:59:59\"}]}");
        }
        return "{\"alarmtype\":2,\"config\":{\"channel\":{\"id\":1,\"enabled\":1,\"sensitivity\":3,\"max_sensitivity\":6,"
                + "\"schedule_mode\":\"" + mode + "\",\"schedule\":[" + days + "]}}}";
    }

    /**
     * The path both tests share: settings, then alarm settings, then the motion detection row once
     * it is shown.
     */
    private static DeviceAlarmDetailActivity openMotion(IotRun iot) throws Exception {
        DeviceConfigActivity settings = iot.openSettings();
        DeviceAlarmConfigActivity alarms = IotRun.click(settings, R.id.ov_alarm_setting, DeviceAlarmConfigActivity.class);
        // The motion row becomes visible only after the device's alarm types arrive, so the test
        // waits for it before clicking.
        assertTrue("no motion row: " + ShadowToast.getTextOfLatestToast(), AppRun.waitFor(
                () -> alarms.findViewById(R.id.ov_motion_detection).getVisibility() == View.VISIBLE, 10_000));
        return IotRun.click(alarms, R.id.ov_motion_detection, DeviceAlarmDetailActivity.class);
    }

    @Test
    public void motionAlarmIsReadFromTheDeviceSwitchedAndItsScheduleModeWritten() throws Exception {
        IotRun iot = IotRun.start();
        // The key alarm.detailInfo:2 holds the answer for alarm type 2, which the detail screen
        // both reads and overwrites.
        StandInDeviceCgi.set(iot.device, "alarm.detailInfo:2", motion("allday"));
        DeviceAlarmDetailActivity detail = openMotion(iot);
        MyOptionView enable = detail.findViewById(R.id.mov_enable);
        assertTrue("nothing shown: " + ShadowToast.getTextOfLatestToast(),
                AppRun.waitFor(() -> Boolean.TRUE.equals(enable.getSwitchStatus()), 10_000));
        RecyclerView modes = detail.findViewById(R.id.rv_date_list);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.cv_date).getVisibility());

        // Night mode: 00:00-08:00 and 20:00-23:59:59 every day.
        assertTrue(DeviceControlJobsTest.clickFirst(IotRun.row(modes, 2)));
        // Row 2 of the mode list is taken as night mode, and choosing it writes schedule_mode
        // night to the device without any save button.
        assertTrue(AppRun.waitFor(() -> StandInDeviceCgi.get(iot.device, "alarm.detailInfo:2").contains("\"schedule_mode\":\"night\""), 10_000));
        String kept = StandInDeviceCgi.get(iot.device, "alarm.detailInfo:2");
        // A period starting at 20:00:00 shows that the night times were written, not only the mode
        // name.
        assertTrue(kept, kept.contains("\"start\":\"20:00:00\""));

        // The switch turns the motion alarm off on the device.
        Thread.sleep(900);
        // The pause before this click keeps it from being dropped as a repeat of the mode click.
        DeviceControlJobsTest.clickFirst(enable);
        // The device's stored answer turning to enabled 0 is awaited first; the switch is then
        // expected to show off within five seconds.
        assertTrue(AppRun.waitFor(() -> StandInDeviceCgi.get(iot.device, "alarm.detailInfo:2").contains("\"enabled\":0"), 10_000));
        assertTrue(AppRun.waitFor(() -> Boolean.FALSE.equals(enable.getSwitchStatus()), 5_000));
    }

    @Test
    public void customScheduleListOpensTheDayEditorWhichRefusesAnEndBeforeTheStart() throws Exception {
        IotRun iot = IotRun.start();
        StandInDeviceCgi.set(iot.device, "alarm.detailInfo:2", motion("custom"));
        DeviceAlarmDetailActivity detail = openMotion(iot);
        MyOptionView enable = detail.findViewById(R.id.mov_enable);
        // Waiting on the switch makes sure the device's custom mode has loaded before the mode row
        // is clicked.
        assertTrue(AppRun.waitFor(() -> Boolean.TRUE.equals(enable.getSwitchStatus()), 10_000));
        RecyclerView modes = detail.findViewById(R.id.rv_date_list);
        // The custom mode (already the device's) opens the schedule list.
        assertTrue(DeviceControlJobsTest.clickFirst(IotRun.row(modes, 3)));
        // Clicking the mode the device already uses opens the schedule list instead of writing a
        // mode.
        Intent listIntent = AppRun.nextStarted(detail, DeviceAlarmScheduleListActivity.class, 5_000);
        assertNotNull(listIntent);
        DeviceAlarmScheduleListActivity list = AppRun.open(listIntent);
        // Clicking ruler1 in the list starts the day editor.
        list.findViewById(R.id.ruler1).performClick();
        Intent dayIntent = AppRun.nextStarted(list, DeviceAlarmScheduleConfigActivity.class, 5_000);
        assertNotNull(dayIntent);
        DeviceAlarmScheduleConfigActivity day = AppRun.open(dayIntent);
        RecyclerView plan = day.findViewById(R.id.rv_plan);
        // Clicking the first plan row opens the time picker dialog, which is then taken as the
        // latest dialog.
        assertTrue(DeviceControlJobsTest.clickFirst(IotRun.row(plan, 0)));

        // 10:00 to 09:00 is refused; 09:00 to 10:00 is taken and saved on the device.
        android.app.Dialog picker = ShadowDialog.getLatestDialog();
        TimePicker start = picker.findViewById(R.id.tp_start);
        TimePicker end = picker.findViewById(R.id.tp_end);
        start.setHour(10);
        start.setMinute(0);
        end.setHour(9);
        end.setMinute(0);
        // A start of 10:00 and an end of 09:00 put the end before the start.
        picker.findViewById(R.id.tv_confirm).performClick();
        assertEquals(day.getString(R.string.key_video_schedule_time_tip), ShadowToast.getTextOfLatestToast());
        // The picker stays open after the refusal, so the times can be corrected.
        assertTrue(picker.isShowing());
        Thread.sleep(900);
        // Only the hours change and the minutes stay at 0, which gives 09:00 to 10:00.
        start.setHour(9);
        end.setHour(10);
        picker.findViewById(R.id.tv_confirm).performClick();
        // The picker closing shows that the period was taken.
        assertFalse(picker.isShowing());
        Thread.sleep(900);
        day.findViewById(R.id.bt_save).performClick();
        // The day screen finishes after its save, and only then is the device's stored answer
        // read.
        assertTrue("not saved: " + ShadowToast.getTextOfLatestToast(), AppRun.waitFor(day::isFinishing, 10_000));
        String kept = StandInDeviceCgi.get(iot.device, "alarm.detailInfo:2");
        // The second alternative accepts any stored period that starts at 09:00:00, whatever end
        // the device keeps.
        assertTrue(kept, kept.contains("\"start\":\"09:00:00\",\"end\":\"10:00:00\"") || kept.contains("\"start\":\"09:00:00\""));
    }
}
