/*
 * Checks that the AI configuration page shows the camera's smart plan and writes a switch change
 * back to it. The plan is put straight into the camera's settings under its XML key, then the hub
 * opens the page. icon() reads which drawable resource each state image was built from, so on and
 * off compare as resource ids.
 */
package com.taltalia.deviceconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import com.taltalia.eye.AppRun;
import com.taltalia.eye.device.config.R;
import com.taltalia.eye.device.config.ui.ktx.aiConfig.DeviceAlarmAreaIntrusionActivity;
import com.taltalia.eye.device.config.ui.view.DeviceConfigVActivity;
import com.taltalia.standin.StandInDeviceCgi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Hub, AI configuration: the page shows the camera's smart plan (area intrusion supported and
 * off), and its switch turns area intrusion on in the camera.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceAiConfigTest {

    @After
    public void removeCamera() {
        // Clears the cameras that SettingsRun.start registered.
        SettingsRun.removeCameras();
    }

    private static int icon(ImageView view) {
        // Robolectric records the resource id a drawable was created from, which gives an id to
        // compare with R.drawable values.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aiConfigReadsAndSwitchesAreaIntrusion() throws Exception {
        SettingsRun s = SettingsRun.start("ai.user@example.com", "CFGAI01");
        String plan = StandInDeviceCgi.xmlKey("smart.plan");
        // Intrusion is supported but off, crossing is on, and entering and exiting are
        // unsupported.
        s.camera.settings.put(plan, "<channel><id>1</id><smartplan><Perimeter_Protection>"
                + "<md><enable>0</enable><support>1</support></md><invade><enable>0</enable><support>1</support></invade>"
                + "<cross><enable>1</enable><support>1</support></cross><in><enable>0</enable><support>0</support></in>"
                + "<out><enable>0</enable><support>0</support></out></Perimeter_Protection></smartplan></channel>");
        DeviceConfigVActivity hub = s.openHub();
        DeviceAlarmAreaIntrusionActivity ai = SettingsRun.tap(hub, hub.binding.ovAiConfig, DeviceAlarmAreaIntrusionActivity.class);

        ImageView intrusion = ai.binding.ivAreaIntrusionState;
        // Polls for up to 10 s for the parsed plan and the intrusion label at full alpha.
        assertTrue("no smart plan from the camera: " + s.camera.commands, AppRun.waitFor(() ->
                ai.getSmartplanInfo() != null && ai.binding.tvAreaIntrusion.getAlpha() == 1.0f, 10_000));
        assertEquals(R.drawable.alarmmangement_btn_off, icon(intrusion));
        assertEquals(R.drawable.alarmmangement_btn_on, icon(ai.binding.ivLineCrossingState));

        Thread.sleep(550);
        // The icon flips as soon as the click lands, as the next line checks before any wait.
        intrusion.performClick();
        assertEquals(R.drawable.alarmmangement_btn_on, icon(intrusion));
        // Polls the camera's plan until invade is enabled; the change goes out as
        // set.smart.exclude.
        assertTrue("area intrusion not switched on: " + s.camera.settings.get(plan), AppRun.waitFor(() ->
                s.camera.settings.get(plan).contains("<invade><enable>1</enable>"), 10_000));
        assertTrue(s.camera.commands.contains("set.smart.exclude"));
    }
}
