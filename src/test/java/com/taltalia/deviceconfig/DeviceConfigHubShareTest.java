package com.taltalia.deviceconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.taltalia.eye.AppRun;
import com.taltalia.eye.device.config.R;
import com.taltalia.eye.device.config.ui.ktx.storage.list.DeviceStorageListActivity;
import com.taltalia.eye.device.config.ui.view.DeviceConfigVActivity;
import com.taltalia.eye.publico.entity.Device;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The settings hub's share rules: a camera shared with this user without the settings permission
 * (15), or with it outside the share's days and hours, opens no page and says why; the wildcard
 * power (9999) counts as the settings permission.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceConfigHubShareTest {

    @After
    public void removeCamera() {
        SettingsRun.removeCameras();
    }

    @Test
    public void sharedCameraWithoutTheSettingsPermissionOpensNoPage() throws Exception {
        SettingsRun s = SettingsRun.start("hubshare.user@example.com", "CFGSHARE1");
        DeviceConfigVActivity hub = s.openHub();
        Device shared = hub.getDevice();
        shared.setFromShare(true);
        shared.setPermission("1,2");

        PageInput.tap(hub.binding.ovStorageManage);
        assertEquals(hub.getString(R.string.key_download_nopermission), ShadowToast.getTextOfLatestToast());
        assertNull(AppRun.nextStarted(hub, DeviceStorageListActivity.class, 300));

        // With the permission but no share period in force, it is refused too; within one it opens.
        shared.setPermission("1,2,15");
        PageInput.tap(hub.binding.ovStorageManage);
        assertEquals(hub.getString(R.string.sdk_err_share_no_period), ShadowToast.getTextOfLatestToast());
        assertNull(AppRun.nextStarted(hub, DeviceStorageListActivity.class, 300));
        shared.setWeekdays("0,1,2,3,4,5,6,7");
        shared.setPeriods("00:00:00-23:59:59");
        SettingsRun.tap(hub, hub.binding.ovStorageManage, DeviceStorageListActivity.class);
        // The wildcard power (9999) grants every permission, the settings one too.
        shared.setPermission("9999");
        SettingsRun.tap(hub, hub.binding.ovStorageManage, DeviceStorageListActivity.class);
    }
}
