package com.taltalia.deviceconfig;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.taltalia.core.export.service.DeviceConfigService;
import com.taltalia.eye.AppRun;
import com.taltalia.eye.LanListed;
import com.taltalia.eye.account.AccountJobsTest;
import com.taltalia.eye.account.ui.view.LoginActivity;
import com.taltalia.eye.device.config.ui.view.DeviceConfigVActivity;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.helper.IpAddDeviceListOnLineHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.openapi.QvVariates;
import com.taltalia.play.LiveCamera;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.standin.StandInDevice;
import com.taltalia.standin.StandInDeviceCgi;

import org.robolectric.shadows.ShadowToast;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Test support: the app started and signed in, with a stand-in camera added as an IP device (its
 * CGI port on 127.0.0.1), put on the app's lists as the app keeps it or added through the app's IP
 * form (byTheIpForm), and the device list's settings entry opening the settings hub.
 */
final class SettingsRun {

    final AppRun run;
    final StandInDevice camera;

    private final Device added;
    private final String ability;
    /** The camera's id in the app. */
    private final String cid;
    /** Whether the camera was added through the IP form (the app keeps it listed: nothing is put back). */
    private final boolean byTheIpForm;

    private SettingsRun(AppRun run, StandInDevice camera, Device added, String ability) {
        this(run, camera, added, ability, camera.id, false);
    }

    private SettingsRun(AppRun run, StandInDevice camera, Device added, String ability, String cid, boolean byTheIpForm) {
        this.run = run;
        this.camera = camera;
        this.added = added;
        this.ability = ability;
        this.cid = cid;
        this.byTheIpForm = byTheIpForm;
    }

    /**
     * Waits until the device list holds the camera shown online, the same object for a second: the
     * sign-in's device-list refreshes rebuild the device map and the SDK's list from the account's
     * devices (the IP device is put back in both), and the object a refresh puts in its place is asked its online state
     * again (the app's periodic IP-device status fetch does the same every ten seconds).
     */
    void awaitOnline() throws Exception {
        Device[] asked = new Device[1];
        Device[] d = new Device[1];
        boolean online = LanListed.keep(() -> {
            boolean put = false;
            if (!byTheIpForm && DeviceManager.getDeviceMap().get(camera.id) == null) DeviceManager.getDeviceMap().put(camera.id, added);
            if (!byTheIpForm && QvVariates.getDirectDevice(camera.id) == null) {
                // The SDK's list, too, is replaced by the account's devices.
                putCamera(camera, ability);
                put = true;
            }
            d[0] = device();
            if (d[0] != null && d[0] != asked[0]) {
                asked[0] = d[0];
                put = true;
                IpAddDeviceListOnLineHelper.getSingleton().addNewDeviceRefreshOnLineState(d[0]);
            }
            return put;
        }, () -> d[0] != null && d[0].isShowOnline(), 1_000, 30_000);
        assertTrue("the camera is not shown online: " + camera.commands + " " + (device() == null ? "no device"
                : device().getDevOnlineState() + " model " + device().getDeviceModel()), online);
    }

    /** As the app keeps a camera found on the LAN or added by its address (the SDK's device list). */
    private static QvDevice putCamera(StandInDevice camera, String ability) {
        QvDevice qvDevice = LanListed.putInSdk("Front door", camera, ability);
        qvDevice.setDeviceModel(QvDevice.DEVICE_MODEL_VSU);
        return qvDevice;
    }

    /** The device as the device list holds it now (its list refreshes replace the object). */
    Device device() {
        return DeviceManager.getDevice(cid);
    }

    static SettingsRun start(String email, String uid) throws Exception {
        return start(email, uid, "");
    }

    /** The device's ability bits (ids of DeviceAbility's support checks) as its LAN answer carries them. */
    static String ability(int... ids) {
        byte[] data = new byte[21];
        data[0] = 1;
        data[1] = 19;
        for (int id : ids) data[2 + id / 8] |= 1 << (id % 8);
        return java.util.Base64.getEncoder().encodeToString(data);
    }

    /** Signed in, with a camera of these abilities (the base64 ability bytes) added as an IP device. */
    static SettingsRun start(String email, String uid, String ability) throws Exception {
        return start(email, uid, ability, -1);
    }

    /** As above, for a device of the given category (16: an IP speaker) as its card names it. */
    static SettingsRun start(String email, String uid, String ability, int category) throws Exception {
        AppRun run = AppRun.start();
        LoginActivity login = AccountJobsTest.openLogin(run);
        AccountJobsTest.register(run, login, email, "abc12345");
        AppRun.waitFor(login::isFinishing, 15_000);
        assertTrue("login: " + ShadowToast.getTextOfLatestToast(), login.isFinishing());

        StandInDevice camera = StandInDevice.add(new StandInDevice(uid, 1));
        camera.password = "abc123";
        StandInDeviceCgi.seed(camera);
        QvDevice qvDevice = putCamera(camera, ability);
        // DeviceManager.addIpDevice's steps; the map entry is kept below.
        Device added = new Device(qvDevice);
        if (category >= 0) added.setDeviceCategory(category);
        added.save();
        DeviceManager.addDevice(added);
        DeviceManager.getDeviceMap().put(uid, added);
        // As the add-device screen does for an IP device, its online state is asked of the device.
        SettingsRun s = new SettingsRun(run, camera, added, ability);
        s.awaitOnline();
        return s;
    }

    /**
     * Signed in, with a camera (factory settings) added as a user adds a camera by its IP address,
     * through the device list's add screens and the IP form (LiveCamera.byTheIpForm).
     */
    static SettingsRun byTheIpForm(String email, String uid) throws Exception {
        LiveCamera live = LiveCamera.byTheIpForm(uid, email);
        formCamera = live;
        StandInDeviceCgi.seed(live.camera);
        SettingsRun s = new SettingsRun(live.run, live.camera, DeviceManager.getDevice(live.uid), "", live.uid, true);
        s.awaitOnline();
        return s;
    }

    /** The device list's settings entry (DeviceManageFragment.jumpToDeviceConfigurationView). */
    DeviceConfigVActivity openHub() throws Exception {
        // A device-list refresh that lands while the hub opens puts a not-yet-asked device in its
        // place and the hub closes as offline; then it is opened again, as a user would.
        for (int attempt = 1; ; attempt++) {
            awaitOnline();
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
        if (formCamera != null) formCamera.remove();
        formCamera = null;
        for (StandInDevice d : StandInDevice.all()) {
            if (d.id.startsWith("CFG")) StandInDevice.remove(d.id);
        }
    }

    /** The camera added through the IP form by byTheIpForm, if any. */
    private static LiveCamera formCamera;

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
