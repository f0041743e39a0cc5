package com.taltalia.qvfun.device_setting;

import android.content.Intent;

import com.taltalia.device.manage.DeviceJobs;
import com.taltalia.eye.AppRun;
import com.taltalia.eye.LanListed;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.sdk.core.common.SdkStatus;
import com.taltalia.openapi.QvVariates;
import com.taltalia.setting.SignedIn;
import com.taltalia.standin.StandInDevice;

/**
 * Test support of the qvfun device settings that ask the device itself: the app signed in, with a
 * stand-in device that the SDK reaches on the LAN (its web interface is the stand-in CGI).
 */
final class LanDevice {

    final AppRun run;
    final StandInDevice device;

    private LanDevice(AppRun run, StandInDevice device) {
        this.run = run;
        this.device = device;
    }

    static LanDevice start(String email, String uid) throws Exception {
        AppRun run = AppRun.start();
        SignedIn.as(run, email);
        StandInDevice device = StandInDevice.add(new StandInDevice(uid, 1));
        device.password = "dev12345";
        device.ip = "127.0.0.1";
        return new LanDevice(run, device);
    }

    /** Puts the device on the SDK's and the app's lists, as a device reached on the LAN; after the device's settings are set. */
    Device listed() throws Exception {
        // The sign-in's device list refresh rebuilds the app's list from the account's devices: it ends first.
        com.taltalia.eye.device.manage.ui.view.fragment.DeviceManageFragment list = DeviceJobs.list(run);
        AppRun.waitFor(() -> !list.getP().isQueryList, 15_000);
        Device appDevice = new Device(LanListed.putInSdk("Door", device, ""));
        appDevice.setDevOnlineState(SdkStatus.DEV_ONLINE);
        DeviceManager.addDevice(appDevice);
        return appDevice;
    }

    /**
     * Listed as above, and listed again until it has stayed on the app's and the SDK's lists for two
     * seconds: a late device list refresh of the sign-in rebuilds both lists without it.
     */
    Device stayListed() throws Exception {
        Device[] listed = {listed()};
        LanListed.keep(() -> {
            if (DeviceManager.getDevice(device.id) != null && QvVariates.getDirectDevice(device.id) != null) return false;
            try {
                listed[0] = listed();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            return true;
        }, () -> true, 2_000, 20_000);
        return listed[0];
    }

    /** The intent the device setting screens start each other with. */
    Intent intent(Class<?> screen) {
        return new Intent(run.app, screen).putExtra("intent_device_uid", device.id).putExtra("intent_device_channel_num", 1);
    }

    void stop() {
        java.util.List<Device> left = new java.util.ArrayList<>(DeviceManager.getDeviceList());
        left.removeIf(d -> device.id.equals(d.getCid()));
        DeviceManager.setDeviceList(left);
        StandInDevice.remove(device.id);
    }
}
