package com.taltalia.deviceconfig.iot;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.taltalia.core.export.service.DeviceConfigIotService;
import com.taltalia.eye.AppRun;
import com.taltalia.eye.DeviceListSyncs;
import com.taltalia.eye.LanListed;
import com.taltalia.eye.account.AccountJobsTest;
import com.taltalia.eye.account.ui.view.LoginActivity;
import com.taltalia.eye.device.config.iot.ui.view.DeviceConfigActivity;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.sdk.core.common.SdkStatus;
import com.taltalia.openapi.QvVariates;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.standin.StandInDevice;
import com.taltalia.standin.StandInDeviceCgi;

import org.robolectric.shadows.ShadowToast;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Test support of the IoT settings: the app started and logged in, and one IoT camera (device
 * model 2) added by its address on the LAN, whose web interface is the stand-in device's CGI.
 */
public final class IotRun {

    static final String UID = "IOTCAM01";

    final AppRun run;
    public final StandInDevice device;
    final Device appDevice;

    private IotRun(AppRun run, StandInDevice device, Device appDevice) {
        this.run = run;
        this.device = device;
        this.appDevice = appDevice;
    }

    /**
     * The device's ability bits (motion 8, human 31, LED 36, Wi-Fi 45, new alarm settings 81,
     * third-party push 103, sound and light 105), as its LAN answer carries them.
     */
    static final String ABILITY = ability(8, 31, 36, 45, 81, 103, 105);

    public static String ability(int... ids) {
        byte[] data = new byte[21];
        data[0] = 1;
        data[1] = 19;
        for (int id : ids) data[2 + id / 8] |= 1 << (id % 8);
        return java.util.Base64.getEncoder().encodeToString(data);
    }

    /** The device holds these settings and abilities before the app asks (what get.device.status answers). */
    static final String STATUS = "<devability>" + ABILITY + "</devability><devicestatus><volume>true</volume><privacymode>true</privacymode>"
            + "<nightvision>true</nightvision><summertimeconfig>true</summertimeconfig><tfcard>true</tfcard>"
            + "<iotcalling>true</iotcalling><hdr>false</hdr><audiocodec>true</audiocodec>"
            + "</devicestatus>"
            + "<info><model>StandIn-IOT</model><version>V2.1.0</version><mac>00:11:22:33:44:66</mac><releasedate>2026-06-01</releasedate></info>"
            + "<channel><id>1</id><recordconfig><recordcontrol>manual</recordcontrol></recordconfig></channel>"
            + "<wifiinfo><mode>wifi</mode><ssid>HomeNet</ssid><rssi>-40</rssi></wifiinfo><mirror><value>close</value></mirror>"
            + "<tfcard><formatting>false</formatting><totalsum>29720</totalsum><freesum>8000</freesum>"
            + "<datalist><data><exist>true</exist><diskid>1</diskid><status>normal</status><total>29720</total><free>8000</free></data></datalist></tfcard>";

    public static IotRun start() throws Exception {
        // The device-list syncs that the start and the sign-in run are counted (see below).
        DeviceListSyncs.count();
        AppRun run = AppRun.start();
        if (QvVariates.getUser() == null) {
            LoginActivity login = AccountJobsTest.openLogin(run);
            AccountJobsTest.register(run, login, "iot.owner" + System.nanoTime() + "@example.com", "abc12345");
            AppRun.waitFor(login::isFinishing, 15_000);
            assertNotNull("login: " + ShadowToast.getTextOfLatestToast(), QvVariates.getUser());
        }
        // The device as this helper seeds it, each time: the test before (or the failed attempt that
        // a rerun repeats) may have changed the one it left.
        StandInDevice device = StandInDevice.add(new StandInDevice(UID, 1));
        device.password = "dev12345";
        device.ip = "127.0.0.1";
        device.systemInfo.model = "StandIn-IOT";
        StandInDeviceCgi.set(device, "device.status", STATUS);
        StandInDeviceCgi.set(device, "wifi.list", "<wifilist><wifi><id>1</id><ssid>HomeNet</ssid><rssi>-40</rssi><encry>0</encry></wifi>"
                + "<wifi><id>2</id><ssid>Garage</ssid><rssi>-70</rssi><encry>0</encry></wifi></wifilist>");
        StandInDeviceCgi.set(device, "system.automaintenance",
                "<system><automaintenance><rebootday>everyday</rebootday><reboothour>3</reboothour></automaintenance></system>");
        // The start's and the sign-in's device-list syncs replace the SDK's list and the app's device
        // map with the account's devices, and one that runs while the device is put in changes the
        // app's list under it: the LAN device is put in while no sync runs, and put back where one
        // took it out, until it has stayed in both for a second with none running.
        boolean kept = LanListed.keep(() -> DeviceListSyncs.running() > 0 || put(device), () -> true, 1_000, 30_000);
        DeviceListSyncs.stop();
        assertTrue("device-list syncs still running: " + DeviceListSyncs.running(), kept);
        return new IotRun(run, device, DeviceManager.getDevice(UID));
    }

