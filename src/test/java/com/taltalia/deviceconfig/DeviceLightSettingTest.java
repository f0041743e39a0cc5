package com.taltalia.deviceconfig;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.taltalia.core.R;
import com.taltalia.eye.AppRun;
import com.taltalia.eye.device.config.ui.ktx.lightSetting.DeviceLightSettingControlActivity;
import com.taltalia.eye.device.config.ui.view.DeviceConfigVActivity;
import com.taltalia.standin.StandInDeviceCgi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Hub, light settings (a camera with the light-setting ability, 107): the hub shows the row, and
 * the light screen shows the camera's fill-light mode and its type (g.ch.ill).
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceLightSettingTest {

    @After
    public void removeCamera() {
        SettingsRun.removeCameras();
    }

    /** A camera with the light ability whose fill light is infrared on auto (LED off): the hub's light row opens its page. */
    static DeviceLightSettingControlActivity openLight(SettingsRun s) throws Exception {
        StandInDeviceCgi.set(s.camera, "ch.ill", "<channel><id>1</id><ill><lightmode><mode>ir</mode><support>led,ir</support></lightmode>"
                + "<led><mode>close</mode><support>close,auto,manual</support></led>"
                + "<ir><mode>auto</mode><support>close,auto,manual</support></ir></ill></channel>");
        DeviceConfigVActivity hub = s.openHub();
        assertTrue("the light row is hidden", AppRun.waitFor(() -> hub.binding.ovLightSettings.getVisibility() == View.VISIBLE, 5_000));
        DeviceLightSettingControlActivity light = SettingsRun.tap(hub, hub.binding.ovLightSettings,
                DeviceLightSettingControlActivity.class);

        String shown = light.getString(R.string.key_light_setting_ir_mode) + "\n" + light.getString(R.string.key_device_illumination_auto);
        assertTrue("no light mode from the camera: " + s.camera.commands + " " + light.binding.ovSettingLight.getNameEnd(),
                AppRun.waitFor(() -> shown.equals(light.binding.ovSettingLight.getNameEnd()), 10_000));
        return light;
    }

    @Test
    public void lightScreenShowsTheFillLightModeOfTheCamera() throws Exception {
        SettingsRun s = SettingsRun.start("light.user@example.com", "CFGLIGHT01", SettingsRun.ability(107));
        openLight(s);
        assertTrue(s.camera.commands.contains("g.ch.ill"));
    }
}
