/*
 * Stores protection as on with "123456" and opens the protection screen from the settings row,
 * which shows the switch ticked and the modify row. The modify screen gets a wrong old password,
 * then the right one, and the stored password is read back after each. The cancel screen, which
 * unticking opens, gets the replaced password and then the new one. The protection activity stays
 * in its controller so that a pause and resume can show the stored state at the end. Every confirm
 * goes through tap, which moves the clock past the repeated-tap guard.
 */
package com.taltalia.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.taltalia.eye.AppRun;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.setting.R;
import com.taltalia.eye.setting.ui.view.ConfigFragment;
import com.taltalia.eye.setting.ui.view.PwdProtectActivity;
import com.taltalia.eye.setting.ui.view.PwdProtectCancelActivity;
import com.taltalia.eye.setting.ui.view.PwdProtectModifyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Password protection that is on, from the settings page: the modify screen changes the password
 * only with the old one, the cancel screen turns protection off only with the current one.
 */
@RunWith(RobolectricTestRunner.class)
public class PwdProtectChangeTest {

    @Test
    public void changesAndThenCancelsProtectionOnlyWithTheCurrentPassword() throws Exception {
        AppRun run = AppRun.start();
        // Both values are stored before the settings page opens, so the screens find protection on
        // with a known password.
        SpUtil.getInstance().setPasswordProtect(true);
        SpUtil.getInstance().setPasswordProtectNumber("123456");

        ConfigFragment config = SettingsPage.open(run);
        config.getView().findViewById(R.id.tv_config_pwd_protect).performClick();
        Intent protectIntent = AppRun.nextStarted(run.main, PwdProtectActivity.class, 2_000);
        assertNotNull(protectIntent);
        // Kept as a controller, not opened through AppRun.open, so that the same instance can be
        // paused and resumed at the end.
        ActivityController<PwdProtectActivity> shown = Robolectric.buildActivity(PwdProtectActivity.class, protectIntent).setup();
        PwdProtectActivity protect = shown.get();
        assertTrue(((CheckBox) protect.findViewById(R.id.cb_config_pwd_protect)).isChecked());
        assertEquals(View.VISIBLE, protect.findViewById(R.id.ll_config_pwd_protect_modify).getVisibility());

        // Modify: a wrong old password is refused, the right one stores the new password.
        protect.findViewById(R.id.tv_config_modify_pwd_protect).performClick();
        PwdProtectModifyActivity modify = AppRun.open(AppRun.nextStarted(protect, PwdProtectModifyActivity.class, 2_000));
        ((EditText) modify.findViewById(R.id.et_config_protect_pwd_old)).setText("111111");
        ((EditText) modify.findViewById(R.id.et_config_protect_pwd_new)).setText("654321");
        ((EditText) modify.findViewById(R.id.et_config_protect_pwd_confirm)).setText("654321");
        tap(modify.findViewById(R.id.config_bt_confirm));
        assertEquals(modify.getString(R.string.taltalia_key_sdk_password_error), ShadowToast.getTextOfLatestToast());
        assertEquals("123456", SpUtil.getInstance().getPasswordProtectNumber());
        // A refused password leaves the screen open for another try.
        assertFalse(modify.isFinishing());

        ((EditText) modify.findViewById(R.id.et_config_protect_pwd_old)).setText("123456");
        tap(modify.findViewById(R.id.config_bt_confirm));
        // The latest toast is the failure message, so a refusal shows its reason.
        assertTrue("modify: " + ShadowToast.getTextOfLatestToast(), modify.isFinishing());
        assertEquals("654321", SpUtil.getInstance().getPasswordProtectNumber());
        assertTrue(SpUtil.getInstance().getPasswordProtect());

        // Cancel: unticking opens it; the old password is refused now, the new one turns protection off.
        CheckBox onOff = protect.findViewById(R.id.cb_config_pwd_protect);
        // Unticking starts the cancel screen; protection stays on until that screen accepts a
        // password, as the check after the refused attempt shows.
        onOff.performClick();
        PwdProtectCancelActivity cancel = AppRun.open(AppRun.nextStarted(protect, PwdProtectCancelActivity.class, 2_000));
        ((EditText) cancel.findViewById(R.id.et_config_protect_pwd)).setText("123456");
        tap(cancel.findViewById(R.id.config_bt_confirm));
        // The old "123456" is refused now, which shows the modify step replaced it.
        assertEquals(cancel.getString(R.string.taltalia_key_sdk_password_error), ShadowToast.getTextOfLatestToast());
        assertTrue(SpUtil.getInstance().getPasswordProtect());
        assertFalse(cancel.isFinishing());

        ((EditText) cancel.findViewById(R.id.et_config_protect_pwd)).setText("654321");
        tap(cancel.findViewById(R.id.config_bt_confirm));
        assertTrue(cancel.isFinishing());
        assertFalse(SpUtil.getInstance().getPasswordProtect());

        // Back on the switch screen, the stored state shows: off, no modify row.
        shown.pause().resume();
        assertFalse(onOff.isChecked());
        assertEquals(View.GONE, protect.findViewById(R.id.ll_config_pwd_protect_modify).getVisibility());
    }

    /** A tap after the screens' repeated-tap guard (800 ms on the system clock) has passed. */
    private static void tap(View button) {
        // One second is 200 ms more than the guard, so two taps in a row never count as a repeat.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        button.performClick();
    }
}
