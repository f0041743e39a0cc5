package com.taltalia.eye.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;

import com.taltalia.eye.AppRun;
import com.taltalia.eye.account.ui.view.LoginActivity;
import com.taltalia.eye.account.ui.view.mfa.GoogleVerificationActivity;
import com.taltalia.eye.account.ui.view.mfa.GoogleVerifyCodeActivity;
import com.taltalia.eye.account.ui.view.mfa.GoogleVerifyEmailActivity;
import com.taltalia.eye.account.ui.view.mfa.GoogleVerifyKeyActivity;
import com.taltalia.eye.publico.helper.UserHelper;
import com.taltalia.eye.publico.widget.MyClearEditView;
import com.taltalia.eye.publico.widget.MyPasswordEditView;
import com.taltalia.openapi.QvVariates;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The log-in of an account whose authenticator check is on, when its key is lost: the check asks
 * for the code, "forgotten" mails a reset code, a wrong reset code is refused, the right one shows
 * a new key, and the code of the new key logs in.
 */
@RunWith(RobolectricTestRunner.class)
public class MfaForgottenTest {

    @Test
    public void aMailedCodeGivesANewKeyWhoseCodeLogsIn() throws Exception {
        AppRun run = AppRun.start();
        String email = "lost.key@example.com";
        LoginActivity login = logInWithTheCheckOn(run, email);
        ShadowActivity.IntentForResult[] asked = new ShadowActivity.IntentForResult[1];
        AppRun.waitFor(() -> {
            // Screens started for a result before (the log-in screen itself) are passed over.
            for (ShadowActivity.IntentForResult i = shadowOf(login).getNextStartedActivityForResult(); i != null;
                 i = shadowOf(login).getNextStartedActivityForResult()) {
                if (GoogleVerificationActivity.class.getName().equals(i.intent.getComponent().getClassName())) {
                    asked[0] = i;
                    return true;
                }
            }
            return false;
        }, 15_000);
        assertNotNull("no authenticator check: " + ShadowToast.getTextOfLatestToast(), asked[0]);
        assertEquals(GoogleVerificationActivity.class.getName(), asked[0].intent.getComponent().getClassName());
        GoogleVerificationActivity check = AppRun.open(asked[0].intent);

        check.findViewById(R.id.tv_forget).performClick();
        Intent emailIntent = AppRun.nextStarted(check, GoogleVerifyEmailActivity.class, 2_000);
        GoogleVerifyEmailActivity byMail = AppRun.open(emailIntent);
        assertEquals(email, ((EditText) byMail.findViewById(R.id.et_input_email)).getText().toString());
        byMail.findViewById(R.id.bt_send).performClick();
        Intent codeIntent = AppRun.nextStarted(byMail, GoogleVerifyCodeActivity.class, 15_000);
        assertNotNull("no code screen: " + ShadowToast.getTextOfLatestToast(), codeIntent);
        String mailed = run.server.verificationCode(email);
        assertNotNull("no code mailed", mailed);
        GoogleVerifyCodeActivity code = AppRun.open(codeIntent);

        // A wrong code is refused: no new key, the screen stays.
        ((EditText) code.findViewById(R.id.et_verify_code)).setText(mailed.equals("000000") ? "111111" : "000000");
        ShadowToast.reset();
        code.findViewById(R.id.bt_next).performClick();
        AppRun.waitFor(() -> ShadowToast.getLatestToast() != null, 15_000);
        assertNotNull(ShadowToast.getLatestToast());
        assertFalse(code.isFinishing());
        for (Intent i = shadowOf(code).getNextStartedActivity(); i != null; i = shadowOf(code).getNextStartedActivity()) {
            assertFalse(GoogleVerifyKeyActivity.class.getName().equals(i.getComponent().getClassName()));
        }
        Thread.sleep(550); // the app drops a second tap on the same button id within 500 ms

        ((EditText) code.findViewById(R.id.et_verify_code)).setText(mailed);
        code.findViewById(R.id.bt_next).performClick();
        Intent keyIntent = AppRun.nextStarted(code, GoogleVerifyKeyActivity.class, 15_000);
        assertNotNull("no new key: " + ShadowToast.getTextOfLatestToast(), keyIntent);
        GoogleVerifyKeyActivity key = AppRun.open(keyIntent);
        String newKey = ((TextView) key.findViewById(R.id.tv_verify_key)).getText().toString();
        assertEquals(keyIntent.getStringExtra("intent_google_mfa_key"), newKey);

        // The new key's code passes the check and logs in; the result goes back down the screens.
        key.findViewById(R.id.bt_ok).performClick();
        Intent againIntent = AppRun.nextStarted(key, GoogleVerificationActivity.class, 2_000);
        GoogleVerificationActivity again = AppRun.open(againIntent);
        ((EditText) again.findViewById(R.id.et_google_code)).setText(run.server.authenticatorCode(email));
        Thread.sleep(550); // the app drops a second tap on the same button id within 500 ms
        again.findViewById(R.id.bt_ok).performClick();
        AppRun.waitFor(again::isFinishing, 15_000);
        assertEquals("check: " + ShadowToast.getTextOfLatestToast(), 102, shadowOf(again).getResultCode());
        assertEquals(email, QvVariates.getUser().getAccount());

        back(key, againIntent, again);
        back(code, keyIntent, key);
        back(byMail, codeIntent, code);
        back(check, emailIntent, byMail);
        assertTrue(check.isFinishing());
        // The check's second start (from the key screen) took over its intent's request code on
        // the host, so the log-in screen gets its answer under its own request code.
        shadowOf(login).callOnActivityResult(asked[0].requestCode, shadowOf(check).getResultCode(), shadowOf(check).getResultIntent());
        AppRun.waitFor(login::isFinishing, 15_000);
        assertTrue(login.isFinishing());
    }

