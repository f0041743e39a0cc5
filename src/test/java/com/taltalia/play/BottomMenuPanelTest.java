package com.taltalia.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;


import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.AppRun;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.common.PlayIconManager;
import com.taltalia.eye.play.entity.SecondMenuInfo;
import com.taltalia.eye.play.ui.view.fragment.BottomMenuPanel;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.common.VideoConst;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.manager.DeviceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

/**
 * The live view's bottom menu (BottomMenuPanel) used as a user uses it on a playing camera added by
 * its address through the app's IP form: the second menu's photo and video entries write their
 * files, its close entry stops the windows, the sound button opens the camera's sound. Rules: the
 * talk entry of a camera without intercom is greyed and starts no talk; the PTZ entry of a camera
 * whose channel reports PTZ off says so and opens no panel; a camera that drops (listened to,
 * switched to its low stream and its window tapped before) leaves its window with the refresh
 * button, which replays it once the camera is back.
 */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("unchecked")
public class BottomMenuPanelTest {

    private static int cameras;

    private LiveCamera live;

    private QvPlayerCore pc;

    @Before
    public void aCameraPlayingLive() throws Exception {
        cameras++;
        live = LiveCamera.byTheIpForm("MENU" + (1000 + cameras), "menu" + cameras + "@play.test");
        pc = live.livePlaying();
    }

    @After
    public void takeTheCameraOut() {
        live.remove();
        // What a new process starts without: Glide, whose picture dialog of the snapshot left its
        // fragments for this main screen.
        com.bumptech.glide.Glide.tearDown();
    }

    @Test
    public void photoAndVideoEntriesWriteTheirFiles() throws Exception {
        File album = new File(AppVariate.getAlbumPath());
        int pictures = count(album);
        live.tapSecondMenu("PHOTO");
        AppRun.waitFor(() -> count(album) > pictures, 5_000);
        assertTrue("no picture in the album: " + java.util.Arrays.toString(album.list()), count(album) > pictures);

        int saved = count(new File(AppVariate.getVideoPath()));
        live.tapSecondMenu("VIDEO");
        AppRun.waitFor(pc::isRecording, 5_000);
        assertTrue("the recording did not start", pc.isRecording());
        live.tapSecondMenu("VIDEO");
        AppRun.waitFor(() -> !pc.isRecording(), 5_000);
        // The newest video of the folder (the host keeps the folders of earlier tests).
        File[] videos = new File(AppVariate.getVideoPath()).listFiles();
        assertNotNull("no video folder", videos);
        assertEquals(saved + 1, videos.length);
        java.util.Arrays.sort(videos, java.util.Comparator.comparingLong(File::lastModified));
        assertTrue("the video is empty", videos[videos.length - 1].length() > 0);
    }

    @Test
    public void theTalkEntryOfACameraWithoutIntercomIsGreyedAndStartsNoTalk() throws Exception {
        // A one-channel camera that reports no intercom (ability 2): the menu greys the entry.
        AppRun.waitFor(() -> !talkEntry().getChangeIconState(), 5_000);
        assertFalse("the talk entry is not greyed", talkEntry().getChangeIconState());
        live.tapSecondMenu("TALK");
        AppRun.waitFor(() -> live.camera.talking, 2_000);
        assertFalse("talk started on the camera", live.camera.talking);
        assertFalse(pc.isTalking());
    }

    @Test
    public void closeEntryStopsTheWindows() throws Exception {
        PlayIconManager.INSTANCE.setCloseAllStatus(true);
        live.tapSecondMenu("CLOSE");
        AppRun.waitFor(() -> live.preview.getPlayWindow().isAllStop() && pc.getPlayerState() != VideoConst.PLAY_STATE_PLAYING, 5_000);
        assertTrue("the windows still play", live.preview.getPlayWindow().isAllStop());
        assertTrue("the camera's stream still plays", pc.getPlayerState() != VideoConst.PLAY_STATE_PLAYING);
    }

    @Test
    public void soundButtonOpensTheCamerasSound() throws Exception {
        boolean listening = pc.isListening();
        menu().findViewById(R.id.menu_sound).performClick();
        AppRun.waitFor(() -> pc.isListening() != listening, 5_000);
        assertEquals(!listening, pc.isListening());
    }

