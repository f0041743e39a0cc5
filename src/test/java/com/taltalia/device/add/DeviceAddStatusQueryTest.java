package com.taltalia.device.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.huawei.hms.hmsscankit.RemoteView;
import com.taltalia.core.export.RouterService;
import com.taltalia.device.manage.DeviceJobs;
import com.taltalia.eye.AppRun;
import com.taltalia.eye.device.add.R;
import com.taltalia.eye.device.add.ui.view.DeviceAddStatusQueryActivity;
import com.taltalia.eye.device.add.ui.view.QrCodeScanActivity;
import com.taltalia.standin.StandInDevice;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The status query after a device's code is scanned: a device already on the account's list is
 * not added again; the query says so and its button closes it. A device bound to another account
 * is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceAddStatusQueryTest {

    @After
    public void tearDown() throws Exception {
        DeviceJobs.tearDown();
    }

    @Test
    public void aListedDeviceIsNotAddedAgain() throws Exception {
        AppRun run = DeviceJobs.signedIn("scanner@example.com");
        // The device is bound and listed before the scan, so the query runs against a list that
        // already holds um0020.
        DeviceJobs.device(run, "scanner@example.com", "um0020", "Shed", 1);
        DeviceJobs.refreshUntilListed(run, "um0020");
        shadowOf(run.app).grantPermissions("android.permission.CAMERA");

        RouterService.DeviceAdd(service -> service.addDevice(run.main, 1));
        Intent scanIntent = AppRun.nextStarted(run.main, QrCodeScanActivity.class, 2_000);
        Activity scanner = AppRun.open(scanIntent);
        // This is a bare id rather than the JSON form used in the other scans; the scanner still
        // hands it to the status query.
        assertTrue(RemoteView.deliverCode("um0020"));
        Intent queryIntent = AppRun.nextStarted(scanner, DeviceAddStatusQueryActivity.class, 2_000);
        assertNotNull("no status query", queryIntent);

        Activity query = AppRun.open(queryIntent);
        TextView hint = query.findViewById(R.id.tv_hint);
        // Waits up to 5 seconds for the hint to show the already-exists text; contentEquals
        // accepts any CharSequence the view holds.
        assertTrue(AppRun.waitFor(() -> query.getString(R.string.key_share_device_exist).contentEquals(hint.getText()), 5_000));
        TextView button = query.findViewById(R.id.bt_bottom);
        assertEquals(query.getString(R.string.key_confirm), button.getText().toString());
        // Here the confirm button closes the query instead of going on to add the device.
        button.performClick();
        assertTrue(query.isFinishing());
    }

    @Test
    public void aDeviceBoundToAnotherAccountIsRefused() throws Exception {
        AppRun run = DeviceJobs.signedIn("scanner2@example.com");
        run.server.createAccount("owner2@example.com", "abc12345");
        // The owner account and its binding exist only on the server, so the scanning account
        // never held this device.
        run.server.bindDevice("owner2@example.com", "QT000033", "Theirs", 1);
        StandInDevice.add(new StandInDevice("QT000033", 1)).password = "123456";
        shadowOf(run.app).grantPermissions("android.permission.CAMERA");

        RouterService.DeviceAdd(service -> service.addDevice(run.main, 1));
        Activity scanner = AppRun.open(AppRun.nextStarted(run.main, QrCodeScanActivity.class, 2_000));
        assertTrue(RemoteView.deliverCode("{\"U\":\"QT000033\",\"C\":\"123456\",\"M\":\"IDS1\",\"D\":\"b1\"}"));
        // The screen is built through a controller rather than AppRun.open, so it can be paused,
        // stopped and destroyed at the end.
        ActivityController<DeviceAddStatusQueryActivity> screen = Robolectric.buildActivity(DeviceAddStatusQueryActivity.class,
                AppRun.nextStarted(scanner, DeviceAddStatusQueryActivity.class, 2_000)).setup();
        Activity query = screen.get();
        TextView hint = query.findViewById(R.id.tv_hint);
        TextView button = query.findViewById(R.id.bt_bottom);
        // Waits on the button rather than the hint: the refusal counts only once the confirm
        // button is visible with its text.
        assertTrue("not refused: " + hint.getText(), AppRun.waitFor(() -> button.getVisibility() == View.VISIBLE
                && query.getString(R.string.key_confirm).contentEquals(button.getText()), 15_000));
        // The cloud's bind state names no owner: the hint without a name.
        assertEquals(query.getString(R.string.key_sdk_device_bind_by_null_name), hint.getText().toString());
        // The refusal must leave the device out of the scanning account's server list.
        assertFalse(run.server.deviceIds("scanner2@example.com").contains("QT000033"));
        button.performClick();
        assertTrue(query.isFinishing());
        screen.pause().stop().destroy();
    }
}
