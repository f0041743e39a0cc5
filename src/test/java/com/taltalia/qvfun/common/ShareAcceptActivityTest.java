package com.taltalia.qvfun.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.taltalia.core.export.RouterServiceVdp;
import com.taltalia.eye.AppRun;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.share.entity.DeviceShareInfo;
import com.taltalia.qvfun.common.activity.R;
import com.taltalia.qvfun.common.activity.ui.view.ShareAcceptActivity;
import com.taltalia.setting.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import kotlin.Unit;

/**
 * The share-accept screen as the common activity service opens it with a share invitation: it
 * shows the device and its owner, and accepting gets the owner's device shared to the account.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareAcceptActivityTest {

    @Test
    public void acceptsTheInvitationCode() throws Exception {
        AppRun run = AppRun.start();
        SignedIn.as(run, "share.owner@example.com");
        String ownerId = AppVariate.getUser().getId();
        run.server.bindDevice("share.owner@example.com", "SA00000001", "Garage", 1);
        String code = run.server.shareInvitationCode("share.owner@example.com");
        SignedIn.as(run, "share.friend@example.com");

        DeviceShareInfo info = new DeviceShareInfo();
        info.setUid("SA00000001");
        info.setOwnerId(ownerId);
        info.setShareCode(code);
        info.setFrom("MsgInvite");
        RouterServiceVdp.INSTANCE.mCommonActivity().startShareAcceptActivity(run.main, intent -> {
            intent.putExtra("device_share_info", info);
            return Unit.INSTANCE;
        });
        Intent open = AppRun.nextStarted(run.main, ShareAcceptActivity.class, 2_000);
        assertNotNull(open);
        ShareAcceptActivity accept = AppRun.open(open);
        assertEquals("SA00000001", ((TextView) accept.findViewById(R.id.tv_uid)).getText().toString());
        assertEquals(ownerId, ((TextView) accept.findViewById(R.id.tv_account_id)).getText().toString());

        accept.findViewById(R.id.bt_accept).performClick();
        AppRun.waitFor(() -> run.server.deviceIds("share.friend@example.com").contains("SA00000001"), 10_000);
        assertTrue("accept: " + ShadowToast.getTextOfLatestToast(),
                run.server.deviceIds("share.friend@example.com").contains("SA00000001"));
    }
}
