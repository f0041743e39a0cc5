/*
 * Signs in the owner, creates the friend account and registers a device. Once the app lists the
 * device, the server shares it with the friend in subdev mode. On the device's share screen, the
 * friend's status button opens the channel screen. There, all channels and then all shared
 * channels are chosen, which leads to the share settings. Confirming there is expected to share
 * every sub channel the app knows for the device and to keep the mode subdev.
 */
package com.taltalia.device.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.device.manage.DeviceJobs;
import com.taltalia.eye.AppRun;
import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.device.manage.ui.ktx.modifychannel.ModifyShareChannelActivity;
import com.taltalia.eye.device.manage.ui.view.DeviceShareConfigActivity;
import com.taltalia.eye.device.manage.ui.view.DeviceShareManageActivity;
import com.taltalia.eye.publico.manager.DeviceManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


/**
 * A recorder shared with a friend for some channels only: the share list reads the share's mode
 * from the cloud (get-all-device-share-to) and opens the channel screen for it; choosing all
 * channels and saving their settings shares them all (share-subdevs, one item a channel).
 */
@RunWith(RobolectricTestRunner.class)
public class ShareChannelModifyTest {

    private static final String OWNER = "sub.sharer@example.com";
    private static final String FRIEND = "sub.friend@example.com";
    private static final String UID = "SHSUB0001";

    @After
    public void tearDown() throws Exception {
        DeviceJobs.tearDown();
    }

    @Test
    public void channelShareIsShownAndWidened() throws Exception {
        AppRun run = DeviceJobs.signedIn(OWNER);
        run.server.createAccount(FRIEND, "abc12345");
        DeviceJobs.device(run, OWNER, UID, "Shop", 4);
        DeviceJobs.refreshUntilListed(run, UID);
        // The share is made on the server only after the device is listed, so the share screen
        // finds it when it opens.
        run.server.shareSubDevices(OWNER, UID, FRIEND);

        Intent manageIntent = DeviceJobs.operate(run, UID, 1);
        assertNotNull("no share screen: " + ShadowToast.getTextOfLatestToast(), manageIntent);
        DeviceShareManageActivity manage = AppRun.open(manageIntent);
        RecyclerView users = manage.findViewById(R.id.share_rv_shared_user_list);
        // Exactly one shared user is expected; the count is polled because the list fills after a
        // server read.
        assertTrue("share list not read", AppRun.waitFor(() -> users.getAdapter().getItemCount() == 1, 10_000));
        DeviceJobs.layOut(users);
        View row = DeviceJobs.withText(users, FRIEND);
        assertNotNull("friend not listed", row);
        Thread.sleep(850);
        // The first child row is the one tapped; the friend's row was only checked to exist.
        users.getChildAt(0).findViewById(R.id.bt_share_status).performClick();

        Intent modifyIntent = AppRun.nextStarted(manage, ModifyShareChannelActivity.class, 2_000);
        assertNotNull("a channel share opens no channel screen", modifyIntent);
        // The intent's shareMode extra passes the share's mode, subdev, to the channel screen.
        assertEquals("subdev", modifyIntent.getStringExtra("shareMode"));
        ModifyShareChannelActivity modify = AppRun.open(modifyIntent);
        RecyclerView channels = modify.findViewById(R.id.rv_channel);
        assertTrue(AppRun.waitFor(() -> channels.getAdapter() != null, 5_000));

        Thread.sleep(850);
        modify.findViewById(R.id.ov_all_channels).performClick();
        Thread.sleep(850);
        modify.findViewById(R.id.ov_all_shared_channels).performClick();
        Intent configIntent = AppRun.nextStarted(modify, DeviceShareConfigActivity.class, 2_000);
        assertNotNull("no share settings", configIntent);
        Activity config = AppRun.open(configIntent);
        // Nothing is shared on the server before confirming, so the following wait sees only what
        // the settings screen saves.
        assertTrue(run.server.sharedSubDevices(UID, FRIEND).isEmpty());
        Thread.sleep(850);
        config.findViewById(R.id.share_bt_ok).performClick();
        // The save counts as done when the server's shared sub-device count equals the app's sub
        // channel count for the device.
        assertTrue("not saved: " + ShadowToast.getTextOfLatestToast(),
                AppRun.waitFor(() -> run.server.sharedSubDevices(UID, FRIEND).size() == DeviceManager.getSubChannelList(UID).size(), 10_000));
        assertEquals("subdev", run.server.shareModeOf(UID, FRIEND));
        assertTrue(AppRun.waitFor(config::isFinishing, 5_000));
    }
}
