package com.taltalia.device.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.taltalia.core.start.StartActivity;
import com.taltalia.eye.app.ExportApp;
import com.taltalia.eye.device.add.R;
import com.taltalia.eye.device.add.ui.view.AddDeviceActivity;
import com.taltalia.eye.device.add.ui.view.AddDeviceByUidActivity;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.manager.DeviceManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/**
 * Adding a device by its cloud id (UID), after the app's start, as the type selection screen opens it: an empty UID is
 * refused, a UID already on the device list shows that device instead, and a new one (typed with
 * an upper-case "UM") goes on to the add screen with the UID in its usual form; blanks and angle
 * brackets are dropped from a typed or pasted UID.
 */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceByUidTest {

    @After
    public void tearDown() {
        AppVariate.setIsLoginSuccess(false);
        DeviceManager.getDeviceMap().remove("um0001");
    }

    @Test
    public void checksTheUidThenOpensTheAddScreen() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(ExportApp.class, app.getClass());
        startApp(app);
        Intent open = new Intent(app, AddDeviceByUidActivity.class).putExtra("device_type", 6);
        AddDeviceByUidActivity screen = Robolectric.buildActivity(AddDeviceByUidActivity.class, open).setup().get();
        EditText uid = screen.findViewById(R.id.device_et_uid);
        assertTrue("the screen sent the app back to its start", shadowOf(screen).getNextStartedActivity() == null);

        // Empty: refused with a hint, nothing opened.
        screen.findViewById(R.id.device_bt_next).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(app.getString(R.string.key_cloud_id_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(screen).getNextStartedActivity() == null);

        // Signed in, with a device already bound under that UID: its details are shown instead.
        AppVariate.setIsLoginSuccess(true);
        Device bound = new Device();
        bound.setCid("um0001");
        bound.setDeviceName("Front door");
        DeviceManager.getDeviceMap().put("um0001", bound);
        uid.setText("UM0001");
        screen.findViewById(R.id.device_bt_next).performClick();
        ShadowLooper.idleMainLooper();
        Dialog exists = ShadowDialog.getLatestDialog();
        assertNotNull(exists);
        assertTrue(exists.isShowing());
        assertTrue(shadowOf(screen).getNextStartedActivity() == null);
        exists.dismiss();

        // A new UID goes on to the add screen.
        uid.setText("UM0002");
        screen.findViewById(R.id.device_bt_next).performClick();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(AddDeviceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("um0002", next.getStringExtra("dev_uId"));
        assertEquals(6, next.getIntExtra("device_type", -1));
        assertFalse(next.getBooleanExtra("device_add_type_ip", false));
    }

    @Test
    public void aMalformedUidIsCleanedOrRefused() {
        Application app = RuntimeEnvironment.getApplication();
        startApp(app);
        AppVariate.setIsLoginSuccess(true);
        Intent open = new Intent(app, AddDeviceByUidActivity.class).putExtra("device_type", 6);
        AddDeviceByUidActivity screen = Robolectric.buildActivity(AddDeviceByUidActivity.class, open).setup().get();
        EditText uid = screen.findViewById(R.id.device_et_uid);

        // Only blanks and angle brackets: nothing is left of it, so it is refused as empty.
        uid.setText(" <> ");
        screen.findViewById(R.id.device_bt_next).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(app.getString(R.string.key_cloud_id_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(screen).getNextStartedActivity() == null);

        // Pasted with blanks and angle brackets: they are dropped and the add screen gets the clean UID.
        uid.setText("UM 00<31>");
        assertEquals("UM0031", uid.getText().toString());
        screen.findViewById(R.id.device_bt_next).performClick();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("um0031", next.getStringExtra("dev_uId"));
    }

    /** The app's start as AppStartTest runs it, up to the screen the start screen opens. */
    private static void startApp(Application app) {
        shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE",
                "android.permission.BLUETOOTH_CONNECT", "android.permission.POST_NOTIFICATIONS");
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        StartActivity start = Robolectric.buildActivity(StartActivity.class, launcher).setup().get();
        Intent next = null;
        long deadline = System.currentTimeMillis() + 20_000;
        while (next == null && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            next = shadowOf(start).getNextStartedActivity();
        }
        assertNotNull("the start opened no screen", next);
    }
}
