/*
 * Drives the app under Robolectric to the permanent deletion page through the menu's account
 * picture and the user settings, and checks two refusals. With a device still bound to the
 * logged-in account, the next button shows the device-failed toast and opens no dialog. With a
 * freshly registered account, a wrong mailed code shows the code-failed toast, keeps the page open
 * and leaves the account on the test server. Both tests start from AppRun.start and reach the page
 * through deletePage; tearDown runs DeviceJobs.tearDown after every test.
 */
package com.taltalia.eye.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.taltalia.device.manage.DeviceJobs;
import com.taltalia.eye.AppRun;
import com.taltalia.eye.account.ui.view.LoginActivity;
import com.taltalia.eye.account.ui.view.PermanentDeleteAccountActivity;
import com.taltalia.eye.account.ui.view.UserSettingActivity;
import com.taltalia.eye.publico.helper.UserHelper;
import com.taltalia.eye.publico.widget.MyClearEditView;
import com.taltalia.eye.publico.widget.MyPasswordEditView;
import com.taltalia.openapi.QvVariates;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** What the account deletion refuses: an account that still has its devices, and a wrong mailed code. */
@RunWith(RobolectricTestRunner.class)
public class DeleteAccountRulesTest {

    @After
    public void tearDown() throws Exception {
        // Runs after each test, including the one that binds no device, so whatever DeviceJobs set
        // up does not reach the next test.
        DeviceJobs.tearDown();
    }

    @Test
    public void anAccountWithItsDevicesIsNotDeleted() throws Exception {
        AppRun run = AppRun.start();
        // A user may still be logged in after start; logging out and waiting up to ten seconds for
        // the user to clear makes the login below the one under test.
        if (QvVariates.getUser() != null) {
            UserHelper.getInstance().logout(result -> { });
            AppRun.waitFor(() -> QvVariates.getUser() == null, 10_000);
        }
        // The account and its device are created on the test server before login, so the account
        // already owns a device when deletion is asked for.
        run.server.createAccount("still.owns@example.com", "abc12345");
        DeviceJobs.device(run, "still.owns@example.com", "DEL0001", "Porch", 1);
        LoginActivity login = AccountJobsTest.openLogin(run);
        ((MyClearEditView) login.findViewById(R.id.et_account)).setEditText("still.owns@example.com");
        ((MyPasswordEditView) login.findViewById(R.id.et_password)).setEditText("abc12345");
        login.findViewById(R.id.bt_next).performClick();
        AppRun.waitFor(login::isFinishing, 15_000);
        assertTrue("login: " + ShadowToast.getTextOfLatestToast(), login.isFinishing());
        // Waits for DEL0001 to appear in the app's device list, so the deletion page opens with
        // the device known to the app.
        DeviceJobs.refreshUntilListed(run, "DEL0001");
        Activity delete = deletePage(run);
        // Cleared so the null check below sees only a dialog this click would open, not an earlier
        // one.
        ShadowDialog.reset();
        delete.findViewById(R.id.btn_next).performClick();
        // The refusal is the device-failed toast, and no confirmation dialog follows it.
        assertEquals(delete.getString(R.string.key_account_info_delete_device_failed), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aWrongCodeKeepsTheAccount() throws Exception {
        AppRun run = AppRun.start();
        LoginActivity login = AccountJobsTest.openLogin(run);
        String email = "changed.mind@example.com";
        AccountJobsTest.register(run, login, email, "abc12345");
        AppRun.waitFor(login::isFinishing, 15_000);
        Activity delete = deletePage(run);
        delete.findViewById(R.id.btn_next).performClick();
        // Confirming the first dialog asks for a mailed code. The wait polls until the server
        // holds a code and the latest dialog has the sure button of the code dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertTrue(AppRun.waitFor(() -> run.server.verificationCode(email) != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure) != null, 15_000));

        Dialog codeDialog = ShadowDialog.getLatestDialog();
        String code = run.server.verificationCode(email);
        ((EditText) AccountJobsTest.firstOf(codeDialog.findViewById(R.id.view_verify_code), EditText.class))
                .setText(code.equals("000000") ? "111111" : "000000");
        // Reset so the wait below ends only on the toast this click produces.
        ShadowToast.reset();
        codeDialog.findViewById(R.id.tv_sure).performClick();
        assertTrue(AppRun.waitFor(() -> ShadowToast.getLatestToast() != null, 15_000));
        assertEquals(delete.getString(R.string.key_account_info_delete_code_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(delete.isFinishing());
        // The refusal left the account on the server as well as the page on screen.
        assertTrue(run.server.hasAccount(email));
    }

    /** The deletion page, from the user settings that the menu's account picture opens. */
    private static Activity deletePage(AppRun run) throws Exception {
        run.main.findViewById(R.id.iv_menu_top_logo).performClick();
        // Each step waits up to two seconds for the next screen to be started, then opens it from
        // that intent.
        Activity settings = AppRun.open(AppRun.nextStarted(run.main, UserSettingActivity.class, 2_000));
        settings.findViewById(R.id.tv_account_delete).performClick();
        return AppRun.open(AppRun.nextStarted(settings, PermanentDeleteAccountActivity.class, 2_000));
    }
}
