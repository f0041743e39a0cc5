package com.taltalia.deviceconfig;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.taltalia.eye.AppRun;
import com.taltalia.eye.device.config.R;
import com.taltalia.eye.device.config.ui.ktx.videoConfiguration.DeviceVideoConfigurationActivity;
import com.taltalia.eye.device.config.ui.view.DeviceConfigVActivity;
import com.taltalia.standin.StandInDeviceCgi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Hub, video configuration: the main stream's audio switched on and saved is written to the
 * camera's encode settings with the stream's other values kept.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceVideoConfigurationTest {

    @After
    public void removeCamera() {
        SettingsRun.removeCameras();
    }

    @Test
    public void mainStreamAudioIsSwitchedOnAndSaved() throws Exception {
        SettingsRun s = SettingsRun.start("encsave.user@example.com", "CFGENC02");
        StandInDeviceCgi.set(s.camera, "encode", "<channel><id>1</id><mainstream><videoformat><enabled>true</enabled>"
                + "<compression><value>h264</value><supported>h264,h265</supported></compression>"
                + "<resolution><value>3:1920x1080</value><supported>3:1920x1080,1:640x360</supported></resolution>"
                + "<fps><value>20</value><range>1-25</range><max>25</max></fps>"
                + "<bitratecontrol><value>cbr</value><supported>cbr,vbr</supported></bitratecontrol>"
                + "<bitrate><value>2048</value><supported>512,1024,2048</supported></bitrate>"
                + "<gop><value>50</value><range>1-100</range></gop></videoformat>"
                + "<audioformat><enabled>false</enabled></audioformat></mainstream></channel>");
        DeviceConfigVActivity hub = s.openHub();
        DeviceVideoConfigurationActivity encode = SettingsRun.tap(hub, hub.binding.ovVideoEncode,
                DeviceVideoConfigurationActivity.class);
        assertTrue("no encode settings from the camera: " + s.camera.commands,
                AppRun.waitFor(() -> "1920x1080".equals(encode.binding.ovVideoEncodeResolution.getNameEnd()), 10_000));
        assertFalse(encode.binding.ovVideoAudioformat.getSwitchStatus());

        PageInput.tap(encode.binding.ovVideoAudioformat);
        assertTrue(encode.binding.ovVideoAudioformat.getSwitchStatus());
        PageInput.tap(encode.binding.btnSave);
        String saved = encode.getString(R.string.taltalia_key_savesuccessfully);
        assertTrue("not saved: " + ShadowToast.getTextOfLatestToast() + " " + s.camera.commands,
                AppRun.waitFor(() -> saved.equals(ShadowToast.getTextOfLatestToast()), 10_000));
        String kept = StandInDeviceCgi.get(s.camera, "encode");
        assertTrue(kept, kept.contains("<audioformat><enabled>true</enabled></audioformat>")
                && kept.contains("<fps><value>20</value>") && kept.contains("<resolution><value>3:1920x1080</value>")
                && kept.contains("<gop><value>50</value>"));
    }
}
