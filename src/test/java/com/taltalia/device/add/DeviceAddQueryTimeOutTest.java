package com.taltalia.device.add;

import static org.junit.Assert.assertEquals;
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

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The status query of a scanned device that never answers: after its tries the query gives up,
 * says the service could not be reached and offers a retry, which queries again.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceAddQueryTimeOutTest {

    @After
    public void tearDown() throws Exception {
        DeviceJobs.tearDown();
    }

    @Test
    public void aSilentDeviceTimesOutWithARetry() throws Exception {
        AppRun run = DeviceJobs.signedIn("timeout@example.com");
        // Camera permission is granted before the flow starts, because the scanner opens next.
        shadowOf(run.app).grantPermissions("android.permission.CAMERA");

        RouterService.DeviceAdd(service -> service.addDevice(run.main, 1));
        Activity scanner = AppRun.open(AppRun.nextStarted(run.main, QrCodeScanActivity.class, 2_000));
        // Unlike the offline and refused cases, no StandInDevice is registered for QT000030 before
        // this code is delivered.
        assertTrue(RemoteView.deliverCode("{\"U\":\"QT000030\",\"C\":\"123456\",\"M\":\"IDS1\",\"D\":\"b1\"}"));
        Intent queryIntent = AppRun.nextStarted(scanner, DeviceAddStatusQueryActivity.class, 2_000);
        assertNotNull("no status query", queryIntent);

        // No device answers under that UID: the query times out.
        Activity query = AppRun.open(queryIntent);
        TextView hint = query.findViewById(R.id.tv_hint);
        TextView button = query.findViewById(R.id.bt_bottom);
        // contentEquals compares the resource string with whatever CharSequence the hint holds, so
        // styled text still matches. The poll runs for up to 15 seconds because the query gives up
        // only after its tries.
        boolean gaveUp = AppRun.waitFor(
                () -> query.getString(R.string.key_ret_connect_service_fail).contentEquals(hint.getText()), 15_000);
        // On failure, the message shows the hint's text and visibility and the button's text,
        // which shows where the query stopped.
        assertTrue("the query did not give up: " + hint.getText() + " " + hint.getVisibility() + " " + button.getText(), gaveUp);
        assertEquals(query.getString(R.string.key_retry), button.getText().toString());
        assertEquals(View.VISIBLE, button.getVisibility());

        // The retry queries again.
        button.performClick();
        // This is checked straight after the click, with no wait, so the retry must show the
        // querying view and hide the button synchronously.
        assertEquals(View.VISIBLE, query.findViewById(R.id.tv_querying).getVisibility());
        assertEquals(View.GONE, button.getVisibility());
    }
}
