/*
 * Registers and logs in an account, then opens the password change screen from the user settings.
 * It submits three bad forms through assertRefused, each expected to show its own toast and keep
 * the screen open. A direct login through UserHelper with the old password then returns 0, which
 * shows the cloud still holds that password.
 */
package com.taltalia.eye.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.taltalia.eye.AppRun;
import com.taltalia.eye.account.ui.view.LoginActivity;
import com.taltalia.eye.account.ui.view.UserPwdModifyActivity;
import com.taltalia.eye.account.ui.view.UserSettingActivity;
import com.taltalia.eye.publico.helper.UserHelper;
import com.taltalia.eye.publico.widget.MyPasswordEditView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The user settings' password change refuses a wrong old password, a confirmation that differs
 * and a new password equal to the old one; the cloud keeps the old password.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordChangeRulesTest {

    @Test
    public void aWrongOldPasswordMismatchedOrUnchangedPasswordIsRefused() throws Exception {
        AppRun run = AppRun.start();
        LoginActivity login = AccountJobsTest.openLogin(run);
        AccountJobsTest.register(run, login, "pwd.rules@example.com", "abc12345");
        AppRun.waitFor(login::isFinishing, 15_000);
        run.main.findViewById(R.id.iv_menu_top_logo).performClick();
        Activity settings = AppRun.open(AppRun.nextStarted(run.main, UserSettingActivity.class, 2_000));
        settings.findViewById(R.id.tv_account_modify_user_pwd).performClick();
        Activity modify = AppRun.open(AppRun.nextStarted(settings, UserPwdModifyActivity.class, 2_000));

        // Each case breaks one rule only, so each message is tied to its rule: a wrong old
        // password, a confirmation differing in its last digit, and a new password equal to the
        // old one.
        assertRefused(modify, "abc99999", "xyz67890", "xyz67890", R.string.taltalia_key_sdk_password_error);
        assertRefused(modify, "abc12345", "xyz67890", "xyz67891", R.string.taltalia_key_notmatchpassword);
        assertRefused(modify, "abc12345", "abc12345", "abc12345", R.string.key_pwd_protect);

        // The cloud still takes the old password.
        int[] result = {1};
        // The callback writes the login result. The wait polls until it leaves the start value 1,
        // and 0 is the answer for the old password.
        UserHelper.getInstance().userLogin("pwd.rules@example.com", "abc12345", true, null, true, r -> result[0] = r);
        AppRun.waitFor(() -> result[0] != 1, 15_000);
        assertEquals(0, result[0]);
    }

    private static void assertRefused(Activity modify, String old, String pwd, String confirm, int message) throws Exception {
        ((MyPasswordEditView) modify.findViewById(R.id.et_config_protect_pwd_old)).setEditText(old);
        ((MyPasswordEditView) modify.findViewById(R.id.et_config_protect_pwd_new)).setEditText(pwd);
        ((MyPasswordEditView) modify.findViewById(R.id.et_config_protect_pwd_confirm)).setEditText(confirm);
        // Reset so the assert reads the toast from this submission, not from the previous case.
        ShadowToast.reset();
        // Clicks closer together than the button's debounce are dropped.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        modify.findViewById(R.id.config_bt_confirm).performClick();
        // Runs the work the click posted, so a toast raised on the main thread is there before it
        // is read.
        ShadowLooper.idleMainLooper();
        assertEquals(modify.getString(message), ShadowToast.getTextOfLatestToast());
        // A refusal leaves the screen open for the next case.
        assertFalse(modify.isFinishing());
    }
}
