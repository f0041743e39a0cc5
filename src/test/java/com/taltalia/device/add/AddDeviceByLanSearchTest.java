/*
 * Checks the LAN search reached from the scanner. One device bound to the signed-in account and
 * one unbound device both answer on the LAN, and the search must list exactly those two. The bound
 * device's button reads added and is disabled; the new device's button reads add and is enabled.
 * tearDown runs DeviceJobs.tearDown after the test.
 */
package com.taltalia.device.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.core.export.RouterService;
import com.taltalia.device.manage.DeviceJobs;
import com.taltalia.eye.AppRun;
import com.taltalia.eye.device.add.ui.view.QrCodeScanActivity;
import com.taltalia.qvfun.common.activity.R;
import com.taltalia.qvfun.common.activity.ui.view.DeviceSearchActivity;
import com.taltalia.standin.StandInDevice;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Adding a device found on the LAN: the scanner's LAN entry opens the search, which lists the
 * devices answering on the phone's network; one already on the account's list is marked added
 * and cannot be picked, a new one can.
 */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceByLanSearchTest {

    @After
    public void tearDown() throws Exception {
        DeviceJobs.tearDown();
    }

    @Test
    public void listsTheLanDevicesMarkingTheAddedOnes() throws Exception {
        AppRun run = DeviceJobs.signedIn("lan@example.com");
        // The bound device is marked onLan. The refresh then waits until its UID is listed, so the
        // app already knows it as added when the search runs.
        DeviceJobs.device(run, "lan@example.com", "LS0001", "Porch", 1).onLan = true;
        DeviceJobs.refreshUntilListed(run, "LS0001");
        // The second device gets its own address and onLan, but it is bound to no account.
        StandInDevice fresh = StandInDevice.add(new StandInDevice("LS0002", 1));
        fresh.ip = "192.168.1.102";
        fresh.onLan = true;
        // The camera is granted before the add service runs, so the scanner opens without the
        // permission screen in between.
        shadowOf(run.app).grantPermissions("android.permission.CAMERA");

        RouterService.DeviceAdd(service -> service.addDevice(run.main, 1));
        Activity scanner = AppRun.open(AppRun.nextStarted(run.main, QrCodeScanActivity.class, 2_000));
        scanner.findViewById(com.taltalia.eye.device.add.R.id.tv_lan).performClick();
        Intent searchIntent = AppRun.nextStarted(scanner, DeviceSearchActivity.class, 2_000);
        assertNotNull("the LAN entry opened no search", searchIntent);

        Activity search = AppRun.open(searchIntent);
        RecyclerView rows = search.findViewById(R.id.rv_list);
        // The search fills its list asynchronously. The wait lasts up to 15 seconds for an adapter
        // holding exactly two rows, so a third device would keep it false.
        boolean found = AppRun.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2, 15_000);
        assertTrue("the search listed " + rows.getAdapter().getItemCount() + " devices", found);
        View porch = row(rows, "LS0001");
        View freshRow = row(rows, "LS0002");
        TextView porchAdd = porch.findViewById(R.id.bt_add);
        // The added text together with a disabled button is how the search marks a device already
        // on the account's list.
        assertEquals(search.getString(R.string.key_added), porchAdd.getText().toString());
        assertFalse(porchAdd.isEnabled());
        TextView freshAdd = freshRow.findViewById(R.id.bt_add);
        assertEquals(search.getString(R.string.key_add), freshAdd.getText().toString());
        assertTrue(freshAdd.isEnabled());
    }

    /** The list's row (made and bound as the list makes it) that shows the device's UID. */
    @SuppressWarnings("unchecked")
    private static View row(RecyclerView rows, String uid) {
        // Each row is created and bound straight through the adapter rather than read from the
        // laid-out list, so every position is checked even if the RecyclerView never laid it out.
        // A position matches when any view in it shows the UID. If none does, an AssertionError
        // names the UID.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) rows.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(rows, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            if (DeviceJobs.withText(holder.itemView, uid) != null) return holder.itemView;
        }
        throw new AssertionError("no row for " + uid);
    }
}
