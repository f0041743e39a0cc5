package com.taltalia.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.google.firebase.messaging.RemoteMessage;
import com.taltalia.eye.AppRun;
import com.taltalia.eye.main.ui.view.MainActivity;
import com.taltalia.eye.publico.entity.Channel;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.DeviceList;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.push.fcm.FcmPushMessageService;
import com.taltalia.qvfun.preview.R;
import com.taltalia.qvfun.preview.view.PreviewCallActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * A camera calls (push event 19) while the main screen is up: the app opens the incoming-call
 * preview through the PreviewService route (PreviewCallActivity), which shows the caller's channel
 * and offers accept and refuse; refusing closes it, accepting switches to the talk.
 */
@RunWith(RobolectricTestRunner.class)
public class PreviewCallTest {

    /** Cameras made so far: each test has a camera of its own (an earlier test's stays in the app's list). */
    private static int cameras;

    private String cameraUid;

    private Application app;

    @Before
    public void signedInWithACamera() throws Exception {
        app = RuntimeEnvironment.getApplication();
        SpUtil.getInstance().setIsLogin(true);
        // No ring tone or vibration on the host: the call screen is what is checked.
        SpUtil.getInstance().setNotificationSound(false);
        SpUtil.getInstance().setVibration(false);
        cameraUid = "IPC000" + ++cameras;
        Device camera = new Device("Gate camera", cameraUid);
        camera.setChannelNum(1);
        camera.getChannelList().add(new Channel(camera, 1));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The main screen opens on the live view, whose device list refresh rebuilds the app's
        // devices from the cloud's list: the camera is listed once that is over.
        AppRun.liveViewListed(main);
        DeviceManager.addDevice(camera);
        DeviceList.deviceAdd(camera);
        drainStartedActivities();
    }

    @Test
    public void cameraCallOpensTheCallPreviewAndRefuseClosesIt() {
        push("19");

        Intent call = nextStarted(PreviewCallActivity.class);
        assertNotNull("the call push opened no call preview", call);
        ActivityController<PreviewCallActivity> controller = Robolectric.buildActivity(PreviewCallActivity.class, call).setup();
        PreviewCallActivity screen = controller.get();
        TextView name = screen.findViewById(R.id.tv_device_name);
        assertEquals("Gate camera", name.getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_call_view).getVisibility());

        screen.findViewById(R.id.iv_refuse).performClick();
        assertTrue("refusing left the call preview open", screen.isFinishing());
    }

    @Test
    public void acceptingSwitchesToTheTalk() {
        push("19");

        Intent call = nextStarted(PreviewCallActivity.class);
        assertNotNull(call);
        PreviewCallActivity screen = Robolectric.buildActivity(PreviewCallActivity.class, call).setup().get();
        screen.findViewById(R.id.iv_accept).performClick();

        assertEquals(View.GONE, screen.findViewById(R.id.ll_call_view).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_talk).getVisibility());
    }

    private void push(String alarmEvent) {
        Map<String, String> data = new HashMap<>();
        data.put("AlarmId", "alarm-" + alarmEvent);
        data.put("DevUmid", cameraUid);
        data.put("DevChNo", "1");
        data.put("CameraName", "Gate camera");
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
