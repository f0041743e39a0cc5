package com.taltalia.deviceconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.taltalia.eye.AppRun;
import com.taltalia.eye.device.config.R;
import com.taltalia.eye.device.config.ui.view.DeviceUpgradeActivity;
import com.taltalia.standin.StandInDeviceCgi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Hub, device detail, upgrade: the upgrade, once confirmed, is started on the camera, and its
 * progress read until done turns the screen to "latest version".
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceUpgradeStartTest {

    @After
    public void removeCamera() {
        SettingsRun.removeCameras();
    }

    @Test
    public void confirmedUpgradeIsStartedOnTheCamera() throws Exception {
        SettingsRun s = SettingsRun.start("upstart.user@example.com", "CFGUPG02");
        DeviceUpgradeActivity upgrade = DeviceUpgradeTest.openUpgrade(s);
        // The camera reports the upgrade done at its first progress query.
        StandInDeviceCgi.set(s.camera, "system.upgradeprocess", "<process>100</process>");
        PageInput.tap(upgrade.binding.btUpgrade);
        PageInput.yes();
        String ok = upgrade.getString(R.string.key_ok);
        assertTrue("not upgraded: " + s.camera.commands + " " + ShadowToast.getTextOfLatestToast(),
                AppRun.waitFor(() -> ok.contentEquals(upgrade.binding.btUpgrade.getText()), 10_000));
        assertTrue(s.camera.commands.contains("set.system.upgrade"));
        assertEquals(upgrade.getString(R.string.key_device_manager_be_latest_version), upgrade.binding.tvVersionHint.getText().toString());
        assertEquals("V1.1.0", s.device().getCurrentVersion());
    }
}
