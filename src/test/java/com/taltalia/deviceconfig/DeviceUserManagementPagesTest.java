/*
 * Tests the add-user page and a user's own page, both reached from the user list, against a camera
 * that camera() seeds with two groups, four authority names and one extra user. openUsers waits
 * for the list to hold all three users before anything is tapped, and openViewer lays the list out
 * by hand so that its rows exist and can be clicked. Each test checks that a too-short name is
 * refused as it is entered, and that the final save stores a command with the expected tags and
 * finishes the page. DeviceUserManagerTest reuses these helpers.
 */
package com.taltalia.deviceconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltalia.eye.AppRun;
import com.taltalia.eye.device.config.R;
import com.taltalia.eye.device.config.ui.ktx.userManager.UserManagementActivity;
import com.taltalia.eye.device.config.ui.ktx.userManager.UserManagementAddActivity;
import com.taltalia.eye.device.config.ui.ktx.userManager.UserManagementInfoActivity;
import com.taltalia.eye.device.config.ui.view.DeviceConfigVActivity;
import com.taltalia.standin.StandInDeviceCgi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Hub, user management: adding a camera user (groups and authorities from the camera; a short
 * name and a password confirmation that doesn't match are refused; the new user is written to the
 * camera), and a user's page opened from the list (shows the user; a short name is refused; the
 * changed name and memo are written to the camera).
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceUserManagementPagesTest {

    @After
    public void removeCamera() {
        SettingsRun.removeCameras();
    }

    /** The camera's groups (each auth flag matches an authority name by position) and authority names. */
    static SettingsRun camera(String email, String uid) throws Exception {
        SettingsRun s = SettingsRun.start(email, uid);
        StandInDeviceCgi.set(s.camera, "grp.info", "<grp><name>administrator</name><auth>1111</auth><memo>all</memo></grp>"
                + "<grp><name>user</name><auth>1100</auth><memo>view</memo></grp>");
        StandInDeviceCgi.set(s.camera, "auth.info", "<name>preview,playback,setting,ptz</name>");
        // The viewer user is appended to the camera's existing user list rather than replacing it,
        // which is why openUsers expects three rows: the two users the camera already holds plus
        // this one.
        StandInDeviceCgi.set(s.camera, "usr.info", StandInDeviceCgi.get(s.camera, "usr.info")
                + "<usr><name>viewer</name><grp>user</grp><auth>1100</auth><memo>lobby</memo></usr>");
        return s;
    }

    static UserManagementActivity openUsers(SettingsRun s) throws Exception {
        DeviceConfigVActivity hub = s.openHub();
        UserManagementActivity users = SettingsRun.tap(hub, hub.binding.ovUserManager, UserManagementActivity.class);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) users.binding.rvUserList.getAdapter();
        assertTrue("no users from the camera", AppRun.waitFor(() -> adapter.getData().size() == 3, 10_000));
        return users;
    }

    /** The list's third row (the "viewer" user that camera() adds) opens the user's page. */
    static UserManagementInfoActivity openViewer(UserManagementActivity users) throws Exception {
        androidx.recyclerview.widget.RecyclerView rows = users.binding.rvUserList;
        // The list is measured and laid out by hand at 1080 by 2400 so that its row views exist;
        // getChildAt(2) needs the third row to have been created.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 2400);
        Thread.sleep(550);
        rows.getChildAt(2).performClick();
        Intent intent = AppRun.nextStarted(users, UserManagementInfoActivity.class, 2_000);
        assertNotNull("the user's page was not opened", intent);
        return AppRun.open(intent);
    }

    @Test
    public void addingAUserChecksTheInputAndWritesTheUser() throws Exception {
        SettingsRun s = camera("useradd.user@example.com", "CFGUADD01");
        UserManagementActivity users = openUsers(s);
        UserManagementAddActivity add = SettingsRun.tap(users, users.binding.btAdd, UserManagementAddActivity.class);
        assertTrue("no groups from the camera: " + s.camera.commands, AppRun.waitFor(() ->
                "administrator".equals(add.binding.tvGroup.getText().toString()), 10_000));

        // Entering a two-letter name raises the length toast and clears the field, so the check
        // runs as the name is entered, before any save.
        PageInput.enter(add.binding.tvUserName, "ab");
        assertTrue(PageInput.toast(add.getString(R.string.K9328_Hon_userpwdtip)));
        assertEquals("", add.binding.tvUserName.getText().toString());
        PageInput.enter(add.binding.tvUserName, "porter");
        PageInput.enter(add.binding.tvMomoName, "desk");
        PageInput.enter(add.binding.tvNewPassword, "pass1234");
        // The confirmation differs from the new password by one character, so the save must stop
        // at the mismatch toast and the page must stay open.
        PageInput.enter(add.binding.tvConfirmPassword, "pass1235");
        PageInput.tap(add.binding.btSave);
        assertTrue(PageInput.toast(add.getString(R.string.key_password_mismatch)));
        assertFalse(add.isFinishing());

        PageInput.enter(add.binding.tvConfirmPassword, "pass1234");
        PageInput.tap(add.binding.btSave);
        // Both conditions are needed: the stored command proves the write reached the camera, and
        // finishing proves the page accepted the reply.
        assertTrue("not written: " + s.camera.commands, AppRun.waitFor(() ->
                StandInDeviceCgi.get(s.camera, "user.add") != null && add.isFinishing(), 10_000));
        String sent = StandInDeviceCgi.get(s.camera, "user.add");
        // groupname administrator is the first group, which is shown by default. authorityname ptz
        // is the fourth authority name and is present because administrator's auth flags 1111
        // grant all four by position.
        assertTrue(sent, sent.contains("<username>porter</username>") && sent.contains("<groupname>administrator</groupname>")
                && sent.contains("<usermemo>desk</usermemo>") && sent.contains("<authorityname>ptz</authorityname>"));
        assertTrue("no password sent: " + sent, sent.contains("<password>"));
        // The typed password must not appear in the sent XML; the test checks only that a password
        // tag went out, not its form.
        assertFalse("the password went out as typed", sent.contains("pass1234"));
    }

    @Test
    public void userPageShowsTheUserChecksTheNameAndWritesTheChange() throws Exception {
        SettingsRun s = camera("userinfo.user@example.com", "CFGUINF01");
        UserManagementInfoActivity info = openViewer(openUsers(s));
        assertEquals("viewer", info.binding.tvUserName.getText().toString());
        assertEquals("lobby", info.binding.tvUserMomo.getText().toString());
        assertEquals("user", info.binding.tvGroup.getText().toString());
        assertTrue("no authorities from the camera: " + s.camera.commands,
                AppRun.waitFor(() -> s.camera.commands.contains("g.auth.info"), 10_000));

        // Unlike the add page, a refused short name here restores the current name, viewer,
        // instead of clearing the field.
        PageInput.enter(info.binding.tvUserName, "vw");
        assertTrue(PageInput.toast(info.getString(R.string.K9328_Hon_userpwdtip)));
        assertEquals("viewer", info.binding.tvUserName.getText().toString());
        PageInput.enter(info.binding.tvUserName, "visitor");
        PageInput.enter(info.binding.tvUserMomo, "frontdesk");
        PageInput.tap(info.binding.btSave);
        assertTrue("not written: " + s.camera.commands, AppRun.waitFor(() ->
                StandInDeviceCgi.get(s.camera, "user.modify") != null && info.isFinishing(), 10_000));
        String sent = StandInDeviceCgi.get(s.camera, "user.modify");
        // The old name goes in username and the new one in newusername; the group stays user
        // because it was not changed.
        assertTrue(sent, sent.contains("<username>viewer</username>") && sent.contains("<newusername>visitor</newusername>")
                && sent.contains("<usermemo>frontdesk</usermemo>") && sent.contains("<groupname>user</groupname>"));
    }
}
