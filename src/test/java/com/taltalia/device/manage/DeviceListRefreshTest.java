package com.taltalia.device.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.AppRun;
import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.device.manage.ui.view.fragment.DeviceManageFragment;
import com.taltalia.eye.publico.manager.DeviceManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The device list's refresh: a device bound to the account after the list was shown appears,
 * with its card, on the next pull to refresh.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceListRefreshTest {

    @After
    public void tearDown() throws Exception {
        DeviceJobs.tearDown();
    }

    @Test
    public void refreshPicksUpANewDevice() throws Exception {
        AppRun run = DeviceJobs.signedIn("refresher@example.com");
        DeviceJobs.device(run, "refresher@example.com", "RF0001", "Kitchen", 1);
        DeviceJobs.refreshUntilListed(run, "RF0001");
        DeviceManageFragment list = DeviceJobs.list(run);
        RecyclerView rows = list.getView().findViewById(R.id.rv_list);
        assertTrue(AppRun.waitFor(() -> !list.getP().isQueryList, 15_000));
        assertEquals(1, rows.getAdapter().getItemCount());

        // Bound meanwhile (from another phone): the pull to refresh lists it.
        DeviceJobs.device(run, "refresher@example.com", "RF0002", "Garden gate", 1);
        assertNull(DeviceManager.getDevice("RF0002"));
        assertNotNull(DeviceJobs.refreshUntilListed(run, "RF0002"));
        assertTrue("the new device has no card", AppRun.waitFor(() -> rows.getAdapter().getItemCount() == 2
                && shows(rows, "Garden gate") && shows(rows, "Kitchen"), 10_000));
    }

    /** Whether a card of the list (made and bound as the list makes it) shows the name. */
    @SuppressWarnings("unchecked")
    private static boolean shows(RecyclerView rows, String name) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) rows.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(rows, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            if (DeviceJobs.withText(holder.itemView, name) != null) return true;
        }
        return false;
    }
}
