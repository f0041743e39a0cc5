package com.taltalia.deviceconfig;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.AppRun;
import com.taltalia.eye.device.config.R;
import com.taltalia.eye.device.config.ui.ktx.alarmVoice.manual.DeviceManualAlarmVoiceControlActivity;
import com.taltalia.eye.device.config.ui.view.DeviceConfigVActivity;
import com.taltalia.standin.StandInDeviceCgi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Base64;

/**
 * Hub, alarm audio (shown for a camera that reports the manual alarm audio ability): the page lists
 * the camera's alarm sounds (get.whistle.list), and choosing another one makes it the camera's
 * alarm sound.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceAlarmVoiceTest {

    @After
    public void removeCamera() {
        SettingsRun.removeCameras();
    }

    @Test
    public void alarmAudioListsAndChoosesTheCameraSounds() throws Exception {
        // The ability bytes: a command byte, a length byte, then one bit an ability; 128 is manual
        // alarm audio (byte 16, bit 0).
        byte[] abilities = new byte[21];
        // Length byte: 19 is the 21 array bytes minus the command and length bytes that precede
        // the bits.
        abilities[1] = 19;
        // Ability 128 sits in bit byte 128 / 8 = 16, which is array index 2 + 16 = 18 after the
        // two header bytes; the value 1 sets its bit 0.
        abilities[2 + 128 / 8] = 1;
        SettingsRun s = SettingsRun.start("voice.user@example.com", "CFGVOICE01",
                Base64.getEncoder().encodeToString(abilities));
        String key = StandInDeviceCgi.xmlKey("whistle.list");
        // Two files with filenum 2, matching the two rows awaited below; siren.wav is already the
        // selected alarmlink, so only choosing bark.wav is a change.
        s.camera.settings.put(key, "<channel><id>1</id><whistlelist><filemax>5</filemax><namemax>32</namemax>"
                + "<maxspace>100000</maxspace><freespace>97000</freespace><alarmlink>siren.wav</alarmlink><filenum>2</filenum>"
                + "<file><name>siren.wav</name><readonly>true</readonly><size>1000</size><select>true</select></file>"
                + "<file><name>bark.wav</name><readonly>false</readonly><size>2000</size><select>false</select></file>"
                + "</whistlelist></channel>");
        DeviceConfigVActivity hub = s.openHub();
        assertTrue(hub.binding.ovAlarmAudio.getVisibility() == View.VISIBLE);
        DeviceManualAlarmVoiceControlActivity voice =
                SettingsRun.tap(hub, hub.binding.ovAlarmAudio, DeviceManualAlarmVoiceControlActivity.class);

        RecyclerView sounds = voice.binding.rvList;
        assertTrue("no sounds from the camera: " + s.camera.commands, AppRun.waitFor(() ->
                sounds.getAdapter() != null && sounds.getAdapter().getItemCount() == 2, 10_000));
        // Giving the list a fixed 1080 by 2400 size and laying it out makes the RecyclerView bind
        // its rows, so getChildAt below has children to search.
        sounds.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        sounds.layout(0, 0, 1080, 2400);
        View bark = null;
        for (int i = 0; i < sounds.getChildCount(); i++) {
            View row = sounds.getChildAt(i);
            // texts puts a space after every group child, so "bark " matches a text ending in bark
            // inside a row but not bark.wav; when several rows match, the last one wins.
            if (texts(row).contains("bark ")) bark = row;
        }
        assertNotNull("no bark.wav row", bark);
        bark.performClick();
        String done = voice.getString(R.string.general_setup_succeed);
        assertTrue("not chosen: " + ShadowToast.getTextOfLatestToast() + " " + s.camera.settings.get(key), AppRun.waitFor(() ->
                done.equals(ShadowToast.getTextOfLatestToast()), 10_000));
        // The stored whistle list holds what the page last wrote, so its alarmlink shows the
        // choice reached the camera.
        assertTrue(s.camera.settings.get(key), s.camera.settings.get(key).contains("<alarmlink>bark.wav</alarmlink>"));
    }

    /**
     * Flattens a view's shown text: a TextView gives its text, a ViewGroup joins its children's
     * texts each followed by a space, any other view gives an empty string; a row of TextViews
     * bark and 2000 yields "bark 2000 ".
     */
    private static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder all = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) all.append(texts(group.getChildAt(i))).append(' ');
        }
        return all.toString();
    }
}
