package com.taltalia.deviceconfig;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.taltalia.core.R;
import com.taltalia.eye.AppRun;
import com.taltalia.eye.device.config.ui.ktx.lightSetting.DeviceLightSettingControlActivity;
import com.taltalia.eye.publico.wheelview.listener.OnItemSelectedListener;
import com.taltalia.eye.publico.wheelview.view.WheelView;
import com.taltalia.standin.StandInDeviceCgi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Hub, light settings: in the mode picker, the LED mode turned to auto is written to the camera
 * (s.ch.ill) and shown on the page.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceLightSettingModeTest {

    @After
    public void removeCamera() {
        SettingsRun.removeCameras();
    }

    @Test
    public void ledModeChosenInThePickerIsWritten() throws Exception {
        SettingsRun s = SettingsRun.start("lightset.user@example.com", "CFGLIGHT02", SettingsRun.ability(107));
        DeviceLightSettingControlActivity light = DeviceLightSettingTest.openLight(s);

        PageInput.tap(light.binding.ovSettingLight);
        View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // As a scroll of each wheel ends: the LED mode (first of "led,ir"), then its second type, auto.
        turn(picker.findViewById(R.id.wv_mode), 0);
        turn(picker.findViewById(R.id.wv_type), 1);
        picker.findViewById(R.id.iv_config).performClick();

        String shown = light.getString(R.string.key_light_setting_led_mode) + "\n" + light.getString(R.string.key_device_illumination_auto);
        assertTrue("not shown: " + light.binding.ovSettingLight.getNameEnd() + " " + s.camera.commands,
                AppRun.waitFor(() -> shown.equals(light.binding.ovSettingLight.getNameEnd()), 10_000));
        String kept = StandInDeviceCgi.get(s.camera, "ch.ill");
        assertTrue(kept, part(kept, "lightmode").contains("<mode>led</mode>") && part(kept, "led").contains("<mode>auto</mode>"));
    }

    private static String part(String xml, String name) {
        return xml.substring(xml.indexOf("<" + name + ">"), xml.indexOf("</" + name + ">"));
    }

    /** Sets a wheel to an item and tells its listener, as the wheel does when a scroll stops there. */
    private static void turn(WheelView wheel, int item) throws Exception {
        wheel.setCurrentItem(item);
        java.lang.reflect.Field f = WheelView.class.getDeclaredField("onItemSelectedListener");
        f.setAccessible(true);
        ((OnItemSelectedListener) f.get(wheel)).onItemSelected(item);
    }
}
