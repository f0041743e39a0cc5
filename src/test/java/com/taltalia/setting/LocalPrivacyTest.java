/*
 * Opens the local privacy activity through AppRun and checks that its content text view holds a
 * phrase from the policy text shipped in the assets.
 */
package com.taltalia.setting;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.taltalia.eye.AppRun;
import com.taltalia.eye.setting.R;
import com.taltalia.eye.setting.ui.view.LocalPrivacyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The local privacy policy page shows the policy text that the app ships in its assets. */
@RunWith(RobolectricTestRunner.class)
public class LocalPrivacyTest {

    @Test
    public void showsThePolicyFromTheAssets() throws Exception {
        AppRun run = AppRun.start();
        LocalPrivacyActivity page = AppRun.open(new Intent(run.app, LocalPrivacyActivity.class));
        String text = ((TextView) page.findViewById(R.id.config_tv_privacy_content)).getText().toString();
        // The shown text is itself the assertion message, so a failure prints what the page
        // displays.
        assertTrue(text, text.contains("placeholder privacy policy"));
    }
}
