/*
 * Opens the Wi-Fi list activity directly, in its phone-Wi-Fi-switch mode, with a faked scan. It
 * checks the list's order and duplicate removal, the password dialog for a listed network, and the
 * wrong-password dialog after the connection fails. A failed connection is simulated by calling
 * onUnavailable on every network callback registered with the connectivity manager. The same
 * intent is then reopened with an empty scan to reach the warning. network builds the scan results
 * and name reads a row's label.
 */
package com.taltalia.device.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.taltalia.device.manage.DeviceJobs;
import com.taltalia.eye.AppRun;
import com.taltalia.eye.device.add.entity.DeviceAddInfo;
import com.taltalia.eye.device.net.config.R;
import com.taltalia.eye.device.net.config.ui.view.DeviceWifiListActivity;
import com.taltalia.eye.publico.util.DeviceTypeUtil;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/**
 * The Wi-Fi list of network set-up, as the router step opens it to switch the phone's Wi-Fi: the
 * networks the phone sees, strongest first (each once); an unknown network asks for its password,
 * and a password the network refuses is said to be wrong; with none in sight it says so.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiListTest {

    @After
    public void tearDown() throws Exception {
        DeviceJobs.tearDown();
    }

    @Test
    public void listsTheNetworksAndAsksForAPassword() throws Exception {
        AppRun run = AppRun.start();
        NetworkSetupTest.onHomeWifi(run);
        WifiManager wifi = (WifiManager) run.app.getSystemService(Context.WIFI_SERVICE);
        // Three results carry two names. Office at -70 and -50 dBm collapses to one row, and Cafe
        // at -40 is stronger than -50, so the expected order is Cafe, then Office.
        shadowOf(wifi).setScanResults(Arrays.asList(network("Office", -70), network("Cafe", -40), network("Office", -50)));

        DeviceAddInfo info = new DeviceAddInfo();
        info.setUid("PT00112233");
        info.setDeviceConfigInfo(DeviceTypeUtil.getInstance().getDeviceConfigInfo(0));
        Intent open = new Intent(run.app, DeviceWifiListActivity.class).putExtra("device_add_info", info)
                .putExtra(DeviceWifiListActivity.INTENT_MODE, DeviceWifiListActivity.MODE_SWITCH_PHONE_WIFI);
        Activity list = AppRun.open(open);
        ListView networks = list.findViewById(R.id.lv_devices);
        // The list fills after the scan is read, so the adapter is polled until it holds exactly 2
        // rows.
        assertTrue(AppRun.waitFor(() -> networks.getAdapter().getCount() == 2, 5_000));
        ListAdapter adapter = networks.getAdapter();
        assertEquals("Cafe", name(adapter, networks, 0));
        assertEquals("Office", name(adapter, networks, 1));

        // Position 1 is Office; the click goes through the item listener with the row view the
        // adapter builds.
        networks.performItemClick(adapter.getView(1, null, networks), 1, 1);
        assertTrue(AppRun.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MyDialog2 && ShadowDialog.getLatestDialog().isShowing(), 5_000));
        // The network refuses the typed password: the failure says the password is wrong.
        Dialog ask = ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.my_dialog_edit)).setText("wrongpass1");
        ask.findViewById(R.id.yes).performClick();
        ConnectivityManager cm = (ConnectivityManager) run.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Each registered callback is told the network is unavailable, which the app takes as the
        // typed password being refused.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) callback.onUnavailable();
        // A new dialog, not the password one, must show; its message is then checked against the
        // router-password hint.
        assertTrue(AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != ask && ShadowDialog.getLatestDialog().isShowing(), 5_000));
        Dialog refused = ShadowDialog.getLatestDialog();
        assertEquals(list.getString(R.string.key_router_password_hint),
                ((TextView) refused.findViewById(R.id.message)).getText().toString());
        refused.findViewById(R.id.yes).performClick();

        // No network in sight: the list gives way to the warning.
        shadowOf(wifi).setScanResults(Arrays.asList());
        // The same intent now meets an empty list of scan results.
        Activity empty = AppRun.open(open);
        assertTrue(AppRun.waitFor(() -> empty.findViewById(R.id.tv_warning).getVisibility() == View.VISIBLE, 5_000));
        assertEquals(View.GONE, empty.findViewById(R.id.lv_devices).getVisibility());
    }

    private static String name(ListAdapter adapter, ListView parent, int i) {
        // Builds a fresh row for position i and reads its tv_name text; the row is never attached
        // to the list.
        return ((TextView) adapter.getView(i, null, parent).findViewById(R.id.tv_name)).getText().toString();
    }

    private static ScanResult network(String ssid, int level) {
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        result.level = level;
        // A WPA2-PSK capability marks each network as password-protected, which leads the list to
        // ask for a password.
        result.capabilities = "[WPA2-PSK-CCMP][ESS]";
        return result;
    }
}
