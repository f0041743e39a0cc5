/*
 * Each test gets a signed-in account whose device is bound on the server and on the app's list
 * through withDevice, then has the device setting service start a screen through viaService. The
 * tests open that intent, drive taps and text entry, and check server state, view state or the
 * next intent started. The last test chains through the camera set-up screens, opening each intent
 * as the previous screen starts it, feeding the scanner a code and driving the voice screen's
 * lifecycle by hand.
 */
package com.taltalia.qvfun.device_setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.huawei.hms.hmsscankit.RemoteView;
import com.taltalia.core.export.RouterServiceVdp;
import com.taltalia.device.net.NetworkSetupTest;
import com.taltalia.eye.AppRun;
import com.taltalia.eye.device.add.ui.view.QrCodeScanActivity;
import com.taltalia.eye.device.net.config.ui.view.DeviceAddResetActivity;
import com.taltalia.eye.device.net.config.ui.view.DeviceAddRouterInfoActivity;
import com.taltalia.eye.device.net.config.ui.view.DeviceAddVoiceWifiSetActivity;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.widget.MyCheckEditView;
import com.taltalia.setting.SignedIn;
import com.taltalia.setting.DeviceListed;
import com.taltalia.qvfun.device_setting.R;
import com.taltalia.qvfun.device_setting.manage.search.DeviceBindAsChannelLanSearchActivity;
import com.taltalia.qvfun.device_setting.manage.view.DeviceAdvanceConfigActivity;
import com.taltalia.qvfun.device_setting.manage.view.DeviceConfigActivity;
import com.taltalia.qvfun.device_setting.manage.view.DeviceConfigWifiActivity;
import com.taltalia.qvfun.device_setting.manage.view.DeviceDetailActivity;
import com.taltalia.qvfun.device_setting.manage.view.DeviceThumbnailSettingActivity;
import com.taltalia.qvfun.device_setting.manage.view.DeviceUnlockConfigActivity;
import com.taltalia.qvfun.device_setting.manage.view.DeviceVerificationCodeModifyActivity;
import com.taltalia.eye.publico.widget.MyPasswordEditView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The qvfun device settings as the device list opens them (the device setting service): the name
 * shows and is changed in the cloud, the advanced settings open and each of their entries opens its screen (detail, Wi-Fi,
 * thumbnail, unlock settings, password); the password change refuses mismatched entries. A device
 * that can take a camera as a channel shows "add camera" there, which leads through the camera's
 * set-up into the LAN search for binding it as a channel.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceConfigTest {

    /** Logged in with a device bound in the cloud and on the app's device list. */
    static AppRun withDevice(String email, String device, String name) throws Exception {
        AppRun run = AppRun.start();
        SignedIn.as(run, email);
        // The device is bound on the server and put on the local list under the same name, so
        // screens and server agree before a test starts.
        run.server.bindDevice(email, device, name, 1);
        DeviceListed.put(device, name);
        return run;
    }

    /** The screen the device setting service starts from the given screen. */
    static Intent viaService(Activity from, String device, java.util.function.BiConsumer<com.taltalia.core.export.service.DeviceSettingService, Intent> start) throws Exception {
        // Each service call gets the same uid and channel 1 in its intent; callers may add their
        // own extras before handing it on.
        Intent intent = new Intent().putExtra("intent_device_uid", device).putExtra("intent_device_channel_num", 1);
        // The service is handed over through a callback; the lambda passes it and the prepared
        // intent to the caller's start method.
        RouterServiceVdp.INSTANCE.mDeviceSetting(service -> start.accept(service, intent));
        // Returns whatever the given screen started within two seconds, without checking its
        // class, so callers assert the component themselves where it matters.
        return AppRun.nextStarted(from, 2_000);
    }

    @Test
    public void showsTheDeviceAndOpensTheAdvancedScreens() throws Exception {
        String device = "QF00000001";
        AppRun run = withDevice("qvfun.config@example.com", device, "Gate");
        Intent open = viaService(run.main, device, (s, i) -> s.startDeviceConfigActivity(run.main, i));
        assertEquals(DeviceConfigActivity.class.getName(), open.getComponent().getClassName());
        DeviceConfigActivity config = AppRun.open(open);
        TextView name = config.findViewById(R.id.tv_device_name);
        assertEquals("Gate", name.getText().toString());

        // Renaming changes the name in the cloud and on the screen.
        config.findViewById(R.id.ll_device_name).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.my_dialog_edit)).setText("Back gate");
        rename.findViewById(R.id.yes).performClick();
        // The rename reaches the server asynchronously, so the server's stored name is polled
        // first and the on-screen text then gets its own wait.
        AppRun.waitFor(() -> "Back gate".equals(run.server.deviceName(device)), 10_000);
        assertEquals("rename: " + ShadowToast.getTextOfLatestToast(), "Back gate", run.server.deviceName(device));
        AppRun.waitFor(() -> "Back gate".contentEquals(name.getText()), 5_000);
        assertEquals("Back gate", name.getText().toString());

        config.findViewById(R.id.tv_advance_settings).performClick();
        Intent advancedIntent = AppRun.nextStarted(config, DeviceAdvanceConfigActivity.class, 2_000);
        assertNotNull(advancedIntent);
        DeviceAdvanceConfigActivity advanced = AppRun.open(advancedIntent);
        // Each row pairs an option view id with the screen its tap should start; the loop taps it,
        // checks the device uid is passed on, and opens the screen to check it does not close at
        // once.
        Object[][] entries = {
                {R.id.ov_detail, DeviceDetailActivity.class},
                {R.id.ov_wifi_config, DeviceConfigWifiActivity.class},
                {R.id.ov_select_thumb, DeviceThumbnailSettingActivity.class},
                {R.id.ov_unlock_settings, DeviceUnlockConfigActivity.class},
                {R.id.ov_modify_password, DeviceVerificationCodeModifyActivity.class},
        };
        for (Object[] entry : entries) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> screen = (Class<? extends Activity>) entry[1];
            advanced.findViewById((Integer) entry[0]).performClick();
            Intent next = AppRun.nextStarted(advanced, screen, 2_000);
            assertNotNull(screen.getSimpleName(), next);
            assertEquals(device, next.getStringExtra("intent_device_uid"));
            assertFalse(screen.getSimpleName(), AppRun.open(next).isFinishing());
            Thread.sleep(600); // the screen drops a second click within half a second (ClickFilter)
        }
    }

    @Test
    public void verificationCodeChangeRefusesMismatchedPasswords() throws Exception {
        String device = "QF00000002";
        AppRun run = withDevice("qvfun.code@example.com", device, "Door");
        Intent open = viaService(run.main, device, (s, i) -> s.startDeviceVerificationCodeModifyActivity(run.main, i));
        DeviceVerificationCodeModifyActivity modify = AppRun.open(open);
        MyPasswordEditView newPwd = modify.findViewById(R.id.cev_new);
        MyPasswordEditView confirm = modify.findViewById(R.id.cev_confirm);
        ((MyPasswordEditView) modify.findViewById(R.id.cev_old)).setEditText("old12345");
        newPwd.setEditText("abc12345");
        confirm.setEditText("abc54321");
        // The old password is filled so only the mismatch can keep the button disabled; it enables
        // as soon as the confirm entry matches the new one.
        assertFalse(modify.findViewById(R.id.bt_confirm).isEnabled());
        confirm.setEditText("abc12345");
        assertTrue(modify.findViewById(R.id.bt_confirm).isEnabled());
    }

    @Test
    public void lanSearchForTheChannelDeviceStartsItsCountdown() throws Exception {
        String device = "QF00000003";
        AppRun run = withDevice("qvfun.lan@example.com", device, "Hall");
        Intent open = viaService(run.main, device, (s, i) -> s.startDeviceLanSearchActivity(run.main,
                i.putExtra("intent_device_lan_search_uid", "QF00000004")));
        DeviceBindAsChannelLanSearchActivity search = AppRun.open(open);
        TextView time = search.findViewById(R.id.tv_time);
        // Waits for the countdown to render as a number followed by " s"; the regex then needs
        // three digits starting with 1, so it reads between 100 s and 199 s at that moment.
        AppRun.waitFor(() -> time.getText().toString().endsWith(" s"), 5_000);
        assertTrue(time.getText().toString(), time.getText().toString().matches("1[0-9]{2} s"));
        assertEquals(android.view.View.GONE, search.findViewById(R.id.bt_confirm).getVisibility());
    }

    @Test
    public void theAddCameraRowLeadsIntoTheSearchForBindingACameraAsAChannel() throws Exception {
        String device = "QF00000005";
        AppRun run = withDevice("qvfun.addcam@example.com", device, "Porch");
        // The device reports that it can take a camera as a channel (ability 108); the cloud tells the app.
        run.server.reportAbility(device, 108);
        // The ability reaches the app asynchronously from the server, so the local device's
        // ability is polled until it reports channel support.
        assertTrue(AppRun.waitFor(() -> DeviceManager.getDevice(device).getDeviceAbility().isSupportAddChannel(), 10_000));
        // The set-up below reads the home Wi-Fi and scans with the camera, so both the network and
        // the permission are prepared before the first screen opens.
        NetworkSetupTest.onHomeWifi(run);
        shadowOf(run.app).grantPermissions("android.permission.CAMERA");
        DeviceConfigActivity config = AppRun.open(viaService(run.main, device, (s, i) -> s.startDeviceConfigActivity(run.main, i)));
        config.findViewById(R.id.tv_advance_settings).performClick();
        DeviceAdvanceConfigActivity advanced = AppRun.open(AppRun.nextStarted(config, DeviceAdvanceConfigActivity.class, 2_000));
        android.view.View addCam = advanced.findViewById(R.id.ov_add_cam);
        assertEquals(android.view.View.VISIBLE, addCam.getVisibility());

        // The camera's set-up: its reset step, its QR code, the router's Wi-Fi sent by voice.
        addCam.performClick();
        Activity reset = AppRun.open(AppRun.nextStarted(advanced, DeviceAddResetActivity.class, 2_000));
        reset.findViewById(R.id.bt_next).performClick();
        AppRun.open(AppRun.nextStarted(reset, QrCodeScanActivity.class, 2_000));
        // Idles the main looper so the scanner screen's pending start-up work runs before a code
        // is delivered to it.
        ShadowLooper.idleMainLooper();
        assertTrue(RemoteView.deliverCode("um0005"));
        // The router screen is looked for among the starts from the reset screen, not the scanner,
        // and is given five seconds.
        Activity router = AppRun.open(AppRun.nextStarted(reset, DeviceAddRouterInfoActivity.class, 5_000));
        ((MyCheckEditView) router.findViewById(R.id.et_password)).setEditText("homepass123");
        router.findViewById(R.id.bt_next).performClick();
        // The voice screen is built with its own controller instead of AppRun.open, so the test
        // can pause, stop and destroy it after use.
        ActivityController<DeviceAddVoiceWifiSetActivity> voice = Robolectric.buildActivity(DeviceAddVoiceWifiSetActivity.class,
                AppRun.nextStarted(router, DeviceAddVoiceWifiSetActivity.class, 2_000)).setup();
        voice.get().findViewById(R.id.bt_voice_send_success).performClick();

        // Heard by the camera: the search on the LAN for the scanned camera, to bind it to this device.
        Intent search = AppRun.nextStarted(voice.get(), DeviceBindAsChannelLanSearchActivity.class, 2_000);
        // Torn down right after its next intent is read and before the assertions, so its
        // lifecycle ends even when they fail.
        voice.pause().stop().destroy();
        assertNotNull("no binding search", search);
        // The scanned code becomes the uid the search looks for, while the configured device stays
        // the one the camera is bound to.
        assertEquals("um0005", search.getStringExtra("intent_device_lan_search_uid"));
        assertEquals(device, search.getStringExtra("intent_device_uid"));
    }
}
