package com.taltalia.deviceconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.taltalia.eye.AppRun;
import com.taltalia.eye.device.config.ui.ktx.videoConfiguration.DeviceVideoConfigurationActivity;
import com.taltalia.eye.device.config.ui.view.DeviceConfigVActivity;
import com.taltalia.standin.StandInDeviceCgi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Hub, video configuration: the encode screen shows the main stream's compression, resolution and
 * frame rate of the camera's first channel (get.encode).
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceVideoEncodeTest {

    @After
    public void removeCamera() {
        SettingsRun.removeCameras();
    }

    @Test
    public void encodeScreenShowsTheMainStreamOfTheCamera() throws Exception {
        SettingsRun s = SettingsRun.start("encode.user@example.com", "CFGENC01");
        // This is set before the hub opens, so the screen's first get.encode reply already carries
        // these values.
        StandInDeviceCgi.set(s.camera, "encode", "<channel><id>1</id><mainstream><videoformat><enabled>true</enabled>"
                + "<compression><value>h265</value><supported>h264,h265</supported></compression>"
                + "<resolution><value>3:1920x1080</value><supported>3:1920x1080,1:640x360</supported></resolution>"
                + "<fps><value>20</value><range>1-25</range><max>25</max></fps></videoformat></mainstream></channel>");
        DeviceConfigVActivity hub = s.openHub();
        DeviceVideoConfigurationActivity encode = SettingsRun.tap(hub, hub.binding.ovVideoEncode,
                DeviceVideoConfigurationActivity.class);

        // The failure message lists the commands the camera received and the latest toast, which
        // tells a missing request from a refused one.
        assertTrue("no encode settings from the camera: " + s.camera.commands + " " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(),
                AppRun.waitFor(() -> "1920x1080".equals(encode.binding.ovVideoEncodeResolution.getNameEnd()), 10_000));
        // The stored value h265 is expected to appear as the label H.265.
        assertEquals("H.265", encode.binding.ovVideoEncodeCompression.getNameEnd());
        assertEquals("20", encode.binding.ovVideoEncodeFps.getNameEnd());
        // This confirms that the shown values came from a get.encode request.
        assertTrue(s.camera.commands.contains("get.encode"));
    }
}
