package com.taltalia.device.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.huawei.hms.hmsscankit.RemoteView;
import com.taltalia.core.export.RouterService;
import com.taltalia.device.manage.DeviceJobs;
import com.taltalia.eye.AppRun;
import com.taltalia.eye.device.add.R;
import com.taltalia.eye.device.add.ui.view.DeviceAddStatusQueryActivity;
import com.taltalia.eye.device.add.ui.view.QrCodeScanActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The status query after a device's code is scanned: a device already on the account's list is
 * not added again; the query says so and its button closes it.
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
        DeviceJobs.device(run, "scanner@example.com", "um0020", "Shed", 1);
        DeviceJobs.refreshUntilListed(run, "um0020");
        shadowOf(run.app).grantPermissions("android.permission.CAMERA");

        RouterService.DeviceAdd(service -> service.addDevice(run.main, 1));
        Intent scanIntent = AppRun.nextStarted(run.main, QrCodeScanActivity.class, 2_000);
        Activity scanner = AppRun.open(scanIntent);
        assertTrue(RemoteView.deliverCode("um0020"));
        Intent queryIntent = AppRun.nextStarted(scanner, DeviceAddStatusQueryActivity.class, 2_000);
        assertNotNull("no status query", queryIntent);

        Activity query = AppRun.open(queryIntent);
        TextView hint = query.findViewById(R.id.tv_hint);
        assertTrue(AppRun.waitFor(() -> query.getString(R.string.key_share_device_exist).contentEquals(hint.getText()), 5_000));
        TextView button = query.findViewById(R.id.bt_bottom);
        assertEquals(query.getString(R.string.key_confirm), button.getText().toString());
        button.performClick();
        assertTrue(query.isFinishing());
    }
}
