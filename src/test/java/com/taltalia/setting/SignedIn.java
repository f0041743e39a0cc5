package com.taltalia.setting;

import static org.junit.Assert.assertTrue;

import com.taltalia.eye.AppRun;
import com.taltalia.eye.account.AccountJobsTest;
import com.taltalia.eye.account.ui.view.LoginActivity;
import com.taltalia.eye.publico.helper.UserHelper;
import com.taltalia.openapi.QvVariates;
import org.robolectric.shadows.ShadowToast;

/**
 * A new account registered and logged in through the app's login and register screens, after
 * logging out whoever an earlier test left logged in (the SDK's user outlives a test): test support.
 */
public final class SignedIn {

    private SignedIn() {
    }

    public static void as(AppRun run, String email) throws Exception {
        if (QvVariates.getUser() != null) {
            UserHelper.getInstance().logout(result -> { });
            AppRun.waitFor(() -> QvVariates.getUser() == null, 10_000);
        }
        LoginActivity login = AccountJobsTest.openLogin(run);
        AccountJobsTest.register(run, login, email, "abc12345");
        AppRun.waitFor(login::isFinishing, 15_000);
        assertTrue("login: " + ShadowToast.getTextOfLatestToast(), login.isFinishing());
    }
}
