/*
 * Drives the share-link check that the main screen runs on resume, by putting a link on the
 * clipboard and calling checkShareInfo directly. When the owner id is the signed-in user's own id,
 * the check shows the failure toast and starts nothing. With any other owner id, it starts
 * ShareAcceptActivity with a DeviceShareInfo parsed from the link, then overwrites the clipboard.
 * The link helper builds the query string for both cases.
 */
package com.taltalia.setting.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.taltalia.eye.AppRun;
import com.taltalia.setting.SignedIn;
import com.taltalia.eye.device.manage.ui.view.ShareAcceptActivity;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.setting.R;
import com.taltalia.eye.share.entity.DeviceShareInfo;
import com.taltalia.eye.share.manager.DeviceShareManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * A share link copied from another app, as the main screen checks the clipboard on resume: a
 * link of another user's device opens the accept screen with the share and clears the clipboard;
 * a link of one's own share is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceShareManagerTest {

    @Test
    public void opensTheAcceptScreenForAnotherUsersShareOnly() throws Exception {
        AppRun run = AppRun.start();
        SignedIn.as(run, "share.receiver@example.com");
        ClipboardManager clipboard = (ClipboardManager) run.app.getSystemService(Context.CLIPBOARD_SERVICE);

        // One's own share is refused.
        String own = AppVariate.getUser().getId();
        // Using the logged-in user's own id as OwnerId is what makes this the refusal case.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, link("SH00000001", own)));
        DeviceShareManager.getInstance().checkShareInfo(run.main, 1);
        assertEquals(run.app.getString(R.string.key_share_device_failed_hint1), ShadowToast.getTextOfLatestToast());
        // The refusal toast is already there right after the call; the short 500 ms wait only
        // confirms that no accept screen follows.
        assertNull(AppRun.nextStarted(run.main, ShareAcceptActivity.class, 500));

        // "987654" differs from the signed-in user's id, so this link counts as another user's
        // share.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, link("SH00000002", "987654")));
        DeviceShareManager.getInstance().checkShareInfo(run.main, 1);
        Intent accept = AppRun.nextStarted(run.main, ShareAcceptActivity.class, 2_000);
        assertNotNull(accept);
        // The parsed share maps the link's DeviceId to its uid and InviteCode to its share code,
        // as the next two checks show.
        DeviceShareInfo info = accept.getParcelableExtra("device_share_info");
        assertEquals("SH00000002", info.getUid());
        assertEquals("A1B2C3", info.getShareCode());
        // After accepting, the clipboard holds a single space rather than the link.
        assertEquals(" ", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    private static String link(String device, String owner) {
        // OemId takes the app's configured value, so the two links differ only in device and
        // owner.
        return "http://127.0.0.1/share?InviteCode=A1B2C3&DeviceId=" + device + "&OemId=" + AppConfig.QV_OEM_IDS
                + "&OwnerId=" + owner + "&From=MsgInvite";
    }
}