    /** Puts the device in the SDK's list and the app's device map where it is missing; whether it was. */
    private static boolean put(StandInDevice device) {
        boolean missing = false;
        if (QvVariates.getDirectDevice(UID) == null) {
            missing = true;
            QvDevice direct = LanListed.putInSdk("Porch camera", device, ABILITY);
            // A list refresh may replace the SDK's list meanwhile: the next round puts it back.
            if (direct == null) return true;
            direct.setDeviceModel(QvDevice.DEVICE_MODEL_IOT);
        }
        Device appDevice = DeviceManager.getDevice(UID);
        if (appDevice == null) {
            missing = true;
            QvDevice direct = QvVariates.getDirectDevice(UID);
            if (direct == null) return true;
            DeviceManager.addDevice(new Device(direct));
            appDevice = DeviceManager.getDevice(UID);
            if (appDevice == null) return true;
        }
        if (appDevice.getDevOnlineState() != SdkStatus.DEV_ONLINE) {
            missing = true;
            appDevice.setDevOnlineState(SdkStatus.DEV_ONLINE);
        }
        return missing;
    }

    /** The device list's settings entry for a device that isn't an IP camera: the IoT settings service opens the settings hub. */
    public DeviceConfigActivity openSettings() throws Exception {
        ARouter.getInstance().navigation(DeviceConfigIotService.class).config(run.main, UID);
        Intent intent = AppRun.nextStarted(run.main, DeviceConfigActivity.class, 2_000);
        assertNotNull("the device list opened no settings", intent);
        return AppRun.open(intent);
    }

    /** Taps the positive button of the newest confirmation dialog that is showing. */
    static void confirm() {
        java.util.List<android.app.Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            android.view.View yes = shown.get(i).findViewById(com.taltalia.eye.device.config.iot.R.id.yes);
            if (shown.get(i).isShowing() && yes != null) {
                yes.performClick();
                return;
            }
        }
        throw new AssertionError("no confirmation dialog");
    }

    /** Lays a list out on a tall screen so that its rows exist; returns its row at the position. */
    static android.view.View row(androidx.recyclerview.widget.RecyclerView list, int position) {
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(6000, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        androidx.recyclerview.widget.RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            list.scrollToPosition(position);
            list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                    android.view.View.MeasureSpec.makeMeasureSpec(6000, android.view.View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 6000);
            holder = list.findViewHolderForAdapterPosition(position);
        }
        if (holder == null) {
            throw new AssertionError("no row " + position + ": adapter " + list.getAdapter() + " items "
                    + (list.getAdapter() == null ? -1 : list.getAdapter().getItemCount()) + " manager " + list.getLayoutManager()
                    + " children " + list.getChildCount() + " attached " + list.isAttachedToWindow() + " h " + list.getHeight());
        }
        return holder.itemView;
    }

    /** Clicks a row and opens the screen it starts. */
    static <T extends Activity> T click(Activity from, int rowId, Class<T> type) throws Exception {
        while (org.robolectric.Shadows.shadowOf(from).getNextStartedActivity() != null) {
            // screens opened before
        }
        from.findViewById(rowId).performClick();
        Intent intent = AppRun.nextStarted(from, type, 5_000);
        assertNotNull(type.getSimpleName() + " was not opened: " + ShadowToast.getTextOfLatestToast(), intent);
        return AppRun.open(intent);
    }
}
