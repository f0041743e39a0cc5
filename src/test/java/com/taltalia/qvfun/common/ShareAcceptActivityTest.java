/*
 * Each test first prepares the server: it signs in as the owner, binds a device to that account
 * and asks for an invitation code. It then starts the screen through the router's common activity
 * service, opens the intent that service launched from the main screen, and taps accept. Success
 * is read from the server's device list for the friend, or from the app's local device manager for
 * a visitor. The visitor test changes a process-wide auth mode and resets it in its finally block.
 */
package com.taltalia.qvfun.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.taltalia.core.export.RouterServiceVdp;
import com.taltalia.eye.AppRun;
import com.taltalia.eye.account.AccountJobsTest;
import com.taltalia.eye.account.ui.view.LoginActivity;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.helper.UserHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.share.entity.DeviceShareInfo;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.openapi.QvVariates;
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
 * shows the device and its owner, and accepting gets the owner's device shared to the account;
 * a visitor (no-login mode) accepts it under the device name that the screen offers.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareAcceptActivityTest {

    @Test
    public void acceptsTheInvitationCode() throws Exception {
        AppRun run = AppRun.start();
        SignedIn.as(run, "share.owner@example.com");
        // Read while the owner is still signed in; after the account switch the current user is
        // the friend, and the screen is expected to show the owner's id.
        String ownerId = AppVariate.getUser().getId();
        run.server.bindDevice("share.owner@example.com", "SA00000001", "Garage", 1);
        String code = run.server.shareInvitationCode("share.owner@example.com");
        SignedIn.as(run, "share.friend@example.com");

        DeviceShareInfo info = new DeviceShareInfo();
        info.setUid("SA00000001");
        info.setOwnerId(ownerId);
        info.setShareCode(code);
        info.setFrom("MsgInvite");
        // The service hands the intent it built to this callback for the extras; returning
        // Unit.INSTANCE satisfies the Kotlin function type from Java.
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
        // Accepting reaches the server asynchronously, so the friend's device list is polled for
        // up to ten seconds; the latest toast goes into the failure message to show why an accept
        // was refused.
        AppRun.waitFor(() -> run.server.deviceIds("share.friend@example.com").contains("SA00000001"), 10_000);
        assertTrue("accept: " + ShadowToast.getTextOfLatestToast(),
                run.server.deviceIds("share.friend@example.com").contains("SA00000001"));
    }

    @Test
    public void aVisitorAcceptsTheInvitationCodeUnderTheOfferedName() throws Exception {
        AppRun run = AppRun.start();
        SignedIn.as(run, "share.owner2@example.com");
        String ownerId = AppVariate.getUser().getId();
        run.server.bindDevice("share.owner2@example.com", "SA00000002", "Porch", 1);
        String code = run.server.shareInvitationCode("share.owner2@example.com");
        // The visitor entry of the login screen (no-login mode).
        UserHelper.getInstance().logout(result -> { });
        AppRun.waitFor(() -> QvVariates.getUser() == null, 10_000);
        LoginActivity login = AccountJobsTest.openLogin(run);
        login.findViewById(com.taltalia.eye.account.R.id.bt_visitor).performClick();
        // A successful visitor login finishes the login screen, so the test waits up to twenty
        // seconds for that and reports the last toast if it never happens.
        AppRun.waitFor(login::isFinishing, 20_000);
        assertTrue("visitor login: " + ShadowToast.getTextOfLatestToast(), login.isFinishing());
        // Everything after the visitor login runs inside try, so the finally block resets the auth
        // mode even when an assertion fails.
        try {
            assertTrue(AppVariate.isNoLoginMode());
            DeviceShareInfo info = new DeviceShareInfo();
            info.setUid("SA00000002");
            info.setOwnerId(ownerId);
            info.setShareCode(code);
            info.setFrom("MsgInvite");
            RouterServiceVdp.INSTANCE.mCommonActivity().startShareAcceptActivity(run.main, intent -> {
                intent.putExtra("device_share_info", info);
                return Unit.INSTANCE;
            });
            ShareAcceptActivity accept = AppRun.open(AppRun.nextStarted(run.main, ShareAcceptActivity.class, 2_000));
            // The name the screen offers for the device, which accepting saves it under.
            assertEquals("Device1", ((TextView) accept.findViewById(R.id.et_name)).getText().toString());

            accept.findViewById(R.id.bt_accept).performClick();
            Device[] saved = new Device[1];
            // The one-element array lets the lambda keep the device it found, since a lambda
            // cannot assign a local variable; polling ends once the accepted device appears in the
            // device manager.
            AppRun.waitFor(() -> (saved[0] = DeviceManager.getDevice("SA00000002")) != null, 10_000);
            assertNotNull("accept: " + ShadowToast.getTextOfLatestToast(), saved[0]);
            assertEquals("Device1", saved[0].getDeviceName());
        } finally {
            // No-login mode outlives the test in this JVM: back to the account mode a sign-in sets.
            QvOpenSDK.getInstance().setAuthMode(0);
            // The mode is held both by the SDK and by the app's variables, so both are set back to
            // 0.
            AppVariate.setAuthMode(0);
        }
    }
}
