/*
 * The first test fills a share info with a URL, code and lifetime, runs the screen through
 * Robolectric and checks the QR drawable, the validity text and the intent the share button fires.
 * The second starts the screen with a bare intent and checks that it is finishing.
 */
package com.taltalia.qvfun.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.taltalia.eye.AppRun;
import com.taltalia.eye.share.entity.DeviceShareInfo;
import com.taltalia.qvfun.common.activity.R;
import com.taltalia.qvfun.common.activity.ui.view.ShareMoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The share screen shows the device's share QR code and how long the link lasts, and shares the
 * text link; without a device it closes.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareMoreActivityTest {

    @Test
    public void showsTheCodeAndSharesTheLink() throws Exception {
        Application app = AppRun.start().app;
        DeviceShareInfo info = new DeviceShareInfo();
        info.setUid("QV0012345678");
        info.setOwnerId("1001");
        info.setFrom("MsgInvite");
        info.setExpireMinutes("30");
        info.setUrl("http://127.0.0.1/share");
        info.setShareCode("A1B2C3");
        Intent intent = new Intent(app, ShareMoreActivity.class)
                .putExtra("intent_device_uid", "QV0012345678")
                .putExtra("intent_device_share_info", info);

        ShareMoreActivity share = Robolectric.buildActivity(ShareMoreActivity.class, intent).setup().get();

        assertNotNull(share.binding.ivQrCode.getDrawable());
        assertEquals(View.VISIBLE, share.binding.tvCodeDesc.getVisibility());
        // The expected text is the app's own format string with "30" substituted, so the check
        // follows any change to that string's wording.
        assertEquals(String.format(app.getString(R.string.key_share_link_validity), "30"),
                share.binding.tvCodeDesc.getText().toString());

        share.binding.btShareLink.performClick();
        Intent sent = shadowOf(share).getNextStartedActivity();
        assertNotNull("no share intent", sent);
        // The button may fire either a chooser or the send intent itself; for a chooser the
        // wrapped send intent is taken from EXTRA_INTENT, so both forms pass.
        Intent send = Intent.ACTION_CHOOSER.equals(sent.getAction())
                ? sent.getParcelableExtra(Intent.EXTRA_INTENT) : sent;
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String link = send.getStringExtra(Intent.EXTRA_TEXT);
        // The invite code must be the first query parameter right after the share URL, while the
        // device id is only required to appear somewhere in the link.
        assertTrue(link, link.startsWith("http://127.0.0.1/share?InviteCode=A1B2C3&"));
        assertTrue(link, link.contains("DeviceId=QV0012345678"));
    }

    @Test
    public void closesWithoutADevice() throws Exception {
        Application app = AppRun.start().app;
        ShareMoreActivity share = Robolectric.buildActivity(ShareMoreActivity.class,
                new Intent(app, ShareMoreActivity.class)).setup().get();
        assertTrue(share.isFinishing());
    }
}
