/*
 * Starts the app and reads the about page's version line, which must be a version number followed
 * by a date in parentheses. It then checks that a lone tap on the app name starts nothing, while
 * six logo taps, one version tap and a tap on the app name start the debug page.
 */
package com.taltalia.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.taltalia.eye.AppRun;
import com.taltalia.core.ui.activity.DebugActivity;
import com.taltalia.eye.setting.R;
import com.taltalia.eye.setting.ui.view.AboutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The about page shows the app's version with its build date, and its hidden debug entry opens
 * the debug page only after the right taps.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @Test
    public void showsTheVersionAndOpensDebugAfterTheTapSequence() throws Exception {
        AppRun.start();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        String version = ((TextView) about.findViewById(R.id.tv_config_app_version)).getText().toString();
        // The pattern accepts any date made of four, two and two digits, so the test holds
        // whatever day the build was made.
        assertTrue(version, version.matches("1\\.9\\.4\\.11\\.2 \\(\\d{4}-\\d{2}-\\d{2}\\)"));

        // A tap on the app name alone does nothing.
        about.findViewById(R.id.account_tv_app_name).performClick();
        assertNull(shadowOf(about).getNextStartedActivity());

        for (int i = 0; i < 6; i++) {
            about.findViewById(R.id.iv_config_logo).performClick();
        }
        about.findViewById(R.id.tv_config_app_version).performClick();
        about.findViewById(R.id.account_tv_app_name).performClick();
        // Nothing had been started before the tap sequence, as the null check showed, so this
        // intent comes from the sequence.
        Intent next = shadowOf(about).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(DebugActivity.class.getName(), next.getComponent().getClassName());
    }
}
