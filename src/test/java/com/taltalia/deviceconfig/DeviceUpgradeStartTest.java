package com.taltalia.deviceconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.taltalia.eye.AppRun;
import com.taltalia.eye.device.config.R;
import com.taltalia.eye.device.config.ui.ktx.device.DeviceDetailVActivity;
import com.taltalia.eye.device.config.ui.view.DeviceConfigVActivity;
import com.taltalia.eye.device.config.ui.view.DeviceUpgradeActivity;
import com.taltalia.standin.StandInDeviceCgi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Hub, device detail, upgrade: the upgrade, once confirmed, is started on the camera, and its
 * progress read until done turns the screen to "latest version"; with no new firmware the
 * detail's version row says the firmware is the latest.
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
        // The camera reports the upgrade under way, then done.
        StandInDeviceCgi.set(s.camera, "system.upgradeprocess", "<process>42</process>");
        PageInput.tap(upgrade.binding.btUpgrade);
        PageInput.yes();
        assertTrue(AppRun.waitFor(() -> "42%".contentEquals(upgrade.binding.tvProcess.getText()), 10_000));
        assertEquals(42, upgrade.binding.pbState.getProgress());
        StandInDeviceCgi.set(s.camera, "system.upgradeprocess", "<process>100</process>");
        String ok = upgrade.getString(R.string.key_ok);
        assertTrue("not upgraded: " + s.camera.commands + " " + ShadowToast.getTextOfLatestToast(),
                AppRun.waitFor(() -> ok.contentEquals(upgrade.binding.btUpgrade.getText()), 10_000));
        assertTrue(s.camera.commands.contains("set.system.upgrade"));
        assertEquals(upgrade.getString(R.string.key_device_manager_be_latest_version), upgrade.binding.tvVersionHint.getText().toString());
        assertEquals("V1.1.0", s.device().getCurrentVersion());
    }

    @Test
    public void versionRowOfUpToDateFirmwareSaysSo() throws Exception {
        SettingsRun s = SettingsRun.start("uplatest.user@example.com", "CFGUPG03");
        DeviceConfigVActivity hub = s.openHub();
        DeviceDetailVActivity detail = SettingsRun.tap(hub, hub.binding.ovDetail, DeviceDetailVActivity.class);
        assertTrue("no version from the camera", AppRun.waitFor(() -> s.camera.commands.contains("get.system.upgradestatus")
                && "V1.0.0".equals(detail.binding.ovVersion.getSubName()), 10_000));
        int asked = java.util.Collections.frequency(s.camera.commands, "get.system.upgradestatus");

        // A tap asks the camera again; with no new firmware it says so and opens nothing.
        PageInput.tap(detail.binding.ovVersion);
        assertTrue(PageInput.toast(detail.getString(R.string.taltalia_key_already_latest_version)));
        assertTrue(java.util.Collections.frequency(s.camera.commands, "get.system.upgradestatus") > asked);
        assertNull(AppRun.nextStarted(detail, DeviceUpgradeActivity.class, 300));
    }
}
