package com.taltalia.deviceconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.taltalia.eye.AppRun;
import com.taltalia.eye.device.config.R;
import com.taltalia.eye.device.config.ui.ktx.advance.DeviceAdvanceConfigActivity;
import com.taltalia.eye.device.config.ui.view.DeviceConfigVActivity;
import com.taltalia.standin.StandInDeviceCgi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Hub, advanced settings, factory reset: after the confirmation the camera restores its default
 * settings and the app goes back to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceFactoryResetTest {

    @After
    public void removeCamera() {
        SettingsRun.removeCameras();
    }

    @Test
    public void factoryResetRestoresTheCameraDefaults() throws Exception {
        SettingsRun s = SettingsRun.start("reset.user@example.com", "CFGRESET01");
        String ntpKey = StandInDeviceCgi.xmlKey("network.ntp");
        // Saved before the edit, so the restored XML can be compared with it exactly.
        String defaults = s.camera.settings.get(ntpKey);
        s.camera.settings.put(ntpKey, defaults.replace("<enable>false</enable>", "<enable>true</enable>"));
        DeviceConfigVActivity hub = s.openHub();
        DeviceAdvanceConfigActivity advance = SettingsRun.tap(hub, hub.binding.ovAdvanceSettings, DeviceAdvanceConfigActivity.class);

        // The reset waits behind the dialog this click opens. The dialog's yes button is what
        // sends it.
        advance.binding.btFactoryReset.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull("no confirmation", confirm);
        confirm.findViewById(com.taltalia.core.R.id.yes).performClick();
        String done = advance.getString(R.string.key_config_success);
        // On failure, the message gives the latest toast and every command the camera received.
        assertTrue("not reset: " + ShadowToast.getTextOfLatestToast() + " " + s.camera.commands,
                AppRun.waitFor(() -> done.equals(ShadowToast.getTextOfLatestToast()), 10_000));
        assertEquals(defaults, s.camera.settings.get(ntpKey));
        // isFinishing shows that the page closed itself once the reset succeeded.
        assertTrue(advance.isFinishing());
    }
}
