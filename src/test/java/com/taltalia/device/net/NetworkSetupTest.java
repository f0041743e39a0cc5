/*
 * Drives a voice network set-up from start to end under Robolectric. The net-config service is
 * handed a device-add info, and each screen it starts is caught from the starting activity, opened
 * and tapped. Data passes forward in the "device_add_info" extra, which at the end carries the
 * router's name and password to the voice screen. onHomeWifi fakes the phone's Wi-Fi connection,
 * location provider and permissions, and the other net tests reuse it. It must run before the
 * router step reads the phone's Wi-Fi. DeviceJobs.tearDown runs after each test.
 */
package com.taltalia.device.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;

import com.taltalia.core.export.RouterService;
import com.taltalia.device.manage.DeviceJobs;
import com.taltalia.eye.AppRun;
import com.taltalia.eye.device.add.entity.DeviceAddInfo;
import com.taltalia.eye.device.net.config.R;
import com.taltalia.eye.device.net.config.ui.view.DeviceAddResetActivity;
import com.taltalia.eye.device.net.config.ui.view.DeviceAddResetHintActivity;
import com.taltalia.eye.device.net.config.ui.view.DeviceAddRouterInfoActivity;
import com.taltalia.eye.device.net.config.ui.view.DeviceAddVoiceWifiSetActivity;
import com.taltalia.eye.publico.util.DeviceTypeUtil;
import com.taltalia.eye.publico.widget.MyCheckEditView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

/**
 * Network set-up of a new device by voice, as the add flow hands it to the network service: the
 * reset step (with its "not reset yet" hints), the router's Wi-Fi (the phone's current one; a
 * too-short password refused) and the voice screen sending the Wi-Fi to the device.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkSetupTest {

    @After
    public void tearDown() throws Exception {
        DeviceJobs.tearDown();
    }

    @Test
    public void setsUpTheDeviceWifiByVoice() throws Exception {
        AppRun run = AppRun.start();
        // Must come before the router step, whose SSID field is expected to fill with the
        // "HomeNet" set here.
        onHomeWifi(run);
        DeviceAddInfo info = new DeviceAddInfo();
        info.setUid("PT00112233");
        // The config info is taken from DeviceTypeUtil's entry 0, and its default is set to 2
        // before the info goes to the service; the later steps of this test end at the voice
        // screen.
        info.setDeviceConfigInfo(DeviceTypeUtil.getInstance().getDeviceConfigInfo(0));
        info.getDeviceConfigInfo().setConfigDefault(2);
        RouterService.DeviceNetConfig(service -> service.configure(run.main, new Intent().putExtra("device_add_info", info)));
        // A null intent means the reset step was not started within 2000 ms, and the assertion
        // reports it that way.
        Intent resetIntent = AppRun.nextStarted(run.main, DeviceAddResetActivity.class, 2_000);
        assertNotNull("no reset step", resetIntent);
        Activity reset = AppRun.open(resetIntent);

        // "Not reset yet" shows the reset hints; their "reset done" returns to the step.
        reset.findViewById(R.id.tv_not_reset).performClick();
        Intent hintIntent = AppRun.nextStarted(reset, DeviceAddResetHintActivity.class, 2_000);
        assertNotNull("no reset hints", hintIntent);
        Activity hint = AppRun.open(hintIntent);
        hint.findViewById(R.id.bt_reset_success).performClick();
        assertTrue(hint.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(hint).getResultCode());
        // Robolectric does not send the hint's result back by itself, so the reset step is given
        // the RESULT_OK the hint set, as if returning from it.
        shadowOf(reset).receiveResult(hintIntent, Activity.RESULT_OK, null);

        reset.findViewById(R.id.bt_next).performClick();
        Intent routerIntent = AppRun.nextStarted(reset, DeviceAddRouterInfoActivity.class, 3_000);
        // The latest toast goes into the message, so a refusal to move on shows its reason.
        assertNotNull("no router step: " + ShadowToast.getTextOfLatestToast(), routerIntent);
        Activity router = AppRun.open(routerIntent);
        MyCheckEditView ssid = router.findViewById(R.id.et_ssid);
        MyCheckEditView password = router.findViewById(R.id.et_password);
        // Polls for up to 2000 ms, since the field may fill after opening; the message shows both
        // the field and the phone's current Wi-Fi name.
        assertTrue("ssid [" + ssid.getInputText() + "] phone [" + com.taltalia.qvlib.util.QvNetUtil.getCurrentWifiName() + "]", AppRun.waitFor(() -> "HomeNet".equals(ssid.getInputText()), 2_000));

        password.setEditText("short");
        router.findViewById(R.id.bt_next).performClick();
        // "short" has five characters; it is refused with a toast, and the router step stays in
        // place.
        assertEquals(router.getString(R.string.key_password_too_short_hint), ShadowToast.getTextOfLatestToast());
        password.setEditText("homepass123");
        Thread.sleep(600);
        router.findViewById(R.id.bt_next).performClick();
        // Only the second tap, with an accepted password, starts the voice step.
        Intent voiceIntent = AppRun.nextStarted(router, DeviceAddVoiceWifiSetActivity.class, 2_000);
        assertNotNull("no voice step: " + ShadowToast.getTextOfLatestToast(), voiceIntent);
        // The parcelled info carries the router's name from the SSID field and the typed password.
        DeviceAddInfo sent = voiceIntent.getParcelableExtra("device_add_info");
        assertEquals("HomeNet", sent.getTargetName());
        assertEquals("homepass123", sent.getTargetPassword());

        // The voice screen sends the Wi-Fi; once the device has heard it, the app waits for it online.
        ActivityController<DeviceAddVoiceWifiSetActivity> screen = Robolectric.buildActivity(DeviceAddVoiceWifiSetActivity.class, voiceIntent).setup();
        Activity voice = screen.get();
        // Before sending, the config hint shows; after the send-success tap, the status shows and
        // the button hides.
        assertEquals(View.VISIBLE, voice.findViewById(R.id.config_hint).getVisibility());
        voice.findViewById(R.id.bt_voice_send_success).performClick();
        assertEquals(View.VISIBLE, voice.findViewById(R.id.tv_status).getVisibility());
        assertEquals(View.GONE, voice.findViewById(R.id.bt_voice_send_success).getVisibility());
        // Closed as the system closes it: its countdown and device polling stop.
        screen.pause().stop().destroy();
    }

    /** The phone is on the home Wi-Fi with location on, as set-up needs. */
    public static void onHomeWifi(AppRun run) {
        WifiManager wifi = (WifiManager) run.app.getSystemService(Context.WIFI_SERVICE);
        // A Robolectric WifiInfo whose SSID is "HomeNet" becomes the manager's connection info,
        // which the app reads as the phone's current network.
        WifiInfo connected = ShadowWifiInfo.newInstance();
        shadowOf(connected).setSSID("HomeNet");
        shadowOf(wifi).setConnectionInfo(connected);
        wifi.setWifiEnabled(true);
        LocationManager location = (LocationManager) run.app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(run.app).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
    }
}
