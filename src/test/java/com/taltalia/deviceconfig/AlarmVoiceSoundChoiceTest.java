/*
 * Opens the alarm sound page through DeviceAlarmVoicePagesTest's shared setup, finds the bark row
 * among the first two, taps it and waits for the success toast. It then checks that
 * set.whistle.list was recorded after the tap and that the adapter's alarm link moved from
 * siren.wav to bark.pcm.
 */
package com.taltalia.deviceconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.taltalia.eye.AppRun;
import com.taltalia.eye.device.config.R;
import com.taltalia.eye.device.config.ui.ktx.alarmVoice.DeviceAlarmVoiceAdapter;
import com.taltalia.eye.device.config.ui.ktx.alarmVoice.DeviceAlarmVoiceControlActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Hub, sound and light, alarm sound: tapping a sound of the camera's list sends it to the camera as
 * the alarm sound (set.whistle.list, control 6) and, the camera agreeing, the page marks it chosen.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmVoiceSoundChoiceTest {

    /**
     * Runs after each test, a failed one included, so the cameras a test added do not reach the
     * next.
     */
    @After
    public void removeCamera() {
        SettingsRun.removeCameras();
    }

    @Test
    public void aTappedSoundBecomesTheChosenAlarmSound() throws Exception {
        SettingsRun s = DeviceAlarmVoicePagesTest.start("choice.user@example.com", "CFGSOUND05");
        DeviceAlarmVoiceControlActivity voice = DeviceAlarmVoicePagesTest.openAlarmSounds(s, 97_000);
        DeviceAlarmVoiceAdapter adapter = (DeviceAlarmVoiceAdapter) voice.binding.rvList.getAdapter();
        // Before the tap, the chosen sound from the shared setup is siren.wav.
        assertEquals("siren.wav", adapter.getAlarmlink());
        View bark = null;
        for (int i = 0; i < 2; i++) {
            View row = DeviceAlarmDisarmPagesTest.row(voice.binding.rvList, i);
            if (DeviceAlarmVoicePagesTest.texts(row).contains("bark")) bark = row;
        }
        assertNotNull("no bark row", bark);
        // Counts the commands recorded so far. Only those after this count are searched below, so
        // an earlier set.whistle.list cannot satisfy the check.
        int sent = s.camera.commands.size();

        PageInput.tap(bark);
        String done = voice.getString(R.string.general_setup_succeed);
        assertTrue("not chosen: " + ShadowToast.getTextOfLatestToast(), AppRun.waitFor(() ->
                done.equals(ShadowToast.getTextOfLatestToast()), 10_000));
        // A copy is taken so the sublist is read from a fixed list.
        List<String> since = new ArrayList<>(s.camera.commands);
        assertTrue(since.subList(sent, since.size()).contains("set.whistle.list"));
        // The link is the file name bark.pcm, though the row was found by its text bark.
        assertEquals("bark.pcm", adapter.getAlarmlink());
    }
}
