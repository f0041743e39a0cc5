package com.taltalia.device.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.taltalia.eye.AppRun;
import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.device.manage.ui.view.fragment.DeviceShareManageFragment;
import com.taltalia.eye.device.manage.ui.view.fragment.FriendAllShareFragment;
import com.taltalia.eye.main.ui.view.MainActivity;
import com.taltalia.eye.publico.common.AppVariate;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The main menu's share page. "Shared to" tab: it lists the owner's shares from the cloud; a
 * share's menu (long press) sets the friend's remark (a blank one is refused) and cancels the
 * share in the cloud. "Shared with me" tab: the receiver gives a shared device back.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareListPageTest {

    @After
    public void tearDown() throws Exception {
        DeviceJobs.tearDown();
    }

    @Test
    public void listsSharesAndRemarksAndCancelsOne() throws Exception {
        AppRun run = DeviceJobs.signedIn("sharepage@example.com");
        run.server.createAccount("viewer@example.com", "abc12345");
        DeviceJobs.device(run, "sharepage@example.com", "SL0001", "Garage", 1);
        DeviceJobs.refreshUntilListed(run, "SL0001");
        run.server.shareDevice("sharepage@example.com", "SL0001", "viewer@example.com");

        FriendAllShareFragment sharedTo = tab(run, 0);
        RecyclerView rows = sharedTo.getView().findViewById(R.id.rv_list);
        View row = rowOf(rows, "Garage");

        // The remark: blank is refused, a name is kept in the cloud and shown on the row.
        menuEntry(row, 0);
        Dialog remark = ShadowDialog.getLatestDialog();
        EditText memo = remark.findViewById(R.id.my_dialog_edit);
        memo.setText("  ");
        remark.findViewById(R.id.yes).performClick();
        assertEquals(run.app.getString(R.string.key_input_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(remark.isShowing());
        memo.setText("Neighbour");
        remark.findViewById(R.id.yes).performClick();
        assertTrue("remark: " + ShadowToast.getTextOfLatestToast(), AppRun.waitFor(
                () -> "Neighbour".equals(run.server.friendMemo("sharepage@example.com", "viewer@example.com")), 10_000));
        assertTrue(AppRun.waitFor(() -> DeviceJobs.withText(laidOut(rows), "Neighbour") != null, 10_000));

        // Cancelling: the cloud no longer shares the device and the page lists nothing.
        menuEntry(rowOf(rows, "Garage"), 1);
        assertTrue("cancel: " + ShadowToast.getTextOfLatestToast(),
                AppRun.waitFor(() -> run.server.sharedWith("SL0001").isEmpty(), 10_000));
        View nothing = sharedTo.getView().findViewById(R.id.ll_nothing);
        assertTrue(AppRun.waitFor(() -> nothing.getVisibility() == View.VISIBLE, 10_000));
        assertEquals(0, rows.getAdapter().getItemCount());
    }

    @Test
    public void theReceiverGivesASharedDeviceBack() throws Exception {
        AppRun run = DeviceJobs.signedIn("receiver@example.com");
        run.server.createAccount("giver@example.com", "abc12345");
        DeviceJobs.device(run, "giver@example.com", "SL0002", "Porch", 1);
        run.server.shareDevice("giver@example.com", "SL0002", "receiver@example.com");
        DeviceJobs.refreshUntilListed(run, "SL0002");

        // The "shared with me" tab lists it; its menu's second entry gives it back.
        FriendAllShareFragment sharedFrom = tab(run, 1);
        RecyclerView rows = sharedFrom.getView().findViewById(R.id.rv_list);
        View row = rowOf(rows, "Porch");
        row.findViewById(R.id.cl_background).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue("no menu", menu != null && menu.isShowing());
        ListView entries = menu.findViewById(R.id.lv_data);
        entries.performItemClick(entries.getAdapter().getView(1, null, entries), 1, 1);
        assertTrue("give back: " + ShadowToast.getTextOfLatestToast(),
                AppRun.waitFor(() -> run.server.sharedWith("SL0002").isEmpty(), 10_000));
    }

    /** The share page's tab (0 shared to others, 1 shared with me), shown from the main menu's entry. */
    private static FriendAllShareFragment tab(AppRun run, int index) {
        MainActivity main = (MainActivity) run.main;
        main.switchFragment(AppVariate.fragmentTagShareList);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        DeviceShareManageFragment page = (DeviceShareManageFragment) main.getSupportFragmentManager()
                .findFragmentByTag(AppVariate.fragmentTagShareList);
        assertNotNull("no share page", page);
        ViewPager tabs = page.getView().findViewById(R.id.vp_main);
        // The pager makes its pages when it is laid out; then the tab is chosen.
        DeviceJobs.layOut(tabs);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        tabs.setCurrentItem(index, false);
        DeviceJobs.layOut(tabs);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (Fragment f : page.getChildFragmentManager().getFragments()) {
            if (f instanceof FriendAllShareFragment && f.getArguments().getBoolean("isManager") == (index == 0)) {
                return (FriendAllShareFragment) f;
            }
        }
        throw new AssertionError("no tab " + index);
    }

    private static RecyclerView laidOut(RecyclerView rows) {
        DeviceJobs.layOut(rows);
        return rows;
    }

    /** The row of the device, once the page has it from the cloud. */
    private static View rowOf(RecyclerView rows, String deviceName) throws Exception {
        View[] label = new View[1];
        assertTrue("the page lists no " + deviceName + ": " + ShadowToast.getTextOfLatestToast(), AppRun.waitFor(
                () -> (label[0] = DeviceJobs.withText(laidOut(rows), deviceName)) != null, 10_000));
        return rows.findContainingItemView(label[0]);
    }

    /** Long-presses the row and taps the entry of its menu (0 remark, 1 cancel the share). */
    private static void menuEntry(View row, int entry) {
        row.findViewById(R.id.cl_background).performLongClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue("no menu", menu != null && menu.isShowing());
        ListView entries = menu.findViewById(R.id.lv_data);
        entries.performItemClick(entries.getAdapter().getView(entry, null, entries), entry, entry);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
