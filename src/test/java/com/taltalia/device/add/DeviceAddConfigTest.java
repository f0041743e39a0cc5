/*
 * Follows a scanned camera from the status query to its naming step. A camera QT000031 with a
 * password is registered on the device side, and a JSON QR code carrying its UID is delivered to
 * the scanner. The query's bottom button then adds the device to the signed-in account. On the
 * naming screen, the garden button and save store that label as the device's cloud name.
 */
package com.taltalia.device.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import com.taltalia.eye.device.add.ui.view.DeviceAddConfigActivity;
import com.taltalia.eye.device.add.ui.view.DeviceAddStatusQueryActivity;
import com.taltalia.eye.device.add.ui.view.QrCodeScanActivity;
import com.taltalia.standin.StandInDevice;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * What follows a successful add: a scanned camera, online and bound to nobody, is added from the
 * status query, which opens the naming step; a name picked there is saved in the cloud.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceAddConfigTest {

    @After
    public void tearDown() throws Exception {
        DeviceJobs.tearDown();
    }

    @Test
    public void anAddedDeviceIsNamed() throws Exception {
        AppRun run = DeviceJobs.signedIn("namer@example.com");
        shadowOf(run.app).grantPermissions("android.permission.CAMERA");
        // The camera's password is set to 123456, the same value that appears in the code
        // delivered below.
        StandInDevice camera = StandInDevice.add(new StandInDevice("QT000031", 1));
        camera.password = "123456";

        RouterService.DeviceAdd(service -> service.addDevice(run.main, 1));
        Activity scanner = AppRun.open(AppRun.nextStarted(run.main, QrCodeScanActivity.class, 2_000));
        assertTrue(RemoteView.deliverCode("{\"U\":\"QT000031\",\"C\":\"123456\",\"M\":\"IDS1\",\"D\":\"b1\"}"));
        Activity query = AppRun.open(AppRun.nextStarted(scanner, DeviceAddStatusQueryActivity.class, 2_000));
        TextView button = query.findViewById(R.id.bt_bottom);
        TextView hint = query.findViewById(R.id.tv_hint);
        assertTrue("the device was not found addable: " + hint.getText(),
                AppRun.waitFor(() -> button.getVisibility() == android.view.View.VISIBLE, 15_000));
        button.performClick();

        // The click binds the device. The naming step opening, and QT000031 being first on the
        // account's list (kept upper-case here), both show the add went through.
        Intent configIntent = AppRun.nextStarted(query, DeviceAddConfigActivity.class, 15_000);
        assertNotNull("no naming step after the add: " + hint.getText(), configIntent);
        assertEquals("QT000031", run.server.deviceIds("namer@example.com").get(0));
        Activity config = AppRun.open(configIntent);
        TextView save = config.findViewById(R.id.bt_save);
        assertNotNull("the naming step closed: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), save);
        // Save stays disabled until a name is picked. Tapping the garden button picks one and
        // enables it.
        assertFalse("save before a name", save.isEnabled());
        config.findViewById(R.id.bt_garden).performClick();
        assertTrue(save.isEnabled());
        save.performClick();
        // The expected name is the garden button's own text, so the check holds whatever that
        // label reads.
        String garden = ((TextView) config.findViewById(R.id.bt_garden)).getText().toString();
        assertTrue("the name was not saved: " + run.server.deviceName("QT000031"),
                AppRun.waitFor(() -> garden.equals(run.server.deviceName("QT000031")), 10_000));
    }
}
