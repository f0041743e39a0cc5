/*
 * Opens the verification-code page from the hub's advanced settings, enters the old, new and
 * confirmed codes, and confirms. Success needs the success toast with the page finishing, a stored
 * camera command that holds the old and new code together, and the device record keeping the new
 * code as its auth code.
 */
package com.taltalia.deviceconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.taltalia.eye.AppRun;
import com.taltalia.eye.device.config.ui.ktx.advance.DeviceAdvanceConfigActivity;
import com.taltalia.eye.device.config.ui.view.DeviceConfigVActivity;
import com.taltalia.eye.device.config.ui.view.DeviceVerificationCodeModifyActivity;
import com.taltalia.standin.StandInDeviceCgi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Hub, advanced settings, verification code: a new code is sent to the camera and kept for the device. */
@RunWith(RobolectricTestRunner.class)
public class DeviceVerificationCodeTest {

    @After
    public void removeCamera() {
        SettingsRun.removeCameras();
    }

    @Test
    public void newCodeIsWrittenToTheCamera() throws Exception {
        SettingsRun s = SettingsRun.start("codeset.user@example.com", "CFGCODE02");
        DeviceConfigVActivity hub = s.openHub();
        DeviceAdvanceConfigActivity advance = SettingsRun.tap(hub, hub.binding.ovAdvanceSettings, DeviceAdvanceConfigActivity.class);
        // The row itself is not tapped; its cl_background child, from the core module, is the view
        // whose tap opens the page.
        DeviceVerificationCodeModifyActivity code = SettingsRun.tap(advance,
                advance.binding.ovModifyPassword.findViewById(com.taltalia.core.R.id.cl_background),
                DeviceVerificationCodeModifyActivity.class);
        code.binding.cevOld.setEditText("abc123");
        code.binding.cevNew.setEditText("abcd1234");
        code.binding.cevConfirm.setEditText("abcd1234");
        // Idling the main looper lets anything the text changes queued run before the confirm tap
        // is handled.
        ShadowLooper.idleMainLooper();
        PageInput.tap(code.binding.btConfirm);
        String done = code.getString(com.taltalia.core.R.string.key_modify_success);
        assertTrue("not written: " + s.camera.commands + " " + ShadowToast.getTextOfLatestToast(),
                AppRun.waitFor(() -> done.equals(ShadowToast.getTextOfLatestToast()) && code.isFinishing(), 10_000));
        String sent = StandInDeviceCgi.get(s.camera, "seurity.verifycode");
        assertTrue(sent, sent.contains("<old>abc123</old><new>abcd1234</new>"));
        // The new code must also be kept for the device in the app, not only sent to the camera.
        assertEquals("abcd1234", s.device().getAuthCode());
    }
}
