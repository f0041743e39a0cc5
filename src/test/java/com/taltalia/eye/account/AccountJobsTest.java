package com.taltalia.eye.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.taltalia.eye.AppRun;
import com.taltalia.eye.account.ui.view.LoginActivity;
import com.taltalia.eye.account.ui.view.RegisterActivity;
import com.taltalia.eye.account.ui.view.RegisterVerifyActivity;
import com.taltalia.eye.publico.helper.UserHelper;
import com.taltalia.eye.publico.widget.MyClearEditView;
import com.taltalia.eye.publico.widget.MyPasswordEditView;
import com.taltalia.openapi.QvVariates;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The account jobs from the main screen: register, verify by mailed code, log in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @Test
    public void registersWithTheMailedCodeAndLogsIn() throws Exception {
        AppRun run = AppRun.start();
        UserHelper.getInstance().requestLogin(run.main);
        Intent loginIntent = AppRun.nextStarted(run.main, 2_000);
        LoginActivity login = AppRun.open(loginIntent);

        login.findViewById(R.id.bt_register).performClick();
        Intent registerIntent = AppRun.nextStarted(login, 2_000);
        RegisterActivity register = AppRun.open(registerIntent);
        String email = "new.user@example.com";
        ((EditText) register.findViewById(R.id.et_register_email)).setText(email);
        ((EditText) register.findViewById(R.id.et_register_pwd)).setText("abc12345");
        ((EditText) register.findViewById(R.id.et_register_confirm_pwd)).setText("abc12345");
        ((CheckBox) register.findViewById(R.id.account_cb_service_agreement)).setChecked(true);
        ((CheckBox) register.findViewById(R.id.account_cb_privacy_policy)).setChecked(true);
        register.findViewById(R.id.bt_register_register).performClick();

        Intent verifyIntent = AppRun.nextStarted(register, 15_000);
        assertNotNull("no verify screen: " + ShadowToast.getTextOfLatestToast(), verifyIntent);
        RegisterVerifyActivity verify = AppRun.open(verifyIntent);
        String code = run.server.verificationCode(email);
        assertNotNull("the server mailed no code", code);
        ((EditText) verify.findViewById(R.id.account_et_register_verify_code)).setText(code);
        verify.findViewById(R.id.account_bt_register).performClick();
        AppRun.waitFor(verify::isFinishing, 15_000);
        assertEquals("register: " + ShadowToast.getTextOfLatestToast(), Activity.RESULT_OK, shadowOf(verify).getResultCode());
        assertTrue(run.server.hasAccount(email));

        // The result goes back through the register screen to the login screen, which logs in.
        shadowOf(register).receiveResult(verifyIntent, Activity.RESULT_OK, shadowOf(verify).getResultIntent());
        shadowOf(login).receiveResult(registerIntent, Activity.RESULT_OK, shadowOf(register).getResultIntent());
        AppRun.waitFor(login::isFinishing, 15_000);
        assertTrue("login: " + ShadowToast.getTextOfLatestToast(), login.isFinishing());
        assertEquals(email, QvVariates.getUser().getAccount());
    }
}
