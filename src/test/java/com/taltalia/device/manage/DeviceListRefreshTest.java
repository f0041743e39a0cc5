package com.taltalia.device.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.AppRun;
import com.taltalia.eye.DeviceListSyncs;
import com.taltalia.eye.account.AccountJobsTest;
import com.taltalia.eye.account.ui.view.LoginActivity;
import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.device.manage.ui.view.fragment.DeviceManageFragment;
import com.taltalia.eye.publico.helper.UserHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.openapi.QvVariates;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The device list's refresh and search: a device bound to the account after the list was shown
 * appears on the next pull to refresh; the search box narrows the cards to the devices whose name
 * matches, and clearing it brings them all back. A refresh that a sign-out cuts off ends, and gives
 * its late answer to no request of the sign-up that follows.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceListRefreshTest {

    @After
    public void tearDown() throws Exception {
        DeviceJobs.tearDown();
    }

    @Test
    public void refreshPicksUpNewDevicesAndSearchNarrowsThem() throws Exception {
        AppRun run = DeviceJobs.signedIn("refresher@example.com");
        DeviceJobs.device(run, "refresher@example.com", "RF0001", "Kitchen", 1);
        DeviceJobs.refreshUntilListed(run, "RF0001");
        DeviceManageFragment list = DeviceJobs.list(run);
        RecyclerView rows = list.getView().findViewById(R.id.rv_list);
        // The refresh's query ends before its alarm-state rounds hand the list to the cards.
        assertTrue(AppRun.waitFor(() -> !list.getP().isQueryList, 15_000));
        assertTrue("the list shows no single card", AppRun.waitFor(() -> rows.getAdapter() != null
                && rows.getAdapter().getItemCount() == 1 && DeviceJobs.shows(rows, "Kitchen"), 10_000));

        // Bound meanwhile (from another phone): the pull to refresh lists it.
        DeviceJobs.device(run, "refresher@example.com", "RF0002", "Garden gate", 1);
        assertNull(DeviceManager.getDevice("RF0002"));
        assertNotNull(DeviceJobs.refreshUntilListed(run, "RF0002"));
        assertTrue("the new device has no card", AppRun.waitFor(() -> rows.getAdapter().getItemCount() == 2
                && DeviceJobs.shows(rows, "Garden gate") && DeviceJobs.shows(rows, "Kitchen"), 10_000));

        // The search box keeps only the matching cards.
        EditText search = list.getView().findViewById(R.id.et_device_search);
        search.setText("garden");
        assertTrue("the search kept other cards", AppRun.waitFor(() -> rows.getAdapter().getItemCount() == 1
                && DeviceJobs.shows(rows, "Garden gate") && !DeviceJobs.shows(rows, "Kitchen"), 5_000));
        list.getView().findViewById(R.id.iv_close).performClick();
        assertTrue(AppRun.waitFor(() -> rows.getAdapter().getItemCount() == 2, 5_000));
    }

    @Test
    public void aRefreshCutOffBySigningOutEndsAndTheSignUpGetsItsOwnAnswers() throws Exception {
        AppRun run = DeviceJobs.signedIn("leaver@example.com");
        DeviceJobs.device(run, "leaver@example.com", "RF0003", "Attic", 1);
        DeviceJobs.refreshUntilListed(run, "RF0003");
        DeviceManageFragment list = DeviceJobs.list(run);
        assertTrue(AppRun.waitFor(() -> !list.getP().isQueryList, 15_000));
        try {
            // The cloud answers the next refresh only after the user has signed out.
            run.server.holdAnswers("get-device-list");
            DeviceListSyncs.count();
            list.refresh();
            assertTrue("no refresh", AppRun.waitFor(() -> run.server.heldAnswers() > 0, 10_000));
            UserHelper.getInstance().logout(result -> { });
            assertTrue(AppRun.waitFor(() -> QvVariates.getUser() == null, 10_000));
            // The sign-out ends the refresh: it waits for no answer.
            assertTrue("refreshes still waiting: " + DeviceListSyncs.running(), DeviceListSyncs.over(10_000));
        } finally {
            DeviceListSyncs.stop();
            run.server.releaseAnswers();
        }
        // Another user signs up on the phone: each of its requests takes its own answer (register
        // checks that a wrong code is refused), and the sign-up logs in.
        LoginActivity login = AccountJobsTest.openLogin(run);
        AccountJobsTest.register(run, login, "joiner@example.com", "abc12345");
        assertTrue(AppRun.waitFor(login::isFinishing, 15_000));
        assertEquals("joiner@example.com", QvVariates.getUser().getAccount());
    }
}
