package com.taltalia.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.ForegroundServiceStartNotAllowedException;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.taltalia.eye.AppRun;
import com.taltalia.eye.main.ui.view.MainActivity;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.push.PushHelperReceiver;
import com.taltalia.eye.push.PushHelperService;
import com.taltalia.eye.push.fcm.FcmPushMessageService;
import com.taltalia.qvfun.alarm.R;
import com.taltalia.qvfun.alarm.view.PushCallActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A doorbell's call push arriving while the app is in the background, through the push service
 * the manifest registers for FCM: the app shows the call as a foreground notification
 * (PushHelperService) whose refuse button (PushHelperReceiver) takes it away, and whose accept
 * opens the call screen through the app's start screens.
 */
@RunWith(RobolectricTestRunner.class)
public class PushCallNotificationTest {

    private static final String DOORBELL_UID = "VDP0002";

    private Application app;
    private Device doorbell;

    @Before
    public void signedInWithADoorbellInTheBackground() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // As AppRun.start grants them: the start screen asks for the phone state before it goes on.
        shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE",
                "android.permission.BLUETOOTH_CONNECT", "android.permission.POST_NOTIFICATIONS");
        SpUtil.getInstance().setIsLogin(true);
        SpUtil.getInstance().setNotificationSound(false);
        SpUtil.getInstance().setVibration(false);
        doorbell = new Device();
        doorbell.setCid(DOORBELL_UID);
        doorbell.setDeviceName("Back door");
        doorbell.setDeviceModel(Device.DEVICE_MODEL_VDP);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        AppRun.liveViewListed(main.get());
        AlarmPages.listedForPush(doorbell);
        // The user leaves the app: no screen of it is started any more.
        main.pause().stop();
    }

    @After
    public void forgetTheDoorbell() {
        // The device list and the call in progress are statics that outlive the test (a call in
        // progress drops the next doorbell call).
        DeviceManager.deleteDevice(DOORBELL_UID);
        AppVariate.isIndoorCalling = null;
    }

    @Test
    public void theCallNotificationsRefuseButtonTakesItAway() throws Exception {
        PushHelperService service = callNotified();
        Notification call = shadowOf(service).getLastForegroundNotification();
        assertNotNull("no call notification", call);
        assertEquals(Notification.CATEGORY_CALL, call.category);

        // The refuse button's broadcast (its request code is the notification's id) ends the service.
        int id = shadowOf(service).getLastForegroundNotificationId();
        PendingIntent refuse = PendingIntent.getBroadcast(app, id, new Intent(app, PushHelperReceiver.class),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        assertNotNull("no refuse button", refuse);
        refuse.send();
        AlarmPages.idle();
        Intent stopped = shadowOf(app).getNextStoppedService();
        assertNotNull("the call notification was not taken away", stopped);
        assertEquals(PushHelperService.class.getName(), stopped.getComponent().getClassName());
    }

    @Test
    public void acceptingTheCallNotificationOpensTheCallScreen() throws Exception {
        Notification call = shadowOf(callNotified()).getLastForegroundNotification();

        Activity cache = AppRun.open(shadowOf(call.contentIntent).getSavedIntent());
        Activity start = AppRun.open(AppRun.nextStarted(cache, 2_000));
        Intent callIntent = AppRun.nextStarted(start, PushCallActivity.class, 20_000);
        assertNotNull("accepting opened no call screen", callIntent);
        assertTrue(callIntent.getBooleanExtra("auto_accept_indoor_call", false));
        // The start screens rebuilt the app's device list from the SDK's, which has not got the
        // doorbell: it is listed again as the cloud's device list would list it.
        if (DeviceManager.getDevice(DOORBELL_UID) == null) DeviceManager.addDevice(doorbell);
        DeviceManager.getDeviceMap().put(DOORBELL_UID, doorbell);

        // The call screen opens answered: the doorbell named, no accept button.
        PushCallActivity screen = AppRun.open(callIntent);
        assertEquals("Back door", ((TextView) screen.findViewById(R.id.tv_device_name)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.iv_accept).getVisibility());
    }

    @Test
    public void aCallTheSystemKeepsFromTheForegroundServiceStillShowsItsNotification() {
        // From the background on Android 12 and later the system may refuse the call's foreground service.
        Robolectric.buildService(RefusedForegroundPushService.class).create().get()
                .onMessageReceived(new RemoteMessage("m-38", callPush(), null));

        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals("the call is not shown", 1, shown.size());
        assertEquals(Notification.CATEGORY_CALL, shown.get(0).category);
    }

    /** FCM's push service of the app, as the system treats it when it may not start a foreground service. */
    public static class RefusedForegroundPushService extends FcmPushMessageService {
        @Override
        public ComponentName startForegroundService(Intent service) {
            throw new ForegroundServiceStartNotAllowedException("app in the background");
        }
    }

    /** The call push delivered to the service that FCM would start, and the call service it starts, run. */
    private PushHelperService callNotified() {
        List<ResolveInfo> push = app.getPackageManager().queryIntentServices(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0);
        assertEquals(1, push.size());
        assertEquals(FcmPushMessageService.class.getName(), push.get(0).serviceInfo.name);
        Robolectric.buildService(FcmPushMessageService.class).create().get()
                .onMessageReceived(new RemoteMessage("m-38", callPush(), null));

        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull("no call service started", started);
        assertEquals(PushHelperService.class.getName(), started.getComponent().getClassName());
        PushHelperService service = Robolectric.buildService(PushHelperService.class, started).create().get();
        service.onStartCommand(started, 0, 1);
        return service;
    }

    /** A doorbell's call push (event 38) as FCM hands it over. */
    private static Map<String, String> callPush() {
        Map<String, String> data = new HashMap<>();
        data.put("AlarmId", "alarm-38");
        data.put("DevUmid", DOORBELL_UID);
        data.put("DevChNo", "0");
        data.put("CameraName", "Back door");
        data.put("NotReadCount", "1");
        data.put("AlarmEvent", "38");
        data.put("AlarmTime", "2026-12-15 03:00:00");
        data.put("AlarmState", "0");
        return data;
    }
}
