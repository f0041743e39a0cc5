package com.taltalia.device.manage;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.AppRun;
import com.taltalia.eye.main.ui.view.MainActivity;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.account.AccountJobsTest;
import com.taltalia.eye.account.ui.view.LoginActivity;
import com.taltalia.eye.device.manage.ui.view.fragment.DeviceManageFragment;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.helper.UserHelper;
import com.taltalia.openapi.QvVariates;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.device.manage.entity.DeviceOperationItem;
import com.taltalia.qvnet.device.QvOnlineDeviceHelper;
import com.taltalia.standin.StandInDevice;


import static org.robolectric.Shadows.shadowOf;

/** Test support for the device jobs: a signed-in app whose account has devices in the cloud, listed by the device list. */
public final class DeviceJobs {

    private DeviceJobs() {
    }

    /** Starts the app, registers and signs in the account. */
    public static AppRun signedIn(String email) throws Exception {
        AppRun run = AppRun.start();
        if (QvVariates.getUser() != null) {
            // Signed in by an earlier test of the run: signed out first, as the user would.
            UserHelper.getInstance().logout(result -> { });
            AppRun.waitFor(() -> QvVariates.getUser() == null, 10_000);
        }
        LoginActivity login = AccountJobsTest.openLogin(run);
        AccountJobsTest.register(run, login, email, "abc12345");
        AppRun.waitFor(login::isFinishing, 15_000);
        return run;
    }

    /** A stand-in device, bound in the cloud to the account. */
    public static StandInDevice device(AppRun run, String email, String uid, String name, int channels) {
        StandInDevice device = StandInDevice.add(new StandInDevice(uid, channels));
        device.password = "pw" + uid;
        run.server.bindDevice(email, uid, name, channels);
        return device;
    }

    /** The main screen's device list page. */
    public static DeviceManageFragment list(AppRun run) {
        // A sign-in that finds devices may open the live view first; the menu's device entry shows the list.
        ((MainActivity) run.main).switchFragment(AppVariate.fragmentTagDeviceList);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (Fragment f : ((FragmentActivity) run.main).getSupportFragmentManager().getFragments()) {
            if (f instanceof DeviceManageFragment) return (DeviceManageFragment) f;
        }
        throw new AssertionError("the main screen shows no device list");
    }

    /** Pulls the device list to refresh and waits until it holds the device. */
    public static Device refreshUntilListed(AppRun run, String uid) throws Exception {
        list(run).refresh();
        AppRun.waitFor(() -> DeviceManager.getDevice(uid) != null, 15_000);
        return DeviceManager.getDevice(uid);
    }

    /** The first view under root that shows the text, or null. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Whether a card of the list (made and bound as the list makes it) shows the name. */
    @SuppressWarnings("unchecked")
    public static boolean shows(RecyclerView rows, String name) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) rows.getAdapter();
        if (adapter == null) return false;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(rows, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            if (withText(holder.itemView, name) != null) return true;
        }
        return false;
    }

    /** Measures and lays out a list at a phone screen's size, so that it makes its rows. */
    public static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /**
     * Opens the device card's "more" menu and taps the entry of the operation (3 device info, 1
     * share, 7 message reminder ...); returns the screen it started, or null.
     */
    public static Intent operate(AppRun run, String uid, int operation) throws Exception {
        DeviceManageFragment list = list(run);
        Device device = DeviceManager.getDevice(uid);
        // The menu opens once the list's query (device list, then online states) is over.
        AppRun.waitFor(() -> !list.getP().isQueryList, 15_000);
        list.getP().moreDeviceOperationSwitch(device, DeviceManager.getDeviceList().indexOf(device));
        PopupWindow menu = shadowOf(run.app).getLatestPopupWindow();
        ListView entries = menu.getContentView().findViewById(R.id.device_lv_data);
        ListAdapter adapter = entries.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (((DeviceOperationItem) adapter.getItem(i)).getOperation() == operation) {
                adapter.getView(i, null, entries).findViewById(R.id.tv_item).performClick();
                Intent[] next = new Intent[1];
                AppRun.waitFor(() -> (next[0] = shadowOf(run.main).getNextStartedActivity()) != null, 3_000);
                return next[0];
            }
        }
        throw new AssertionError("the menu of " + uid + " has no operation " + operation);
    }

    /**
     * After a test: the SDK's online state polling (a thread that outlives the test's app) is left
     * with nothing to query and the stand-in devices go, so it reports nothing into the next test's
     * app while that one starts; one poll's time is waited out.
     */
    public static void tearDown() throws InterruptedException {
        QvOnlineDeviceHelper.getInstance().clearDevStateQuery();
        StandInDevice.clear();
        Thread.sleep(1_200);
    }
}
