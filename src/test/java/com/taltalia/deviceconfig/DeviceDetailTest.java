package com.taltalia.deviceconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.taltalia.eye.AppRun;
import com.taltalia.eye.device.config.databinding.DcActivityDeviceDetailVBinding;
import com.taltalia.eye.device.config.ui.ktx.device.DeviceDetailVActivity;
import com.taltalia.eye.device.config.ui.view.DeviceConfigVActivity;
import com.taltalia.eye.sdk.core.common.SdkStatus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The device list's settings entry opens the settings hub of a camera added through the app's IP
 * form; its device information row opens the detail screen, which reads the camera's model,
 * firmware and release date from the camera.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceDetailTest {

    @After
    public void removeCamera() {
        SettingsRun.removeCameras();
    }

    @Test
    public void hubOpensTheDetailThatTheCameraFills() throws Exception {
        SettingsRun s = SettingsRun.byTheIpForm("detail.user@example.com", "CFGDETAIL01");
        DeviceConfigVActivity hub = s.openHub();

        DeviceDetailVActivity detail = SettingsRun.tap(hub, hub.binding.ovDetail, DeviceDetailVActivity.class);
        DcActivityDeviceDetailVBinding view = detail.getBinding();
        assertTrue("no system info from the camera",
                AppRun.waitFor(() -> "V1.0.0".equals(view.ovVersion.getSubName()), 10_000));
        assertEquals("StandIn-NVR", view.ovDeviceModel.getSubName());
        assertEquals("2026-01-01", view.ovReleaseDate.getSubName());
        assertEquals("00:11:22:33:44:55", view.ovMac.getSubName());
        assertTrue(s.camera.commands.contains("get.system.info"));

        // The hub opens no page of a camera that has gone offline.
        s.device().setDevOnlineState(SdkStatus.DEV_OFFLINE);
        Thread.sleep(550);
        hub.binding.ovStorageManage.performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(hub.getString(com.taltalia.eye.device.config.R.string.key_device_offline),
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(null, AppRun.nextStarted(hub,
                com.taltalia.eye.device.config.ui.ktx.storage.list.DeviceStorageListActivity.class, 300));
    }
}
