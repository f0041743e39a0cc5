package com.taltalia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.taltalia.eye.AppRun;
import com.taltalia.eye.account.AccountJobsTest;
import com.taltalia.eye.account.ui.view.LoginActivity;
import com.taltalia.eye.push.fcm.FcmPushMessageService;
import com.taltalia.openapi.QvVariates;
import com.taltalia.publico.common.SDKVariates;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Push registration: a signed-in app handed a new push token by the push service (Firebase calls
 * its messaging service's onNewToken) registers it with the cloud's push registration for its
 * alarm client, as an FCM token.
 */
@RunWith(RobolectricTestRunner.class)
public class PushRegistrationTest {

    @Test
    public void aNewPushTokenIsRegisteredWithTheCloud() throws Exception {
        AppRun run = AppRun.start();
        if (QvVariates.getUser() == null) {
            LoginActivity login = AccountJobsTest.openLogin(run);
            AccountJobsTest.register(run, login, "pushtoken@sdk.test", "abc12345");
            AppRun.waitFor(login::isFinishing, 15_000);
            assertNotNull("not signed in: " + ShadowToast.getTextOfLatestToast(), QvVariates.getUser());
        }
        String token = "fcm-token-" + System.nanoTime();
        Robolectric.buildService(FcmPushMessageService.class).create().get().onNewToken(token);
        AppRun.waitFor(() -> token.equals(run.server.openApiPushTokens(SDKVariates.ALARM_CLIENT_ID).get("fcm")), 10_000);
        assertEquals("registered: " + run.server.openApiPushTokens(SDKVariates.ALARM_CLIENT_ID),
                token, run.server.openApiPushTokens(SDKVariates.ALARM_CLIENT_ID).get("fcm"));
    }
}
