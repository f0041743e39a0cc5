package com.taltalia.qvfun.device_setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.taltalia.core.export.RouterServiceVdp;
import com.taltalia.eye.AppRun;
import com.taltalia.qvfun.device_setting.ktx.manage.ui.shortcuts.DeviceUnlockActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * An unlock shortcut, handed on by the app's start as the device setting service does, opens the
 * unlock screen; a device whose quick unlock is off is not unlocked and the screen says so.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceUnlockShortcutTest {

    @Test
    public void aShortcutOfADeviceWithoutQuickUnlockAsksToTurnItOn() throws Exception {
        LanDevice lan = LanDevice.start("qvfun.shortcut@example.com", "QFS0000001");
        try {
            lan.listed();
            String shortcut = "{\"v\":1,\"u\":\"" + lan.device.id + "\",\"c\":\"1\",\"i\":\"1\",\"t\":\"1\"}";
            RouterServiceVdp.INSTANCE.mDeviceSetting(service -> service.startDeviceUnlockActivity(lan.run.main, intent -> {
                intent.putExtra("intent_unlock_shortcut_info", shortcut);
                return kotlin.Unit.INSTANCE;
            }));
            Intent open = AppRun.nextStarted(lan.run.main, DeviceUnlockActivity.class, 2_000);
            DeviceUnlockActivity unlock = AppRun.open(open);
            AppRun.waitFor(unlock::isFinishing, 10_000);
            assertTrue(unlock.isFinishing());
            assertEquals(unlock.getString(R.string.key_open_quickly_unlock), ShadowToast.getTextOfLatestToast());
        } finally {
            lan.stop();
        }
    }
}
