package com.taltalia.deviceconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.taltalia.device.manage.DeviceJobs;
import com.taltalia.eye.AppRun;
import com.taltalia.eye.device.config.R;
import com.taltalia.eye.device.config.databinding.DcActivityDeviceDetailVBinding;
import com.taltalia.eye.device.config.ui.ktx.control.DeviceControlVActivity;
import com.taltalia.eye.device.config.ui.ktx.device.DeviceDetailVActivity;
import com.taltalia.eye.device.config.ui.ktx.time.DeviceTimeConfigVActivity;
import com.taltalia.eye.device.config.ui.view.DeviceConfigVActivity;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.sdk.core.common.SdkStatus;
import com.taltalia.standin.StandInDevice;
import com.taltalia.standin.StandInDeviceCgi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * A camera bound to the account by its cloud id (no address given to the app): its card menu's
 * remote configuration opens the hub, whose pages reach the camera through the CGI port that P2P
 * maps for it; the device detail reads the camera's model and firmware, the time screen writes
 * network time back to the camera.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceCloudBoundTest {

    private static final String EMAIL = "cloud.bound@example.com";
    private static final String CAMERA = "CFGCLOUD01";

    @After
    public void tearDown() throws Exception {
        DeviceJobs.tearDown();
    }

    @Test
    public void cardMenuSettingsReachTheCameraThroughItsMappedPort() throws Exception {
        AppRun run = DeviceJobs.signedIn(EMAIL);
        StandInDevice camera = DeviceJobs.device(run, EMAIL, CAMERA, "Orchard cam", 1);
        StandInDeviceCgi.seed(camera);
        DeviceJobs.refreshUntilListed(run, CAMERA);
        // Settings pages are opened only after the device reports online, waiting up to 15_000.
        assertTrue("not online", AppRun.waitFor(() -> DeviceManager.getDevice(CAMERA).getDevOnlineState() == SdkStatus.DEV_ONLINE, 15_000));

        DeviceConfigVActivity hub = AppRun.open(DeviceJobs.operate(run, CAMERA, 2));
        DeviceDetailVActivity detail = SettingsRun.tap(hub, hub.binding.ovDetail, DeviceDetailVActivity.class);
        DcActivityDeviceDetailVBinding view = detail.getBinding();
        assertTrue("no system info from the camera: " + ShadowToast.getTextOfLatestToast(),
                AppRun.waitFor(() -> "V1.0.0".equals(view.ovVersion.getSubName()), 10_000));
        assertEquals("StandIn-NVR", view.ovDeviceModel.getSubName());

        // The hub stays open under the detail page, so control is tapped from it directly.
        DeviceControlVActivity control = SettingsRun.tap(hub, hub.binding.ovControl, DeviceControlVActivity.class);
        DeviceTimeConfigVActivity time = SettingsRun.tap(control, control.binding.ovTimeConfig, DeviceTimeConfigVActivity.class);
        // String.valueOf turns a not yet filled value into the text null instead of throwing, so
        // the poll keeps waiting.
        assertTrue("no NTP settings from the camera",
                AppRun.waitFor(() -> "pool.ntp.org".equals(String.valueOf(time.binding.etHostIp.getNameEnd())), 10_000));
        Thread.sleep(550);
        time.binding.ovNtpSwitch.performClick();
        Thread.sleep(550);
        time.binding.btSave.performClick();
        // Success is judged by the key_modify_success toast; the failure text shows the toast
        // actually seen.
        String saved = time.getString(R.string.key_modify_success);
        assertTrue("not saved: " + ShadowToast.getTextOfLatestToast(),
                AppRun.waitFor(() -> saved.equals(ShadowToast.getTextOfLatestToast()), 10_000));
        // The stored XML is read back to show the save reached the camera, not only the screen.
        assertTrue(camera.settings.get(StandInDeviceCgi.xmlKey("network.ntp")).contains("<enable>true</enable>"));
    }
}
