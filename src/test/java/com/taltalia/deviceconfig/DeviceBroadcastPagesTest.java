package com.taltalia.deviceconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.taltalia.eye.AppRun;
import com.taltalia.eye.device.config.R;
import com.taltalia.eye.device.config.ui.ktx.broadcastSet.DeviceBroadCastActivity;
import com.taltalia.eye.device.config.ui.ktx.broadcastSet.DeviceBroadCastPlanVActivity;
import com.taltalia.eye.device.config.ui.ktx.broadcastSet.DeviceBroadCastScheduleActivity;
import com.taltalia.eye.device.config.ui.ktx.broadcastSet.DeviceBroadCastSettingActivity;
import com.taltalia.eye.device.config.ui.ktx.broadcastSet.DeviceBroadCastSettingDetailActivity;
import com.taltalia.eye.device.config.ui.ktx.broadcastSet.DeviceBroadCastVolumeActivity;
import com.taltalia.eye.device.config.ui.view.DeviceConfigVActivity;
import com.taltalia.eye.publico.widget.item.MyOptionView;
import com.taltalia.standin.StandInDeviceCgi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Hub of an IP speaker, broadcast settings, scheduled broadcasts: the list shows the speaker's
 * broadcasts (get.scheduledbroadcast.all), a broadcast opens its detail (get.scheduledbroadcast.single),
 * whose volume page and week schedule (a day's periods; an end before the start is refused) are saved
 * back to the speaker (set.scheduledbroadcast.update).
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceBroadcastPagesTest {

    @After
    public void removeCamera() {
        SettingsRun.removeCameras();
    }

    /**
     * The speaker holds one broadcast, of this record's fields and week's days; the scheduled
     * broadcasts list opened from the hub shows it as its only row.
     */
    static DeviceBroadCastSettingActivity openListOfOneBroadcast(SettingsRun s, String record, String week) throws Exception {
        // The list response wraps the record in a one-element array; the single response repeats
        // the same fields and adds a cycle and the week, so the list and the detail agree.
        StandInDeviceCgi.set(s.camera, "scheduledbroadcast.all", "{\"scheduled_broadcast\":{\"record\":[{" + record + "}]}}");
        StandInDeviceCgi.set(s.camera, "scheduledbroadcast.single", "{\"scheduled_broadcast\":{" + record
                + ",\"cycle\":{\"mode\":1,\"duration\":1,\"times\":1},\"schedule\":{\"schedule\":{" + week + "}}}}");
        // Path to the list: hub, then broadcast settings, then scheduled broadcasts.
        DeviceConfigVActivity hub = s.openHub();
        DeviceBroadCastActivity broadcast = SettingsRun.tap(hub, hub.binding.ovIpsBroadcast, DeviceBroadCastActivity.class);
        DeviceBroadCastSettingActivity list = SettingsRun.tap(broadcast, broadcast.binding.ovScheduledBroadcast,
                DeviceBroadCastSettingActivity.class);
        RecyclerView records = list.findViewById(R.id.rv_list);
        // Exactly one row is awaited, matching the one record seeded.
        assertTrue("no broadcasts from the speaker: " + s.camera.commands, AppRun.waitFor(() ->
                records.getAdapter() != null && records.getAdapter().getItemCount() == 1, 10_000));
        return list;
    }

    /** The speaker holds one broadcast, "Morning bell", volume 80, on Mondays 08:00-09:00. */
    private static DeviceBroadCastSettingDetailActivity openBroadcast(SettingsRun s) throws Exception {
        StringBuilder week = new StringBuilder();
        // Days go in Sunday-first order, each with six periods time1 to time6; Sunday starts as
        // "sunday":{"time1":{"enabled":"false","start":"00:00:00","end":"23:59:59"}. Only Monday's
        // time1 is enabled, from 08:00:00 to 09:00:00.
        for (String day : new String[]{"sunday", "monday", "tuesday", "wednesday", "thursday", "friday", "saturday"}) {
            // A comma goes before every day but the first, judged by whether the builder is still
            // empty.
            week.append(week.length() == 0 ? "" : ",").append('"').append(day).append("\":{");
            for (int t = 1; t <= 6; t++) {
                boolean on = t == 1 && day.equals("monday");
                // enabled is written as a quoted string, true or false, not as a JSON boolean.
                week.append(t == 1 ? "" : ",").append("\"time").append(t).append("\":{\"enabled\":\"").append(on)
                        .append("\",\"start\":\"").append(on ? "08:00:00" : "00:00:00").append("\",\"end\":\"")
                        .append(on ? "09:00:00" : "23:59:59").append("\"}");
            }
            week.append('}');
        }
        // The id 3 is checked later both in the intent that opens the detail and in the saved
        // payload.
        String record = "\"id\":3,\"broadcast_name\":\"Morning bell\",\"audio_name\":\"bell.mp3\",\"priority\":5,\"volume\":80,"
                + "\"enable\":\"true\",\"start_date\":\"2026-01-01\",\"end_date\":\"2026-12-31\"";
        DeviceBroadCastSettingActivity list = openListOfOneBroadcast(s, record, week.toString());
        View row = DeviceAlarmDisarmPagesTest.row(list.findViewById(R.id.rv_list), 0);
        assertEquals("Morning bell", ((MyOptionView) row.findViewById(R.id.ov_alarm_event)).getName());
        row.performClick();
        Intent detailIntent = AppRun.nextStarted(list, DeviceBroadCastSettingDetailActivity.class, 2_000);
        assertNotNull("the broadcast was not opened", detailIntent);
        // This extra tells the detail which broadcast to load; -1 is only the fallback when the
        // extra is missing.
        assertEquals(3, detailIntent.getIntExtra("intent_app_ips_broadcast_id", -1));
        DeviceBroadCastSettingDetailActivity detail = AppRun.open(detailIntent);
        TextView volume = detail.findViewById(R.id.tv_volume);
        // The volume text fills in once the single response arrives, so it is polled rather than
        // read at once.
        assertTrue("the broadcast is not shown: " + s.camera.commands, AppRun.waitFor(() ->
                "80".equals(volume.getText().toString()), 10_000));
        assertEquals("Morning bell", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
        return detail;
    }

    /**
     * Taps save and waits for the detail to finish. It then returns the scheduled_broadcast object
     * from the body the speaker stored under scheduledbroadcast.update. On failure it shows the
     * latest toast and the command log.
     */
    private static JsonObject saved(DeviceBroadCastSettingDetailActivity detail, SettingsRun s) throws Exception {
        Thread.sleep(550);
        detail.findViewById(R.id.bt_save).performClick();
        assertTrue("not saved: " + ShadowToast.getTextOfLatestToast() + " " + s.camera.commands,
                AppRun.waitFor(detail::isFinishing, 10_000));
        return JsonParser.parseString(StandInDeviceCgi.get(s.camera, "scheduledbroadcast.update")).getAsJsonObject()
                .getAsJsonObject("scheduled_broadcast");
    }

    @Test
    public void broadcastListOpensTheBroadcastWhoseVolumeIsSaved() throws Exception {
        SettingsRun s = SettingsRun.start("bcvolume.user@example.com", "CFGBCVOL01", "", 16);
        DeviceBroadCastSettingDetailActivity detail = openBroadcast(s);
        Thread.sleep(550);
        detail.findViewById(R.id.tv_volume).performClick();
        Intent volumeIntent = AppRun.nextStarted(detail, DeviceBroadCastVolumeActivity.class, 2_000);
        assertNotNull("the volume page was not opened", volumeIntent);
        DeviceBroadCastVolumeActivity page = AppRun.open(volumeIntent);
        SeekBar seek = page.findViewById(R.id.seek_sensitivity);
        assertEquals(80, seek.getProgress());
        assertEquals("80", ((TextView) page.findViewById(R.id.tv_current_value)).getText().toString());

        // A drag to 150 (the value is taken when the finger lifts).
        seek.setProgress(150);
        // SeekBar.setProgress clamps to the bar's max, so a 150 that reaches the detail and the
        // save means this bar goes past 100.
        shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
        // The title bar's right button confirms the volume and sets the page's result intent.
        page.mTitleBar.getRightImageButton().performClick();
        // The page's result is handed to the detail as RESULT_OK for the request that opened the
        // page; tv_volume then shows it.
        shadowOf(detail).receiveResult(volumeIntent, Activity.RESULT_OK, shadowOf(page).getResultIntent());
        assertEquals("150", ((TextView) detail.findViewById(R.id.tv_volume)).getText().toString());
        // The saved payload keeps the broadcast's id 3 next to the new volume.
        JsonObject kept = saved(detail, s);
        assertTrue(kept.toString(), kept.toString().contains("\"volume\":150"));
        assertTrue(kept.toString(), kept.toString().contains("\"id\":3"));
    }

    @Test
    public void scheduleShowsTheSpeakerWeekAndSavesAnEditedDay() throws Exception {
        SettingsRun s = SettingsRun.start("bcplan.user@example.com", "CFGBCPLAN1", "", 16);
        DeviceBroadCastSettingDetailActivity detail = openBroadcast(s);
        Thread.sleep(550);
        detail.findViewById(R.id.tv_schedule).performClick();
        Intent planIntent = AppRun.nextStarted(detail, DeviceBroadCastPlanVActivity.class, 2_000);
        assertNotNull("the week schedule was not opened", planIntent);
        DeviceBroadCastPlanVActivity plan = AppRun.open(planIntent);
        RecyclerView days = plan.findViewById(R.id.rv_main);
        // Seven rows, one per day.
        assertTrue("the schedule shows no days", AppRun.waitFor(() ->
                days.getAdapter() != null && days.getAdapter().getItemCount() == 7, 5_000));

        // Row 1 is Monday, since the seeded week starts on Sunday; its time1 is the enabled 08:00
        // to 09:00 period.
        DeviceAlarmDisarmPagesTest.row(days, 1).findViewById(R.id.mv_time_view).performClick();
        Intent dayIntent = AppRun.nextStarted(plan, DeviceBroadCastScheduleActivity.class, 2_000);
        assertNotNull("the day was not opened", dayIntent);
        DeviceBroadCastScheduleActivity day = AppRun.open(dayIntent);
        RecyclerView periods = day.findViewById(R.id.rv_main);
        View first = DeviceAlarmDisarmPagesTest.row(periods, 0);
        // The period shows hours and minutes only; the seconds of 08:00:00 are dropped.
        assertEquals("08:00", ((TextView) first.findViewById(R.id.tv_time_start)).getText().toString());
        assertEquals("09:00", ((TextView) first.findViewById(R.id.tv_time_end)).getText().toString());

        first.findViewById(R.id.rl_time_select).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // Start 12 with the end still 09:00 puts the end before the start, so confirm shows the
        // time error tip and the picker stays open.
        DeviceAlarmDisarmPagesTest.turn(picker, R.id.start_hour, 12);
        picker.findViewById(R.id.tv_confirm).performClick();
        assertEquals(day.getString(R.string.key_disarm_time_error_tip), ShadowToast.getTextOfLatestToast());
        assertTrue(picker.isShowing());
        // End 13 gives 12:00 to 13:00, which confirm accepts, closing the picker.
        DeviceAlarmDisarmPagesTest.turn(picker, R.id.end_hour, 13);
        picker.findViewById(R.id.tv_confirm).performClick();
        assertFalse(picker.isShowing());

        // Results go back child first: the day's result to the plan, then the plan's to the
        // detail, before the detail saves.
        day.findViewById(R.id.bt_ok).performClick();
        shadowOf(plan).receiveResult(dayIntent, Activity.RESULT_OK, shadowOf(day).getResultIntent());
        plan.findViewById(R.id.bt_ok).performClick();
        shadowOf(detail).receiveResult(planIntent, Activity.RESULT_OK, shadowOf(plan).getResultIntent());
        JsonObject monday = saved(detail, s).getAsJsonObject("schedule").getAsJsonObject("monday").getAsJsonObject("time1");
        // Only the hour and the first minute digit are checked, so the stored seconds do not
        // matter.
        assertTrue(monday.toString(), monday.get("start").getAsString().startsWith("12:0"));
        assertTrue(monday.toString(), monday.get("end").getAsString().startsWith("13:0"));
        // The edited period stays enabled, still stored as the string true.
        assertEquals("true", monday.get("enabled").getAsString());
    }
}