    @Test
    public void ptzEntryOnACameraWithoutPtzSaysSo() throws Exception {
        // The camera's report of its channel's PTZ switches (device data 24) with PTZ (index 2) off,
        // handed to the player as the native layer hands it; the stand-in does not send it itself.
        pc.onDeviceCallBack(24, new byte[]{0, (byte) pc.getChannelNo(), 0, 0, 0, 0, 0, 0, 0, 0});
        String key = pc.getCid() + ":" + pc.getChannelNo();
        AppRun.waitFor(() -> DeviceManager.getInstance().getDeviceEnablePtzStateMap().containsKey(key), 5_000);
        live.tapSecondMenu("PTZ");
        String unsupported = live.run.app.getString(R.string.key_unsupport_ptz);
        AppRun.waitFor(() -> unsupported.equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 5_000);
        assertEquals(unsupported, String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, menu().findViewById(R.id.fl_view).getVisibility());
        assertFalse(live.preview.getP().isPtzMode());
    }

    @Test
    public void aCameraThatDropsLeavesItsWindowWithTheRefreshButtonThatReplaysIt() throws Exception {
        // Listened to and switched to its low stream first, as a user watches it.
        menu().findViewById(R.id.menu_sound).performClick();
        AppRun.waitFor(pc::isListening, 5_000);
        assertTrue("the sound is not on", pc.isListening());
        SubChannel channel = live.preview.getVideoPlayer().getChannelMap().get(0);
        assertTrue("not shown online", AppRun.waitFor(() -> channel.getDevice().isShowOnline(), 10_000));
        // (the menu drops a second tap within half a second)
        AppRun.waitFor(() -> false, 600);
        menu().findViewById(R.id.menu_stream).performClick();
        live.preview.getBottomMenu().getPopView().findViewById(R.id.stream_low).performClick();
        AppRun.waitFor(() -> live.camera.switchedStream == 3 && pc.getStream() == 3, 5_000);
        assertEquals(3, live.camera.switchedStream);

        // Its window tapped, as a user taps it (the first start's guide put away first); it plays on
        // till the window's state poller has next looked at it, then the camera drops.
        View guide = live.run.main.findViewById(com.taltalia.eye.R.id.iv_guide);
        if (guide.getVisibility() == View.VISIBLE) guide.performClick();
        AppRun.waitFor(() -> live.preview.getPlayWindow().getPlayCellLayout(0).getWidth() > 0, 5_000);
        tapWindow(0);
        AppRun.waitFor(() -> !live.preview.getVideoPlayer().isNeedCheckSmartLight(), 3_000);
        live.camera.online = false;
        AppRun.waitFor(() -> pc.getPlayerState() != VideoConst.PLAY_STATE_PLAYING && refreshShown(), 15_000);
        assertTrue("the window still plays: " + pc.getPlayerState(), pc.getPlayerState() != VideoConst.PLAY_STATE_PLAYING);
        assertTrue("no refresh button on the window", refreshShown());
        // Back on line, the window's refresh button plays it again.
        live.camera.online = true;
        live.preview.getView().findViewById(R.id.refreshid).performClick();
        QvPlayerCore[] again = new QvPlayerCore[1];
        AppRun.waitFor(() -> (again[0] = live.preview.getVideoPlayer().getQvPc(0)) != null && again[0].getPlayerState() == VideoConst.PLAY_STATE_PLAYING, 15_000);
        assertNotNull("the window was not replayed", again[0]);
        assertEquals(VideoConst.PLAY_STATE_PLAYING, again[0].getPlayerState());
    }

    /** A finger's touch and release on the live view's window grid at the middle of the window's cell. */
    private void tapWindow(int position) {
        View grid = live.preview.getPlayWindow().getPagedDragDropGrid();
        View cell = live.preview.getPlayWindow().getPlayCellLayout(position);
        int[] at = new int[2], from = new int[2];
        cell.getLocationInWindow(at);
        grid.getLocationInWindow(from);
        float x = at[0] - from[0] + cell.getWidth() / 2f, y = at[1] - from[1] + cell.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private boolean refreshShown() {
        View refresh = live.preview.getView().findViewById(R.id.refreshid);
        return refresh != null && refresh.getVisibility() == View.VISIBLE;
    }

    /** The second menu's talk entry as the panel holds it. */
    private SecondMenuInfo talkEntry() {
        try {
            Field rows = BottomMenuPanel.class.getDeclaredField("secondMenuList");
            rows.setAccessible(true);
            return ((List<SecondMenuInfo>) rows.get(live.preview.getBottomMenu()))
                    .get(PlayIconManager.INSTANCE.getVariableMenuMap().get("TALK"));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private View menu() {
        return live.preview.getBottomMenu().getView();
    }

    private static int count(File folder) {
        File[] files = folder.listFiles();
        return files == null ? 0 : files.length;
    }
}
