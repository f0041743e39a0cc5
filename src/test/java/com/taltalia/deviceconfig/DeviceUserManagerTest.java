/*
 * Reuses the user-management helpers of DeviceUserManagementPagesTest to open the viewer's page
 * and the user list. The password test fills the password page's three fields and checks that the
 * stored command names the viewer but does not carry the new password as typed. The delete test
 * reads the swipe menu's creator and click listener out of the SwipeRecyclerView by reflection and
 * calls them directly for chosen rows instead of swiping. After the confirm dialog it expects the
 * delete toast, a user.delete command for viewer and a list of two.
 */
package com.taltalia.deviceconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltalia.eye.AppRun;
import com.taltalia.eye.device.config.R;
import com.taltalia.eye.device.config.ui.ktx.userManager.UserManagementActivity;
import com.taltalia.eye.device.config.ui.ktx.userManager.UserManagementInfoActivity;
import com.taltalia.eye.device.config.ui.ktx.userManager.UserManagementModifyPasswordActivity;
import com.taltalia.standin.StandInDeviceCgi;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.g_2;
import com.yanzhenjie.recyclerview.k_2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Hub, user management: a user's page opens the password page, which writes the new password
 * (sent encrypted); the list's swipe menu offers delete for a user of its own but not for the
 * built-in admin, and a confirmed delete removes the user on the camera and from the list.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceUserManagerTest {

    @After
    public void removeCamera() {
        SettingsRun.removeCameras();
    }

    @Test
    public void passwordPageOfAUserWritesTheNewPassword() throws Exception {
        SettingsRun s = DeviceUserManagementPagesTest.camera("userpwd.user@example.com", "CFGUPWD01");
        UserManagementInfoActivity info = DeviceUserManagementPagesTest.openViewer(DeviceUserManagementPagesTest.openUsers(s));
        UserManagementModifyPasswordActivity pwd = SettingsRun.tap(info, info.binding.llModifyPassword,
                UserManagementModifyPasswordActivity.class);

        // The fields are set directly rather than typed, so no key events are sent; the confirm
        // tap starts the page's checks and the write.
        pwd.getBinding().cevOld.setEditText("old12345");
        pwd.getBinding().cevNew.setEditText("pass5678");
        pwd.getBinding().cevConfirm.setEditText("pass5678");
        PageInput.tap(pwd.getBinding().btConfirm);
        assertTrue("not written: " + s.camera.commands, AppRun.waitFor(() ->
                StandInDeviceCgi.get(s.camera, "user.modify.password") != null && pwd.isFinishing(), 10_000));
        String sent = StandInDeviceCgi.get(s.camera, "user.modify.password");
        assertTrue(sent, sent.contains("<username>viewer</username>") && sent.contains("<newpassword>"));
        assertFalse("the password went out as typed", sent.contains("pass5678"));
    }

    @Test
    public void swipeDeleteRemovesAUserButNotTheAdmin() throws Exception {
        SettingsRun s = DeviceUserManagementPagesTest.camera("userdel.user@example.com", "CFGUDEL01");
        UserManagementActivity users = DeviceUserManagementPagesTest.openUsers(s);
        SwipeRecyclerView rows = users.binding.rvUserList;
        // The creator the list stored is called with two fresh menus and a row position, and the
        // test inspects the second menu: position 0 for the first row, 2 for viewer.
        k_2 creator = field(rows, "swipeMenuCreator");
        SwipeMenu adminMenu = new SwipeMenu();
        creator.a(new SwipeMenu(), adminMenu, 0);
        assertTrue("the admin can be deleted", adminMenu.getMenuItems().isEmpty());
        SwipeMenu viewerMenu = new SwipeMenu();
        creator.a(new SwipeMenu(), viewerMenu, 2);
        // Exactly one item is expected for viewer, the delete entry.
        assertEquals(1, viewerMenu.getMenuItems().size());

        g_2 menu = field(rows, "onItemMenuClickListener");
        // The listener is called for row 2, the viewer, as a menu click would call it; a confirm
        // dialog follows and is answered yes.
        menu.a(new SwipeMenuBridge(-1, 0), 2);
        PageInput.yes();
        String deleted = users.getString(R.string.taltalia_key_deletesuccess);
        assertTrue("not deleted: " + s.camera.commands, AppRun.waitFor(
                () -> deleted.equals(ShadowToast.getTextOfLatestToast()), 10_000));
        String sent = StandInDeviceCgi.get(s.camera, "user.delete");
        assertTrue(sent, sent.contains("<username>viewer</username>"));
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rows.getAdapter();
        // This is checked right after the toast, so by then the row is already gone from the list
        // data: three users less viewer leaves two.
        assertEquals(2, adapter.getData().size());
    }

    /** The swipe menu's creator and click listener as the list set them on its SwipeRecyclerView. */
    @SuppressWarnings("unchecked")
    private static <T> T field(SwipeRecyclerView rows, String name) throws Exception {
        // The field is read by its declared name with access forced; a missing name throws
        // NoSuchFieldException, and the unchecked cast lets each caller take the type it assigns
        // the result to.
        java.lang.reflect.Field f = SwipeRecyclerView.class.getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(rows);
    }
}
