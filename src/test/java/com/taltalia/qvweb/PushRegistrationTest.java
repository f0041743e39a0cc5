package com.taltalia.qvweb;

import static org.junit.Assert.assertTrue;

import com.taltalia.device.manage.DeviceJobs;
import com.taltalia.eye.AppRun;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.qvweb.Alarm.QvPushHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A new push token of a signed-in app is registered with the cloud's open API under the app's client id. */
@RunWith(RobolectricTestRunner.class)
public class PushRegistrationTest {

    private final String cid = SDKVariates.CID;

    @After
    public void tearDown() throws Exception {
        // The token is the app's (a static) for the rest of the run otherwise.
        SDKVariates.CID = cid;
        DeviceJobs.tearDown();
    }

    @Test
    public void aNewPushTokenIsRegisteredWithTheCloud() throws Exception {
        AppRun run = DeviceJobs.signedIn("pushed@example.com");
        String client = SDKVariates.ALARM_CLIENT_ID;
        // The push service hands the app a new token, as QvFcmPushService.onNewToken passes it on.
        String token = "fcm-" + System.nanoTime();
        QvPushHelper.PushModeInit(run.app, 1, token);
        assertTrue("registered: " + run.server.openApiPushTokens(client),
                AppRun.waitFor(() -> token.equals(run.server.openApiPushTokens(client).get("fcm")), 15_000));
    }
}
