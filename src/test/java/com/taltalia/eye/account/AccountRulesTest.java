/*
 * Checks the checks the login, register and reset screens make on their own input: each case fills
 * the fields, taps the button and expects a given toast and no new screen. Every test opens its
 * own login screen through a fresh AppRun. assertRefused spaces taps out in time so that a later
 * tap on the same screen is still handled, and the agreement test walks through the dialogs that
 * tick or untick the two boxes the register button depends on.
 */
package com.taltalia.eye.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.taltalia.eye.AppRun;
import com.taltalia.eye.account.ui.view.LoginActivity;
import com.taltalia.eye.account.ui.view.RegisterActivity;
import com.taltalia.eye.account.ui.view.ResetPasswordActivity;
import com.taltalia.eye.publico.helper.UserHelper;
import com.taltalia.eye.publico.widget.MyClearEditView;
import com.taltalia.eye.publico.widget.MyPasswordEditView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** What the login and register screens refuse before they ask the server. */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {

    @Test
    public void loginNeedsAnAccountAndAPassword() throws Exception {
        LoginActivity login = openLogin();
        MyClearEditView account = login.findViewById(R.id.et_account);
        MyPasswordEditView password = login.findViewById(R.id.et_password);

        account.setEditText("  ");
        password.setEditText("abc12345");
        // An account made only of spaces counts as empty, so the check trims the account before
        // testing it.
        assertRefused(login, R.id.bt_next, R.string.taltalia_key_usernameempty);

        account.setEditText("someone@example.com");
        password.setEditText("");
        assertRefused(login, R.id.bt_next, R.string.key_password_cannot_empty);
    }

    @Test
    public void registerNeedsAMailAddressAndTwoEqualWellFormedPasswords() throws Exception {
        LoginActivity login = openLogin();
        login.findViewById(R.id.bt_register).performClick();
        RegisterActivity register = AppRun.open(AppRun.nextStarted(login, RegisterActivity.class, 2_000));
        ((CheckBox) register.findViewById(R.id.account_cb_service_agreement)).setChecked(true);
        ((CheckBox) register.findViewById(R.id.account_cb_privacy_policy)).setChecked(true);

        // Each fill breaks a single rule and leaves the others valid, so every toast can come from
        // one check only.
        fill(register, "someone.example.com", "abc12345", "abc12345");
        assertRefused(register, R.id.bt_register_register, R.string.taltalia_key_availablemailbox);

        fill(register, "someone@example.com", "abc12345", "");
        assertRefused(register, R.id.bt_register_register, R.string.taltalia_key_confirmpwdempty);

        fill(register, "someone@example.com", "abc12345", "abc12346");
        assertRefused(register, R.id.bt_register_register, R.string.taltalia_key_notmatchpassword);

        // A five-character password that matches its confirmation still gets the password-length
        // message.
        fill(register, "someone@example.com", "ab123", "ab123");
        assertRefused(register, R.id.bt_register_register, R.string.taltalia_key_account_register_password_4_16_character);
    }

    @Test
    public void resetNeedsAMailAddress() throws Exception {
        LoginActivity login = openLogin();
        ((MyClearEditView) login.findViewById(R.id.et_account)).setEditText("");
        // With an empty account field the reset screen opens with no address filled in.
        login.findViewById(R.id.bt_loss_password).performClick();
        Activity reset = AppRun.open(AppRun.nextStarted(login, ResetPasswordActivity.class, 2_000));
        assertRefused(reset, R.id.bt_reset_pwd_send_email, R.string.input_email_phone);
        ((EditText) reset.findViewById(R.id.account_et_email)).setText("someone.example.com");
        // The mail rule of the register screen also applies here: an address without @ is refused.
        assertRefused(reset, R.id.bt_reset_pwd_send_email, R.string.taltalia_key_availablemailbox);
    }

    /** Registering needs both agreements: each one's dialog accepts only with its box ticked, and declining unticks it. */
    @Test
    public void registerNeedsBothAgreementsAcceptedInTheirDialogs() throws Exception {
        LoginActivity login = openLogin();
        login.findViewById(R.id.bt_register).performClick();
        RegisterActivity register = AppRun.open(AppRun.nextStarted(login, RegisterActivity.class, 2_000));
        View button = register.findViewById(R.id.bt_register_register);
        // With neither agreement ticked the register button starts disabled.
        assertFalse(button.isEnabled());

        accept(register, R.id.account_tv_privacy_policy);
        assertTrue(((CheckBox) register.findViewById(R.id.account_cb_privacy_policy)).isChecked());
        // One agreement alone still leaves the button disabled; it turns on only when both are
        // ticked.
        assertFalse(button.isEnabled());
        accept(register, R.id.account_tv_service_agreement);
        assertTrue(button.isEnabled());

        // The dialog opens ticked now; declining unticks the agreement and turns the button off.
        sleep(850);
        // With the box already ticked, the dialog opens with its own box ticked too.
        register.findViewById(R.id.account_tv_privacy_policy).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((CheckBox) dialog.findViewById(R.id.cb_confirm)).isChecked());
        dialog.findViewById(R.id.no).performClick();
        assertFalse(((CheckBox) register.findViewById(R.id.account_cb_privacy_policy)).isChecked());
        assertFalse(button.isEnabled());
    }

    /** Opens an agreement's dialog from its link and accepts it, after its accept button waited for the box. */
    private static void accept(Activity register, int link) {
        // Pauses before the tap so that opening the second dialog is not dropped as too close to
        // the first.
        sleep(850);
        register.findViewById(link).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Accept stays off until the dialog's own box is ticked; tapping the row ticks it.
        assertFalse(dialog.findViewById(R.id.yes).isEnabled());
        dialog.findViewById(R.id.ll_confirm_check).performClick();
        assertTrue(dialog.findViewById(R.id.yes).isEnabled());
        dialog.findViewById(R.id.yes).performClick();
        assertFalse(dialog.isShowing());
    }

    private static LoginActivity openLogin() throws Exception {
        AppRun run = AppRun.start();
        UserHelper.getInstance().requestLogin(run.main);
        return AppRun.open(AppRun.nextStarted(run.main, LoginActivity.class, 2_000));
    }

    private static void fill(Activity register, String email, String password, String confirm) {
        ((EditText) register.findViewById(R.id.et_register_email)).setText(email);
        ((EditText) register.findViewById(R.id.et_register_pwd)).setText(password);
        ((EditText) register.findViewById(R.id.et_register_confirm_pwd)).setText(confirm);
    }

    /** The button shows the message and opens nothing. */
    private static void assertRefused(Activity screen, int button, int message) {
        ShadowToast.reset();
        // Clicks closer together than the screens' debounce are dropped.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        sleep(850);
        screen.findViewById(button).performClick();
        // Runs the work posted to the main looper so that the toast exists before it is read.
        ShadowLooper.idleMainLooper();
        assertEquals(screen.getString(message), ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity returns null here because the refused tap started no screen.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /**
     * An interrupt sets the thread's interrupt flag again instead of throwing, so callers need not
     * declare the exception.
     */
    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
