package com.taltalia.deviceconfig;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.SeekBar;

import com.taltalia.eye.AppRun;
import com.taltalia.eye.device.config.R;
import com.taltalia.eye.device.config.ui.ktx.audioCodeConfiguration.DeviceAudioEncodeConfigurationActivity;
import com.taltalia.eye.device.config.ui.ktx.audioCodeConfiguration.DeviceAudioVolumeActivity;
import com.taltalia.eye.device.config.ui.view.DeviceConfigVActivity;
import com.taltalia.standin.StandInDeviceCgi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Hub, audio encode (shown when the camera's abilities name audio settings), and its volume page:
 * the screen shows the camera's audio coding, switching noise reduction on and moving the mic
 * volume write them back to the camera.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceAudioEncodeTest {

    @After
    public void removeCamera() {
        SettingsRun.removeCameras();
    }

    @Test
    public void audioEncodeReadsAndWritesTheCameraAudio() throws Exception {
        SettingsRun s = SettingsRun.start("audio.user@example.com", "CFGAUDIO01");
        String ability = StandInDeviceCgi.xmlKey("sys.ability");
        s.camera.settings.put(ability, s.camera.settings.get(ability)
                + "<sys><ability><option><msk0><audioset>1</audioset></msk0></option></ability></sys>");
        String audioKey = StandInDeviceCgi.xmlKey("encode.audio");
        s.camera.settings.put(audioKey, "<channel><id>1</id><audioformat><encode><value>g711</value>"
                + "<supported>g711,g711u,g722</supported><currvalue>g711</currvalue></encode><input><value>mic</value>"
                + "<supported>mic,line</supported></input><volume><value>50</value><range>0:100</range></volume>"
                + "<noisereduce>false</noisereduce></audioformat></channel>");
        DeviceConfigVActivity hub = s.openHub();
        assertTrue("no audio encode row: " + s.camera.commands,
                AppRun.waitFor(() -> hub.binding.ovAudioEncode.getVisibility() == View.VISIBLE, 10_000));
        DeviceAudioEncodeConfigurationActivity audio =
                SettingsRun.tap(hub, hub.binding.ovAudioEncode, DeviceAudioEncodeConfigurationActivity.class);

        // The raw value g711 is shown as the K8776_711A resource text, so the wait compares
        // against that string rather than the camera value.
        String g711a = audio.getString(R.string.K8776_711A);
        assertTrue("no audio settings from the camera: " + s.camera.commands,
                AppRun.waitFor(() -> g711a.equals(audio.binding.ovAudioCoding.getNameEnd()), 10_000));
        assertTrue("50".equals(audio.binding.ovVolumeMic.getNameEnd()));

        Thread.sleep(550);
        audio.binding.ovNoiseReduction.performClick();
        // Both the stored XML and the switch state must change before the wait ends.
        assertTrue("noise reduction not written: " + s.camera.settings.get(audioKey), AppRun.waitFor(() ->
                s.camera.settings.get(audioKey).contains("<noisereduce>true</noisereduce>")
                        && audio.binding.ovNoiseReduction.getSwitchStatus(), 10_000));

        DeviceAudioVolumeActivity volume = SettingsRun.tap(audio, audio.binding.ovVolumeMic, DeviceAudioVolumeActivity.class);
        SeekBar seek = volume.binding.seekSensitivity;
        // The bar starts at the camera's volume 50, and its max of 100 matches the range 0:100.
        assertTrue(seek.getProgress() == 50 && seek.getMax() == 100);
        seek.setProgress(70);
        // setProgress alone only moves the bar; the listener's stop-tracking call, made here
        // through the shadow as a finger lift would, is what the write waits on.
        shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
        // Only the volume element can hold 70; the other value elements hold g711 and mic.
        assertTrue("volume not written: " + s.camera.settings.get(audioKey), AppRun.waitFor(() ->
                s.camera.settings.get(audioKey).contains("<value>70</value>"), 10_000));
    }
}
