package com.taltalia.deviceconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Intent;

import com.taltalia.eye.app.ExportApp;
import com.taltalia.eye.device.config.R;
import com.taltalia.eye.device.config.databinding.ActivityDeviceUserManagementModifyPasswordBinding;
import com.taltalia.eye.device.config.ui.ktx.userManager.UserManagementModifyPasswordActivity;
import com.taltalia.eye.publico.entity.Channel;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.manager.DeviceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The device user's password screen, opened as the user list opens it (the device's uid and the
 * user name in the intent) with the app running: its view model comes from the device settings
 * Koin module that the app registers at start, and the new password is checked before anything
 * is sent to the device.
 */
@RunWith(RobolectricTestRunner.class)
public class UserManagementModifyPasswordTest {

    @Test
    public void newPasswordIsCheckedBeforeItIsSent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(ExportApp.class, app.getClass());

        Device device = new Device();
        device.setCid("CFGTEST0001");
        device.setDeviceName("Front door");
        Channel channel = new Channel();
        channel.setCid("CFGTEST0001");
        channel.setChannelNo(1);
        List<Channel> channels = new ArrayList<>();
        channels.add(channel);
        device.setChannelList(channels);
        DeviceManager.getDeviceMap().put(device.getCid(), device);

        Intent intent = new Intent(app, UserManagementModifyPasswordActivity.class)
                .putExtra("intent_device_uid", "CFGTEST0001")
                .putExtra("intent_device_user_name", "admin");
        UserManagementModifyPasswordActivity screen =
                Robolectric.buildActivity(UserManagementModifyPasswordActivity.class, intent).setup().get();
        assertFalse("the screen closed: no device or no view model", screen.isFinishing());
        ActivityDeviceUserManagementModifyPasswordBinding binding = screen.getBinding();

        // Empty new password.
        binding.btConfirm.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(app.getString(R.string.key_password_cannot_empty), ShadowToast.getTextOfLatestToast());

        // Shorter than four characters.
        binding.cevNew.setEditText("abc");
        // Repeated clicks on the same button within half a second are dropped (ClickFilter).
        Thread.sleep(600);
        binding.btConfirm.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(app.getString(R.string.K9328_Hon_userpwdtip), ShadowToast.getTextOfLatestToast());

        // Confirmation does not match.
        binding.cevNew.setEditText("abcd1234");
        binding.cevConfirm.setEditText("abcd1235");
        // Repeated clicks on the same button within half a second are dropped (ClickFilter).
        Thread.sleep(600);
        binding.btConfirm.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(app.getString(R.string.key_password_mismatch), ShadowToast.getTextOfLatestToast());
    }
}
