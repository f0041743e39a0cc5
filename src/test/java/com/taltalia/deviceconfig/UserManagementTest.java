package com.taltalia.deviceconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltalia.eye.AppRun;
import com.taltalia.eye.device.config.ui.ktx.userManager.UserManagementActivity;
import com.taltalia.eye.device.config.ui.view.DeviceConfigVActivity;
import com.taltalia.qvweb.device.bean.respond.DeviceUserInfoResp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Hub, user management: the list shows the camera's own users (g.usr.info).
 */
@RunWith(RobolectricTestRunner.class)
public class UserManagementTest {

    @After
    public void removeCamera() {
        SettingsRun.removeCameras();
    }

    @Test
    public void userListShowsTheUsersOfTheCamera() throws Exception {
        SettingsRun s = SettingsRun.start("users.user@example.com", "CFGUSER01");
        DeviceConfigVActivity hub = s.openHub();
        UserManagementActivity users = SettingsRun.tap(hub, hub.binding.ovUserManager, UserManagementActivity.class);

        // The adapter is read as a BaseQuickAdapter because its data list is filled only after the
        // camera replies.
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) users.binding.rvUserList.getAdapter();
        // Waits up to ten seconds for exactly two entries, and reads the list again only after the
        // wait.
        assertTrue("no users from the camera", AppRun.waitFor(() -> adapter.getData().size() == 2, 10_000));
        List<?> list = adapter.getData();
        // Entries are DeviceUserInfoResp.User objects, compared by name in list order.
        assertEquals("admin", ((DeviceUserInfoResp.User) list.get(0)).getName());
        assertEquals("guest", ((DeviceUserInfoResp.User) list.get(1)).getName());
        assertTrue(s.camera.commands.contains("g.usr.info"));
    }
}
