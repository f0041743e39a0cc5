/*
 * Opens the device-add scanner through the router service with camera permission granted. It
 * follows the scanner's standalone entry to the reset step and taps that step's next button, which
 * shows the standalone dialog. The phone gets onHomeWifi's Wi-Fi connection, but a mobile network
 * is the active one, and the test expects the dialog's next to refuse with the hotspot tip toast.
 * DeviceJobs.tearDown runs after each test.
 */
package com.taltalia.device.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.taltalia.core.export.RouterService;
import com.taltalia.device.manage.DeviceJobs;
import com.taltalia.eye.AppRun;
import com.taltalia.eye.device.add.ui.view.QrCodeScanActivity;
import com.taltalia.eye.device.net.config.R;
import com.taltalia.eye.device.net.config.ui.view.DeviceAddResetActivity;
import com.taltalia.eye.device.net.config.ui.view.dialog.StandaloneModeDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/**
 * The scanner's standalone mode: it opens the reset step for a standalone device, whose "next"
 * shows the standalone dialog (the phone's current Wi-Fi); searching for the device's hotspot
 * needs the phone on Wi-Fi, else the dialog says to join the hotspot.
 */
@RunWith(RobolectricTestRunner.class)
public class StandaloneModeTest {

    @After
    public void tearDown() throws Exception {
        DeviceJobs.tearDown();
    }

    @Test
    public void theHotspotSearchNeedsWifi() throws Exception {
        AppRun run = AppRun.start();
        NetworkSetupTest.onHomeWifi(run);
        shadowOf(run.app).grantPermissions("android.permission.CAMERA");
        ConnectivityManager cm = (ConnectivityManager) run.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is a connected mobile one, so although the Wi-Fi connection info
        // reads "HomeNet", the phone is not treated as on Wi-Fi when the hotspot search checks.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));

        RouterService.DeviceAdd(service -> service.addDevice(run.main, 1));
        // The scanner is opened from the intent the add service started from the main activity.
        Activity scanner = AppRun.open(AppRun.nextStarted(run.main, QrCodeScanActivity.class, 2_000));
        scanner.findViewById(com.taltalia.eye.device.add.R.id.tv_standalone).performClick();
        Intent resetIntent = AppRun.nextStarted(scanner, DeviceAddResetActivity.class, 2_000);
        assertNotNull("the standalone entry opened no reset step", resetIntent);
        Activity reset = AppRun.open(resetIntent);
        reset.findViewById(R.id.bt_next).performClick();
        // The dialog may appear after the tap, so the latest dialog is polled for up to 2000 ms
        // until it is the standalone one.
        assertTrue(AppRun.waitFor(() -> ShadowDialog.getLatestDialog() instanceof StandaloneModeDialog, 2_000));
        Dialog standalone = ShadowDialog.getLatestDialog();
        assertTrue(standalone.isShowing());

        standalone.findViewById(R.id.bt_next).performClick();
        // The toast is compared with the string resource rather than a literal, so the check
        // follows whatever text the resource holds.
        assertEquals(reset.getString(R.string.key_device_disconnect_hotspot_tip), ShadowToast.getTextOfLatestToast());
    }
}
