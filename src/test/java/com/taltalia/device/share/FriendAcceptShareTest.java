/*
 * Sets up two accounts on the test server, with the owner offering one device to the signed-in
 * account. It refreshes the app's device list until it holds that device. The test then switches
 * the main activity to the share page, moves the page's pager to the second tab, and finds the
 * child fragment whose "isManager" argument is false. It taps the offered device's row there and
 * accepts on the screen that opens. Success is read from the server's share state for the device
 * and account.
 */
package com.taltalia.device.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.taltalia.device.manage.DeviceJobs;
import com.taltalia.eye.AppRun;
import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.device.manage.ui.view.FriendAcceptShareActivity;
import com.taltalia.eye.device.manage.ui.view.fragment.DeviceShareManageFragment;
import com.taltalia.eye.device.manage.ui.view.fragment.FriendAllShareFragment;
import com.taltalia.eye.main.ui.view.MainActivity;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.manager.DeviceManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * A device offered to the account and not yet accepted: the device list reads its share state
 * from the cloud, the share page's "shared with me" tab opens the accept screen for it, and
 * accepting answers the offer in the cloud.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendAcceptShareTest {

    @After
    public void tearDown() throws Exception {
        DeviceJobs.tearDown();
    }

    @Test
    public void acceptsAnOfferedDevice() throws Exception {
        AppRun run = DeviceJobs.signedIn("offered.to@example.com");
        run.server.createAccount("offering@example.com", "abc12345");
        DeviceJobs.device(run, "offering@example.com", "SHOFF0001", "Barn", 1);
        run.server.offerShare("offering@example.com", "SHOFF0001", "offered.to@example.com");
        DeviceJobs.refreshUntilListed(run, "SHOFF0001");
        // The app's copy of the offered device has share status 0 before accepting; after
        // accepting, the server's state is expected to be 1.
        assertEquals(0, DeviceManager.getDevice("SHOFF0001").getShareStatus());

        FriendAllShareFragment sharedWithMe = sharedWithMeTab(run);
        RecyclerView rows = sharedWithMe.getView().findViewById(R.id.rv_list);
        // A one-element array lets the polling lambda hand the found label out, since a lambda may
        // not assign a captured local.
        View[] label = new View[1];
        assertTrue("the page lists no Barn", AppRun.waitFor(() -> {
            // The list is laid out on each poll, so rows bound since the last poll become child
            // views that withText can search.
            DeviceJobs.layOut(rows);
            return (label[0] = DeviceJobs.withText(rows, "Barn")) != null;
        }, 10_000));
        // The label's containing item view is the row, and its cl_background is the target that
        // gets clicked.
        rows.findContainingItemView(label[0]).findViewById(R.id.cl_background).performClick();

        Intent acceptIntent = AppRun.nextStarted(run.main, FriendAcceptShareActivity.class, 2_000);
        assertNotNull("an offered device opens no accept screen", acceptIntent);
        // The accept screen must show the offered device's name before the accept tap.
        FriendAcceptShareActivity accept = AppRun.open(acceptIntent);
        assertEquals("Barn", ((TextView) accept.findViewById(R.id.tv_device)).getText().toString());
        accept.findViewById(R.id.bt_accept).performClick();
        assertTrue("not accepted: " + ShadowToast.getTextOfLatestToast(),
                AppRun.waitFor(() -> run.server.shareStateOf("SHOFF0001", "offered.to@example.com") == 1, 10_000));
    }

    /** The main menu's share page on its "shared with me" tab. */
    private static FriendAllShareFragment sharedWithMeTab(AppRun run) {
        MainActivity main = (MainActivity) run.main;
        main.switchFragment(AppVariate.fragmentTagShareList);
        // Idling the main looper runs the pending fragment switch, so the fragment can then be
        // found by its tag.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        DeviceShareManageFragment page = (DeviceShareManageFragment) main.getSupportFragmentManager()
                .findFragmentByTag(AppVariate.fragmentTagShareList);
        assertNotNull("no share page", page);
        ViewPager tabs = page.getView().findViewById(R.id.vp_main);
        DeviceJobs.layOut(tabs);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Item 1 is the second tab, set without animation; laying out and idling again lets the
        // pager create that tab's fragment.
        tabs.setCurrentItem(1, false);
        DeviceJobs.layOut(tabs);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (Fragment f : page.getChildFragmentManager().getFragments()) {
            // Both tabs may be a FriendAllShareFragment; an "isManager" argument of false picks
            // the shared-with-me one.
            if (f instanceof FriendAllShareFragment && !f.getArguments().getBoolean("isManager")) {
                return (FriendAllShareFragment) f;
            }
        }
        throw new AssertionError("no shared-with-me tab");
    }
}