    @Test
    public void theCheckAtLogInRefusesAWrongCode() throws Exception {
        AppRun run = AppRun.start();
        String email = "checked@example.com";
        LoginActivity login = logInWithTheCheckOn(run, email);
        Intent checkIntent = AppRun.nextStarted(login, GoogleVerificationActivity.class, 15_000);
        assertNotNull("no authenticator check: " + ShadowToast.getTextOfLatestToast(), checkIntent);
        GoogleVerificationActivity check = AppRun.open(checkIntent);
        String right = run.server.authenticatorCode(email);
        ((EditText) check.findViewById(R.id.et_google_code)).setText(right.equals("000000") ? "111111" : "000000");
        ShadowToast.reset();
        check.findViewById(R.id.bt_ok).performClick();
        AppRun.waitFor(() -> ShadowToast.getLatestToast() != null, 15_000);
        assertNotNull(ShadowToast.getLatestToast());
        assertFalse(check.isFinishing());
        assertTrue(QvVariates.getUser() == null || !email.equals(QvVariates.getUser().getAccount()));

        Thread.sleep(550); // the app drops a second tap on the same button id within 500 ms
        ((EditText) check.findViewById(R.id.et_google_code)).setText(run.server.authenticatorCode(email));
        check.findViewById(R.id.bt_ok).performClick();
        AppRun.waitFor(check::isFinishing, 15_000);
        assertEquals("check: " + ShadowToast.getTextOfLatestToast(), 102, shadowOf(check).getResultCode());
        assertEquals(email, QvVariates.getUser().getAccount());
    }

    /** The back key answers the screen that asked for the check as the title bar's back does (100). */
    @Test
    public void theBackKeyOnTheCheckAnswersAsTheTitleBarsBackDoes() throws Exception {
        AppRun run = AppRun.start();
        LoginActivity login = logInWithTheCheckOn(run, "backed.out@example.com");
        GoogleVerificationActivity check = AppRun.open(AppRun.nextStarted(login, GoogleVerificationActivity.class, 15_000));
        // Android hands the caller the answer set when the back press finishes the screen (the host
        // keeps the last one set): it is read where the press reaches that finish.
        int[] answered = {-1};
        check.getOnBackPressedDispatcher().addCallback(check, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                answered[0] = shadowOf(check).getResultCode();
            }
        });
        check.onBackPressed();
        assertTrue(check.isFinishing());
        assertEquals(100, answered[0]);
    }

    /** The check needs a code; the forgotten-key screens need a well-formed address and a six-digit code. */
    @Test
    public void theCheckAndTheForgottenKeyScreensRefuseAnEmptyOrMalformedEntry() throws Exception {
        AppRun run = AppRun.start();
        String email = "sloppy@example.com";
        LoginActivity login = logInWithTheCheckOn(run, email);
        GoogleVerificationActivity check = AppRun.open(AppRun.nextStarted(login, GoogleVerificationActivity.class, 15_000));
        refused(check, R.id.bt_ok, R.string.taltalia_key_verify_code_empty);

        check.findViewById(R.id.tv_forget).performClick();
        GoogleVerifyEmailActivity byMail = AppRun.open(AppRun.nextStarted(check, GoogleVerifyEmailActivity.class, 2_000));
        ((EditText) byMail.findViewById(R.id.et_input_email)).setText(" ");
        refused(byMail, R.id.bt_send, R.string.input_email);
        ((EditText) byMail.findViewById(R.id.et_input_email)).setText("sloppy.example.com");
        refused(byMail, R.id.bt_send, R.string.taltalia_key_availablemailbox);

        ((EditText) byMail.findViewById(R.id.et_input_email)).setText(email);
        Thread.sleep(550);
        byMail.findViewById(R.id.bt_send).performClick();
        GoogleVerifyCodeActivity code = AppRun.open(AppRun.nextStarted(byMail, GoogleVerifyCodeActivity.class, 15_000));
        refused(code, R.id.bt_next, R.string.taltalia_key_verify_code_empty);
        ((EditText) code.findViewById(R.id.et_verify_code)).setText("123");
        refused(code, R.id.bt_next, R.string.K9472_MFA_CodeInvalidity);
    }

    /** An account with the authenticator check on: its address and password sent from the log-in screen, signed out first. */
    private static LoginActivity logInWithTheCheckOn(AppRun run, String email) throws Exception {
        run.server.createAccount(email, "abc12345");
        run.server.turnOnMfa(email);
        if (QvVariates.getUser() != null) {
            UserHelper.getInstance().logout(result -> { });
            AppRun.waitFor(() -> QvVariates.getUser() == null, 10_000);
        }
        LoginActivity login = AccountJobsTest.openLogin(run);
        ((MyClearEditView) login.findViewById(R.id.et_account)).setEditText(email);
        ((MyPasswordEditView) login.findViewById(R.id.et_password)).setEditText("abc12345");
        login.findViewById(R.id.bt_next).performClick();
        return login;
    }

    /** The button shows the message and opens nothing. */
    private static void refused(Activity screen, int button, int message) throws Exception {
        Thread.sleep(550); // the app drops a second tap on the same button id within 500 ms
        ShadowToast.reset();
        screen.findViewById(button).performClick();
        AppRun.waitFor(() -> ShadowToast.getLatestToast() != null, 2_000);
        assertEquals(screen.getString(message), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }

    private static void back(Activity to, Intent started, Activity from) {
        assertTrue(from.getClass().getSimpleName() + " stays", from.isFinishing());
        shadowOf(to).receiveResult(started, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }
}
