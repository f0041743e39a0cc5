package com.taltalia.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.taltalia.core.export.RouterServiceVdp;
import com.taltalia.eye.main.ui.view.MainActivity;
import com.taltalia.eye.publico.entity.Channel;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.DeviceList;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.sdk.PreviewHelper;
import com.taltalia.qvfun.playback.view.PlaybackActivity;
import com.taltalia.qvfun.preview.R;
import com.taltalia.qvfun.preview.view.PreviewActivity;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The device list opens a camera's live view through the app's PreviewService route
 * (PreviewHelper.startPreviewClass, as the device list's adapters do), and the live view opens the
 * camera's playback through the PlaybackService route with the extras it builds: both screens come
 * up on the camera.
 */
@RunWith(RobolectricTestRunner.class)
public class PreviewAndPlaybackTest {

    private static final String CAMERA_UID = "IPC0002";

    private Application app;

    private Activity main;

    @Before
    public void signedInWithACamera() {
        app = RuntimeEnvironment.getApplication();
        SpUtil.getInstance().setIsLogin(true);
        Device camera = new Device("Yard camera", CAMERA_UID);
        camera.setChannelNum(1);
        camera.getChannelList().add(new Channel(camera, 1));
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        drainStartedActivities();
        // Added once the main screen is up, as the device list holds it after its refresh.
        DeviceManager.addDevice(camera);
        DeviceManager.updateDevice(camera);
        DeviceList.deviceAdd(camera);
    }

    @Test
    public void deviceListOpensTheLiveViewOfTheCamera() {
        Intent intent = new Intent();
        intent.putExtra("intent_device_uid", CAMERA_UID);
        intent.putExtra("intent_device_channel_num", 1);
        PreviewHelper.INSTANCE.startPreviewClass(intent, main);

        Intent started = nextStarted(PreviewActivity.class);
        assertNotNull("the live view was not opened", started);
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, started).setup().get();
        assertEquals("Yard camera", title(preview));
    }

    @Test
    public void liveViewOpensThePlaybackOfTheCamera() {
        Intent intent = new Intent();
        intent.putExtra("intent_device_uid", CAMERA_UID);
        intent.putExtra("intent_device_channel_num", 1);
        intent.putExtra("intent_device_connect_mode", 0);
        RouterServiceVdp.INSTANCE.mPlayback(service -> service.startPlaybackActivity(main, intent));

        Intent started = nextStarted(PlaybackActivity.class);
        assertNotNull("the playback was not opened", started);
        PlaybackActivity playback = Robolectric.buildActivity(PlaybackActivity.class, started).setup().get();
        assertEquals("Yard camera", title(playback));
    }

    private static String title(Activity activity) {
        CommonTitleBar bar = activity.findViewById(R.id.publico_titlebar);
        return bar.getCenterTextView().getText().toString();
    }

    private Intent nextStarted(Class<?> activity) {
        Intent intent;
        while ((intent = shadowOf(main).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && activity.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    private void drainStartedActivities() {
        while (shadowOf(main).getNextStartedActivity() != null) {
            // screens the main screen opened on its own
        }
    }
}
