/*
 * Tests an IP speaker's scheduled broadcasts through two helpers. openNew seeds an empty broadcast
 * list and the given audio files, then opens a new broadcast from the list's add button.
 * openExisting opens a list of one stored broadcast and taps its row. Adds, updates and deletes
 * are checked by parsing with Gson the JSON stored for each command, or by the command name. The
 * waits end when the detail page is finishing.
 */
package com.taltalia.deviceconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.taltalia.eye.AppRun;
import com.taltalia.eye.device.config.R;
import com.taltalia.eye.device.config.ui.ktx.broadcastSet.DeviceBroadCastActivity;
import com.taltalia.eye.device.config.ui.ktx.broadcastSet.DeviceBroadCastSettingActivity;
import com.taltalia.eye.device.config.ui.ktx.broadcastSet.DeviceBroadCastSettingDetailActivity;
import com.taltalia.eye.device.config.ui.view.DeviceConfigVActivity;
import com.taltalia.eye.publico.wheelview.view.WheelView;
import com.taltalia.standin.StandInDeviceCgi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Hub, an IP speaker's broadcast, scheduled broadcasts: the add button opens a new broadcast, named
 * after the list's size, with the speaker's first audio file (get.whistle.list), and its save adds it
 * to the speaker (set.scheduledbroadcast.add); a broadcast with an empty name, or on a speaker with no
 * audio file, is refused; a broadcast's end date before its start is refused and a later one saved
 * (set.scheduledbroadcast.update); its delete button, confirmed, deletes it on the speaker
 * (set.scheduledbroadcast.delete).
 */
@RunWith(RobolectricTestRunner.class)
public class BroadcastSetScheduleTest {

    /**
     * Runs after each test, a failed one included, so the cameras a test added do not reach the
     * next.
     */
    @After
    public void removeCamera() {
        SettingsRun.removeCameras();
    }

