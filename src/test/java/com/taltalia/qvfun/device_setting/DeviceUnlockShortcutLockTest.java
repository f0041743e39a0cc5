package com.taltalia.qvfun.device_setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.AppRun;
import com.taltalia.qvfun.device_setting.ktx.manage.ui.shortcuts.DeviceAddUnlockShortcutsActivity;
import com.taltalia.qvfun.device_setting.manage.view.DeviceUnlockConfigActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The "add unlock shortcut" screen offers the lock the device keeps on its channel (from the
 * device's attachment answer); the picked lock goes into the pinned shortcut's unlock data.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceUnlockShortcutLockTest {

    @Test
    public void offersTheDevicesLockAndPinsAShortcutToIt() throws Exception {
        LanDevice lan = LanDevice.start("qvfun.shortcutlock@example.com", "QFL0000001");
        try {
            String unlock = pin(lan).getStringExtra("intent_unlock_shortcut_info");
            // The unlock data must hold the device id and the value "1" under both its c and its i
            // keys; the channel and the attached lock in pin are both numbered 1.
            assertTrue(unlock, unlock.contains(lan.device.id) && unlock.contains("\"c\":\"1\"") && unlock.contains("\"i\":\"1\""));
        } finally {
            lan.stop();
        }
    }

    /**
     * The device keeps the lock "Front door" on its channel; the add-shortcut screen, from the unlock
     * settings, offers it and pins a shortcut to it: the pinned shortcut's intent.
     */
    static Intent pin(LanDevice lan) throws Exception {
        // The lock is attached with the id suffix _L1 and number 1; the channel list below should
        // offer it.
        lan.device.attach(lan.device.id + "_L1", "Front door", "lock", 1);
        DeviceUnlockQrCodeEditTest.stayListed(lan);
        DeviceUnlockConfigActivity config = AppRun.open(lan.intent(DeviceUnlockConfigActivity.class));
        config.findViewById(R.id.ov_unlock_shortcut).findViewById(R.id.cl_background).performClick();
        DeviceAddUnlockShortcutsActivity add = AppRun.open(AppRun.nextStarted(config, DeviceAddUnlockShortcutsActivity.class, 2_000));
        RecyclerView channels = add.findViewById(R.id.rv_channel);
        assertTrue("no lock offered: " + lan.device.commands, AppRun.waitFor(() -> channels.getAdapter().getItemCount() == 1, 30_000));
        // Layout binds row 0 so that its view holder and its lock radio buttons exist.
        layout(channels);
        ViewGroup locks = channels.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_channel_lock);
        RadioButton lock = (RadioButton) locks.getChildAt(0);
        assertEquals("Front door", lock.getText().toString());

        lock.performClick();
        add.findViewById(R.id.bt_create).performClick();
        assertTrue(add.isFinishing());
        List<ShortcutInfo> pinned = lan.run.app.getSystemService(ShortcutManager.class).getPinnedShortcuts();
        // Exactly one shortcut is pinned, so get(0) is the one just created.
        assertEquals(1, pinned.size());
        return pinned.get(0).getIntent();
    }

    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}
