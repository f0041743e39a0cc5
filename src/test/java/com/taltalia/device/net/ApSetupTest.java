package com.taltalia.device.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.taltalia.core.export.RouterService;
import com.taltalia.device.manage.DeviceJobs;
import com.taltalia.eye.AppRun;
import com.taltalia.eye.device.add.entity.DeviceAddInfo;
import com.taltalia.eye.device.net.config.R;
import com.taltalia.eye.device.net.config.ui.view.DeviceAddApWifiConActivity;
import com.taltalia.eye.device.net.config.ui.view.DeviceAddApWifiSetActivity;
import com.taltalia.eye.device.net.config.ui.view.DeviceAddRouterInfoActivity;
import com.taltalia.eye.publico.util.DeviceTypeUtil;
import com.taltalia.eye.publico.widget.MyCheckEditView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.Collections;

/**
 * Network set-up of a camera by its hotspot (AP), as the network service hands it the router
 * step: with the camera's hotspot not in sight the user is asked to join it, is held back while
 * the phone is still on another network, and goes on to the AP step once on the camera's hotspot.
 */
@RunWith(RobolectricTestRunner.class)
public class ApSetupTest {

    @After
    public void tearDown() throws Exception {
        DeviceJobs.tearDown();
    }

    @Test
    public void joinsTheCameraHotspotThenSetsItsWifi() throws Exception {
        AppRun run = AppRun.start();
        NetworkSetupTest.onHomeWifi(run);
        WifiManager wifi = (WifiManager) run.app.getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setScanResults(Collections.emptyList());
        DeviceAddInfo info = new DeviceAddInfo();
        info.setUid("IPC00112233");
        info.setDeviceConfigInfo(DeviceTypeUtil.getInstance().getDeviceConfigInfo(6));
        info.getDeviceConfigInfo().setConfigDefault(1);

        RouterService.DeviceNetConfig(service -> service.addRouterInfoActivity(run.main, new Intent().putExtra("device_add_info", info)));
        Intent routerIntent = AppRun.nextStarted(run.main, DeviceAddRouterInfoActivity.class, 2_000);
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
        Thread.sleep(850);
        con.findViewById(R.id.bt_next).performClick();
        Intent setIntent = AppRun.nextStarted(con, DeviceAddApWifiSetActivity.class, 2_000);
        assertNotNull("no AP step", setIntent);
        DeviceAddInfo carried = setIntent.getParcelableExtra("device_add_info");
        assertEquals("IPC_2233", carried.getApName());
        assertEquals("HomeNet", carried.getTargetName());
        assertEquals("homepass123", carried.getTargetPassword());
        // Closed as the system closes it (its set-up countdown and device polling stop), so they
        // don't run on into the next tests.
        Robolectric.buildActivity(DeviceAddApWifiSetActivity.class, setIntent).setup().pause().stop().destroy();
    }
}
