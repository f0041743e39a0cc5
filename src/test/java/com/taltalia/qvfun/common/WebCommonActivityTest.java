/*
 * Both tests launch the web screen through Robolectric, one with a URL and a title resource id in
 * the intent and one with neither, then inspect the web view's shadow, its settings and the title
 * bar, or whether the screen is finishing.
 */
package com.taltalia.qvfun.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.taltalia.eye.AppRun;
import com.taltalia.qvfun.common.activity.R;
import com.taltalia.qvfun.common.activity.ui.view.WebCommonActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The web screen shows the page and title its intent names; without a page it closes.
 */
@RunWith(RobolectricTestRunner.class)
public class WebCommonActivityTest {

    @Test
    public void loadsTheGivenPageUnderTheGivenTitle() throws Exception {
        Application app = AppRun.start().app;
        Intent intent = new Intent(app, WebCommonActivity.class)
                .putExtra("intent_target_url", "http://127.0.0.1/help/index.html")
                .putExtra("intent_title", R.string.key_share_more);
        WebCommonActivity web = Robolectric.buildActivity(WebCommonActivity.class, intent).setup().get();

        // The shadow web view records the last URL handed to loadUrl, so the check needs no page
        // to actually load.
        assertEquals("http://127.0.0.1/help/index.html", shadowOf(web.binding.webview).getLastLoadedUrl());
        assertTrue(web.binding.webview.getSettings().getJavaScriptEnabled());
        assertEquals(app.getString(R.string.key_share_more),
                web.binding.publicoTitlebar.publicoTitlebar.getCenterTextView().getText().toString());
    }

    @Test
    public void closesWithoutAPage() throws Exception {
        Application app = AppRun.start().app;
        WebCommonActivity web = Robolectric.buildActivity(WebCommonActivity.class,
                new Intent(app, WebCommonActivity.class)).setup().get();
        assertTrue(web.isFinishing());
    }
}
