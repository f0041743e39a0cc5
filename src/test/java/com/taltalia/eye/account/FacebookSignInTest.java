/*
 * Walks the Facebook sign-in from the login screen by feeding page-finished events to the sign-on
 * page's WebView client. At a callback path on a foreign host, the page must not be read. At the
 * same path on the host the page loaded from, its body text is read by script. The script's result
 * is fed the test server's sign-in answer, the page finishes, and its result is passed back to the
 * login screen, which logs the account in.
 */
package com.taltalia.eye.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.google.gson.JsonPrimitive;
import com.taltalia.eye.AppRun;
import com.taltalia.eye.account.ui.view.LoginActivity;
import com.taltalia.eye.account.ui.view.ThreeLoginActivity;
import com.taltalia.openapi.QvVariates;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/**
 * The login screen's Facebook button to the end: the page is read only at the sign-on host's
 * Facebook callback (a callback path on another host is passed over), and the account it hands
 * back is logged in to the cloud.
 */
@RunWith(RobolectricTestRunner.class)
public class FacebookSignInTest {

    @Test
    public void theFacebookCallbackOfTheSignOnHostLogsTheAccountIn() throws Exception {
        AppRun run = AppRun.start();
        LoginActivity login = AccountJobsTest.openLogin(run);
        login.findViewById(R.id.iv_facebook_login).performClick();
        Intent pageIntent = AppRun.nextStarted(login, ThreeLoginActivity.class, 2_000);
        ThreeLoginActivity page = AppRun.open(pageIntent);
        WebView view = page.findViewById(R.id.webview);
        ShadowWebView web = shadowOf(view);

        // The callback path on a different host: no script runs and the page stays open.
        web.getWebViewClient().onPageFinished(view, "https://elsewhere.example/facebook/callback?code=1");
        assertNull(web.getLastEvaluatedJavascript());
        assertFalse(page.isFinishing());

        // Built from the host of the URL the page loaded, so host and path both match.
        String callback = "https://" + Uri.parse(web.getLastLoadedUrl()).getHost() + "/facebook/callback?code=1";
        web.getWebViewClient().onPageFinished(view, callback);
        assertEquals("document.body.innerText", web.getLastEvaluatedJavascript());
        // JSON-encoded, because evaluateJavascript hands a string result back quoted.
        web.getLastEvaluatedJavascriptCallback().onReceiveValue(
                new JsonPrimitive(run.server.thirdPartySignIn("fb.user@example.com")).toString());
        assertTrue(page.isFinishing());

        // Robolectric delivers no result by itself, so the page's result intent is passed to the
        // login screen by hand.
        shadowOf(login).receiveResult(pageIntent, Activity.RESULT_OK, shadowOf(page).getResultIntent());
        assertTrue("login: " + ShadowToast.getTextOfLatestToast(), AppRun.waitFor(login::isFinishing, 15_000));
        assertEquals("fb.user@example.com", QvVariates.getUser().getAccount());
    }
}
