/*
 * Walks the manual add path. The scanner's manual entry opens the type list, the camera type is
 * picked by its label, and the UID screen leads to the add screen. There, saving a name, user and
 * password binds the device in the cloud server. The first test checks that a UID already bound to
 * another account is refused with a toast and stays off this account, while a free UID is bound
 * under the typed name and returns to the main screen. The second test checks that an empty
 * password is refused. addScreen and save hold the steps both tests share.
 */
package com.taltalia.device.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.taltalia.core.export.RouterService;
import com.taltalia.device.manage.DeviceJobs;
import com.taltalia.eye.AppRun;
import com.taltalia.eye.device.add.R;
import com.taltalia.eye.device.add.ui.view.AddDeviceActivity;
import com.taltalia.eye.device.add.ui.view.AddDeviceByUidActivity;
import com.taltalia.eye.device.add.ui.view.DeviceAddTypeSelectActivity;
import com.taltalia.eye.device.add.ui.view.QrCodeScanActivity;
import com.taltalia.eye.main.ui.view.MainActivity;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Adding a device by hand from the scanner: the device type chosen, its cloud id typed, then its
 * name and login saved binds it to the account in the cloud; a device another account has bound
 * is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceByTypeTest {

    @After
    public void tearDown() throws Exception {
        DeviceJobs.tearDown();
    }

    @Test
    public void choosesTheTypeAndBindsTheDevice() throws Exception {
        AppRun run = DeviceJobs.signedIn("adder@example.com");
        // A second account binds um0009 first, so adding that UID below hits a device owned
        // elsewhere.
        run.server.createAccount("neighbour@example.com", "abc12345");
        run.server.bindDevice("neighbour@example.com", "um0009", "Theirs", 1);
        shadowOf(run.app).grantPermissions("android.permission.CAMERA");

        RouterService.DeviceAdd(service -> service.addDevice(run.main, 1));
        Intent scanIntent = AppRun.nextStarted(run.main, QrCodeScanActivity.class, 2_000);
        assertNotNull("no scanner", scanIntent);
        Activity scanner = AppRun.open(scanIntent);
        scanner.findViewById(R.id.tv_manual).performClick();
        Intent typeIntent = AppRun.nextStarted(scanner, DeviceAddTypeSelectActivity.class, 2_000);
        assertNotNull("no type selection", typeIntent);
        Activity types = AppRun.open(typeIntent);
        ListView list = types.findViewById(R.id.lv_main);
        ListAdapter adapter = list.getAdapter();
        int ipc = -1;
        // Each type row is built from the adapter, and the position whose row shows the camera
        // type label is kept. If no row matches, ipc stays -1 and the assertion below fails.
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            if (DeviceJobs.withText(row, types.getString(R.string.key_device_type_ipc)) != null) ipc = i;
        }
        assertTrue("no camera type offered", ipc >= 0);
        // performItemClick with the row, its position and an id runs the list's item click handler
        // as a tap would.
        list.performItemClick(adapter.getView(ipc, null, list), ipc, ipc);
        Intent uidIntent = AppRun.nextStarted(types, AddDeviceByUidActivity.class, 2_000);
        assertNotNull("no cloud id screen", uidIntent);
        // The camera type is passed on to the UID screen as device_type 6.
        assertEquals(6, uidIntent.getIntExtra("device_type", -1));

        // A device another account has bound is refused.
        Activity theirs = addScreen(uidIntent, "UM0009");
        // The UID was typed upper-case, while the server ids below are checked in lower case, the
        // form the app turns it into.
        save(theirs, "Theirs too");
        String bound = theirs.getString(R.string.key_sdk_device_bind_by_null_name);
        // The refusal shows as the key_sdk_device_bind_by_null_name toast, and um0009 must not
        // appear on this account's list.
        assertTrue(AppRun.waitFor(() -> bound.equals(ShadowToast.getTextOfLatestToast()), 10_000));
        assertFalse(run.server.deviceIds("adder@example.com").contains("um0009"));

        Activity mine = addScreen(uidIntent, "UM0010");
        save(mine, "Garden");
        // Binding goes through the server, so the wait runs up to 20 seconds until um0010 is on
        // the account. The latest toast goes into the failure message.
        assertTrue("add: " + ShadowToast.getTextOfLatestToast(),
                AppRun.waitFor(() -> run.server.deviceIds("adder@example.com").contains("um0010"), 20_000));
        assertEquals("Garden", run.server.deviceName("um0010"));
        // After a successful bind, the add screen goes on to the main screen.
        assertNotNull(AppRun.nextStarted(mine, MainActivity.class, 5_000));
    }

    @Test
    public void refusesAnEmptyPassword() throws Exception {
        AppRun run = DeviceJobs.signedIn("adder@example.com");
        shadowOf(run.app).grantPermissions("android.permission.CAMERA");
        RouterService.DeviceAdd(service -> service.addDevice(run.main, 1));
        Activity scanner = AppRun.open(AppRun.nextStarted(run.main, QrCodeScanActivity.class, 2_000));
        scanner.findViewById(R.id.tv_manual).performClick();
        Activity types = AppRun.open(AppRun.nextStarted(scanner, DeviceAddTypeSelectActivity.class, 2_000));
        ListView list = types.findViewById(R.id.lv_main);
        ListAdapter adapter = list.getAdapter();
        int ipc = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            if (DeviceJobs.withText(adapter.getView(i, null, list), types.getString(R.string.key_device_type_ipc)) != null) ipc = i;
        }
        list.performItemClick(adapter.getView(ipc, null, list), ipc, ipc);
        Intent uidIntent = AppRun.nextStarted(types, AddDeviceByUidActivity.class, 2_000);

        Activity add = addScreen(uidIntent, "UM0010");
        ((EditText) add.findViewById(R.id.device_et_dev_name)).setText("Garden");
        ((EditText) add.findViewById(R.id.et_uname)).setText("admin");
        ((EditText) add.findViewById(R.id.et_pwd)).setText("");
        ((CommonTitleBar) add.findViewById(R.id.publico_titlebar)).getRightImageButton().performClick();
        // An empty password field, with a name and user filled in, is refused with the
        // key_password_cannot_empty toast.
        String empty = add.getString(R.string.key_password_cannot_empty);
        assertTrue("add: " + ShadowToast.getTextOfLatestToast(),
                AppRun.waitFor(() -> empty.equals(ShadowToast.getTextOfLatestToast()), 10_000));
        // assertFalse over a 2-second wait checks that um0010 is not bound during that time.
        assertFalse(AppRun.waitFor(() -> run.server.deviceIds("adder@example.com").contains("um0010"), 2_000));
    }

    /**
     * Each call opens a new UID screen from the same intent, types the UID, taps next and opens
     * the add screen it starts. It fails if no add screen is started within 2 seconds.
     */
    private static Activity addScreen(Intent uidIntent, String uid) throws Exception {
        Activity byUid = AppRun.open(uidIntent);
        ((EditText) byUid.findViewById(R.id.device_et_uid)).setText(uid);
        byUid.findViewById(R.id.device_bt_next).performClick();
        Intent add = AppRun.nextStarted(byUid, AddDeviceActivity.class, 2_000);
        assertNotNull("no add screen for " + uid, add);
        return AppRun.open(add);
    }

    /**
     * Fills the name, user admin and a password, then saves with the title bar's right image
     * button. It does not wait for the result, so callers poll for the toast or the server.
     */
    private static void save(Activity add, String name) {
        ((EditText) add.findViewById(R.id.device_et_dev_name)).setText(name);
        ((EditText) add.findViewById(R.id.et_uname)).setText("admin");
        ((EditText) add.findViewById(R.id.et_pwd)).setText("pw123456");
        ((CommonTitleBar) add.findViewById(R.id.publico_titlebar)).getRightImageButton().performClick();
    }
}
