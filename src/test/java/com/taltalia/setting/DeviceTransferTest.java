/*
 * Drives a device transfer end to end against the server that AppRun starts. Two accounts sign in,
 * and the giver's device is bound; the user step then opens with that device's serial as
 * "transfer_device". A search for the giver's own address is refused with a toast. A search for
 * the receiver, followed by the start button, ends with the screen finishing. The main screen's
 * transfer page is then polled through layOut and transferTo until its list holds the one
 * transfer, and that row opens the details, which show the device and the receiving account.
 */
package com.taltalia.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.AppRun;
import com.taltalia.eye.main.ui.view.MainActivity;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.setting.R;
import com.taltalia.eye.setting.ui.view.deviceTransfer.SelectTransferDetailsActivity;
import com.taltalia.eye.setting.ui.view.deviceTransfer.SelectUserToTransferActivity;
import com.taltalia.eye.setting.ui.view.deviceTransfer.fragment.DeviceAllTransferFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Device transfer after the device step: the user step finds the receiving account and submits the
 * transfer; the transfer page of the main screen lists it, and its details show the device.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceTransferTest {

    @Test
    public void transfersToAFoundUserAndListsTheTransfer() throws Exception {
        AppRun run = AppRun.start();
        // The receiver signs in first so its account exists on the server; the giver signs in
        // last, and the later steps act as that account, which is why searching its own address is
        // refused.
        SignedIn.as(run, "receiver@example.com");
        SignedIn.as(run, "giver@example.com");
        run.server.bindDevice("giver@example.com", "TR00000001", "Porch", 1);

        Intent open = new Intent(run.app, SelectUserToTransferActivity.class)
                .putStringArrayListExtra("transfer_device", new ArrayList<>(Arrays.asList("TR00000001")));
        SelectUserToTransferActivity user = AppRun.open(open);
        // Oneself is refused.
        ((EditText) user.findViewById(R.id.et_account_search)).setText("giver@example.com");
        user.findViewById(R.id.iv_search).performClick();
        View found = user.findViewById(R.id.ll_background);
        // The result row stays hidden until the search answers, so the test waits up to 10 s for
        // it before picking it.
        AppRun.waitFor(() -> found.getVisibility() == View.VISIBLE, 10_000);
        user.findViewById(R.id.ll_background).performClick();
        user.findViewById(R.id.bt_start_transfer).performClick();
        // The refusal is checked only through the text of the latest toast.
        assertEquals(user.getString(R.string.K8707_CannotTransferToYouself), ShadowToast.getTextOfLatestToast());

        ((EditText) user.findViewById(R.id.et_account_search)).setText("receiver@example.com");
        user.findViewById(R.id.iv_search).performClick();
        TextView name = user.findViewById(R.id.tv_userName);
        // The same row is reused for this second search and is already visible, so the wait is on
        // the user name turning into the receiver's.
        AppRun.waitFor(() -> "receiver@example.com".contentEquals(name.getText()), 10_000);
        assertEquals("receiver@example.com", name.getText().toString());
        user.findViewById(R.id.ll_background).performClick();
        assertTrue(user.findViewById(R.id.bt_start_transfer).isEnabled());
        user.findViewById(R.id.bt_start_transfer).performClick();
        // The submit answers asynchronously, and the screen finishing marks success; the assertion
        // message carries the latest toast so that a failure shows what the screen said.
        AppRun.waitFor(user::isFinishing, 10_000);
        assertTrue("transfer: " + ShadowToast.getTextOfLatestToast(), user.isFinishing());

        // The main screen's transfer page lists the transfer; its details show the device.
        MainActivity main = (MainActivity) run.main;
        main.switchFragment(AppVariate.fragmentTagDeviceTransfer);
        DeviceAllTransferFragment[] sent = new DeviceAllTransferFragment[1];
        // Each round lays out the pager so it attaches its pages, then looks the fragment up
        // again, since one found earlier may not have its view or its list yet; polling stops when
        // that list holds exactly one item, or after 20 s.
        AppRun.waitFor(() -> {
            View pager = main.findViewById(R.id.vp_main);
            if (pager != null) layOut(pager);
            sent[0] = transferTo(main);
            return sent[0] != null && sent[0].getView() != null
                    && ((RecyclerView) sent[0].getView().findViewById(R.id.rv_list)).getAdapter().getItemCount() == 1;
        }, 20_000);
        assertNotNull(sent[0]);
        RecyclerView list = sent[0].getView().findViewById(R.id.rv_list);
        assertEquals(1, list.getAdapter().getItemCount());
        // Laid out once more so the list's rows exist as children before the first one is clicked.
        layOut(main.findViewById(R.id.vp_main));
        list.getChildAt(0).performClick();
        // The row's click starts the details screen from main; its intent is awaited for up to 2 s
        // and then opened as an activity of its own.
        Intent detailIntent = AppRun.nextStarted(main, SelectTransferDetailsActivity.class, 2_000);
        assertNotNull(detailIntent);
        SelectTransferDetailsActivity detail = AppRun.open(detailIntent);
        RecyclerView devices = detail.findViewById(R.id.rv_list);
        // The details load their device list asynchronously; the one item is the transferred
        // device.
        AppRun.waitFor(() -> devices.getAdapter() != null && devices.getAdapter().getItemCount() == 1, 10_000);
        assertEquals(1, devices.getAdapter().getItemCount());
        assertEquals("receiver@example.com", ((TextView) detail.findViewById(R.id.tv_userName)).getText().toString());
    }

    /** Measures and lays the view out, as a frame on a device does (the pager adds its pages then, the list refreshes). */
    private static void layOut(View root) {
        // EXACTLY specs of 1080 by 1920 pixels give the view a fixed frame size, whatever the
        // display's size.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /**
     * Searches one level down: the child fragments of each added top-level fragment, returning the
     * first DeviceAllTransferFragment whose arguments set "transfer_manager" to true. Fragments
     * with no arguments or with the flag false are skipped.
     */
    private static DeviceAllTransferFragment transferTo(FragmentActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // A fragment that is not added is skipped before its child manager is asked.
            if (!f.isAdded()) continue;
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (c instanceof DeviceAllTransferFragment && c.getArguments() != null
                        && c.getArguments().getBoolean("transfer_manager")) return (DeviceAllTransferFragment) c;
            }
        }
        // Null while no such fragment is attached yet, which keeps the caller's wait polling.
        return null;
    }
}
