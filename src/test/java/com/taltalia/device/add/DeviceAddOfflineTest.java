package com.taltalia.device.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.huawei.hms.hmsscankit.RemoteView;
import com.taltalia.core.export.RouterService;
import com.taltalia.device.manage.DeviceJobs;
import com.taltalia.eye.AppRun;
import com.taltalia.eye.device.add.entity.DeviceAddInfo;
import com.taltalia.eye.device.add.ui.view.DeviceAddStatusQueryActivity;
import com.taltalia.eye.device.add.ui.view.QrCodeScanActivity;
import com.taltalia.eye.device.net.config.ui.view.DeviceAddResetActivity;
import com.taltalia.standin.StandInDevice;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * A scanned new device that is not on the network yet: the status query finds it offline and
 * hands it to network set-up, which opens its reset step for that device (a door station's hint
 * with the light's icons).
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceAddOfflineTest {

    @After
    public void tearDown() throws Exception {
        DeviceJobs.tearDown();
    }

    @Test
    public void anOfflineDeviceGoesToNetworkSetUp() throws Exception {
        AppRun run = DeviceJobs.signedIn("offline.add@example.com");
        shadowOf(run.app).grantPermissions("android.permission.CAMERA");
        StandInDevice camera = StandInDevice.add(new StandInDevice("QT000032", 1));
        camera.password = "123456";
        camera.online = false;

        RouterService.DeviceAdd(service -> service.addDevice(run.main, 1));
        Activity scanner = AppRun.open(AppRun.nextStarted(run.main, QrCodeScanActivity.class, 2_000));
        assertTrue(RemoteView.deliverCode("{\"U\":\"QT000032\",\"C\":\"123456\",\"M\":\"IDS1\",\"D\":\"b1\"}"));
        ActivityController<DeviceAddStatusQueryActivity> query = Robolectric.buildActivity(DeviceAddStatusQueryActivity.class,
                AppRun.nextStarted(scanner, DeviceAddStatusQueryActivity.class, 2_000)).setup();

        Intent resetIntent = AppRun.nextStarted(query.get(), DeviceAddResetActivity.class, 15_000);
        assertNotNull("no network set-up: " + ShadowToast.getTextOfLatestToast(), resetIntent);
        assertEquals("QT000032", ((DeviceAddInfo) resetIntent.getParcelableExtra("device_add_info")).getUid());
        // A door station's reset hint shows the light's online and offline icons in its text.
        ActivityController<DeviceAddResetActivity> reset = Robolectric.buildActivity(DeviceAddResetActivity.class, resetIntent).setup();
        TextView hint = reset.get().findViewById(com.taltalia.eye.device.net.config.R.id.tv_hint_txt);
        assertEquals(2, ((Spanned) hint.getText()).getSpans(0, hint.length(), ImageSpan.class).length);
        // Both screens closed as the system closes them: nothing of theirs runs on into the next test.
        reset.pause().stop().destroy();
        query.pause().stop().destroy();
    }
}
