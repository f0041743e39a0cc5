/*
 * Registers an account, logs it out, and follows the login screen's lost-password link to the
 * reset screen, which mails a code and opens the code screen. fill submits code, password and
 * confirmation twice: once with a confirmation that differs, once with a wrong code. Two direct
 * logins then show that the new password is refused and the old one still works.
 */
package com.taltalia.eye.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.taltalia.eye.AppRun;
import com.taltalia.eye.account.ui.view.LoginActivity;
import com.taltalia.eye.account.ui.view.ResetPasswordActivity;
import com.taltalia.eye.account.ui.view.ResetPwdVerifyActivity;
import com.taltalia.eye.publico.helper.UserHelper;
import com.taltalia.eye.publico.widget.MyClearEditView;
import com.taltalia.openapi.QvVariates;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The password reset's code screen refuses a confirmation that differs (before asking the cloud)
 * and a wrong code (the cloud's answer); the old password stays.
 */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordRulesTest {

    @Test
    public void aMismatchedConfirmationOrAWrongCodeIsRefused() throws Exception {
        AppRun run = AppRun.start();
        LoginActivity login = AccountJobsTest.openLogin(run);
        String email = "unlucky@example.com";
        AccountJobsTest.register(run, login, email, "abc12345");
        AppRun.waitFor(login::isFinishing, 15_000);
        // The reset flow and the final logins start from a signed-out state; the login screen is
        // opened again afterwards.
        UserHelper.getInstance().logout(result -> { });
        AppRun.waitFor(() -> QvVariates.getUser() == null, 10_000);

        login = AccountJobsTest.openLogin(run);
        ((MyClearEditView) login.findViewById(R.id.et_account)).setEditText(email);
        login.findViewById(R.id.bt_loss_password).performClick();
        Activity reset = AppRun.open(AppRun.nextStarted(login, ResetPasswordActivity.class, 2_000));
        reset.findViewById(R.id.bt_reset_pwd_send_email).performClick();
        Intent verifyIntent = AppRun.nextStarted(reset, ResetPwdVerifyActivity.class, 15_000);
        assertNotNull("no verify screen: " + ShadowToast.getTextOfLatestToast(), verifyIntent);
        Activity verify = AppRun.open(verifyIntent);
        // The right code, used in the mismatch case so that only the differing confirmation can
        // cause the refusal.
        String code = run.server.verificationCode(email);

        fill(verify, code, "xyz67890", "xyz67891");
        // No wait is needed: this refusal comes before asking the cloud, and fill already ran the
        // main looper after the click.
        assertEquals(verify.getString(R.string.taltalia_key_notmatchpassword), ShadowToast.getTextOfLatestToast());

        // The passwords now match, so only the code is wrong: 111111 when the mailed code is
        // 000000, otherwise 000000.
        fill(verify, code.equals("000000") ? "111111" : "000000", "xyz67890", "xyz67890");
        // This refusal is the cloud's answer, so the toast is waited for.
        assertTrue(AppRun.waitFor(() -> ShadowToast.getLatestToast() != null, 15_000));
        assertFalse(verify.isFinishing());

        // Both slots start at 1, so each wait ends when its callback writes a result. The new
        // password must not give 0 and the old one must.
        int[] result = {1, 1};
        UserHelper.getInstance().userLogin(email, "xyz67890", true, null, true, r -> result[0] = r);
        AppRun.waitFor(() -> result[0] != 1, 15_000);
        UserHelper.getInstance().userLogin(email, "abc12345", true, null, true, r -> result[1] = r);
        AppRun.waitFor(() -> result[1] != 1, 15_000);
        assertNotEquals(0, result[0]);
        assertEquals(0, result[1]);
    }

    private static void fill(Activity verify, String code, String pwd, String confirm) {
        ((EditText) verify.findViewById(R.id.account_et_reset_pwd_verify_code)).setText(code);
        ((EditText) verify.findViewById(R.id.account_et_reset_pwd)).setText(pwd);
        ((EditText) verify.findViewById(R.id.account_et_reset_pwd_confirm)).setText(confirm);
        // Cleared so the caller reads only the toast from this submission.
        ShadowToast.reset();
        // Clicks closer together than the button's debounce are dropped.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        verify.findViewById(R.id.account_bt_reset_pwd).performClick();
        // Runs what the click posted, so a toast raised on the screen itself is already shown when
        // fill returns.
        ShadowLooper.idleMainLooper();
    }
}
