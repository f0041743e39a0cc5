/*
 * Drives the account screens end to end under Robolectric, against the test server that
 * AppRun.start hands back as run.server, which holds the accounts and the codes it mails, texts or
 * computes. Each test starts its own run, opens the login screen from run.main and moves from
 * screen to screen by taking the next started intent and opening it with AppRun.open. Results are
 * passed back by hand with receiveResult, from the innermost screen outwards, and that is what
 * lets the login screen finish signing in. The helpers openLogin, register, openUserSettings and
 * askedForTheCode build the signed-in or asked-for-a-code state that later tests start from.
 */
package com.taltalia.eye.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.taltalia.eye.AppRun;
import com.taltalia.eye.account.ui.view.LoginActivity;
import com.taltalia.eye.account.ui.view.PermanentDeleteAccountActivity;
import com.taltalia.eye.account.ui.view.RegisterActivity;
import com.taltalia.eye.account.ui.view.RegisterVerifyActivity;
import com.taltalia.eye.account.ui.view.ResetPasswordActivity;
import com.taltalia.eye.account.ui.view.ResetPwdVerifyActivity;
import com.taltalia.eye.account.ui.view.UserPwdModifyActivity;
import com.taltalia.eye.account.ui.view.UserSettingActivity;
import com.taltalia.eye.account.ui.view.mfa.GoogleVerificationActivity;
import com.taltalia.eye.account.ui.view.mfa.GoogleVerifyKeyActivity;
import com.taltalia.eye.account.ui.view.mfa.UserMfaSetupActivity;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.helper.UserHelper;
import com.taltalia.eye.publico.widget.MyClearEditView;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.eye.publico.widget.MyPasswordEditView;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.openapi.QvVariates;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** The account jobs from the main screen: register with the mailed code, log in, reset or change the password, log out, set up MFA, delete the account. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @Test
    public void registersWithTheMailedCodeAndLogsIn() throws Exception {
        AppRun run = AppRun.start();
        LoginActivity login = openLogin(run);
        register(run, login, "new.user@example.com", "abc12345");
        // waitFor's own result is ignored here, so the assert below checks again and puts the
        // latest toast in its message when the login never finished.
        AppRun.waitFor(login::isFinishing, 15_000);
        assertTrue("login: " + ShadowToast.getTextOfLatestToast(), login.isFinishing());
        // The signed-in user's account being the address just registered shows that the login used
        // the new account, not some other one.
        assertEquals("new.user@example.com", QvVariates.getUser().getAccount());
    }

    @Test
    public void registersAPhoneNumberWithTheTextedCodeAndLogsIn() throws Exception {
        AppRun run = AppRun.start();
        // Called before registering with this number, as register() does for mail addresses, so
        // the code read below belongs to this attempt.
        AppRun.forgetEarlierAttempt(run.server, "+15550001111");
        LoginActivity login = openLogin(run);
        login.findViewById(R.id.bt_register).performClick();
        Intent registerIntent = AppRun.nextStarted(login, RegisterActivity.class, 2_000);
        Activity register = AppRun.open(registerIntent);
        // Switches the form to a phone number, so the number goes into et_register_phone instead
        // of the mail field that register() fills.
        register.findViewById(R.id.ll_phone).performClick();
        ((EditText) register.findViewById(R.id.et_register_phone)).setText("+15550001111");
        ((EditText) register.findViewById(R.id.et_register_pwd)).setText("abc12345");
        ((EditText) register.findViewById(R.id.et_register_confirm_pwd)).setText("abc12345");
        ((CheckBox) register.findViewById(R.id.account_cb_service_agreement)).setChecked(true);
        ((CheckBox) register.findViewById(R.id.account_cb_privacy_policy)).setChecked(true);
        register.findViewById(R.id.bt_register_register).performClick();

        // Waits up to 15 s because the verify screen opens only after the server has answered; a
        // null intent means it never opened.
        Intent verifyIntent = AppRun.nextStarted(register, RegisterVerifyActivity.class, 15_000);
        assertNotNull("no verify screen: " + ShadowToast.getTextOfLatestToast(), verifyIntent);
        Activity verify = AppRun.open(verifyIntent);
        // The code is read from the server's own record, not from anything the app shows.
        String code = run.server.verificationCode("+15550001111");
        assertNotNull("the server texted no code", code);
        ((EditText) verify.findViewById(R.id.account_et_register_verify_code)).setText(code);
        verify.findViewById(R.id.account_bt_register).performClick();
        AppRun.waitFor(verify::isFinishing, 15_000);
        assertEquals("register: " + ShadowToast.getTextOfLatestToast(), Activity.RESULT_OK, shadowOf(verify).getResultCode());
        assertTrue(run.server.hasAccount("+15550001111"));

        // Passes results innermost first: verify to register, then register to login, as
        // register() does.
        shadowOf(register).receiveResult(verifyIntent, Activity.RESULT_OK, shadowOf(verify).getResultIntent());
        shadowOf(login).receiveResult(registerIntent, Activity.RESULT_OK, shadowOf(register).getResultIntent());
        AppRun.waitFor(login::isFinishing, 15_000);
        assertTrue("login: " + ShadowToast.getTextOfLatestToast(), login.isFinishing());
    }

    @Test
    public void resetsThePasswordWithTheMailedCodeAndOnlyTheNewOneLogsIn() throws Exception {
        AppRun run = AppRun.start();
        LoginActivity login = openLogin(run);
        String email = "forgetful@example.com";
        register(run, login, email, "abc12345");
        AppRun.waitFor(login::isFinishing, 15_000);
        // The callback is ignored; the wait for a null user makes sure the next login screen
        // starts signed out.
        UserHelper.getInstance().logout(result -> { });
        AppRun.waitFor(() -> QvVariates.getUser() == null, 10_000);

        login = openLogin(run);
        ((MyClearEditView) login.findViewById(R.id.et_account)).setEditText(email);
        login.findViewById(R.id.bt_loss_password).performClick();
        Intent resetIntent = AppRun.nextStarted(login, ResetPasswordActivity.class, 2_000);
        Activity reset = AppRun.open(resetIntent);
        reset.findViewById(R.id.bt_reset_pwd_send_email).performClick();
        Intent verifyIntent = AppRun.nextStarted(reset, ResetPwdVerifyActivity.class, 15_000);
        assertNotNull("no verify screen: " + ShadowToast.getTextOfLatestToast(), verifyIntent);
        Activity verify = AppRun.open(verifyIntent);
        ((EditText) verify.findViewById(R.id.account_et_reset_pwd_verify_code)).setText(run.server.verificationCode(email));
        ((EditText) verify.findViewById(R.id.account_et_reset_pwd)).setText("xyz67890");
        ((EditText) verify.findViewById(R.id.account_et_reset_pwd_confirm)).setText("xyz67890");
        verify.findViewById(R.id.account_bt_reset_pwd).performClick();
        AppRun.waitFor(verify::isFinishing, 15_000);
        assertEquals("reset: " + ShadowToast.getTextOfLatestToast(), Activity.RESULT_OK, shadowOf(verify).getResultCode());

        // The old password is refused; the login screen logs in with the new one that the reset hands back.
        ((MyPasswordEditView) login.findViewById(R.id.et_password)).setEditText("abc12345");
        // Clears earlier toasts so that the wait below stops only on the refusal of the old
        // password.
        ShadowToast.reset();
        login.findViewById(R.id.bt_next).performClick();
        assertTrue(AppRun.waitFor(() -> ShadowToast.getLatestToast() != null, 15_000));
        // A login screen that is still open shows that the old password was refused.
        assertFalse(login.isFinishing());

        // Only once the results are handed back does the login screen sign in, with no password
        // typed by the test.
        shadowOf(reset).receiveResult(verifyIntent, Activity.RESULT_OK, shadowOf(verify).getResultIntent());
        shadowOf(login).receiveResult(resetIntent, Activity.RESULT_OK, shadowOf(reset).getResultIntent());
        AppRun.waitFor(login::isFinishing, 15_000);
        assertTrue("login: " + ShadowToast.getTextOfLatestToast(), login.isFinishing());
    }

    @Test
    public void resetsAPhoneNumbersPasswordWithTheTextedCode() throws Exception {
        AppRun run = AppRun.start();
        String phone = "+15550002222";
        // The account is made directly on the server, and any sign-in left from start-up is ended,
        // so the reset begins signed out.
        run.server.createAccount(phone, "abc12345");
        if (QvVariates.getUser() != null) {
            UserHelper.getInstance().logout(result -> { });
            AppRun.waitFor(() -> QvVariates.getUser() == null, 10_000);
        }
        LoginActivity login = openLogin(run);
        login.findViewById(R.id.bt_loss_password).performClick();
        Activity reset = AppRun.open(AppRun.nextStarted(login, ResetPasswordActivity.class, 2_000));
        reset.findViewById(R.id.ll_phone).performClick();
        ((EditText) reset.findViewById(R.id.et_input_phone)).setText(phone);
        // A real-time pause before the tap, like the ones in register(), so the tap is not dropped
        // as too close to the previous one.
        Thread.sleep(850);
        reset.findViewById(R.id.bt_reset_pwd_send_email).performClick();
        Intent verifyIntent = AppRun.nextStarted(reset, ResetPwdVerifyActivity.class, 15_000);
        assertNotNull("no verify screen: " + ShadowToast.getTextOfLatestToast(), verifyIntent);
        Activity verify = AppRun.open(verifyIntent);
        ((EditText) verify.findViewById(R.id.account_et_reset_pwd_verify_code)).setText(run.server.verificationCode(phone));
        ((EditText) verify.findViewById(R.id.account_et_reset_pwd)).setText("xyz67890");
        ((EditText) verify.findViewById(R.id.account_et_reset_pwd_confirm)).setText("xyz67890");
        // The button takes a tap only 800 ms after the clock's start (the host's clock starts near 0).
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        verify.findViewById(R.id.account_bt_reset_pwd).performClick();
        AppRun.waitFor(verify::isFinishing, 15_000);
        assertEquals("reset: " + ShadowToast.getTextOfLatestToast(), Activity.RESULT_OK, shadowOf(verify).getResultCode());

        // The slot starts at 1 and the callback overwrites it; the wait ends as soon as any other
        // code arrives.
        int[] result = {1};
        // Logs in through UserHelper directly, without the screens, using the same flags as the
        // other direct logins.
        UserHelper.getInstance().userLogin(phone, "xyz67890", true, null, true, r -> result[0] = r);
        AppRun.waitFor(() -> result[0] != 1, 15_000);
        // The test expects 0 back for the new password.
        assertEquals(0, result[0]);
    }

    /** A newly registered account, signed in: the menu's account picture opens its user settings. */
    private static Activity openUserSettings(AppRun run, String email) throws Exception {
        LoginActivity login = openLogin(run);
        register(run, login, email, "abc12345");
        AppRun.waitFor(login::isFinishing, 15_000);
        // The account picture in the main screen's menu opens the settings only for a signed-in
        // user, which is why registration comes first.
        run.main.findViewById(R.id.iv_menu_top_logo).performClick();
        return AppRun.open(AppRun.nextStarted(run.main, UserSettingActivity.class, 2_000));
    }

    @Test
    public void changesThePasswordAndLogsOutFromTheUserSettings() throws Exception {
        AppRun run = AppRun.start();
        Activity settings = openUserSettings(run, "mover@example.com");
        settings.findViewById(R.id.tv_account_modify_user_pwd).performClick();
        Activity modify = AppRun.open(AppRun.nextStarted(settings, UserPwdModifyActivity.class, 2_000));
        ((MyPasswordEditView) modify.findViewById(R.id.et_config_protect_pwd_old)).setEditText("abc12345");
        ((MyPasswordEditView) modify.findViewById(R.id.et_config_protect_pwd_new)).setEditText("xyz67890");
        ((MyPasswordEditView) modify.findViewById(R.id.et_config_protect_pwd_confirm)).setEditText("xyz67890");
        // The modify screen finishing is taken as the change having been accepted; a failure
        // leaves a toast for the assert message.
        modify.findViewById(R.id.config_bt_confirm).performClick();
        AppRun.waitFor(modify::isFinishing, 15_000);
        assertTrue("modify: " + ShadowToast.getTextOfLatestToast(), modify.isFinishing());

        settings.findViewById(R.id.bt_config_logout).performClick();
        AppRun.waitFor(settings::isFinishing, 15_000);
        assertTrue("logout: " + ShadowToast.getTextOfLatestToast(), settings.isFinishing());
        // After logout the app no longer counts itself as signed in, and that is what the direct
        // logins below start from.
        assertFalse(AppVariate.isLoginSuccess());

        // Only the new password logs in now.
        int[] result = {1, 1};
        UserHelper.getInstance().userLogin("mover@example.com", "abc12345", true, null, true, r -> result[0] = r);
        AppRun.waitFor(() -> result[0] != 1, 15_000);
        UserHelper.getInstance().userLogin("mover@example.com", "xyz67890", true, null, true, r -> result[1] = r);
        AppRun.waitFor(() -> result[1] != 1, 15_000);
        // Any code other than 0 counts as the old password being refused.
        assertNotEquals(0, result[0]);
        assertEquals(0, result[1]);
    }

    @Test
    public void renamesTheAccountFromTheUserSettings() throws Exception {
        AppRun run = AppRun.start();
        Activity settings = openUserSettings(run, "renamer@example.com");
        settings.findViewById(R.id.account_ll_nick_name).performClick();
        // The nick name row opens a MyDialog2 holding an edit field; the cast fails if another
        // dialog shows instead.
        MyDialog2 dialog = (MyDialog2) ShadowDialog.getLatestDialog();
        // A blank name is refused and the dialog stays.
        dialog.getEditTextView().setText("  ");
        dialog.findViewById(R.id.yes).performClick();
        // The refusal is checked at once, with no wait, so it happens in the app before any
        // request is sent.
        assertEquals(settings.getString(R.string.account_input_nick_name), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        dialog.getEditTextView().setText("Night Owl");
        dialog.findViewById(R.id.yes).performClick();
        // The label changes only once the server has answered, so the test waits for the new text
        // instead of checking right after the tap.
        AppRun.waitFor(() -> "Night Owl".equals(((TextView) settings.findViewById(R.id.config_tv_nick_name)).getText().toString()), 15_000);
        assertEquals("rename: " + ShadowToast.getTextOfLatestToast(), "Night Owl",
                ((TextView) settings.findViewById(R.id.config_tv_nick_name)).getText().toString());

        // The cloud keeps it: a new log-in reads it back.
        UserHelper.getInstance().logout(result -> { });
        AppRun.waitFor(() -> QvVariates.getUser() == null, 10_000);
        int[] result = {1};
        UserHelper.getInstance().userLogin("renamer@example.com", "abc12345", true, null, true, r -> result[0] = r);
        AppRun.waitFor(() -> result[0] != 1, 15_000);
        assertEquals("Night Owl", AppVariate.getUser().getNickName());
    }

    @Test
    public void turnsOnTheAuthenticatorCheckWithTheKeyItShowsAndItsCode() throws Exception {
        AppRun run = AppRun.start();
        String email = "careful@example.com";
        Activity settings = openUserSettings(run, email);
        settings.findViewById(R.id.rl_mfa).performClick();
        Activity setup = AppRun.open(AppRun.nextStarted(settings, UserMfaSetupActivity.class, 2_000));
        // Picks the enable option; the pause that follows keeps the next tap from being dropped.
        setup.findViewById(R.id.ll_enable).performClick();
        Thread.sleep(850);
        setup.findViewById(R.id.bt_ok).performClick();
        Intent keyIntent = AppRun.nextStarted(setup, GoogleVerifyKeyActivity.class, 15_000);
        assertNotNull("no key screen: " + ShadowToast.getTextOfLatestToast(), keyIntent);
        Activity key = AppRun.open(keyIntent);
        // The key screen must show exactly the key that the setup screen put into the intent
        // extra.
        assertEquals(keyIntent.getStringExtra("intent_google_mfa_key"), ((TextView) key.findViewById(R.id.tv_verify_key)).getText().toString());

        Thread.sleep(850);
        key.findViewById(R.id.bt_ok).performClick();
        Activity verify = AppRun.open(AppRun.nextStarted(key, GoogleVerificationActivity.class, 2_000));
        ((EditText) verify.findViewById(R.id.et_google_code)).setText(run.server.authenticatorCode(email));
        Thread.sleep(850);
        verify.findViewById(R.id.bt_ok).performClick();
        AppRun.waitFor(verify::isFinishing, 15_000);
        // This verify screen finishes with result code 102, not RESULT_OK, and the test expects
        // that code.
        assertEquals("verify: " + ShadowToast.getTextOfLatestToast(), 102, shadowOf(verify).getResultCode());
    }

    @Test
    public void deletesTheAccountWithTheMailedCode() throws Exception {
        AppRun run = AppRun.start();
        String email = "leaving@example.com";
        Activity settings = openUserSettings(run, email);
        settings.findViewById(R.id.tv_account_delete).performClick();
        Activity delete = AppRun.open(AppRun.nextStarted(settings, PermanentDeleteAccountActivity.class, 2_000));
        delete.findViewById(R.id.btn_next).performClick();
        // Confirms the warning dialog. The wait then needs both a code the server sent and a
        // latest dialog that holds the code entry's tv_sure button.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertTrue(AppRun.waitFor(() -> run.server.verificationCode(email) != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure) != null, 15_000));

        Dialog codeDialog = ShadowDialog.getLatestDialog();
        ((EditText) firstOf(codeDialog.findViewById(R.id.view_verify_code), EditText.class)).setText(run.server.verificationCode(email));
        codeDialog.findViewById(R.id.tv_sure).performClick();
        AppRun.waitFor(delete::isFinishing, 15_000);
        assertTrue("delete: " + ShadowToast.getTextOfLatestToast(), delete.isFinishing());
        // The server no longer knowing the address shows the account was really deleted, not just
        // signed out.
        assertFalse(run.server.hasAccount(email));
    }

    /** Signed in, the cloud asks the renewed sign-in for the authenticator code: the main screen's prompt opens the check, whose code signs in again. */
    @Test
    public void theMainScreenAsksForTheAuthenticatorCodeTheCloudWants() throws Exception {
        AppRun run = AppRun.start();
        String email = "asked.again@example.com";
        // Leaves the main screen showing its prompt for the authenticator code; yes opens the
        // check from run.main.
        Dialog ask = askedForTheCode(run, email);
        ask.findViewById(R.id.yes).performClick();
        Activity verify = AppRun.open(AppRun.nextStarted(run.main, GoogleVerificationActivity.class, 2_000));
        ((EditText) verify.findViewById(R.id.et_google_code)).setText(run.server.authenticatorCode(email));
        verify.findViewById(R.id.bt_ok).performClick();
        AppRun.waitFor(verify::isFinishing, 15_000);
        assertEquals("verify: " + ShadowToast.getTextOfLatestToast(), 102, shadowOf(verify).getResultCode());
        // A correct code closes the prompt as well as the check screen, and the user stays signed
        // in.
        assertFalse(ask.isShowing());
        assertTrue(AppVariate.isLoginSuccess());
    }

    @Test
    public void leavingTheMainScreensAskForTheCodeSignsOut() throws Exception {
        AppRun run = AppRun.start();
        Dialog ask = askedForTheCode(run, "asked.to.leave@example.com");
        // Declining the prompt closes it, and the sign-in ends soon after, which is why the test
        // waits for it.
        ask.findViewById(R.id.no).performClick();
        assertFalse(ask.isShowing());
        assertTrue(AppRun.waitFor(() -> !AppVariate.isLoginSuccess(), 15_000));
    }

    /** Registers and signs in; then the check is turned on elsewhere and the sign-in dropped: the next request signs in again and the main screen asks for the code. */
    private static Dialog askedForTheCode(AppRun run, String email) throws Exception {
        LoginActivity login = openLogin(run);
        register(run, login, email, "abc12345");
        AppRun.waitFor(login::isFinishing, 15_000);
        // Both changes are made on the server only, so the app learns of them only on its next
        // request.
        run.server.turnOnMfa(email);
        run.server.expireSignIns(email);
        // Clears the dialogs recorded so far, so the search below sees only dialogs shown after
        // the renewed sign-in.
        ShadowDialog.reset();
        // Any request will do; this one makes the app sign in again, and its result is ignored.
        QvOpenSDK.getInstance().getDeviceDynamicPwd("MF0001", result -> { });
        String tip = run.main.getString(R.string.K9473_MFA_GoogleVerifytip);
        Dialog[] ask = new Dialog[1];
        AppRun.waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                View message = d.findViewById(R.id.message);
                // A dialog matches while it is still showing and its message view holds the tip
                // text; contentEquals compares the text's characters even when the TextView holds
                // styled text.
                if (d.isShowing() && message instanceof TextView && tip.contentEquals(((TextView) message).getText())) ask[0] = d;
            }
            return ask[0] != null;
        }, 20_000);
        assertNotNull("the main screen asks for no code", ask[0]);
        return ask[0];
    }

    /**
     * Depth-first search that returns the view itself when it has the type, else the first match
     * among its children in order, else null.
     */
    static View firstOf(View view, Class<?> type) {
        if (type.isInstance(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = firstOf(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static LoginActivity openLogin(AppRun run) throws Exception {
        // Asking UserHelper for a login from the main screen starts LoginActivity, which is then
        // opened; public so other tests can sign in the same way.
        UserHelper.getInstance().requestLogin(run.main);
        return AppRun.open(AppRun.nextStarted(run.main, LoginActivity.class, 2_000));
    }

    /** Registers the email address through the register and verify screens and hands the result to the login screen. */
    public static Intent register(AppRun run, LoginActivity login, String email, String password) throws Exception {
        // Called first so the code read below comes from this attempt.
        AppRun.forgetEarlierAttempt(run.server, email);
        login.findViewById(R.id.bt_register).performClick();
        Intent registerIntent = AppRun.nextStarted(login, RegisterActivity.class, 2_000);
        Activity register = AppRun.open(registerIntent);
        ((EditText) register.findViewById(R.id.et_register_email)).setText(email);
        ((EditText) register.findViewById(R.id.et_register_pwd)).setText(password);
        ((EditText) register.findViewById(R.id.et_register_confirm_pwd)).setText(password);
        ((CheckBox) register.findViewById(R.id.account_cb_service_agreement)).setChecked(true);
        ((CheckBox) register.findViewById(R.id.account_cb_privacy_policy)).setChecked(true);
        register.findViewById(R.id.bt_register_register).performClick();

        Intent verifyIntent = AppRun.nextStarted(register, RegisterVerifyActivity.class, 15_000);
        assertNotNull("no verify screen: " + ShadowToast.getTextOfLatestToast(), verifyIntent);
        Activity verify = AppRun.open(verifyIntent);
        String code = run.server.verificationCode(email);
        assertNotNull("the server mailed no code", code);
        // A wrong code is refused and the screen stays.
        ShadowToast.reset();
        ((EditText) verify.findViewById(R.id.account_et_register_verify_code)).setText(code.equals("000000") ? "111111" : "000000");
        // The wrong code is "111111" when the real one is "000000" and "000000" otherwise, so it
        // never matches the code the server sent.
        verify.findViewById(R.id.account_bt_register).performClick();
        AppRun.waitFor(() -> ShadowToast.getLatestToast() != null, 15_000);
        assertFalse(verify.isFinishing());
        assertFalse(run.server.hasAccount(email));
        // Real-time pause so the second tap on the same button is not dropped as too close to the
        // first.
        Thread.sleep(850);

        ((EditText) verify.findViewById(R.id.account_et_register_verify_code)).setText(code);
        verify.findViewById(R.id.account_bt_register).performClick();
        AppRun.waitFor(verify::isFinishing, 15_000);
        assertEquals("register: " + ShadowToast.getTextOfLatestToast(), Activity.RESULT_OK, shadowOf(verify).getResultCode());
        assertTrue(run.server.hasAccount(email));

        // The result goes back through the register screen to the login screen, which logs in.
        shadowOf(register).receiveResult(verifyIntent, Activity.RESULT_OK, shadowOf(verify).getResultIntent());
        shadowOf(login).receiveResult(registerIntent, Activity.RESULT_OK, shadowOf(register).getResultIntent());
        // Hands back the register intent; the callers in this class do not use it.
        return registerIntent;
    }
}
