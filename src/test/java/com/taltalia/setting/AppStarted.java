package com.taltalia.setting;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.taltalia.core.start.StartActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Starts the app the way AppStartTest does (launcher activity, first-start permissions granted) up
 * to the screen it opens next, so the screens under test find the app started normally.
 */
final class AppStarted {

    private AppStarted() {
    }

    static Activity start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE",
                "android.permission.BLUETOOTH_CONNECT", "android.permission.POST_NOTIFICATIONS");
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity start = Robolectric.buildActivity(StartActivity.class, launcher).setup().get();
        Intent next = null;
        long deadline = System.currentTimeMillis() + 20_000;
        while (next == null && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            next = shadowOf(start).getNextStartedActivity();
            if (next == null) {
                Thread.sleep(50);
            }
        }
        assertNotNull("StartActivity opened no screen", next);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> nextClass =
                (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        Activity shown = Robolectric.buildActivity(nextClass, next).setup().get();
        // Drop what the start itself opened, so the tests see only their own screens.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drained
        }
        return shown;
    }
}
