package com.taltalia.device.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.taltalia.eye.AppRun;
import com.taltalia.eye.DeviceListSyncs;
import com.taltalia.eye.device.manage.ui.view.fragment.DeviceManageFragment;
import com.taltalia.eye.publico.manager.DeviceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The device card's "move to top": the device goes first on the list, and stays first after the
 * next pull to refresh (the order is kept).
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceListOrderTest {

    @Before
    public void countTheSyncs() {
        DeviceListSyncs.count();
    }

    @After
    public void tearDown() throws Exception {
        DeviceListSyncs.stop();
        DeviceJobs.tearDown();
    }

    @Test
    public void aDeviceMovedToTopStaysFirst() throws Exception {
        String email = "orderer@example.com";
        AppRun run = DeviceJobs.signedIn(email);
        DeviceJobs.device(run, email, "OT0001", "Hall", 1);
        DeviceJobs.device(run, email, "OT0002", "Loft", 1);
        DeviceJobs.refreshUntilListed(run, "OT0002");
        DeviceManageFragment list = DeviceJobs.list(run);
        assertTrue(AppRun.waitFor(() -> !list.getP().isQueryList, 15_000));
        // The move waits until no sync that was started before it is still running: such a sync (one
        // that the sign-in started may still hold the cloud's list from before OT0002 was bound)
        // writes the stored order after the move and puts the old order back.
        syncsOver();
        assertEquals("OT0001", DeviceManager.getDeviceList().get(0).getCid());

        DeviceJobs.operate(run, "OT0002", 6);
        assertTrue(DeviceManager.getDeviceList().get(0).getCid(),
                AppRun.waitFor(() -> "OT0002".equals(DeviceManager.getDeviceList().get(0).getCid()), 5_000));

        // A refresh that lists a device bound meanwhile keeps the moved one first.
        DeviceJobs.device(run, email, "OT0003", "Porch", 1);
        DeviceJobs.refreshUntilListed(run, "OT0003");
        assertTrue(AppRun.waitFor(() -> !list.getP().isQueryList, 15_000));
        // The refresh starts more syncs than the page's: one still under way holds the list in the
        // cloud's order until it sorts it.
        syncsOver();
        assertEquals("OT0002", DeviceManager.getDeviceList().get(0).getCid());
    }

    /** Waits until every device-list sync started so far has ended. */
    private void syncsOver() throws Exception {
        assertTrue("device-list syncs still running: " + DeviceListSyncs.running(), DeviceListSyncs.over(30_000));
    }
}
