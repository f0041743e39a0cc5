package com.taltalia.device.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;

import com.taltalia.core.export.RouterService;
import com.taltalia.eye.AppRun;
import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.device.manage.ui.view.FriendsDeviceShareSearchActivity;
import com.taltalia.eye.device.manage.ui.view.ShareAcceptActivity;
import com.taltalia.eye.device.manage.ui.view.ShareMoreActivity;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.share.entity.DeviceShareInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Sharing by invitation: the owner shares a one-channel camera whole, and "more ways" makes an
 * invitation shown as a code and shared as a link to the cloud's invitation page; another user
 * accepts the link and gets the device in the cloud.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareInviteTest {

    @After
    public void tearDown() throws Exception {
        DeviceJobs.tearDown();
    }

    @Test
    public void invitesAndTheInviteeAccepts() throws Exception {
        AppRun owner = DeviceJobs.signedIn("inviter@example.com");
        DeviceJobs.device(owner, "inviter@example.com", "SI0001", "Gate", 1);
        DeviceJobs.refreshUntilListed(owner, "SI0001");

        Activity manage = AppRun.open(DeviceJobs.operate(owner, "SI0001", 1));
        // A one-channel camera (an IPC) is shared whole: the button opens the friend search at once.
        manage.findViewById(R.id.share_bt_add).performClick();
        Intent searchIntent = AppRun.nextStarted(manage, FriendsDeviceShareSearchActivity.class, 2_000);
        assertNotNull("no friend search: " + ShadowToast.getTextOfLatestToast(), searchIntent);
        Activity search = AppRun.open(searchIntent);
        search.findViewById(R.id.tv_more_share).performClick();
        Intent moreIntent = AppRun.nextStarted(search, ShareMoreActivity.class, 10_000);
        assertNotNull("no invitation: " + ShadowToast.getTextOfLatestToast(), moreIntent);
        DeviceShareInfo invitation = moreIntent.getParcelableExtra("device_share_info");
        assertEquals("SI0001", invitation.getUid());
        Activity more = AppRun.open(moreIntent);
        assertNotNull("no invitation code shown", ((ImageView) more.findViewById(R.id.iv_qr_code)).getDrawable());

        // The share link goes to the share sheet: the cloud's invitation page with the code.
        more.findViewById(R.id.bt_share_link).performClick();
        Intent chooser = AppRun.nextStarted(more, 2_000);
        assertNotNull("no share sheet", chooser);
        String link = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(link, link.startsWith(owner.server.url() + "share?InviteCode=" + invitation.getShareCode() + "&"));

        // The invitee opens the link: read as the scanner reads it.
        DeviceShareInfo scanned = DeviceHelper.getShareInfo(link);
        assertNotNull("unreadable invitation " + link, scanned);
        AppRun invitee = DeviceJobs.signedIn("invitee@example.com");
        RouterService.DeviceManage(service -> service.acceptDeviceShare(invitee.main,
                new Intent().putExtra("device_share_info", scanned)));
        Intent acceptIntent = AppRun.nextStarted(invitee.main, ShareAcceptActivity.class, 2_000);
        assertNotNull("no accept screen", acceptIntent);
        Activity accept = AppRun.open(acceptIntent);
        ((EditText) accept.findViewById(R.id.et_name)).setText("Their gate");
        accept.findViewById(R.id.bt_accept).performClick();
        assertTrue("accept: " + ShadowToast.getTextOfLatestToast(),
                AppRun.waitFor(() -> invitee.server.deviceIds("invitee@example.com").contains("SI0001"), 10_000));
        assertTrue(AppRun.waitFor(accept::isFinishing, 10_000));
        assertEquals(accept.getString(R.string.key_share_accept_success), ShadowToast.getTextOfLatestToast());
    }
}
