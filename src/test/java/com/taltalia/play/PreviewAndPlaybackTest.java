/*
 * Robolectric tests that open the live view and playback screens through the app's own routes,
 * starting from a signed-in MainActivity. The setup builds the main screen, empties its queue of
 * started activities, and then registers a one-channel camera with DeviceManager and DeviceList.
 * Each test calls PreviewHelper or RouterServiceVdp with an Intent of device extras. It then pulls
 * the matching Intent from the main activity's shadow with nextStarted and builds that activity
 * from it. Finally it checks the title, the window count, the mic, or a drag that removes a
 * window. The device stores are static, so a device registered in one place is seen by the screens
 * the test builds.
 */
package com.taltalia.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.taltalia.core.export.RouterServiceVdp;
import com.taltalia.eye.AppRun;
import com.taltalia.eye.LanListed;
import com.taltalia.eye.main.ui.view.MainActivity;
import com.taltalia.eye.publico.common.AppConst;
import com.taltalia.eye.publico.entity.Channel;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.DeviceList;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.sdk.PreviewHelper;
import com.taltalia.publico.entity.QvDeviceAbility;
import com.taltalia.qvfun.playback.view.PlaybackActivity;
import com.taltalia.qvfun.preview.R;
import com.taltalia.qvfun.preview.view.PreviewActivity;
import com.taltalia.qvfun.preview.widget.playwindow.PagedDragDropGrid;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The device list opens a camera's live view through the app's PreviewService route
 * (PreviewHelper.startPreviewClass, as the device list's adapters do), and the live view opens the
 * camera's playback through the PlaybackService route with the extras it builds: both screens come
 * up on the camera.
 */
@RunWith(RobolectricTestRunner.class)
public class PreviewAndPlaybackTest {

    /**
     * The uid the setup's camera is registered under; tests that send it as "intent_device_uid"
     * expect the screen title "Yard camera".
     */
    private static final String CAMERA_UID = "IPC0002";

    private Application app;

    /**
     * Route calls use this activity as their context, and its shadow records the intents they
     * start, which nextStarted reads.
     */
    private Activity main;

    @Before
    public void signedInWithACamera() {
        app = RuntimeEnvironment.getApplication();
        // The signed-in flag is stored before MainActivity is built.
        SpUtil.getInstance().setIsLogin(true);
        Device camera = new Device("Yard camera", CAMERA_UID);
        camera.setChannelNum(1);
        camera.getChannelList().add(new Channel(camera, 1));
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Emptied before the camera is registered, so nextStarted later sees only intents started
        // by the test's own calls.
        drainStartedActivities();
        // Added once the main screen is up, as the device list holds it after its refresh.
        DeviceManager.addDevice(camera);
        DeviceManager.updateDevice(camera);
        // The device goes into both DeviceManager and DeviceList; the tests register every device
        // in both.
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
        // Built from the started Intent, so the activity receives the uid and channel extras.
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, started).setup().get();
        assertEquals("Yard camera", title(preview));
    }

    @Test
    public void liveViewOfAFourChannelRecorderKeepsItsFourWindows() throws Exception {
        AppRun.start();
        Device recorder = new Device("Gate recorder", "NVR0004");
        recorder.setChannelNum(4);
        for (int i = 1; i <= 4; i++) {
            recorder.getChannelList().add(new Channel(recorder, i));
        }
        // The device is kept listed before the route call, so the screen can find it by uid.
        listed(recorder);
        Intent intent = new Intent();
        intent.putExtra("intent_device_uid", "NVR0004");
        // Channel 0 is sent here, while the camera tests send 1; the test expects one window for
        // each of the four channels.
        intent.putExtra("intent_device_channel_num", 0);
        PreviewHelper.INSTANCE.startPreviewClass(intent, main);

        Intent started = nextStarted(PreviewActivity.class);
        assertNotNull("the live view was not opened", started);
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, started).setup().get();
        // Runs work posted to the main looper before the windows are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("windows of the recorder's live view", 4, preview.getWindowNum());
    }

    @Test
    public void micOnAnEmptyWindowLeavesTheLiveViewUp() throws Exception {
        AppRun.start();
        Device recorder = new Device("Porch recorder", "NVR0002");
        recorder.setChannelNum(2);
        recorder.getChannelList().add(new Channel(recorder, 1));
        recorder.getChannelList().add(new Channel(recorder, 2));
        // Audio-in support is set so that the mic button is enabled, which the check further down
        // asserts.
        recorder.getDeviceAbility().getQvDeviceAbility().setSupportStatus(QvDeviceAbility.TYPE_AUDIO_IN, true);
        listed(recorder);
        Intent intent = new Intent();
        // The device list opens it with no channel: a window for each channel.
        intent.putExtra("intent_device_uid", "NVR0002");
        PreviewHelper.INSTANCE.startPreviewClass(intent, main);

        Intent started = nextStarted(PreviewActivity.class);
        assertNotNull("the live view was not opened", started);
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The user taps the add button of the third, empty window, then the mic.
        PagedDragDropGrid grid = preview.findViewById(R.id.grid);
        // Position 2 is the third window; with two channels only positions 0 and 1 hold a channel.
        grid.getChildAtPos(2).findViewById(R.id.iv_item_add).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View mic = preview.findViewById(R.id.iv_menu_mic);
        assertTrue("the mic cannot be tapped", mic.isEnabled());
        mic.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The only outcome checked after the mic tap is that the activity is not finishing.
        assertFalse(preview.isFinishing());
    }

    @Test
    public void liveViewOpensThePlaybackOfTheCamera() {
        Intent intent = new Intent();
        intent.putExtra("intent_device_uid", CAMERA_UID);
        intent.putExtra("intent_device_channel_num", 1);
        intent.putExtra("intent_device_connect_mode", AppConst.DEVICE_CONNECT_MODE_NORMAL);
        // mPlayback hands the playback service to the callback, which starts the screen from main.
        RouterServiceVdp.INSTANCE.mPlayback(service -> service.startPlaybackActivity(main, intent));

        Intent started = nextStarted(PlaybackActivity.class);
        assertNotNull("the playback was not opened", started);
        PlaybackActivity playback = Robolectric.buildActivity(PlaybackActivity.class, started).setup().get();
        assertEquals("Yard camera", title(playback));
    }

    @Test
    public void aWindowDraggedOffTheGridsSecondPageIsTheOneRemoved() throws Exception {
        // A recorder of 17 channels: its live view shows them 16 windows a page, the 17th on the
        // second page.
        Device recorder = new Device("Hall recorder", "NVR0017");
        recorder.setChannelNum(17);
        for (int channel = 1; channel <= 17; channel++) {
            recorder.getChannelList().add(new Channel(recorder, channel));
        }
        DeviceManager.addDevice(recorder);
        DeviceManager.updateDevice(recorder);
        DeviceList.deviceAdd(recorder);
        Intent intent = new Intent();
        intent.putExtra("intent_device_uid", "NVR0017");
        PreviewHelper.INSTANCE.startPreviewClass(intent, main);
        // A null from nextStarted would make this build fail rather than an assertion.
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, nextStarted(PreviewActivity.class)).setup().get();
        PagedDragDropGrid grid = preview.findViewById(R.id.grid);
        // Polls for up to 5000 ms until all 17 windows exist and the grid is laid out, because
        // every touch coordinate below is derived from the grid's width and height.
        AppRun.waitFor(() -> windows(preview).size() == 17 && grid.getWidth() > 0, 5_000);
        assertEquals(17, windows(preview).size());

        // Swiped to the second page, then its first window held and dragged above the grid.
        float w = grid.getWidth(), h = grid.getHeight();
        // A leftward swipe at mid height: with w = 1080 it runs 864 → 540 → 216, a 648 px move
        // toward the next page.
        touch(grid, MotionEvent.ACTION_DOWN, w * 0.8f, h / 2);
        touch(grid, MotionEvent.ACTION_MOVE, w * 0.5f, h / 2);
        touch(grid, MotionEvent.ACTION_MOVE, w * 0.2f, h / 2);
        touch(grid, MotionEvent.ACTION_UP, w * 0.2f, h / 2);
        // The host draws no frames: the window is drawn, as a frame would, while the page scrolls.
        View window = grid.getRootView();
        // The bitmap takes the root view's size, so drawing the root covers the whole window.
        Canvas frame = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        AppRun.waitFor(() -> {
            window.draw(frame);
            // A scrollX of one grid width means page index 1 is fully in view.
            return grid.getScrollX() == grid.getWidth();
        }, 5_000);
        assertEquals(1, grid.currentPage());
        // Near the top-left of the grid, where the page's first window sits.
        touch(grid, MotionEvent.ACTION_DOWN, w / 8, h / 8);
        // The main looper is advanced one second between down and move, so the press is held
        // before the drag.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // A negative y of a quarter height lies above the grid's top edge.
        touch(grid, MotionEvent.ACTION_MOVE, w / 8, -h / 4);
        touch(grid, MotionEvent.ACTION_UP, w / 8, -h / 4);

        // The map is looked up with the Integer 16; null here, together with 16 entries left,
        // means that one entry went and no other.
        assertTrue("the 17th channel's window is still there", windows(preview).get(16) == null);
        assertEquals("another window was removed", 16, windows(preview).size());
    }

    private static void touch(View view, int action, float x, float y) {
        // Every event has down time 0, event time 10 and meta state 0; only the action and
        // position vary.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, action, x, y, 0));
    }

    /** The live view's windows and their channels, by window. */
    private static Map<?, ?> windows(PreviewActivity preview) {
        try {
            // Reads a private field of PreviewActivity; if the field is renamed, the lookup fails
            // with an IllegalStateException.
            Field f = PreviewActivity.class.getDeclaredField("playerItemMap");
            f.setAccessible(true);
            return (Map<?, ?>) f.get(preview);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Adds the device as the device list holds it, put back until the started app's list
     * refreshes have left it listed for a second.
     */
    private static void listed(Device device) throws Exception {
        // The callback returns false when both stores already hold the cid and true after putting
        // the device back; keep's result is asserted true.
        assertTrue("the device did not stay listed", LanListed.keep(() -> {
            if (DeviceList.getDevice(device.getCid()) != null && DeviceManager.getDevice(device.getCid()) != null) {
                return false;
            }
            DeviceManager.addDevice(device);
            DeviceManager.updateDevice(device);
            // DeviceList gets the device only when it is missing, while DeviceManager's add and
            // update repeat on each pass.
            if (DeviceList.getDevice(device.getCid()) == null) DeviceList.deviceAdd(device);
            return true;
        }, () -> true, 1_000, 30_000));
    }

    private static String title(Activity activity) {
        CommonTitleBar bar = activity.findViewById(R.id.publico_titlebar);
        // The title is read from the center text of the CommonTitleBar.
        return bar.getCenterTextView().getText().toString();
    }

    private Intent nextStarted(Class<?> activity) {
        Intent intent;
        // Consumes the shadow's queue, skipping intents for other classes or with no component;
        // the skipped ones are gone for later calls, and null means none matched.
        while ((intent = shadowOf(main).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && activity.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    private void drainStartedActivities() {
        // The loop body is empty; each call removes one queued intent until none are left.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // screens the main screen opened on its own
        }
    }
}
