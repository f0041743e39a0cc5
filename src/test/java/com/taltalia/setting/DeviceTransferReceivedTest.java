package com.taltalia.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.taltalia.eye.AppRun;
import com.taltalia.eye.main.ui.view.MainActivity;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.setting.R;
import com.taltalia.eye.setting.ui.view.deviceTransfer.SelectTransferDetailsActivity;
import com.taltalia.eye.setting.ui.view.deviceTransfer.fragment.DeviceAllTransferFragment;
import com.taltalia.eye.setting.ui.view.deviceTransfer.fragment.DeviceTransferManageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The transfer page from the side menu, for the receiving account: its second tab lists the
 * transfer sent to it, and accepting it in the details makes the device the receiver's.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceTransferReceivedTest {

    @Test
    public void theReceivedTabListsTheTransferAndAcceptingTakesTheDevice() throws Exception {
        AppRun run = AppRun.start();
        run.server.createAccount("sender@example.com", "abc12345");
        run.server.bindDevice("sender@example.com", "TR00000002", "Garage", 1);
        SignedIn.as(run, "taker@example.com");
        run.server.transferDevice("sender@example.com", "taker@example.com", "TR00000002");

        DeviceTransferManageFragment page = (DeviceTransferManageFragment) SettingsPage.openEntry(run, AppVariate.fragmentTagDeviceTransfer);
        TabLayout tabs = page.getView().findViewById(R.id.tl_main);
        // Index 1 must be the transfer-from tab; selecting it by position relies on this order.
        assertEquals(page.getString(R.string.K8716_TransferFrom), tabs.getTabAt(1).getText().toString());
        tabs.getTabAt(1).select();
        MainActivity main = (MainActivity) run.main;
        DeviceAllTransferFragment[] received = new DeviceAllTransferFragment[1];
        // Each poll lays the page out again, since the pager creates its page fragments during
        // layout, then looks for the received tab and waits for its single row.
        AppRun.waitFor(() -> {
            layOut(page.getView());
            received[0] = receivedTab(page);
            return received[0] != null && received[0].getView() != null
                    && ((RecyclerView) received[0].getView().findViewById(R.id.rv_list)).getAdapter().getItemCount() == 1;
        }, 20_000);
        assertNotNull(received[0]);
        RecyclerView list = received[0].getView().findViewById(R.id.rv_list);
        assertEquals(1, list.getAdapter().getItemCount());
        // The received tab starts no transfer of its own.
        assertEquals(View.GONE, received[0].getView().findViewById(R.id.bt_start_transfer).getVisibility());

        // A fresh layout pass gives the list its child views, so getChildAt(0) is the bound row
        // and not null.
        layOut(page.getView());
        list.getChildAt(0).performClick();
        // The row's click starts the details activity from the main activity, so its intent is
        // looked for there.
        Intent detailIntent = AppRun.nextStarted(main, SelectTransferDetailsActivity.class, 2_000);
        assertNotNull(detailIntent);
        SelectTransferDetailsActivity detail = AppRun.open(detailIntent);
        assertEquals("sender@example.com", ((TextView) detail.findViewById(R.id.tv_userName)).getText().toString());
        detail.findViewById(R.id.bt_accept).performClick();
        // Accepting first shows a confirmation dialog, whose yes button completes it.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertTrue("accept: " + ShadowToast.getTextOfLatestToast(),
                AppRun.waitFor(() -> run.server.deviceIds("taker@example.com").contains("TR00000002"), 10_000));
        assertTrue(!run.server.deviceIds("sender@example.com").contains("TR00000002"));
    }

    /** Measures and lays the view out, as a frame on a device does (the pager adds its pages then). */
    private static void layOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    private static DeviceAllTransferFragment receivedTab(DeviceTransferManageFragment page) {
        // Picks the child fragment whose arguments carry transfer_manager set to false. A missing
        // key defaults to true, so a fragment without it is skipped, and null comes back until the
        // pager has made the tab.
        for (Fragment c : page.getChildFragmentManager().getFragments()) {
            if (c instanceof DeviceAllTransferFragment && c.getArguments() != null
                    && !c.getArguments().getBoolean("transfer_manager", true)) return (DeviceAllTransferFragment) c;
        }
        return null;
    }
}
