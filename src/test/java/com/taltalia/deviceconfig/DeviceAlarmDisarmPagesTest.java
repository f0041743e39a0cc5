/*
 * Tests the pages reached from the disarming mode screen. openDisarming seeds the device with a
 * disarm ability and scheduled disarming JSON, taps the hub's disarming row, and waits for the
 * schedule mode to show. Each test opens a sub page from the intent AppRun.nextStarted returns,
 * edits it, and hands its result back to the opener with receiveResult. saved() then presses OK,
 * waits for the success toast and returns the device's kept JSON. row() and turn() are
 * package-visible, and DeviceAiAreaPagesTest uses row().
 */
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
import android.widget.CheckBox;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.taltalia.eye.AppRun;
import com.taltalia.eye.device.config.R;
import com.taltalia.eye.device.config.ui.ktx.alarmDisarm.DeviceAlarmDisarmActionVActivity;
import com.taltalia.eye.device.config.ui.ktx.alarmDisarm.DeviceAlarmDisarmConfigCameraVActivity;
import com.taltalia.eye.device.config.ui.ktx.alarmDisarm.DeviceAlarmDisarmDateSettingVActivity;
import com.taltalia.eye.device.config.ui.ktx.alarmDisarm.DeviceAlarmDisarmPlanVActivity;
import com.taltalia.eye.device.config.ui.ktx.alarmDisarm.DeviceAlarmDisarmingModeSettingActivity;
import com.taltalia.eye.device.config.ui.view.DeviceConfigVActivity;
import com.taltalia.standin.StandInDeviceCgi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Hub, disarming, the pages the disarming mode screen opens: the schedule's week plan and a day's
 * periods (the time picker refuses an end before the start), the linkage actions, and a recorder's
 * channels that disarm with it (g.alm.disarm.number); each result is saved on the device (s.alm.disarm).
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceAlarmDisarmPagesTest {

    /**
     * The settings key under which the device keeps its disarming JSON; tests read it after each
     * save.
     */
    private static final String KEY = StandInDeviceCgi.jsonKey("alm.disarm");

    @After
    public void removeCamera() {
        SettingsRun.removeCameras();
    }

    /** The camera disarmed by schedule (mode 2): each day 08:00-18:00 in its first period; light and sound linked. */
    private static DeviceAlarmDisarmingModeSettingActivity openDisarming(SettingsRun s) throws Exception {
        return openDisarming(s, "1");
    }

    /** As above, with the channels that follow the disarming ("1", or "" for none). */
    private static DeviceAlarmDisarmingModeSettingActivity openDisarming(SettingsRun s, String channel) throws Exception {
        String ability = StandInDeviceCgi.xmlKey("sys.ability");
        // Appends to the existing ability XML, adding the disarm ability that the hub's disarming
        // row waits on.
        s.camera.settings.put(ability, s.camera.settings.get(ability)
                + "<sys><ability><option><msk6><disarm>1</disarm></msk6></option></ability></sys>");
        // Builds Schedule with periods t1 to t6 for each of seven days. t1 runs 08:00:00-18:00:00
        // with en "true", and the rest run 00:00:00-24:00:00 with en "false". For Sun the text
        // starts "Sun":{"t1":{"s":"08:00:00","e":"18:00:00","en":"true"},"t2":...
        StringBuilder week = new StringBuilder();
        for (String day : new String[]{"Sun", "Mon", "Tues", "Wed", "Thurs", "Fri", "Sat"}) {
            // A comma precedes every day but the first, decided by whether anything has been
            // written yet.
            week.append(week.length() == 0 ? "" : ",").append('"').append(day).append("\":{");
            for (int t = 1; t <= 6; t++) {
                // en is written inside quotes, so the boolean lands as the string "true" or
                // "false".
                week.append(t == 1 ? "" : ",").append("\"t").append(t).append("\":{\"s\":\"")
                        .append(t == 1 ? "08:00:00" : "00:00:00").append("\",\"e\":\"").append(t == 1 ? "18:00:00" : "24:00:00")
                        .append("\",\"en\":\"").append(t == 1).append("\"}");
            }
            week.append('}');
        }
        // Mode 2 is by schedule. handlersupport 7 and handlermask 3 are 111 and 011 as bits: three
        // supported actions, two linked.
        s.camera.settings.put(KEY, "{\"mode\":2,\"handlermask\":3,\"handlersupport\":7,\"channel\":\"" + channel + "\",\"version\":1,"
                + "\"Period\":{\"s\":\"2026-01-01 08:00:00\",\"e\":\"2026-01-01 16:00:00\"},\"Schedule\":{" + week + "}}");
        DeviceConfigVActivity hub = s.openHub();
        // Polls for up to 10 s until the disarming row is visible.
        assertTrue("no disarming row: " + s.camera.commands,
                AppRun.waitFor(() -> hub.binding.ovAlarmDisarm.getVisibility() == View.VISIBLE, 10_000));
        DeviceAlarmDisarmingModeSettingActivity disarm =
                SettingsRun.tap(hub, hub.binding.ovAlarmDisarm, DeviceAlarmDisarmingModeSettingActivity.class);
        String bySchedule = disarm.getString(R.string.K8850_DisarmBySchedule);
        // The mode row's end text equal to the schedule label shows that the device's JSON has
        // been read.
        assertTrue("no disarming settings from the camera: " + s.camera.commands, AppRun.waitFor(() ->
                bySchedule.equals(disarm.binding.ovDisarmModeCustomDisarmingInfo.getNameEnd()), 10_000));
        return disarm;
    }

    private static JsonObject saved(DeviceAlarmDisarmingModeSettingActivity disarm, SettingsRun s) throws Exception {
        Thread.sleep(550);
        disarm.binding.btOk.performClick();
        String ok = disarm.getString(R.string.taltalia_key_savesuccessfully);
        // The wait ends on the success toast; on failure the message shows the latest toast and
        // the command log.
        assertTrue("not saved: " + ShadowToast.getTextOfLatestToast() + " " + s.camera.commands,
                AppRun.waitFor(() -> ok.equals(ShadowToast.getTextOfLatestToast()), 10_000));
        // Returns the whole kept JSON, so callers can check both the edited field and untouched
        // ones.
        return JsonParser.parseString(s.camera.settings.get(KEY)).getAsJsonObject();
    }

    static View row(RecyclerView list, int position) {
        // A RecyclerView binds rows during layout, so the list is given an exact 1080 by 2400 size
        // first; idling the main looper runs pending posts before the holder is looked up.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2400);
        ShadowLooper.idleMainLooper();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // A null holder means the position was not laid out; the message gives the child count.
        assertNotNull("no row " + position + " of " + list.getChildCount(), holder);
        return holder.itemView;
    }

    /** Turns a picker of the time dialog as a user's swipe does (its value-change listener is told). */
    static void turn(Dialog dialog, int id, int value) {
        // NumberPicker.setValue does not call the value-change listener, so the shadow's listener
        // is invoked with the old and new values, as a swipe would.
        NumberPicker picker = dialog.findViewById(id);
        int old = picker.getValue();
        picker.setValue(value);
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, old, value);
    }

    @Test
    public void schedulePlanShowsTheCameraWeekAndSavesAnEditedDay() throws Exception {
        SettingsRun s = SettingsRun.start("disarmplan.user@example.com", "CFGDISPLAN1");
        DeviceAlarmDisarmingModeSettingActivity disarm = openDisarming(s);
        Thread.sleep(550);
        disarm.binding.ovSettingDisarmSettingTime.performClick();
        // AppRun.nextStarted returns the intent the click started, or null after 2 s; the test
        // then opens the page itself.
        Intent planIntent = AppRun.nextStarted(disarm, DeviceAlarmDisarmPlanVActivity.class, 2_000);
        assertNotNull("the week plan was not opened", planIntent);
        DeviceAlarmDisarmPlanVActivity plan = AppRun.open(planIntent);
        RecyclerView days = plan.findViewById(R.id.rv_main);
        // Expects seven rows, one per day of the kept Schedule.
        assertTrue("the week plan shows no days", AppRun.waitFor(() ->
                days.getAdapter() != null && days.getAdapter().getItemCount() == 7, 5_000));

        // Monday (Sunday first) opens its periods, which show the camera's 08:00-18:00.
        row(days, 1).findViewById(R.id.mv_time_view).performClick();
        Intent dayIntent = AppRun.nextStarted(plan, DeviceAlarmDisarmDateSettingVActivity.class, 2_000);
        assertNotNull("the day was not opened", dayIntent);
        // The day page receives its weekday index, 1 for Monday with Sunday at 0.
        assertEquals(1, dayIntent.getIntExtra("intent_week_selected", -1));
        DeviceAlarmDisarmDateSettingVActivity day = AppRun.open(dayIntent);
        RecyclerView periods = day.findViewById(R.id.rv_main);
        // The first row is period t1, shown as 08:00-18:00 without seconds.
        View first = row(periods, 0);
        assertEquals("08:00", ((TextView) first.findViewById(R.id.tv_time_start)).getText().toString());
        assertEquals("18:00", ((TextView) first.findViewById(R.id.tv_time_end)).getText().toString());

        // The picker refuses an end before the start, then takes 10:00-19:30.
        first.findViewById(R.id.rl_time_select).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        turn(picker, R.id.start_hour, 10);
        // A start hour of 10 with an end hour of 9 puts the end before the start.
        turn(picker, R.id.end_hour, 9);
        picker.findViewById(R.id.tv_confirm).performClick();
        // Confirm is refused: an error toast shows and the dialog stays open.
        assertEquals(day.getString(R.string.key_disarm_time_error_tip), ShadowToast.getTextOfLatestToast());
        assertTrue(picker.isShowing());
        turn(picker, R.id.end_hour, 19);
        turn(picker, R.id.end_minute, 30);
        picker.findViewById(R.id.tv_confirm).performClick();
        assertFalse(picker.isShowing());
        // The valid range closes the dialog, and the row is read again through row() after the
        // change.
        assertEquals("19:30", ((TextView) row(periods, 0).findViewById(R.id.tv_time_end)).getText().toString());

        // Each OK sets a result; since the test opened the pages, it passes the day's result to
        // the plan and the plan's to the mode screen, innermost first.
        day.findViewById(R.id.bt_ok).performClick();
        shadowOf(plan).receiveResult(dayIntent, Activity.RESULT_OK, shadowOf(day).getResultIntent());
        plan.findViewById(R.id.bt_ok).performClick();
        shadowOf(disarm).receiveResult(planIntent, Activity.RESULT_OK, shadowOf(plan).getResultIntent());
        JsonObject mon = saved(disarm, s).getAsJsonObject("Schedule").getAsJsonObject("Mon").getAsJsonObject("t1");
        // Monday's t1 now starts at hour 10 and ends at 19:30; startsWith allows for the seconds.
        assertTrue(mon.toString(), mon.get("s").getAsString().startsWith("10:0"));
        assertTrue(mon.toString(), mon.get("e").getAsString().startsWith("19:30"));
        JsonObject tue = JsonParser.parseString(s.camera.settings.get(KEY)).getAsJsonObject()
                .getAsJsonObject("Schedule").getAsJsonObject("Tues").getAsJsonObject("t1");
        // Tuesday still at 08:00:00 shows that only the edited day changed.
        assertEquals("08:00:00", tue.get("s").getAsString());
    }

    @Test
    public void linkageActionsShowTheCameraMaskAndSaveAllChecked() throws Exception {
        SettingsRun s = SettingsRun.start("disarmaction.user@example.com", "CFGDISACT1");
        DeviceAlarmDisarmingModeSettingActivity disarm = openDisarming(s);
        Thread.sleep(550);
        disarm.binding.ovSettingLinkageAction.performClick();
        Intent actionIntent = AppRun.nextStarted(disarm, DeviceAlarmDisarmActionVActivity.class, 2_000);
        assertNotNull("the linkage actions were not opened", actionIntent);
        DeviceAlarmDisarmActionVActivity action = AppRun.open(actionIntent);
        RecyclerView list = action.findViewById(R.id.rv_list);
        // Supported 7 (three actions), linked 3 (two of them).
        assertTrue("no actions listed", AppRun.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3, 5_000));
        int checked = 0;
        // Counts the checked boxes across the three rows; two should match mask 3.
        for (int i = 0; i < 3; i++) if (((CheckBox) row(list, i).findViewById(R.id.cb_action)).isChecked()) checked++;
        assertEquals(2, checked);

        // iv_check checks every action, so the saved mask has all three bits of 7 set.
        action.findViewById(R.id.iv_check).performClick();
        action.findViewById(R.id.bt_ok).performClick();
        // The action page's result goes to the mode screen, whose save below carries it.
        shadowOf(disarm).receiveResult(actionIntent, Activity.RESULT_OK, shadowOf(action).getResultIntent());
        assertEquals(7, saved(disarm, s).get("handlermask").getAsInt());
    }

    @Test
    public void recorderChannelsShowTheDeviceChannelAndSaveItChecked() throws Exception {
        // A recorder (category 11) with one channel; its disarming follows no channel yet.
        SettingsRun s = SettingsRun.start("disarmnvr.user@example.com", "CFGDISNVR1", "", 11);
        // The device answers the channel query with channel 1, the single row the channel page
        // should list.
        StandInDeviceCgi.set(s.camera, "alm.disarm.number", "{\"channel\":\"1\"}");
        // An empty channel, so the disarming follows no channel before the edit.
        DeviceAlarmDisarmingModeSettingActivity disarm = openDisarming(s, "");
        // For this recorder the with-camera row is shown.
        assertEquals(View.VISIBLE, disarm.binding.ovSettingWithCamera.getVisibility());
        Thread.sleep(550);
        disarm.binding.ovSettingWithCamera.performClick();
        Intent channelIntent = AppRun.nextStarted(disarm, DeviceAlarmDisarmConfigCameraVActivity.class, 2_000);
        assertNotNull("the channel page was not opened", channelIntent);
        DeviceAlarmDisarmConfigCameraVActivity channels = AppRun.open(channelIntent);
        RecyclerView list = channels.findViewById(R.id.rv_list);
        assertTrue("no channels from the device: " + s.camera.commands, AppRun.waitFor(() ->
                list.getAdapter() != null && list.getAdapter().getItemCount() == 1, 10_000));
        // The list is read from the device with g.alm.disarm.number.
        assertTrue(s.camera.commands.contains("g.alm.disarm.number"));

        // Selecting all puts the one channel, "1", in the page's result extra.
        channels.findViewById(R.id.iv_check).performClick();
        channels.findViewById(R.id.bt_ok).performClick();
        assertEquals("1", shadowOf(channels).getResultIntent().getStringExtra("channel"));
        shadowOf(disarm).receiveResult(channelIntent, Activity.RESULT_OK, shadowOf(channels).getResultIntent());
        // The saved JSON's channel now holds "1".
        assertEquals("1", saved(disarm, s).get("channel").getAsString());
    }
}
