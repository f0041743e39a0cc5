package com.taltalia.deviceconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.AppRun;
import com.taltalia.eye.device.config.R;
import com.taltalia.eye.device.config.ui.ktx.alarmVoice.DeviceAlarmVoiceControlActivity;
import com.taltalia.eye.device.config.ui.ktx.alarmVoice.detail.DeviceCustomRingNameConfigActivity;
import com.taltalia.eye.device.config.ui.ktx.alarmVoice.detail.DeviceSoundMessageConfigActivity;
import com.taltalia.eye.device.config.ui.ktx.soundLight.DeviceSoundAndLightControlActivity;
import com.taltalia.eye.device.config.ui.view.DeviceConfigVActivity;
import com.taltalia.standin.StandInDeviceCgi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.ByteBuffer;

/**
 * Hub, sound and light of a camera that pushes alarm sounds (abilities 105 and 106, its channel
 * reporting a siren list that takes uploads): the alarm sound page it opens lists the camera's
 * sounds (get.whistle.list) and deletes a custom one; a new sound is recorded (the host's audio
 * recorder, fed silence at the microphone's rate), named and uploaded to the camera; the add
 * button refuses when the camera has no room, the record page a recording that is too short,
 * the name page an empty name.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceAlarmVoicePagesTest {

    @After
    public void removeCamera() {
        SettingsRun.removeCameras();
        // The shadow AudioRecord's source is static, so it is cleared here; otherwise a later test
        // would still read from the slow source.
        ShadowAudioRecord.clearSource();
        // The pause is static as well; unpausing restores the default, where animations run to
        // their end at once.
        ShadowChoreographer.setPaused(false);
    }

    /**
     * Recurses depth first: a TextView gives its own text, a ViewGroup gives its children's texts
     * each followed by a space, and any other view gives an empty string.
     */
    static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder all = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) all.append(texts(group.getChildAt(i))).append(' ');
        }
        return all.toString();
    }

    private static View row(RecyclerView list, String text) {
        // Forces a measure and layout at 1080 by 2400 so the RecyclerView creates child views for
        // its rows; only those children are searched, and null means none contains the text.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2400);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        return null;
    }

    /** The alarm sound page, opened from the sound and light page, its list read from the camera. */
    static DeviceAlarmVoiceControlActivity openAlarmSounds(SettingsRun s, long freeSpace) throws Exception {
        // The state, the channel ability and the whistle list are seeded before the hub opens, so
        // the pages find them on their first reads.
        StandInDeviceCgi.set(s.camera, "soundandlight.state",
                "<channel><id>1</id><SoundAndLightOneKeyCtrl><CtrlState>1</CtrlState></SoundAndLightOneKeyCtrl></channel>");
        StandInDeviceCgi.set(s.camera, "ch.ability", "<channel><id>1</id><ability><sirenlist>1</sirenlist>"
                + "<uploadsiren>1</uploadsiren></ability></channel>");
        // filenum 2 matches the two file elements, a read-only selected siren.wav and a writable
        // bark.pcm; freeSpace is the only value the tests vary, and the record page receives it as
        // its capacity.
        StandInDeviceCgi.set(s.camera, "whistle.list", "<channel><id>1</id><whistlelist><filemax>5</filemax><namemax>16</namemax>"
                + "<maxspace>1000000</maxspace><freespace>" + freeSpace + "</freespace><alarmlink>siren.wav</alarmlink><filenum>2</filenum>"
                + "<file><name>siren.wav</name><readonly>true</readonly><size>1000</size><select>true</select></file>"
                + "<file><name>bark.pcm</name><readonly>false</readonly><size>2000</size><select>false</select></file>"
                + "</whistlelist></channel>");
        DeviceConfigVActivity hub = s.openHub();
        // Waits five seconds for the hub row, then ten each for the alarm sound row and for a list
        // of exactly two sounds.
        assertTrue("the sound and light row is hidden",
                AppRun.waitFor(() -> hub.binding.ovSoundLightSettings.getVisibility() == View.VISIBLE, 5_000));
        DeviceSoundAndLightControlActivity control = SettingsRun.tap(hub, hub.binding.ovSoundLightSettings,
                DeviceSoundAndLightControlActivity.class);
        assertTrue("no alarm sound row: " + s.camera.commands, AppRun.waitFor(() ->
                control.binding.tvAlarmVoiceSetting.getVisibility() == View.VISIBLE, 10_000));
        DeviceAlarmVoiceControlActivity voice = SettingsRun.tap(control, control.binding.tvAlarmVoiceSetting,
                DeviceAlarmVoiceControlActivity.class);
        RecyclerView sounds = voice.binding.rvList;
        assertTrue("no sounds from the camera: " + s.camera.commands, AppRun.waitFor(() ->
                sounds.getAdapter() != null && sounds.getAdapter().getItemCount() == 2, 10_000));
        return voice;
    }

    static SettingsRun start(String email, String uid) throws Exception {
        SettingsRun s = SettingsRun.start(email, uid, SettingsRun.ability(105, 106));
        shadowOf(s.run.app).grantPermissions("android.permission.RECORD_AUDIO");
        return s;
    }

    @Test
    public void alarmSoundsListsAndDeletesACustomSound() throws Exception {
        SettingsRun s = start("sounds.user@example.com", "CFGSOUND01");
        DeviceAlarmVoiceControlActivity voice = openAlarmSounds(s, 97_000);
        // bark.pcm is the only writable file, so its row is the one long-pressed; the dialog's yes
        // button is found by the core module's id.
        View bark = row(voice.binding.rvList, "bark");
        assertNotNull("no bark row", bark);
        bark.performLongClick();
        assertTrue(AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5_000));
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(com.taltalia.core.R.id.yes).performClick();
        assertTrue("not deleted: " + StandInDeviceCgi.get(s.camera, "whistle.list"), AppRun.waitFor(() ->
                !StandInDeviceCgi.get(s.camera, "whistle.list").contains("bark.pcm"), 10_000));
        assertTrue("the list is not read again", AppRun.waitFor(() -> voice.binding.rvList.getAdapter().getItemCount() == 1, 10_000));
    }

    @Test
    public void addingASoundIsRefusedWhenTheCameraHasNoRoom() throws Exception {
        SettingsRun s = start("noroom.user@example.com", "CFGSOUND02");
        // With 97000 bytes free, tapping add shows the no-space toast, and no record page starts
        // within half a second.
        DeviceAlarmVoiceControlActivity voice = openAlarmSounds(s, 97_000);
        voice.mTitleBar.getRightImageButton().performClick();
        String full = voice.getString(R.string.key_record_message_file_no_space);
        assertTrue("not refused: " + ShadowToast.getTextOfLatestToast(), AppRun.waitFor(() ->
                full.equals(ShadowToast.getTextOfLatestToast()), 5_000));
        assertTrue(AppRun.nextStarted(voice, DeviceSoundMessageConfigActivity.class, 500) == null);
    }

    /** Silence at 8000 samples of 16 bits a second, as a microphone gives it. */
    private static void microphone() {
        // Each byte-array read sleeps sizeInBytes / 16 ms, at least 1, then reports the whole
        // buffer as read; 8000 samples of 2 bytes make 16 bytes per millisecond, e.g. a 3200-byte
        // read takes 200 ms. The array is returned as the caller passed it, and direct-buffer
        // reads return at once.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                try {
                    Thread.sleep(Math.max(1, sizeInBytes / 16));
                } catch (InterruptedException e) {
                    // Restores the interrupt flag so the recording thread can still see the
                    // interruption; the read still reports the full size.
                    Thread.currentThread().interrupt();
                }
                return sizeInBytes;
            }

            @Override
            public int readInDirectBuffer(ByteBuffer buffer, int sizeInBytes, boolean isBlocking) {
                return sizeInBytes;
            }
        });
    }

    /**
     * Sends one touch at (10, 10) with the current uptime as both down time and event time, then
     * recycles the event; a hold is a DOWN call and an UP call with waiting in between.
     */
    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 10, 10, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void aRecordedSoundIsNamedAndUploaded() throws Exception {
        microphone();
        SettingsRun s = start("record.user@example.com", "CFGSOUND03");
        DeviceAlarmVoiceControlActivity voice = openAlarmSounds(s, 500_000);
        voice.mTitleBar.getRightImageButton().performClick();
        Intent recordIntent = AppRun.nextStarted(voice, DeviceSoundMessageConfigActivity.class, 5_000);
        assertNotNull("the record page was not opened: " + ShadowToast.getTextOfLatestToast(), recordIntent);
        // The whistle list's freespace reaches the record page as the long extra
        // alarm_sound_max_capacity.
        assertEquals(500_000L, recordIntent.getLongExtra("alarm_sound_max_capacity", 0));
        DeviceSoundMessageConfigActivity record = AppRun.open(recordIntent);

        // Held for a while: the ring fills (10 s for its whole), the recorder writes the file.
        touch(record.binding.ivFunction, MotionEvent.ACTION_DOWN);
        // Progress 300 of the ring's 1023 is about three seconds of holding, past the 200 that
        // aTooShortRecordingIsRefused treats as the shortest length kept.
        assertTrue(AppRun.waitFor(() -> record.binding.cpvTime.getProgress() >= 300, 15_000));
        touch(record.binding.ivFunction, MotionEvent.ACTION_UP);
        // The tap-hold label changing to the record-again string shows the recording has finished.
        assertTrue("not recorded", AppRun.waitFor(() ->
                record.getString(R.string.key_record_sound_again).equals(record.binding.tvTapHold.getText().toString()), 5_000));
        Thread.sleep(550);
        record.binding.btSave.performClick();
        Intent nameIntent = AppRun.nextStarted(record, DeviceCustomRingNameConfigActivity.class, 2_000);
        assertNotNull("the name page was not opened: " + ShadowToast.getTextOfLatestToast(), nameIntent);
        DeviceCustomRingNameConfigActivity name = AppRun.open(nameIntent);

        // An empty name is refused; a name is sent with the recording.
        name.mTitleBar.getRightImageButton().performClick();
        assertEquals(name.getString(R.string.key_record_input_name), ShadowToast.getTextOfLatestToast());
        // The refused save leaves the name page open, so the same page can take the name.
        assertFalse(name.isFinishing());
        name.binding.etName.setText("knock");
        Thread.sleep(550);
        name.mTitleBar.getRightImageButton().performClick();
        assertTrue("not uploaded: " + StandInDeviceCgi.get(s.camera, "whistle.list"), AppRun.waitFor(() ->
                StandInDeviceCgi.get(s.camera, "whistle.list").contains("<name>knock.pcm</name>"), 10_000));
        assertTrue(AppRun.waitFor(name::isFinishing, 5_000));
        // After the upload, the name page finishes with RESULT_OK.
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(name).getResultCode());
    }

    @Test
    public void recordingIsAllowedWhenTheCameraHasMoreThan2GiBFree() throws Exception {
        SettingsRun s = start("bigroom.user@example.com", "CFGSOUND05");
        // 3,000,000,000 is above Integer.MAX_VALUE (2,147,483,647); the add button must still open
        // the record page, and getLongExtra must return the value whole.
        DeviceAlarmVoiceControlActivity voice = openAlarmSounds(s, 3_000_000_000L);
        voice.mTitleBar.getRightImageButton().performClick();
        Intent recordIntent = AppRun.nextStarted(voice, DeviceSoundMessageConfigActivity.class, 5_000);
        assertNotNull("the record page was not opened: " + ShadowToast.getTextOfLatestToast(), recordIntent);
        assertEquals(3_000_000_000L, recordIntent.getLongExtra("alarm_sound_max_capacity", 0));
    }

    @Test
    public void aTooShortRecordingIsRefused() throws Exception {
        microphone();
        SettingsRun s = start("short.user@example.com", "CFGSOUND04");
        DeviceAlarmVoiceControlActivity voice = openAlarmSounds(s, 500_000);
        voice.mTitleBar.getRightImageButton().performClick();
        Intent recordIntent = AppRun.nextStarted(voice, DeviceSoundMessageConfigActivity.class, 5_000);
        assertNotNull("the record page was not opened: " + ShadowToast.getTextOfLatestToast(), recordIntent);
        DeviceSoundMessageConfigActivity record = AppRun.open(recordIntent);

        // The ring's frames follow the clock (the host otherwise runs an animation to its end at
        // once); let go before it reaches 200 of its 1023 (about two seconds).
        ShadowChoreographer.setPaused(true);
        touch(record.binding.ivFunction, MotionEvent.ACTION_DOWN);
        // Progress 20 only shows that the ring has started; with frames tied to the clock, the
        // release comes well before 200.
        assertTrue(AppRun.waitFor(() -> record.binding.cpvTime.getProgress() >= 20, 10_000));
        touch(record.binding.ivFunction, MotionEvent.ACTION_UP);
        String tooShort = record.getString(R.string.key_record_too_short);
        assertTrue("not refused: " + ShadowToast.getTextOfLatestToast(), AppRun.waitFor(() ->
                tooShort.equals(ShadowToast.getTextOfLatestToast()), 5_000));
        // A refused recording resets the ring to 0 and leaves nothing to save, so the save tap
        // starts no name page within half a second.
        assertEquals(0, record.binding.cpvTime.getProgress());
        Thread.sleep(550);
        record.binding.btSave.performClick();
        assertTrue(AppRun.nextStarted(record, DeviceCustomRingNameConfigActivity.class, 500) == null);
    }
}
