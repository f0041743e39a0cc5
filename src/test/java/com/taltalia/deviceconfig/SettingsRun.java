package com.taltalia.deviceconfig;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.taltalia.core.export.service.DeviceConfigService;
import com.taltalia.eye.AppRun;
import com.taltalia.eye.account.AccountJobsTest;
import com.taltalia.eye.account.ui.view.LoginActivity;
import com.taltalia.eye.device.config.ui.view.DeviceConfigVActivity;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.helper.IpAddDeviceListOnLineHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.openapi.QvVariates;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.standin.StandInDevice;
import com.taltalia.standin.StandInDeviceCgi;

import org.robolectric.shadows.ShadowToast;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Test support: the app started and signed in, with a stand-in camera added as an IP device (its
 * CGI port on 127.0.0.1), and the device list's settings entry opening the settings hub.
 */
final class SettingsRun {

    final AppRun run;
    final StandInDevice camera;

    private SettingsRun(AppRun run, StandInDevice camera) {
        this.run = run;
        this.camera = camera;
    }

    /** The device as the device list holds it now (its list refreshes replace the object). */
    Device device() {
        return DeviceManager.getDevice(camera.id);
    }

    static SettingsRun start(String email, String uid) throws Exception {
        return start(email, uid, "");
    }

    /**
     * As {@link #start(String, String)}, for a camera that reports the given abilities (the base64
     * ability bytes a device advertises, which the app keeps as its transparent data).
     */
    static SettingsRun start(String email, String uid, String abilities) throws Exception {
        return start(email, uid, abilities, -1);
    }

    /** As above, for a device of the given category (16: an IP speaker) as its card names it. */
    static SettingsRun start(String email, String uid, String abilities, int category) throws Exception {
        AppRun run = AppRun.start();
        LoginActivity login = AccountJobsTest.openLogin(run);
        AccountJobsTest.register(run, login, email, "abc12345");
        AppRun.waitFor(login::isFinishing, 15_000);
        assertTrue("login: " + ShadowToast.getTextOfLatestToast(), login.isFinishing());

        StandInDevice camera = StandInDevice.add(new StandInDevice(uid, 1));
        camera.password = "abc123";
        int cgiPort = StandInDeviceCgi.port(camera);
        QvDevice qvDevice = putLocal(camera, cgiPort, abilities);
        // DeviceManager.addIpDevice's steps; the map entry is kept below.
        Device added = new Device(qvDevice);
        if (category >= 0) added.setDeviceCategory(category);
        added.save();
        DeviceManager.addDevice(added);
        DeviceManager.getDeviceMap().put(uid, added);
        SettingsRun s = new SettingsRun(run, camera);
        s.added = added;
        s.cgiPort = cgiPort;
        s.abilities = abilities;
        assertTrue("the camera is not shown online: " + camera.commands + " " + (s.device() == null ? "no device"
                : s.device().getDevOnlineState() + " model " + s.device().getDeviceModel()), s.online());
        return s;
    }

    private Device added;
    private Device asked;
    private int cgiPort;
    private String abilities;

    /** As the app keeps a camera found on the LAN or added by its address, in the SDK's list. */
    private static QvDevice putLocal(StandInDevice camera, int cgiPort, String abilities) {
        QvOpenSDK.getInstance().setLocalDevice("Front door", camera.id, "127.0.0.1", camera.userName, false,
                camera.password, camera.streamPort, cgiPort, 1, abilities);
        QvDevice qvDevice = QvVariates.getDirectDevice(camera.id);
        qvDevice.setDeviceModel(QvDevice.DEVICE_MODEL_VSU);
        return qvDevice;
    }

    /**
     * Waits until the device the list holds now is shown online. As the add-device screen does for
     * an IP device, its online state is asked of the device; asked again for the object a
     * device-list refresh puts in its place (the app's periodic IP-device status fetch does the
     * same every ten seconds). The sign-in's device-list refresh rebuilds the device map from the
     * account's devices, and the SDK's device list from the account's: the IP device is put back
     * in both.
     */
    boolean online() throws Exception {
        String uid = camera.id;
        return AppRun.waitFor(() -> {
            if (QvVariates.getDirectDevice(uid) == null) putLocal(camera, cgiPort, abilities);
            if (DeviceManager.getDeviceMap().get(uid) == null) DeviceManager.getDeviceMap().put(uid, added);
            Device d = device();
            if (d == null) return false;
            if (d != asked) {
                asked = d;
                IpAddDeviceListOnLineHelper.getSingleton().addNewDeviceRefreshOnLineState(d);
            }
            return d.isShowOnline();
        }, 20_000);
    }

    /** The device list's settings entry (DeviceManageFragment.jumpToDeviceConfigurationView). */
    DeviceConfigVActivity openHub() throws Exception {
        // A device-list refresh that lands while the hub opens puts a not-yet-asked device in its
        // place and the hub closes as offline; then it is opened again, as a user would.
        for (int attempt = 1; ; attempt++) {
            assertTrue("the camera went offline", online());
            Device device = device();
            DeviceConfigService service = ARouter.getInstance().navigation(DeviceConfigService.class);
            assertNotNull("no device settings service", service);
            service.config(run.main, device.getCid(), device.getDeviceType(), device.getDeviceCategory(),
                    device.getChannelList().size());
            Intent hub = AppRun.nextStarted(run.main, DeviceConfigVActivity.class, 2_000);
            assertNotNull("the settings hub was not opened", hub);
            DeviceConfigVActivity screen = AppRun.open(hub);
            if (screen.binding != null && !screen.isFinishing()) return screen;
            assertTrue("the hub closed: " + ShadowToast.getTextOfLatestToast() + " online=" + device.getDevOnlineState()
                    + " same=" + (device() == device) + " extras=" + hub.getExtras(), attempt < 3);
        }
    }

    /** Takes the test's stand-in cameras out again, so later tests see only their own devices. */
    static void removeCameras() {
        for (StandInDevice d : StandInDevice.all()) {
            if (d.id.startsWith("CFG")) StandInDevice.remove(d.id);
        }
    }

    /** Clicks a row of a screen and opens the screen it starts. */
    static <T extends android.app.Activity> T tap(android.app.Activity from, android.view.View row, Class<T> next)
            throws Exception {
        // The hub drops a click within half a second of the last one (setClickEvent's filter).
        Thread.sleep(550);
        row.performClick();
        Intent intent = AppRun.nextStarted(from, next, 2_000);
        assertNotNull(next.getSimpleName() + " was not opened: " + ShadowToast.getTextOfLatestToast(), intent);
        return AppRun.open(intent);
    }
}
