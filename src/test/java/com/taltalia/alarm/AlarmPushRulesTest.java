/*
 * Checks how the app's FCM push service treats three alarm pushes for a signed-in user who has one
 * listed camera. The setup marks the user signed in, opens the main screen, waits until the live
 * view has listed its devices, and only then adds the camera, so the push filter's uid set holds
 * it. Each test hands a data map straight to a new FcmPushMessageService instance's
 * onMessageReceived. It then reads what reached the system's NotificationManager through
 * Robolectric's shadow. A pushed uid that was not added, or a share push that lacks NotReadCount,
 * must leave the list empty.
 */
package com.taltalia.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;

import com.google.firebase.messaging.RemoteMessage;
import com.taltalia.eye.R;
import com.taltalia.eye.AppRun;
import com.taltalia.eye.main.ui.view.MainActivity;
import com.taltalia.eye.publico.entity.Channel;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.push.fcm.FcmPushMessageService;
import com.taltalia.publico.entity.QvDevice;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/**
 * The rules the app's push service applies to an alarm push of a signed-in user: an alarm type the
 * app does not know is still notified, as an unknown alarm with its code; a push for a device that
 * is not on the user's device list is dropped; a share push without its unread count is dropped.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmPushRulesTest {

    /**
     * Used both to read the expected unknown-alarm string and to reach the notification service.
     */
    private Application app;
    /**
     * Its Robolectric shadow lists every notification the push service posted during the test.
     */
    private NotificationManager notifications;

    @Before
    public void signedInWithACamera() throws Exception {
        app = RuntimeEnvironment.getApplication();
        SpUtil.getInstance().setIsLogin(true);
        SpUtil.getInstance().setNotificationSound(false);
        // Its uid is the DevUmid that push() sends, so the pushes of the first test match a listed
        // device.
        Device camera = new Device("Porch", "ALCAM0002");
        camera.setChannelNum(1);
        camera.setDeviceCategory(QvDevice.DEVICE_CATEGORY_CUBE);
        // One channel, numbered 1, to match setChannelNum(1).
        camera.getChannelList().add(new Channel(camera, 1));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The live view's device list refresh rebuilds the uid set that the push filter reads: the
        // camera is listed once that is over.
        AppRun.liveViewListed(main);
        DeviceManager.addDevice(camera);
        notifications = app.getSystemService(NotificationManager.class);
    }

    @After
    public void forgetTheCamera() {
        // The device list outlives the test, so the camera is removed after each one.
        DeviceManager.deleteDevice("ALCAM0002");
    }

    @Test
    public void anUnknownAlarmTypeIsNotifiedAsAnUnknownAlarmWithItsCode() throws Exception {
        // Event 9999 is not among the alarm types the app knows, so the unknown-alarm text is
        // expected.
        push("ALCAM0002", "9999");
        // waitFor polls the condition for up to 5000 ms and returns whether it became true.
        assertTrue("no notification", AppRun.waitFor(() -> !shadowOf(notifications).getAllNotifications().isEmpty(), 5_000));
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        // Built from the unknown-alarm string, the event code and the push's AlarmTime in
        // brackets, for example the string followed by " 9999 (2026-12-14 10:15:00)".
        assertEquals(app.getString(R.string.key_unknown_alarm) + " 9999 (2026-12-14 10:15:00)",
                shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void aPushForADeviceNotOnTheListIsDropped() throws Exception {
        // ALCAM0404 was never added to DeviceManager, so the filter has no such uid.
        push("ALCAM0404", "2");
        // The result is ignored: the wait only gives the service up to one second to post
        // something before the list is checked as empty.
        AppRun.waitFor(() -> !shadowOf(notifications).getAllNotifications().isEmpty(), 1_000);
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    @Test
    public void aSharePushWithoutItsUnreadCountIsDropped() throws Exception {
        // Carries the fields of a share request but no NotReadCount, which push() always sends.
        Map<String, String> data = new HashMap<>();
        data.put("SrcAccountId", "friend-7");
        data.put("SrcName", "Friend");
        data.put("DestName", "me");
        data.put("RequestType", "1");
        data.put("DevInfo", "ALCAM0002");
        data.put("RequestTime", "2026-12-14 10:15:00");
        FcmPushMessageService service = Robolectric.buildService(FcmPushMessageService.class).create().get();
        service.onMessageReceived(new RemoteMessage("m-share", data, null));
        AppRun.waitFor(() -> !shadowOf(notifications).getAllNotifications().isEmpty(), 1_000);
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    /**
     * Builds an alarm push in which only the device and the event vary; the event also names the
     * alarm and the message, so event "2" gives "alarm-2" and "m-2".
     */
    private void push(String device, String event) {
        Map<String, String> data = new HashMap<>();
        data.put("AlarmId", "alarm-" + event);
        data.put("DevUmid", device);
        data.put("DevChNo", "0");
        data.put("CameraName", "Porch");
        // Present here, so an alarm push is never dropped for a missing unread count.
        data.put("NotReadCount", "1");
        data.put("AlarmEvent", event);
        data.put("AlarmTime", "2026-12-14 10:15:00");
        data.put("AlarmState", "0");
        FcmPushMessageService service = Robolectric.buildService(FcmPushMessageService.class).create().get();
        service.onMessageReceived(new RemoteMessage("m-" + event, data, null));
    }
}
