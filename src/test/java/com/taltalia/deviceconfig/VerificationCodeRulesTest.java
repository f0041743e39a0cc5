/*
 * Opens advanced settings from the hub and then the verification code screen, and checks only
 * whether the confirm button is enabled as the fields change. The button starts disabled. It stays
 * disabled for a three-character code and for a mismatched confirmation, and becomes enabled once
 * an eight-character code and its confirmation agree. Nothing is confirmed or sent.
 */
package com.taltalia.deviceconfig;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.taltalia.eye.device.config.ui.ktx.advance.DeviceAdvanceConfigActivity;
import com.taltalia.eye.device.config.ui.view.DeviceConfigVActivity;
import com.taltalia.eye.device.config.ui.view.DeviceVerificationCodeModifyActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Hub, advanced settings, verification code: the new code must have 4 to 16 letters and digits and
 * match its confirmation before the change can be sent.
 */
@RunWith(RobolectricTestRunner.class)
public class VerificationCodeRulesTest {

    @After
    public void removeCamera() {
        SettingsRun.removeCameras();
    }

    @Test
    public void newCodeIsCheckedBeforeItCanBeSent() throws Exception {
        SettingsRun s = SettingsRun.start("code.user@example.com", "CFGCODE01");
        DeviceConfigVActivity hub = s.openHub();
        DeviceAdvanceConfigActivity advance = SettingsRun.tap(hub, hub.binding.ovAdvanceSettings, DeviceAdvanceConfigActivity.class);
        // The row's click target is its cl_background child, so the click goes there rather than
        // to the option view itself.
        DeviceVerificationCodeModifyActivity code = SettingsRun.tap(advance,
                advance.binding.ovModifyPassword.findViewById(com.taltalia.core.R.id.cl_background),
                DeviceVerificationCodeModifyActivity.class);
        assertFalse(code.binding.btConfirm.isEnabled());

        code.binding.cevOld.setEditText("old12345");
        code.binding.cevNew.setEditText("ab1");
        code.binding.cevConfirm.setEditText("ab1");
        // Idling lets the field listeners update the button before its state is read.
        ShadowLooper.idleMainLooper();
        assertFalse("a three-character code was accepted", code.binding.btConfirm.isEnabled());

        // Eight characters lies within the 4 to 16 range, so the mismatch is left as the only
        // reason to refuse.
        code.binding.cevNew.setEditText("abcd1234");
        code.binding.cevConfirm.setEditText("abcd1235");
        ShadowLooper.idleMainLooper();
        assertFalse("a mismatched confirmation was accepted", code.binding.btConfirm.isEnabled());

        // The old code, the new code and the confirmation now all pass, so the button must be
        // enabled.
        code.binding.cevConfirm.setEditText("abcd1234");
        ShadowLooper.idleMainLooper();
        assertTrue(code.binding.btConfirm.isEnabled());
    }
}
