package com.taltalia.device.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.TextView;

import com.huawei.hms.hmsscankit.RemoteView;
import com.taltalia.core.export.RouterService;
import com.taltalia.device.manage.DeviceJobs;
import com.taltalia.eye.AppRun;
import com.taltalia.eye.device.add.entity.DeviceAddInfo;
import com.taltalia.eye.device.add.ui.view.DeviceAddConfigActivity;
import com.taltalia.eye.device.add.ui.view.DeviceAddStatusQueryActivity;
import com.taltalia.eye.device.add.ui.view.QrCodeScanActivity;
import com.taltalia.eye.device.net.config.R;
import com.taltalia.eye.device.net.config.ui.view.DeviceAddApWifiConActivity;
import com.taltalia.eye.device.net.config.ui.view.DeviceAddApWifiSetActivity;
import com.taltalia.eye.device.net.config.ui.view.DeviceAddResetActivity;
import com.taltalia.eye.device.net.config.ui.view.DeviceAddRouterInfoActivity;
import com.taltalia.eye.publico.widget.MyCheckEditView;
import com.taltalia.standin.StandInDevice;
import com.taltalia.standin.StandInDeviceCgi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Network set-up of an offline camera by its hotspot (AP), as the status query after its code is
 * scanned hands it on: the reset and router steps; with the camera's hotspot not in sight the user is asked to join it, is held back
 * while the phone is still on another network, and goes on to the AP step once on the camera's
 * hotspot. There the camera, the device on the hotspot's LAN, takes the home Wi-Fi and comes
 * online; the app binds it and goes on to the naming step.
 */
@RunWith(RobolectricTestRunner.class)
public class ApSetupTest {

    @After
    public void tearDown() throws Exception {
        DeviceJobs.tearDown();
    }

    @Test
    public void joinsTheCameraHotspotThenSetsItsWifi() throws Exception {
        AppRun run = DeviceJobs.signedIn("ap.setup@example.com");
        NetworkSetupTest.onHomeWifi(run);
        shadowOf(run.app).grantPermissions("android.permission.CAMERA");
        WifiManager wifi = (WifiManager) run.app.getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setScanResults(Collections.emptyList());
        // A camera in AP mode: on no network but its own hotspot.
        StandInDevice camera = StandInDevice.add(new StandInDevice("IPC00112233", 1));
        camera.password = "123456";
        camera.p2pState = 0;

        RouterService.DeviceAdd(service -> service.addDevice(run.main, 1));
        Activity scanner = AppRun.open(AppRun.nextStarted(run.main, QrCodeScanActivity.class, 2_000));
        assertTrue(RemoteView.deliverCode("{\"U\":\"IPC00112233\",\"C\":\"123456\",\"M\":\"IPC\",\"D\":\"d1\"}"));
        ActivityController<DeviceAddStatusQueryActivity> query = Robolectric.buildActivity(DeviceAddStatusQueryActivity.class,
                AppRun.nextStarted(scanner, DeviceAddStatusQueryActivity.class, 2_000)).setup();
        Intent resetIntent = AppRun.nextStarted(query.get(), DeviceAddResetActivity.class, 15_000);
        assertNotNull("not handed to network set-up: " + ShadowToast.getTextOfLatestToast(), resetIntent);
        Activity reset = AppRun.open(resetIntent);
        reset.findViewById(R.id.bt_next).performClick();
        Intent routerIntent = AppRun.nextStarted(reset, DeviceAddRouterInfoActivity.class, 3_000);
        assertNotNull("no router step", routerIntent);
        Activity router = AppRun.open(routerIntent);
        ((MyCheckEditView) router.findViewById(R.id.et_password)).setEditText("homepass123");
        router.findViewById(R.id.bt_next).performClick();
        Intent conIntent = AppRun.nextStarted(router, DeviceAddApWifiConActivity.class, 10_000);
        assertNotNull("not asked to join the hotspot: " + ShadowToast.getTextOfLatestToast(), conIntent);

        Activity con = AppRun.open(conIntent);
        con.findViewById(R.id.bt_next).performClick();
        assertNull("went on while on the home Wi-Fi", shadowOf(con).getNextStartedActivity());

        WifiInfo hotspot = ShadowWifiInfo.newInstance();
        shadowOf(hotspot).setSSID("IPC_2233");
        shadowOf(wifi).setConnectionInfo(hotspot);
        // On its hotspot the camera is the device on the LAN.
        String cameraAddress = StandInDeviceCgi.hotspot(camera);
        camera.onLan = true;
        Thread.sleep(850);
        con.findViewById(R.id.bt_next).performClick();
        Intent setIntent = AppRun.nextStarted(con, DeviceAddApWifiSetActivity.class, 2_000);
        assertNotNull("no AP step", setIntent);
        DeviceAddInfo carried = setIntent.getParcelableExtra("device_add_info");
        assertEquals("IPC_2233", carried.getApName());
        assertEquals("HomeNet", carried.getTargetName());
        assertEquals("homepass123", carried.getTargetPassword());

        ActivityController<DeviceAddApWifiSetActivity> set = Robolectric.buildActivity(DeviceAddApWifiSetActivity.class, setIntent).setup();
        // The system gives the screen the Wi-Fi network it asks for (the hotspot's) to reach the camera on.
        ConnectivityManager cm = (ConnectivityManager) run.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        assertTrue(AppRun.waitFor(() -> !shadowOf(cm).getNetworkCallbacks().isEmpty(), 2_000));
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) callback.onAvailable(ShadowNetwork.newInstance(1));
        Intent named = AppRun.nextStarted(set.get(), DeviceAddConfigActivity.class, 40_000);
        TextView status = set.get().findViewById(R.id.tv_status);
        assertNotNull("no naming step after the AP step: " + status.getText(), named);
        // The Wi-Fi went to the camera's own address on its hotspot (loopback; the only place its CGI
        // serves here), and the camera holds it.
        assertTrue(cameraAddress.startsWith("127."));
        assertTrue(camera.commands.contains("set.wifi.info"));
        String held = StandInDeviceCgi.get(camera, "wifi.info");
        assertEquals("HomeNet", decoded(held, "ssid"));
        assertEquals("homepass123", decoded(held, "psk"));
        assertTrue(run.server.deviceIds("ap.setup@example.com").contains("IPC00112233"));
        // Closed as the system closes them (the set-up countdown and device polling stop), so
        // nothing of theirs runs on into the next tests.
        set.pause().stop().destroy();
        query.pause().stop().destroy();
    }

    /** A Base64 field of the Wi-Fi setting the camera keeps, as text. */
    private static String decoded(String setting, String field) {
        Matcher m = Pattern.compile("<" + field + ">([^<]*)</" + field + ">").matcher(setting);
        assertTrue("no " + field + " in " + setting, m.find());
        return new String(Base64.getMimeDecoder().decode(m.group(1)), StandardCharsets.UTF_8);
    }
}
