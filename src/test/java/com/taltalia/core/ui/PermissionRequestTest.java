package com.taltalia.core.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;

import com.taltalia.device.manage.DeviceJobs;
import com.taltalia.eye.AppRun;
import com.taltalia.eye.device.add.ui.view.QrCodeScanActivity;
import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.device.manage.ui.view.fragment.DeviceManageFragment;
import com.taltalia.qvlib.util.QvPermissionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The permission screen as the device list's add button opens it (QvPermissionUtils.launchCamera
 * on Android 12 and later): the scanner opens once the camera is allowed, and not when refused.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionRequestTest {

    private static final String CAMERA = "android.permission.CAMERA";

    @Test
    public void theScannerOpensOnlyOnceTheCameraIsAllowed() throws Exception {
        AppRun run = AppRun.start();
        DeviceManageFragment list = DeviceJobs.list(run);
        while (shadowOf(run.main).getNextStartedActivity() != null) {
            // screens opened before
        }

        // Refused: the permission screen closes and no scanner opens.
        list.getView().findViewById(R.id.iv_background).performClick();
        QvPermissionActivity ask = AppRun.open(AppRun.nextStarted(run.main, QvPermissionActivity.class, 2_000));
        assertArrayEquals(new String[]{CAMERA}, shadowOf(ask).getLastRequestedPermission().requestedPermissions);
        ask.onRequestPermissionsResult(shadowOf(ask).getLastRequestedPermission().requestCode,
                new String[]{CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(ask.isFinishing());
        assertNull(scanner(run, 300));
        // The app offers its settings page instead.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        // Allowed: the scanner opens.
        list.getView().findViewById(R.id.iv_background).performClick();
        Intent askIntent = AppRun.nextStarted(run.main, QvPermissionActivity.class, 2_000);
        assertNotNull(askIntent);
        ask = AppRun.open(askIntent);
        shadowOf(run.app).grantPermissions(CAMERA);
        ask.onRequestPermissionsResult(shadowOf(ask).getLastRequestedPermission().requestCode,
                new String[]{CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(ask.isFinishing());
        assertNotNull("no scanner", scanner(run, 2_000));
    }

    /** The scanner the main screen opened (other intents it sends, without a screen named, are passed over). */
    private static Intent scanner(AppRun run, long millis) throws Exception {
        Intent[] found = {null};
        AppRun.waitFor(() -> {
            for (Intent i; (i = shadowOf(run.main).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(QrCodeScanActivity.class.getName())) found[0] = i;
            }
            return found[0] != null;
        }, millis);
        return found[0];
    }
}
