package com.taltalia.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.taltalia.eye.AppRun;
import com.taltalia.eye.main.ui.view.MainActivity;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.SpUtil;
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
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/**
 * A doorbell's push arrives through the app's push service while the main screen is up: the app
 * opens its incoming call screen (PushCallActivity, reached through the AlarmService route), which
 * names the ringing doorbell and offers accept; refusing closes it, and so does the doorbell's
 * push that another phone took the call.
 */
@RunWith(RobolectricTestRunner.class)
public class PushCallTest {

    private static final String DOORBELL_UID = "VDP0001";

    private Application app;

    @Before
    public void signedInWithADoorbell() throws Exception {
        app = RuntimeEnvironment.getApplication();
        SpUtil.getInstance().setIsLogin(true);
        // No ring tone on the host: the call screen is what is checked.
        SpUtil.getInstance().setNotificationSound(false);
        Device doorbell = new Device();
        doorbell.setCid(DOORBELL_UID);
        doorbell.setDeviceName("Front door");
        doorbell.setDeviceModel(Device.DEVICE_MODEL_VDP);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The main screen opens on the live view, whose device list refresh rebuilds the app's
        // devices from the cloud's list: the doorbell is listed once that is over.
        AppRun.liveViewListed(main);
        AlarmPages.listedForPush(doorbell);
        drainStartedActivities();
    }

    @After
    public void forgetTheDoorbell() {
        // The device list and the call in progress are statics that outlive the test (a call in
        // progress drops the next doorbell call).
        DeviceManager.deleteDevice(DOORBELL_UID);
        AppVariate.isIndoorCalling = null;
        AppVariate.isIpsTalk = false;
    }

    @Test
    public void doorbellCallOpensTheCallScreenWithTheDoorbellsNameAndRefuseClosesIt() {
        push("38");

        Intent call = nextStarted(PushCallActivity.class);
        assertNotNull("the call push opened no call screen", call);
        PushCallActivity screen = Robolectric.buildActivity(PushCallActivity.class, call).setup().get();
        TextView name = screen.findViewById(R.id.tv_device_name);
        assertEquals("Front door", name.getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_accept).getVisibility());

        screen.findViewById(R.id.iv_refuse).performClick();
        assertTrue("refusing left the call screen open", screen.isFinishing());
    }

    @Test
    public void aCallAnsweredOnAnotherPhoneClosesTheCallScreen() {
        push("38");
        PushCallActivity screen = Robolectric.buildActivity(PushCallActivity.class, nextStarted(PushCallActivity.class)).setup().get();

        // The doorbell's push that another phone took the call (39).
        push("39");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue("the call screen stayed open", screen.isFinishing());
        assertEquals(screen.getString(R.string.key_call_accept), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCallPushDuringAnIpsTalkOpensNothingButTheNextCallAfterTheTalkRings() {
        AppVariate.isIpsTalk = true;
        push("38");
        assertNull("a call push during an IPS talk opened the call screen", nextStarted(PushCallActivity.class));

        // The talk is over: the doorbell's next call rings again.
        AppVariate.isIpsTalk = false;
        push("38");
        assertNotNull("the call push after the IPS talk opened no call screen", nextStarted(PushCallActivity.class));
    }

    private void push(String alarmEvent) {
        Map<String, String> data = new HashMap<>();
        data.put("AlarmId", "alarm-1");
        data.put("DevUmid", DOORBELL_UID);
        data.put("DevChNo", "0");
        data.put("CameraName", "Front door");
        data.put("NotReadCount", "1");
        data.put("AlarmEvent", alarmEvent);
        data.put("AlarmTime", "2026-12-15 02:00:00");
        data.put("AlarmState", "0");
        FcmPushMessageService service = Robolectric.buildService(FcmPushMessageService.class).create().get();
        service.onMessageReceived(new RemoteMessage("m-" + alarmEvent, data, null));
    }

    private Intent nextStarted(Class<?> activity) {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && activity.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    private void drainStartedActivities() {
        while (shadowOf(app).getNextStartedActivity() != null) {
            // screens the main screen opened on its own
        }
    }
}
