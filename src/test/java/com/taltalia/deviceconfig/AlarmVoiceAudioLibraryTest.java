/*
 * Checks an IP speaker's audio library against the camera's stored whistle list. The hub row must
 * be visible, and the page it opens lists both files. Its add button passes the speaker's free
 * space to the record page. A long-pressed custom file is deleted after confirmation. Each step
 * waits on the stored XML, the adapter count or a toast, since replies arrive asynchronously.
 */
package com.taltalia.deviceconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.AppRun;
import com.taltalia.eye.device.config.R;
import com.taltalia.eye.device.config.ui.ktx.alarmVoice.detail.DeviceSoundMessageConfigActivity;
import com.taltalia.eye.device.config.ui.ktx.alarmVoice.manual.DeviceManualAlarmVoiceControlActivity;
import com.taltalia.eye.device.config.ui.view.DeviceConfigVActivity;
import com.taltalia.standin.StandInDeviceCgi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Hub of an IP speaker, audio library: the page (the alarm audio page, titled as the library) lists
 * the speaker's audio files (get.whistle.list), its add button opens the recording of a new file
 * (a speaker's upload is always allowed), and a custom file deleted from it (a long press,
 * confirmed) leaves the speaker (set.whistle.list).
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmVoiceAudioLibraryTest {

    /**
     * Runs after each test, a failed one included, so the cameras a test added do not reach the
     * next.
     */
    @After
    public void removeCamera() {
        SettingsRun.removeCameras();
    }

    @Test
    public void audioLibraryListsTheSpeakerFilesAndDeletesOne() throws Exception {
        SettingsRun s = SettingsRun.start("library.user@example.com", "CFGLIBRA01", "", 16);
        // Two files: bell.mp3 is read-only and set as the alarm link, and notice.pcm is writable.
        // Free space is 900000 of a maximum of 1000000.
        StandInDeviceCgi.set(s.camera, "whistle.list", "<channel><id>1</id><whistlelist><filemax>5</filemax>"
                + "<namemax>16</namemax><maxspace>1000000</maxspace><freespace>900000</freespace>"
                + "<alarmlink>bell.mp3</alarmlink><filenum>2</filenum>"
                + "<file><name>bell.mp3</name><readonly>true</readonly><size>1000</size><select>true</select></file>"
                + "<file><name>notice.pcm</name><readonly>false</readonly><size>2000</size><select>false</select></file>"
                + "</whistlelist></channel>");
        DeviceConfigVActivity hub = s.openHub();
        // The library row must be visible on this hub before it is tapped.
        assertEquals(View.VISIBLE, hub.binding.ovIpsAudioLibrary.getVisibility());
        DeviceManualAlarmVoiceControlActivity library =
                SettingsRun.tap(hub, hub.binding.ovIpsAudioLibrary, DeviceManualAlarmVoiceControlActivity.class);
        // The title carries the library's text, though the page class is the manual alarm voice
        // page.
        assertEquals(library.getString(R.string.K9778_IPSpeaker_AudioLibrary), library.mTitleBar.getCenterTextView().getText().toString());
        RecyclerView files = library.binding.rvList;
        assertTrue("no files from the speaker: " + s.camera.commands, AppRun.waitFor(() ->
                files.getAdapter() != null && files.getAdapter().getItemCount() == 2, 10_000));
        // The add button records a new file for the speaker, within its free space.
        shadowOf(s.run.app).grantPermissions("android.permission.RECORD_AUDIO");
        library.mTitleBar.getRightImageButton().performClick();
        Intent record = AppRun.nextStarted(library, DeviceSoundMessageConfigActivity.class, 2_000);
        assertNotNull("the record page was not opened: " + ShadowToast.getTextOfLatestToast(), record);
        // The capacity extra carries freespace: 900000 in the reply becomes 900_000L. The default
        // 0 makes a missing extra fail.
        assertEquals(900_000L, record.getLongExtra("alarm_sound_max_capacity", 0));

        View notice = null;
        // Row order is not assumed; both rows are searched for the text notice.
        for (int i = 0; i < 2; i++) {
            View row = DeviceAlarmDisarmPagesTest.row(files, i);
            if (DeviceAlarmVoicePagesTest.texts(row).contains("notice")) notice = row;
        }
        assertNotNull("no notice.pcm row", notice);
        // A long press asks to delete the file, and PageInput.yes confirms.
        notice.performLongClick();
        PageInput.yes();
        assertTrue("not deleted: " + StandInDeviceCgi.get(s.camera, "whistle.list"), AppRun.waitFor(() ->
                !StandInDeviceCgi.get(s.camera, "whistle.list").contains("notice.pcm"), 10_000));
        // A count of 1 shows the list was read again after the delete, leaving only bell.mp3.
        assertTrue("the list is not read again", AppRun.waitFor(() -> files.getAdapter().getItemCount() == 1, 10_000));
        assertEquals(library.getString(R.string.taltalia_key_deletesuccess), ShadowToast.getTextOfLatestToast());
    }
}