    /** The speaker, with no scheduled broadcast and these audio files, opens a new broadcast from the list's add button. */
    private static DeviceBroadCastSettingDetailActivity openNew(SettingsRun s, String files) throws Exception {
        // An empty record array makes the new broadcast's default name end in 1.
        StandInDeviceCgi.set(s.camera, "scheduledbroadcast.all", "{\"scheduled_broadcast\":{\"record\":[]}}");
        // files is spliced into the whistlelist XML as whole file elements; an empty string leaves
        // the speaker with no audio file.
        StandInDeviceCgi.set(s.camera, "whistle.list", "<channel><id>1</id><whistlelist><filemax>5</filemax>"
                + "<namemax>16</namemax><maxspace>1000000</maxspace><freespace>900000</freespace>" + files
                + "</whistlelist></channel>");
        DeviceConfigVActivity hub = s.openHub();
        DeviceBroadCastActivity broadcast = SettingsRun.tap(hub, hub.binding.ovIpsBroadcast, DeviceBroadCastActivity.class);
        DeviceBroadCastSettingActivity list = SettingsRun.tap(broadcast, broadcast.binding.ovScheduledBroadcast,
                DeviceBroadCastSettingActivity.class);
        // The list must be read before add is tapped, so that the default name is based on the
        // records it read.
        assertTrue("the list was not read: " + s.camera.commands, AppRun.waitFor(() ->
                s.camera.commands.contains("get.scheduledbroadcast.all"), 10_000));
        DeviceBroadCastSettingDetailActivity detail = SettingsRun.tap(list, list.findViewById(R.id.bt_add),
                DeviceBroadCastSettingDetailActivity.class);
        // The expected name is the scheduled broadcast text, a space, and 1, checked before the
        // page is returned.
        assertEquals(detail.getString(R.string.K9721_Broadcast_ScheduledBroadcast) + " 1",
                ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
        return detail;
    }

    @Test
    public void aNewBroadcastTakesTheFirstAudioFileAndIsAddedToTheSpeaker() throws Exception {
        SettingsRun s = SettingsRun.start("bcadd.user@example.com", "CFGBCADD01", "", 16);
        DeviceBroadCastSettingDetailActivity detail = openNew(s,
                "<file><name>bell.mp3</name><size>1000</size></file><file><name>news.mp3</name><size>2000</size></file>");
        TextView audio = detail.findViewById(R.id.tv_audio_file);
        // The first file element, bell.mp3, fills the audio field once the whistle list arrives.
        assertTrue("the speaker's audio files were not read: " + s.camera.commands, AppRun.waitFor(() ->
                "bell.mp3".equals(audio.getText().toString()), 10_000));

        PageInput.tap(detail.findViewById(R.id.bt_save));
        assertTrue("not added: " + s.camera.commands, AppRun.waitFor(detail::isFinishing, 10_000));
        // The stored add command is JSON, and its scheduled_broadcast object holds the fields
        // sent.
        JsonObject added = JsonParser.parseString(StandInDeviceCgi.get(s.camera, "scheduledbroadcast.add")).getAsJsonObject()
                .getAsJsonObject("scheduled_broadcast");
        assertNotNull(added);
        assertEquals(detail.getString(R.string.K9721_Broadcast_ScheduledBroadcast) + " 1", added.get("broadcast_name").getAsString());
        assertEquals("bell.mp3", added.get("audio_name").getAsString());
        // No volume was set on the page, yet 100 is what the new broadcast is sent with.
        assertEquals(100, added.get("volume").getAsInt());
    }

    @Test
    public void aBroadcastWithoutANameOrAudioFileIsRefused() throws Exception {
        SettingsRun s = SettingsRun.start("bcnofile.user@example.com", "CFGBCADD02", "", 16);
        DeviceBroadCastSettingDetailActivity detail = openNew(s, "");
        // Waits for the list read, so the missing file comes from an empty reply rather than one
        // not yet read.
        assertTrue("the speaker's audio files were not read: " + s.camera.commands, AppRun.waitFor(() ->
                s.camera.commands.contains("get.whistle.list"), 10_000));

        // A name of two spaces counts as empty and is refused first.
        PageInput.enter(detail.findViewById(R.id.tv_name), "  ");
        PageInput.tap(detail.findViewById(R.id.bt_save));
        assertTrue(PageInput.toast(detail.getString(R.string.key_record_input_name)));
        // With a name given, the same save fails on the next check instead: there is no audio
        // file.
        PageInput.enter(detail.findViewById(R.id.tv_name), "Lunch");
        PageInput.tap(detail.findViewById(R.id.bt_save));
        assertTrue(PageInput.toast(detail.getString(R.string.K9789_IPSpeaker_AudioFile_empty)));
        // Neither refusal closes the page or sends an add.
        assertFalse(detail.isFinishing());
        assertFalse(s.camera.commands.contains("set.scheduledbroadcast.add"));
    }

    /** The speaker holds one broadcast, "Closing time" (id 7, 2026-01-01 to 2026-12-31), opened from the list. */
    private static DeviceBroadCastSettingDetailActivity openExisting(SettingsRun s) throws Exception {
        // The record's fields as JSON members without braces; openListOfOneBroadcast places them
        // in the stored list.
        String record = "\"id\":7,\"broadcast_name\":\"Closing time\",\"audio_name\":\"bell.mp3\",\"priority\":5,"
                + "\"volume\":60,\"enable\":\"true\",\"start_date\":\"2026-01-01\",\"end_date\":\"2026-12-31\"";
        DeviceBroadCastSettingActivity list = DeviceBroadcastPagesTest.openListOfOneBroadcast(s, record, "");
        DeviceBroadCastSettingDetailActivity detail = SettingsRun.tap(list,
                DeviceAlarmDisarmPagesTest.row(list.findViewById(R.id.rv_list), 0), DeviceBroadCastSettingDetailActivity.class);
        // The end date text shows that the record has been loaded into the page.
        assertTrue("the broadcast is not shown: " + s.camera.commands, AppRun.waitFor(() ->
                "2026-12-31".equals(((TextView) detail.findViewById(R.id.tv_end_time)).getText().toString()), 10_000));
        return detail;
    }

    /** Taps the end date and turns the date picker's wheels to this day, then confirms. */
    private static void pickEnd(DeviceBroadCastSettingDetailActivity detail, int y, int mo, int d) throws Exception {
        PageInput.tap(detail.findViewById(R.id.tv_end_time));
        View root = detail.findViewById(R.id.ll_root);
        // Each pair is a wheel id and its item index. Years count from 2000, and months and days
        // count from zero, so 2026-06-30 selects items 26, 5 and 29.
        int[][] wheels = {{R.id.year, y - 2000}, {R.id.month, mo - 1}, {R.id.day, d - 1}};
        for (int[] w : wheels) ((WheelView) root.findViewById(w[0])).setCurrentItem(w[1]);
        // btnSubmit confirms the picker, and the page then compares the date with the start date.
        root.findViewById(R.id.btnSubmit).performClick();
    }

    @Test
    public void anEndDateBeforeTheStartIsRefusedAndALaterOneSaved() throws Exception {
        SettingsRun s = SettingsRun.start("bcdates.user@example.com", "CFGBCDAT01", "", 16);
        DeviceBroadCastSettingDetailActivity detail = openExisting(s);
        TextView end = detail.findViewById(R.id.tv_end_time);

        // 2025-06-01 is before the start date 2026-01-01, so it is refused with a toast and the
        // end date keeps 2026-12-31.
        pickEnd(detail, 2025, 6, 1);
        assertTrue(PageInput.toast(detail.getString(R.string.key_alarm_end_time_less_start_time)));
        assertEquals("2026-12-31", end.getText().toString());
        // 2026-06-30 is after the start date, so it is accepted and shown at once.
        pickEnd(detail, 2026, 6, 30);
        assertEquals("2026-06-30", end.getText().toString());
        PageInput.tap(detail.findViewById(R.id.bt_save));
        assertTrue("not saved: " + s.camera.commands, AppRun.waitFor(detail::isFinishing, 10_000));
        JsonObject kept = JsonParser.parseString(StandInDeviceCgi.get(s.camera, "scheduledbroadcast.update")).getAsJsonObject()
                .getAsJsonObject("scheduled_broadcast");
        assertEquals("2026-06-30", kept.get("end_date").getAsString());
        // The update carries the record's id, 7, read from the stored list.
        assertEquals(7, kept.get("id").getAsInt());
    }

    @Test
    public void aBroadcastDeletedFromItsPageIsDeletedOnTheSpeaker() throws Exception {
        SettingsRun s = SettingsRun.start("bcdelete.user@example.com", "CFGBCDEL01", "", 16);
        DeviceBroadCastSettingDetailActivity detail = openExisting(s);

        // On an existing broadcast's page, bt_cancel deletes the broadcast. It asks first, and yes
        // confirms.
        PageInput.tap(detail.findViewById(R.id.bt_cancel));
        PageInput.yes();
        assertTrue("not deleted: " + s.camera.commands, AppRun.waitFor(detail::isFinishing, 10_000));
        assertTrue(s.camera.commands.contains("set.scheduledbroadcast.delete"));
        // The stored delete command must name the broadcast by id 7; the stored text is the
        // failure message.
        assertTrue(StandInDeviceCgi.get(s.camera, "scheduledbroadcast.delete"),
                StandInDeviceCgi.get(s.camera, "scheduledbroadcast.delete").contains("\"id\":7"));
    }
}
