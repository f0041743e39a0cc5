package com.taltalia.device.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.taltalia.eye.AppRun;
import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.device.manage.ui.view.fragment.DeviceManageFragment;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The device list's folded form: the title bar's fold button swaps the cards for a compact list
 * of the devices (name and id); a long press on a row offers the delete, which unbinds the device
 * in the cloud and drops its row.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceListFoldTest {

    @After
    public void tearDown() throws Exception {
        DeviceJobs.tearDown();
    }

    @Test
    public void theFoldedListDeletesADeviceOnALongPress() throws Exception {
        String email = "folder@example.com";
        AppRun run = DeviceJobs.signedIn(email);
        DeviceJobs.device(run, email, "FD0001", "Attic", 1);
        DeviceJobs.device(run, email, "FD0002", "Cellar", 1);
        // Both devices are bound before this single refresh, so waiting for the later id stands
        // for the list holding both; the row count is checked after folding.
        DeviceJobs.refreshUntilListed(run, "FD0002");
        DeviceManageFragment list = DeviceJobs.list(run);
        // Folding waits for the list's query to end, just as DeviceJobs.operate does before it
        // opens a card's menu.
        assertTrue(AppRun.waitFor(() -> !list.getP().isQueryList, 15_000));

        View fold = ((CommonTitleBar) list.getView().findViewById(R.id.publico_titlebar)).getRightCustomView()
                .findViewById(R.id.titlebar_iv_right_first);
        // The first click folds the list: xrefreshview1 shows and xrefreshview hides.
        fold.performClick();
        assertEquals(View.VISIBLE, list.getView().findViewById(R.id.xrefreshview1).getVisibility());
        assertEquals(View.GONE, list.getView().findViewById(R.id.xrefreshview).getVisibility());
        ListView rows = list.getView().findViewById(R.id.devlist);
        assertTrue("the folded list has no rows", AppRun.waitFor(() -> rows.getAdapter().getCount() == 2, 10_000));
        // The row is found by name, since this test does not fix the order of the two rows.
        int position = row(rows, "Attic");
        View attic = rows.getAdapter().getView(position, null, rows);
        assertEquals("FD0001", ((TextView) attic.findViewById(R.id.tv_dev_uid)).getText().toString());

        // The listener is called directly, with the position passed as both position and id; the
        // yes button of the dialog that opens confirms the delete.
        rows.getOnItemLongClickListener().onItemLongClick(rows, attic, position, position);
        ((MyDialog2) ShadowDialog.getLatestDialog()).findViewById(R.id.yes).performClick();
        assertTrue("delete: " + ShadowToast.getTextOfLatestToast(),
                AppRun.waitFor(() -> !run.server.deviceIds(email).contains("FD0001"), 15_000));
        // FD0002 is still bound, so only the pressed row's device was unbound.
        assertTrue(run.server.deviceIds(email).contains("FD0002"));
        assertTrue("the row stays", AppRun.waitFor(() -> rows.getAdapter().getCount() == 1, 10_000));
        assertEquals(-1, row(rows, "Attic"));
        // The second click unfolds the list again.
        fold.performClick();
    }

    /** The position of the row (made as the list makes it) that shows the device's name, or -1. */
    private static int row(ListView rows, String name) {
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            // A null convertView makes each call inflate a new row from the adapter's current
            // data.
            if (DeviceJobs.withText(rows.getAdapter().getView(i, null, rows), name) != null) return i;
        }
        return -1;
    }
}
