package com.taltalia.device.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import android.graphics.Bitmap;
import android.net.Uri;

import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.taltalia.core.export.RouterService;
import com.taltalia.eye.AppRun;
import com.taltalia.eye.device.add.R;
import com.taltalia.eye.device.add.entity.DeviceAddInfo;
import com.taltalia.eye.device.add.ui.view.DeviceAddStatusQueryActivity;
import com.taltalia.eye.device.add.ui.view.QrCodeScanActivity;
import com.taltalia.eye.publico.common.AppVariate;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;


/**
 * Adding a device by its QR code, from the main screen through the add-device service the app
 * looks up by its route: the scanner opens, a code that is no device's is refused with a hint, and
 * a device's code goes on to the status query with that device's UID; so does a code read from a
 * picture picked with the picture button (a picture without one says the scan failed).
 */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceByQrCodeTest {

    @After
    public void tearDown() {
        AppVariate.setIsLoginSuccess(false);
    }

    @Test
    public void scansACodeAndQueriesThatDevice() throws Exception {
        // The app's start against the loopback cloud (a start without it leaves the next test's
        // sign-in failing in a shared JVM).
        AppRun run = AppRun.start();
        shadowOf(run.app).grantPermissions("android.permission.CAMERA");
        Activity main = run.main;

        // As the device list's "add" does: the service behind /deviceAdd/deviceAdd opens the scanner.
        RouterService.DeviceAdd(service -> service.addDevice(main, 1));
        Intent scan = shadowOf(main).getNextStartedActivity();
        assertNotNull("the add-device service opened nothing", scan);
        assertEquals(QrCodeScanActivity.class.getName(), scan.getComponent().getClassName());

        // A code that is no device's: a hint, and nothing opened.
        QrCodeScanActivity scanner = openScanner(scan);
        assertTrue(RemoteView.deliverCode("hello"));
        ShadowLooper.idleMainLooper();
        Dialog hint = ShadowDialog.getLatestDialog();
        assertNotNull(hint);
        assertTrue(hint.isShowing());
        assertTrue(shadowOf(scanner).getNextStartedActivity() == null);
        hint.dismiss();

        // A device's code while signed in: the status query for that device.
        AppVariate.setIsLoginSuccess(true);
        scanner = openScanner(scan);
        assertTrue(RemoteView.deliverCode("um0003"));
        ShadowLooper.idleMainLooper();
        Intent query = shadowOf(scanner).getNextStartedActivity();
        assertNotNull(query);
        assertEquals(DeviceAddStatusQueryActivity.class.getName(), query.getComponent().getClassName());
        DeviceAddInfo info = query.getParcelableExtra("device_add_info");
        assertEquals("um0003", info.getUid());
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void aCodeInASavedPictureQueriesThatDevice() throws Exception {
        // Started against the loopback cloud, as the app's start runs while the test waits.
        AppRun run = AppRun.start();
        shadowOf(run.app).grantPermissions("android.permission.CAMERA");
        RouterService.DeviceAdd(service -> service.addDevice(run.main, 1));
        QrCodeScanActivity scanner = AppRun.open(AppRun.nextStarted(run.main, QrCodeScanActivity.class, 2_000));
        AppVariate.setIsLoginSuccess(true);

        // The picture button opens the photo picker; the picked picture is read for a code.
        scanner.findViewById(R.id.iv_picture).performClick();
        Intent pick = shadowOf(scanner).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = File.createTempFile("code", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent picked = new Intent().setData(Uri.fromFile(photo));

        // A picture without a code: the scan failure.
        shadowOf(scanner).receiveResult(pick, Activity.RESULT_OK, picked);
        assertTrue(AppRun.waitFor(() -> scanner.getString(R.string.device_qr_scan_failure).equals(ShadowToast.getTextOfLatestToast()), 5_000));

        // A picture of a device's code: the status query for that device.
        ScanUtil.setNextPictureCode("um0004");
        shadowOf(scanner).receiveResult(pick, Activity.RESULT_OK, picked);
        Intent query = AppRun.nextStarted(scanner, DeviceAddStatusQueryActivity.class, 5_000);
        assertNotNull("the picture's code opened no status query", query);
        assertEquals("um0004", ((DeviceAddInfo) query.getParcelableExtra("device_add_info")).getUid());
    }

    private static QrCodeScanActivity openScanner(Intent scan) {
        QrCodeScanActivity scanner = Robolectric.buildActivity(QrCodeScanActivity.class, scan).setup().get();
        // The camera view is made once the scanner's layout has run.
        ShadowLooper.idleMainLooper();
        return scanner;
    }
}
