/*
 * Runs one camera through the hub's sound and light row. The control state is set with
 * StandInDeviceCgi.set before the hub opens, and the test waits for the checkbox to show it on. It
 * then clicks the box and polls the camera's stored state until CtrlState reads 0.
 */
package com.taltalia.deviceconfig;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.taltalia.eye.AppRun;
import com.taltalia.eye.device.config.ui.ktx.soundLight.DeviceSoundAndLightControlActivity;
import com.taltalia.eye.device.config.ui.view.DeviceConfigVActivity;
import com.taltalia.standin.StandInDeviceCgi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Hub, sound and light control (a single-channel camera with the ability, 105): the screen shows
 * the camera's one-key control on (get.soundandlight.state), and turning it off writes it back.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceSoundLightTest {

    @After
    public void removeCamera() {
        SettingsRun.removeCameras();
    }

    @Test
    public void soundAndLightShowsAndWritesTheOneKeyControl() throws Exception {
        SettingsRun s = SettingsRun.start("soundlight.user@example.com", "CFGSNDL01", SettingsRun.ability(105));
        // Set before openHub, so the page reads CtrlState 1 and shows the box checked.
        StandInDeviceCgi.set(s.camera, "soundandlight.state",
                "<channel><id>1</id><SoundAndLightOneKeyCtrl><CtrlState>1</CtrlState></SoundAndLightOneKeyCtrl></channel>");
        DeviceConfigVActivity hub = s.openHub();
        assertTrue("the sound and light row is hidden",
                AppRun.waitFor(() -> hub.binding.ovSoundLightSettings.getVisibility() == View.VISIBLE, 5_000));
        DeviceSoundAndLightControlActivity control = SettingsRun.tap(hub, hub.binding.ovSoundLightSettings,
                DeviceSoundAndLightControlActivity.class);

        // The box turns checked only once the camera's state has been read, so it is polled for up
        // to ten seconds.
        assertTrue("no control state from the camera: " + s.camera.commands,
                AppRun.waitFor(() -> control.binding.cbSoundLightControl.isChecked(), 10_000));
        // The box is marked pressed before the click, as a touch would leave it.
        control.binding.cbSoundLightControl.setPressed(true);
        control.binding.cbSoundLightControl.performClick();
        // The stored state is read back through StandInDeviceCgi.get until CtrlState is 0. On
        // failure the message shows the state last stored.
        assertTrue("not written: " + StandInDeviceCgi.get(s.camera, "soundandlight.state"), AppRun.waitFor(
                () -> StandInDeviceCgi.get(s.camera, "soundandlight.state").contains("<CtrlState>0</CtrlState>"), 10_000));
    }
}
