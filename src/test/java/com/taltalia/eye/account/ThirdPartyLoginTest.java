/*
 * Tests the login screen's two sign-on buttons. For Google, the page must load the Google
 * authorize path without the WebView marker in its user agent. The test then feeds it a callback
 * on the loaded host, answers the body-text script with the test server's sign-in text, and passes
 * the page's OK result back to the login screen, which logs the account in. For Facebook, the
 * title bar's back button closes the page; handing its result back leaves the login screen open
 * and the current user object unchanged.
 */
package com.taltalia.eye.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.google.gson.JsonPrimitive;
import com.taltalia.eye.AppRun;
import com.taltalia.eye.account.ui.view.LoginActivity;
import com.taltalia.eye.account.ui.view.ThreeLoginActivity;
import com.taltalia.openapi.QvVariates;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

/** The login screen's Google and Facebook buttons: the sign-on page signs in and hands the account back, or the user backs out of it. */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginTest {

    @Test
    public void googleSignInHandsTheAccountBackAndLogsIn() throws Exception {
        AppRun run = AppRun.start();
        LoginActivity login = AccountJobsTest.openLogin(run);
        login.findViewById(R.id.iv_google_login).performClick();
        Intent pageIntent = AppRun.nextStarted(login, ThreeLoginActivity.class, 2_000);
        assertNotNull(pageIntent);
        ThreeLoginActivity page = AppRun.open(pageIntent);
        ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.webview));
        assertTrue(web.getLastLoadedUrl(), web.getLastLoadedUrl().contains("/google/usrpwd/authorize"));
        // The user agent must lack the "; wv" token that marks an Android WebView.
        assertFalse(((WebView) page.findViewById(R.id.webview)).getSettings().getUserAgentString().contains("; wv"));

        // The page reaches its callback; its text is the sign-on service's answer.
        String callback = "https://" + android.net.Uri.parse(web.getLastLoadedUrl()).getHost() + "/google/callback?code=1";
        // Fed by hand, because Robolectric's WebView loads no page and calls no client method on
        // its own.
        web.getWebViewClient().onPageFinished(page.findViewById(R.id.webview), callback);
        assertEquals("document.body.innerText", web.getLastEvaluatedJavascript());
        // JSON-quoted, the way evaluateJavascript returns a string.
        web.getLastEvaluatedJavascriptCallback().onReceiveValue(
                new JsonPrimitive(run.server.thirdPartySignIn("gmail.user@example.com")).toString());
        assertTrue(page.isFinishing());
        // The page hands the account back only with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());

        // The page's own result intent is delivered by hand, as Robolectric does not pass results
        // between screens.
        shadowOf(login).receiveResult(pageIntent, Activity.RESULT_OK, shadowOf(page).getResultIntent());
        AppRun.waitFor(login::isFinishing, 15_000);
        assertTrue("login: " + ShadowToast.getTextOfLatestToast(), login.isFinishing());
        assertEquals("gmail.user@example.com", QvVariates.getUser().getAccount());
    }

    @Test
    public void backingOutOfTheFacebookPageLeavesTheLoginScreenAsItWas() throws Exception {
        AppRun run = AppRun.start();
        LoginActivity login = AccountJobsTest.openLogin(run);
        // Kept to compare by identity after backing out, so any change to the logged-in user
        // shows.
        Object user = QvVariates.getUser();
        login.findViewById(R.id.iv_facebook_login).performClick();
        Intent pageIntent = AppRun.nextStarted(login, ThreeLoginActivity.class, 2_000);
        ThreeLoginActivity page = AppRun.open(pageIntent);
        assertTrue(shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl().contains("/facebook/usrpwd/authorize"));

        ((CommonTitleBar) ReflectionHelpers.getField(page, "mTitlebar")).getLeftImageButton().performClick();
        assertTrue(page.isFinishing());
        // Whatever code the page finished with is passed on unchanged.
        shadowOf(login).receiveResult(pageIntent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        // A condition that never holds makes this a half-second pause, giving the login screen
        // time to act on the result before the checks.
        AppRun.waitFor(() -> false, 500);
        assertFalse(login.isFinishing());
        assertSame(user, QvVariates.getUser());
    }
}
