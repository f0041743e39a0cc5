package com.taltalia.qvfun.device_setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.taltalia.core.export.RouterServiceVdp;
import com.taltalia.core.start.StartActivity;
import com.taltalia.eye.AppRun;
import com.taltalia.eye.main.ui.view.MainActivity;
import com.taltalia.qvfun.device_setting.ktx.manage.ui.shortcuts.DeviceUnlockActivity;
import com.taltalia.qvlib.base.QvBaseApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * An unlock shortcut, handed on by the app's start as the device setting service does, opens the
 * unlock screen; a device whose quick unlock is off is not unlocked and the screen says so. A
 * pinned shortcut tapped (its intent to the start screen, as the launcher sends it) opens the
 * unlock screen of its device and lock, with the app running and with it closed.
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

    @Test
    public void aPinnedShortcutTappedWhileTheAppRunsOpensTheUnlockScreen() throws Exception {
        LanDevice lan = LanDevice.start("qvfun.shortcut.running@example.com", "QFS0000002");
        try {
            Intent tap = tapped(DeviceUnlockShortcutLockTest.pin(lan));
            // The start screen lands on top of the app's task.
            ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class, tap);
            shadowOf(start.get()).setIsTaskRoot(false);
            start.setup();
            opensTheUnlockScreen(start.get(), AppRun.nextStarted(start.get(), 5_000), tap);
        } finally {
            lan.stop();
        }
    }

    @Test
    public void aPinnedShortcutTappedWithTheAppClosedOpensTheUnlockScreen() throws Exception {
        LanDevice lan = LanDevice.start("qvfun.shortcut.closed@example.com", "QFS0000003");
        try {
            Intent tap = tapped(DeviceUnlockShortcutLockTest.pin(lan));
            for (Activity screen : new java.util.ArrayList<>(QvBaseApp.getActivitys())) screen.finish();
            // The start screen starts the app anew: the main screen, and the unlock screen over it
            // (the last screen it opens, the first the host hands back).
            StartActivity start = Robolectric.buildActivity(StartActivity.class, tap).setup().get();
            Intent unlock = AppRun.nextStarted(start, 20_000);
            Intent main = AppRun.nextStarted(start, 1_000);
            assertNotNull("the start opened nothing", main);
            assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
            opensTheUnlockScreen(start, unlock, tap);
        } finally {
            lan.stop();
        }
    }

    /** The pinned shortcut's intent as the launcher starts it. */
    private static Intent tapped(Intent pinned) {
        return new Intent(pinned).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /** The start screen opened the unlock screen with the shortcut's device and lock; it acts on that device. */
    private static void opensTheUnlockScreen(StartActivity start, Intent open, Intent tap) throws Exception {
        assertNotNull("no unlock screen", open);
        assertEquals(DeviceUnlockActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(tap.getStringExtra("intent_unlock_shortcut_info"), open.getStringExtra("intent_unlock_shortcut_info"));
        assertTrue(start.isFinishing());
        DeviceUnlockActivity unlock = AppRun.open(open);
        AppRun.waitFor(unlock::isFinishing, 10_000);
        assertEquals(unlock.getString(R.string.key_open_quickly_unlock), ShadowToast.getTextOfLatestToast());
    }
}
