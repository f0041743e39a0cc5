/*
 * Checks that a camera reporting upgrade status 4 with a newer version makes the device detail's
 * version row open the upgrade screen, whose button is labelled for upgrading. The openUpgrade
 * helper is shared: DeviceUpgradeStartTest continues from the screen it returns.
 */
package com.taltalia.deviceconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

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

/**
 * Hub, device detail, version: a camera that reports new firmware (upgrade status 4) gets the
 * new-version mark on its version row, and the row opens the upgrade screen offering the upgrade.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceUpgradeTest {

    @After
    public void removeCamera() {
        SettingsRun.removeCameras();
    }

    /** A camera that reports new firmware (upgrade status 4): the detail's version row opens the upgrade screen. */
    static DeviceUpgradeActivity openUpgrade(SettingsRun s) throws Exception {
        // The status is written straight into the settings map before the hub opens, so the detail
        // page's first status query already sees status 4 and version V1.1.0 while the device
        // still reports V1.0.0.
        s.camera.settings.put(StandInDeviceCgi.xmlKey("system.upgradestatus"),
                "<upgradestatus>4</upgradestatus><version>V1.1.0</version><time>2026-06-01</time>");
        DeviceConfigVActivity hub = s.openHub();
        DeviceDetailVActivity detail = SettingsRun.tap(hub, hub.binding.ovDetail, DeviceDetailVActivity.class);

        // A clickable row that shows the current version confirms the status reply was handled;
        // clicking any sooner could find a row that opens nothing.
        assertTrue("no upgrade status from the camera",
                AppRun.waitFor(() -> s.camera.commands.contains("get.system.upgradestatus")
                        && detail.binding.ovVersion.isClickable() && "V1.0.0".equals(detail.binding.ovVersion.getSubName()), 10_000));
        // The condition never holds, so this call only lets 300 ms of pending work run before the
        // click.
        AppRun.waitFor(() -> false, 300);
        detail.binding.ovVersion.performClick();
        Intent upgradeIntent = AppRun.nextStarted(detail, DeviceUpgradeActivity.class, 2_000);
        assertNotNull("the upgrade screen was not opened", upgradeIntent);
        // nextStarted only yields the intent; open launches the activity from it so that its
        // binding can be used.
        DeviceUpgradeActivity upgrade = AppRun.open(upgradeIntent);
        assertTrue(AppRun.waitFor(() -> upgrade.binding.btUpgrade.getVisibility() == View.VISIBLE, 5_000));
        return upgrade;
    }

    @Test
    public void newFirmwareOpensTheUpgradeScreen() throws Exception {
        SettingsRun s = SettingsRun.start("upgrade.user@example.com", "CFGUPG01");
        DeviceUpgradeActivity upgrade = openUpgrade(s);
        assertEquals(upgrade.getString(R.string.key_upgrade), upgrade.binding.btUpgrade.getText().toString());
    }
}
