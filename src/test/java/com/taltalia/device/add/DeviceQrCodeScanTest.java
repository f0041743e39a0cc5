package com.taltalia.device.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.huawei.hms.hmsscankit.RemoteView;
import com.taltalia.device.manage.DeviceJobs;
import com.taltalia.eye.AppRun;
import com.taltalia.eye.device.add.R;
import com.taltalia.eye.device.add.ui.view.AddDeviceActivity;
import com.taltalia.eye.device.add.ui.view.AddDeviceByUidActivity;
import com.taltalia.eye.device.add.ui.view.DeviceQrCodeScanActivity;
import com.taltalia.eye.device.add.entity.DeviceAddInfo;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The cloud id screen's scan button: the scanner it opens refuses a code that is no device's with
 * a hint and keeps scanning; a device's code is handed back, and the screen goes on to add that
 * device, which is then bound to the account in the cloud.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceQrCodeScanTest {

    @After
    public void tearDown() throws Exception {
        DeviceJobs.tearDown();
    }

    @Test
    public void scansTheDeviceCodeIntoTheCloudIdScreen() throws Exception {
        AppRun run = DeviceJobs.signedIn("idscanner@example.com");
        shadowOf(run.app).grantPermissions("android.permission.CAMERA");
        // The cloud id screen, as the type selection opens it for a camera.
        Activity byUid = AppRun.open(new Intent(run.app, AddDeviceByUidActivity.class).putExtra("device_type", 6));
        EditText uid = byUid.findViewById(R.id.device_et_uid);
        DeviceJobs.layOut(byUid.getWindow().getDecorView());
        tapEnd(uid);
        Intent scanIntent = AppRun.nextStarted(byUid, DeviceQrCodeScanActivity.class, 3_000);
        assertNotNull("the scan button opened no scanner", scanIntent);
        Activity scanner = AppRun.open(scanIntent);
        AppRun.waitFor(() -> false, 100);

        // Not a device's code: a hint, and the scanner stays.
        assertTrue(RemoteView.deliverCode("hello"));
        AppRun.waitFor(() -> false, 100);
        Dialog hint = ShadowDialog.getLatestDialog();
        assertNotNull(hint);
        assertTrue(hint.isShowing());
        assertFalse(scanner.isFinishing());
        hint.dismiss();

        // A device's code goes back to the cloud id screen, which opens the add screen for it.
        assertTrue(AppRun.waitFor(() -> RemoteView.deliverCode("um0041"), 3_000));
        assertTrue(AppRun.waitFor(scanner::isFinishing, 3_000));
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        Intent scanned = shadowOf(scanner).getResultIntent();
        assertEquals("um0041", ((DeviceAddInfo) scanned.getParcelableExtra("deviceBindQrCodeInfo")).getUid());
        shadowOf(byUid).receiveResult(scanIntent, Activity.RESULT_OK, scanned);
        Intent addIntent = AppRun.nextStarted(byUid, AddDeviceActivity.class, 5_000);
        assertNotNull("no add screen: " + ShadowToast.getTextOfLatestToast(), addIntent);
        Activity add = AppRun.open(addIntent);
        ((EditText) add.findViewById(R.id.device_et_dev_name)).setText("Shed");
        ((EditText) add.findViewById(R.id.et_uname)).setText("admin");
        ((EditText) add.findViewById(R.id.et_pwd)).setText("pw123456");
        ((CommonTitleBar) add.findViewById(R.id.publico_titlebar)).getRightImageButton().performClick();
        assertTrue("add: " + ShadowToast.getTextOfLatestToast(),
                AppRun.waitFor(() -> run.server.deviceIds("idscanner@example.com").contains("um0041"), 10_000));
        assertEquals("Shed", run.server.deviceName("um0041"));
    }

    /** A tap on the field's end icon (the scan button). */
    private static void tapEnd(View field) throws Exception {
        long now = SystemClock.uptimeMillis();
        float x = field.getWidth() - 2, y = field.getHeight() / 2f;
        field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        field.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppRun.waitFor(() -> false, 100);
    }
}
