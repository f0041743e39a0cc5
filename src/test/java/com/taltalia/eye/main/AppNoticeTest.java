/*
 * Checks that a notice id handed to the running main screen in a new intent opens the notice
 * screen showing that notice's body. A fresh account is registered first so the main screen is
 * signed in. The notice is published in the loopback cloud, and its id travels as the
 * "clientNoticeId" extra. Activity.onNewIntent is protected, so the test calls it by reflection,
 * the way a second intent reaches a running activity.
 */
package com.taltalia.eye.main;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.taltalia.eye.AppRun;
import com.taltalia.eye.account.AccountJobsTest;
import com.taltalia.eye.account.ui.view.LoginActivity;
import com.taltalia.eye.main.ui.view.AppNoticeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** A notice that the operator publishes, opened from the main screen as a notice push opens it. */
@RunWith(RobolectricTestRunner.class)
public class AppNoticeTest {

    @Test
    public void showsThePublishedNoticeTheMainScreenIsHandedTo() throws Exception {
        AppRun run = AppRun.start();
        LoginActivity login = AccountJobsTest.openLogin(run);
        AccountJobsTest.register(run, login, "reader@example.com", "abc12345");
        AppRun.waitFor(login::isFinishing, 15_000);
        // The id returned by the cloud is what the push intent carries.
        String id = run.server.publishNotice("Maintenance", "Short stop", "The service stops at noon.", 1, null);

        Intent push = new Intent(run.main, run.main.getClass()).putExtra("clientNoticeId", id);
        ReflectionHelpers.callInstanceMethod(run.main, "onNewIntent", ClassParameter.from(Intent.class, push));
        // Up to 2 s is allowed for the main screen to start the notice screen.
        Intent noticeIntent = AppRun.nextStarted(run.main, AppNoticeActivity.class, 2_000);
        assertNotNull(noticeIntent);
        AppNoticeActivity notice = AppRun.open(noticeIntent);
        WebView message = notice.findViewById(R.id.tv_message);
        // The body is loaded into the WebView after the notice is fetched, so the test polls the
        // shadow's last loadDataWithBaseURL call for up to 15 s.
        assertTrue(AppRun.waitFor(() -> shadowOf(message).getLastLoadDataWithBaseURL() != null, 15_000));
        // Only containment is checked, so any markup the screen puts around the body does not
        // matter.
        assertTrue(shadowOf(message).getLastLoadDataWithBaseURL().data.contains("The service stops at noon."));
    }
}
