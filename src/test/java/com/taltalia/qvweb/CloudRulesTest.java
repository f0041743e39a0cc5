/*
 * Exercises the sign-in and cloud request paths against the app's shadow server. One test signs in
 * with an account the server does not know and checks the toast and that no user is set. Two tests
 * make the server forget the sign-in or revoke the access tokens, then check that the next request
 * still succeeds after the app renews them. The remaining tests build service interfaces through
 * the two API resolvers and check a byte-to-long read.
 */
package com.taltalia.qvweb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.taltalia.device.manage.DeviceJobs;
import com.taltalia.eye.AppRun;
import com.taltalia.eye.account.AccountJobsTest;
import com.taltalia.eye.account.R;
import com.taltalia.eye.account.ui.view.LoginActivity;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.helper.UserHelper;
import com.taltalia.eye.publico.widget.MyClearEditView;
import com.taltalia.eye.publico.widget.MyPasswordEditView;
import com.taltalia.eye.sdk.CSHelper;
import com.taltalia.oauth2.base.GetApiResolver;
import com.taltalia.oauth2.base.QvBaseOAuth2Manager;
import com.taltalia.oauth2.base.SendRequestApiResolver;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.openapi.QvVariates;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvweb.oauth.QvOAuthSpUtil;
import com.taltalia.qvweb.publico.utils.DataUtil;
import com.taltalia.shadow.http.QvShadowApi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * What the cloud refuses at sign-in, and how the app gets past a sign-in or an access token that the
 * server no longer takes: it signs in again (or fetches a new token) and sends the request once more.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudRulesTest {

    @After
    public void tearDown() throws Exception {
        DeviceJobs.tearDown();
    }

    @Test
    public void anUnknownAccountIsRefusedAtLogIn() throws Exception {
        AppRun run = AppRun.start();
        // The user held in QvVariates can outlive an earlier test of the run; the wait below makes
        // sure the login screen opens signed out.
        if (QvVariates.getUser() != null) {
            // Signed in by an earlier test of the run: signed out first, as the user would.
            UserHelper.getInstance().logout(result -> { });
            AppRun.waitFor(() -> QvVariates.getUser() == null, 10_000);
        }
        LoginActivity login = AccountJobsTest.openLogin(run);
        ((MyClearEditView) login.findViewById(R.id.et_account)).setEditText("nobody@example.com");
        MyPasswordEditView password = login.findViewById(R.id.et_password);
        // A stored password shows as a mask that the first edit clears.
        password.setEditText("abc12345");
        password.setEditText("abc12345");
        // Cleared so that the wait below only sees the toast that the login tap raises.
        ShadowToast.reset();
        login.findViewById(R.id.bt_next).performClick();
        assertTrue(AppRun.waitFor(() -> ShadowToast.getLatestToast() != null, 15_000));
        assertEquals(login.getString(R.string.sdk_account_no_exist), ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertNull(QvVariates.getUser());
        // The failed login did not create the account on the server.
        assertFalse(run.server.hasAccount("nobody@example.com"));
    }

    @Test
    public void aSignInTheServerForgotIsRenewedAndTheRequestSentAgain() throws Exception {
        AppRun run = DeviceJobs.signedIn("forgotten@example.com");
        DeviceJobs.device(run, "forgotten@example.com", "FS0001", "Attic", 1);
        DeviceJobs.refreshUntilListed(run, "FS0001");
        // From here on, the server no longer accepts the account's earlier sign-in.
        run.server.expireSignIns("forgotten@example.com");

        // The device's dynamic password (get-device-token) is answered "not signed in"; the app
        // signs in again and asks once more.
        int[] code = {1};
        QvOpenSDK.getInstance().getDeviceDynamicPwd("FS0001", result -> code[0] = result);
        AppRun.waitFor(() -> code[0] != 1, 20_000);
        assertEquals(0, code[0]);
        // The device is still bound to the account after the renewed sign-in.
        assertEquals(run.server.deviceIds("forgotten@example.com").size(), 1);
    }

    @Test
    public void anAccessTokenTheServerNoLongerTakesIsReplacedAndTheRequestSentAgain() throws Exception {
        AppRun run = DeviceJobs.signedIn("tokens@example.com");
        run.server.bindDevice("tokens@example.com", "TK0001", "Porch", 1);
        run.server.setCloudStorage("TK0001", true);
        // A first successful ask leaves an access token stored under the user's id, which is read
        // below.
        assertTrue(packageAsked().retSuccess());
        String id = QvVariates.getUser().getId();
        String token = QvOAuthSpUtil.getInstance().getAuthAccessToken(id);
        assertNotNull(token);

        run.server.revokeTokens();
        QvResult<?> again = packageAsked();
        assertTrue("code " + again.getCode(), again.retSuccess());
        assertEquals("TK0001", AppVariate.getUser().getAccountPackageInfo().getUserPkgDevs().get(0).getDevCloudId());
        // The retried request succeeded with a token different from the revoked one, stored under
        // the same user id.
        assertNotEquals(token, QvOAuthSpUtil.getInstance().getAuthAccessToken(id));
    }

    @Test
    public void getApiResolverBuildsTheServiceInterfaceForItsBaseUrl() throws Exception {
        QvBaseOAuth2Manager manager = new QvBaseOAuth2Manager();
        // With false as the first argument, the resolver stores its built API in the manager's
        // token API map under key 2, as the second item of the pair.
        Object api = new GetApiResolver(false, manager, 2, QvShadowApi.class).apply("http://127.0.0.1:1/", "token");
        assertTrue(api instanceof QvShadowApi);
        assertSame(api, manager.getApiMap().get(2).getSecond());
    }

    @Test
    public void sendRequestApiResolverBuildsTheServiceInterfaceForItsBaseUrl() throws Exception {
        QvBaseOAuth2Manager manager = new QvBaseOAuth2Manager();
        // With true, the built API lands in the no-token map instead, again under key 2.
        Object api = new SendRequestApiResolver(true, manager, 2, QvShadowApi.class).apply("http://127.0.0.1:1/", "0");
        assertTrue(api instanceof QvShadowApi);
        assertSame(api, manager.getNoTokenApiMap().get(2).getSecond());
    }

    @Test
    public void fourBytesWithTheTopBitSetReadAsAnUnsignedNumber() {
        // Bytes 1, 0, 0, 0x80 from offset 0 are read with the first byte lowest: 0x80 << 24 | 1 is
        // 2147483649, which stays positive in a long where an int would turn negative.
        assertEquals(0x80000001L, DataUtil.getInstanse().byte2longB(new byte[]{1, 0, 0, (byte) 0x80}, 0, 4));
    }

    /** The account's cloud storage package, asked for as the app's helper does. */
    private static QvResult<?> packageAsked() throws Exception {
        // A one-slot array lets the callback lambda hand its result out; null means no answer yet.
        QvResult<?>[] got = new QvResult<?>[1];
        CSHelper.INSTANCE.getAccountPackageInfo(result -> got[0] = result);
        AppRun.waitFor(() -> got[0] != null, 20_000);
        assertNotNull("no answer", got[0]);
        return got[0];
    }
}
