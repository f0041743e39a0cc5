package com.taltalia.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.core.export.service.MainService;
import com.taltalia.eye.AppRun;
import com.taltalia.eye.device.manage.entity.card.ChannelCard;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.ui.adapter.DeviceListAdapter;
import com.taltalia.eye.play.ui.view.SelectChannelActivity;
import com.taltalia.eye.play.ui.view.SelectDeviceChannelActivity;
import com.taltalia.eye.play.ui.view.fragment.PlaybackFragmentQv;
import com.taltalia.eye.play.ui.view.fragment.PreviewFragmentQv;
import com.taltalia.eye.publico.common.AppConst;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.common.VideoConst;
import com.taltalia.eye.publico.entity.SearchParam;
import com.taltalia.eye.publico.helper.IpAddDeviceListOnLineHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.sdk.qv.entity.Video;
import com.taltalia.publico.entity.QvDeviceAbility;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * The bottom menus' device functions, used as a user uses them, each checked on the stand-in
 * camera: the live view's stream popup switches the camera's stream; on a one-channel camera (a
 * VSU model to the app, whose PTZ panel opens with no per-channel PTZ state) a press of the
 * panel's direction wheel moves the camera, and a preset dialled on its preset tab's wheels is set
 * and called on the camera; the channel picker that an empty live window opens plays both
 * channels of a camera in the windows through its quick preview; in the playback of a camera that reports
 * playback speed, the forward speed popup sets the camera's speed, the rewind one its backward
 * speed, and the frame buttons step its playback; with two channels playing in the synchronous
 * playback's four windows, its button plays them from one time on the camera.
 */
@RunWith(RobolectricTestRunner.class)
public class BottomMenuFunctionsTest {

    private static int cameras;

    private LiveCamera live;

    @After
    public void takeTheCameraOut() {
        live.remove();
        AppVariate.isPreviewJumpPlayback = false;
    }

    private void camera(int channels, String ability) throws Exception {
        cameras++;
        live = new LiveCamera("FUNC" + (1000 + cameras), "functions" + cameras + "@play.test", channels, ability);
    }

    @Test
    public void theStreamPopupSwitchesTheCamerasStream() throws Exception {
        camera(1, "");
        QvPlayerCore pc = live.livePlaying();
        // The menu's stream button answers for a camera shown online: its state asked as the
        // address add asks it.
        SubChannel channel = live.preview.getVideoPlayer().getChannelMap().get(0);
        IpAddDeviceListOnLineHelper.getSingleton().addNewDeviceRefreshOnLineState(channel.getDevice());
        AppRun.waitFor(() -> channel.getDevice().isShowOnline(), 10_000);
        live.preview.getBottomMenu().getView().findViewById(R.id.menu_stream).performClick();
        View pop = live.preview.getBottomMenu().getPopView();
        assertNotNull("no stream popup", pop);
        pop.findViewById(R.id.stream_low).performClick();
        AppRun.waitFor(() -> live.camera.switchedStream == 3 && pc.getStream() == 3, 5_000);
        assertEquals(3, live.camera.switchedStream);
        assertEquals(3, pc.getStream());
    }

    @Test
    public void thePtzPanelsWheelMovesTheCamera() throws Exception {
        camera(1, "");
        live.livePlaying();
        live.tapSecondMenu("PTZ");
        View menu = live.preview.getBottomMenu().getView();
        AppRun.waitFor(() -> live.preview.getP().isPtzMode(), 5_000);
        assertEquals(View.VISIBLE, menu.findViewById(R.id.fl_view).getVisibility());
        assertTrue("no PTZ mode", live.preview.getP().isPtzMode());
        // The panel's pan tab shows the direction wheel; a press on its left arrow.
        menu.findViewById(R.id.rb_pan).performClick();
        View wheel = menu.findViewById(R.id.mpc_view).findViewById(R.id.iv_wheel);
        float dp = wheel.getResources().getDisplayMetrics().density;
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20 * dp, 80 * dp, 0));
        AppRun.waitFor(() -> live.camera.lastPtz != null, 5_000);
        assertNotNull("no PTZ command reached the camera", live.camera.lastPtz);
        assertEquals(1, live.camera.lastPtz[0]);
        assertEquals(QvPlayerCore.PTZ_CMD_LEFT, live.camera.lastPtz[1]);
    }

    @Test
    public void aDialledPresetIsSetAndCalledOnTheCamera() throws Exception {
        camera(1, "");
        live.livePlaying();
        View guide = live.run.main.findViewById(com.taltalia.eye.R.id.iv_guide);
        if (guide.getVisibility() == View.VISIBLE) guide.performClick();
        live.tapSecondMenu("PTZ");
        View menu = live.preview.getBottomMenu().getView();
        AppRun.waitFor(() -> live.preview.getP().isPtzMode(), 5_000);
        assertTrue("no PTZ mode", live.preview.getP().isPtzMode());
        menu.findViewById(R.id.rb_preset).performClick();
        AppRun.waitFor(() -> menu.findViewById(R.id.end_num).getHeight() > 0, 5_000);
        // 007 dialled: six taps below the middle of the ones wheel turn it from 1 to 7.
        NumberPicker ones = menu.findViewById(R.id.end_num);
        for (int value = 2; value <= 7; value++) {
            float x = ones.getWidth() / 2f, y = ones.getHeight() - 1;
            ones.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
            ones.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
            int next = value;
            // The host draws no frames: the whole window is drawn, as a frame would, while the wheel
            // turns (a view outside the canvas is not drawn, and its scroll does not move).
            View window = ones.getRootView();
            Canvas frame = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
            AppRun.waitFor(() -> {
                window.draw(frame);
                return ones.getValue() == next;
            }, 5_000);
        }
        assertEquals(7, ones.getValue());
        menu.findViewById(R.id.btn_presetSet).performClick();
        AppRun.waitFor(() -> live.camera.presets.get(1).contains(7), 5_000);
        assertEquals(java.util.Collections.singletonList(7), live.camera.presets.get(1));
        menu.findViewById(R.id.btn_presetGoto).performClick();
        AppRun.waitFor(() -> live.camera.lastPtz != null, 5_000);
        assertNotNull("no preset was called on the camera", live.camera.lastPtz);
        assertEquals(QvPlayerCore.PTZ_CMD_GOTO_PRESET, live.camera.lastPtz[1]);
        assertEquals(7, live.camera.lastPtz[2]);
    }

    @Test
    public void theChannelPickersQuickPreviewPlaysEachChannel() throws Exception {
        camera(2, "");
        // The first screen's live view: four empty windows; the first one's add button opens the picker.
        live.preview = live.shown(PreviewFragmentQv.class);
        assertEquals(4, live.preview.getPlayWindow().getWindowNum());
        live.preview.getView().findViewById(R.id.adddeviceid).performClick();
        Intent intent = AppRun.nextStarted(live.run.main, SelectChannelActivity.class, 5_000);
        assertNotNull("the channel picker did not open", intent);
        SelectChannelActivity picker = AppRun.open(intent);
        // The picker's device list; the camera's quick-preview icon.
        picker.findViewById(R.id.tv_current_device).performClick();
        RecyclerView list = picker.findViewById(R.id.rv_device_list);
        int at = 0;
        while (!live.uid.equals(((DeviceListAdapter) list.getAdapter()).getItem(at).getCid())) at++;
        int position = at;
        AppRun.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null, 5_000);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_quick_preview).performClick();
        assertEquals(AppConst.RESULT_CODE_MULTIPLE_CHOICE, shadowOf(picker).getResultCode());
        shadowOf(live.run.main).receiveResult(picker.getIntent(), AppConst.RESULT_CODE_MULTIPLE_CHOICE, shadowOf(picker).getResultIntent());
        for (int window = 0; window < 2; window++) {
            int w = window;
            QvPlayerCore[] pc = new QvPlayerCore[1];
            AppRun.waitFor(() -> {
                live.put();
                pc[0] = live.preview.getVideoPlayer().getQvPc(w);
                return pc[0] != null && pc[0].getPlayerState() == VideoConst.PLAY_STATE_PLAYING;
            }, 15_000);
            assertNotNull("no player in window " + window, pc[0]);
            assertEquals(VideoConst.PLAY_STATE_PLAYING, pc[0].getPlayerState());
            assertEquals(window + 1, pc[0].getChannelNo());
        }
    }

    @Test
    public void playbackForwardSpeedAndFrameStepsReachTheCamera() throws Exception {
        camera(1, ability(QvDeviceAbility.TYPE_PLAYBACK_SPEED, QvDeviceAbility.TYPE_PLAYBACKWARD));
        live.livePlaying();
        live.preview.getBottomMenu().getView().findViewById(R.id.btn_playback).performClick();
        PlaybackFragmentQv playback = live.shown(PlaybackFragmentQv.class);
        QvPlayerCore pc = playing(playback, 0);

        // The forward speed popup: x4.
        LiveCamera.tapPlaybackMenu(playback, R.id.iv_menu_forward_speed);
        PopupWindow speeds = field(playback, "pwForwardSpeed");
        assertNotNull("no speed popup", speeds);
        ListView list = speeds.getContentView().findViewById(R.id.lv_data);
        list.getAdapter().getView(2, null, list).findViewById(R.id.tv_item).performClick();
        AppRun.waitFor(() -> live.camera.playbackSpeed != null && live.camera.playbackSpeed[1] == 4, 5_000);
        assertNotNull("no speed reached the camera", live.camera.playbackSpeed);
        assertEquals(4, live.camera.playbackSpeed[1]);

        // The rewind speed popup: backward x2.
        LiveCamera.tapPlaybackMenu(playback, R.id.iv_menu_rewind_speed);
        PopupWindow rewinds = field(playback, "pwRewindSpeed");
        assertNotNull("no rewind popup", rewinds);
        list = rewinds.getContentView().findViewById(R.id.lv_data);
        list.getAdapter().getView(2, null, list).findViewById(R.id.tv_item).performClick();
        AppRun.waitFor(() -> live.camera.playbackSpeed[0] == -1, 5_000);
        assertEquals(-1, live.camera.playbackSpeed[0]);
        assertEquals(2, live.camera.playbackSpeed[1]);

        // The frame button pauses the playback; its next and previous frame buttons step it.
        LiveCamera.tapPlaybackMenu(playback, R.id.iv_playback_frame);
        AppRun.waitFor(pc::isPausing, 5_000);
        assertTrue("the frame mode did not pause the playback", pc.isPausing());
        int steps = live.camera.frameSteps.get();
        playback.getView().findViewById(R.id.tv_next_frame).performClick();
        playback.getView().findViewById(R.id.tv_previous_frame).performClick();
        assertEquals(steps + 2, live.camera.frameSteps.get());
    }

    @Test
    public void synchronousPlaybackPlaysTheChannelsTogether() throws Exception {
        camera(2, "");
        // The playback as the device list opens it; its synchronous button shows four windows,
        // and the channel picker plays both of the camera's channels in them.
        MainService main = (MainService) ARouter.getInstance().build("/main/Function").navigation();
        ArrayList<ChannelCard> cards = new ArrayList<>();
        cards.add(new ChannelCard(DeviceManager.getSubChannel(live.uid, 1)));
        assertTrue(main.switchPlaybackFragment(cards, SearchParam.getDefaultInstance(), ""));
        PlaybackFragmentQv playback = live.shown(PlaybackFragmentQv.class);
        LiveCamera.tapPlaybackMenu(playback, R.id.iv_Synchronous_playback);
        AppRun.waitFor(() -> playback.getPlayWindow().getWindowNum() == 4, 5_000);
        assertEquals(4, playback.getPlayWindow().getWindowNum());
        LiveCamera.tapPlaybackMenu(playback, R.id.menu_select_channel);
        Intent intent = AppRun.nextStarted(live.run.main, SelectDeviceChannelActivity.class, 5_000);
        assertNotNull("the channel picker did not open", intent);
        SelectDeviceChannelActivity picker = AppRun.open(intent);
        RecyclerView list = picker.findViewById(R.id.rv_view);
        row(list, 0).performClick();
        row(list, 2).performClick();
        picker.findViewById(R.id.tv_sure).performClick();
        shadowOf(live.run.main).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        playing(playback, 0);
        playing(playback, 1);

        // Off and on again with both windows playing: the camera plays them from one time.
        LiveCamera.tapPlaybackMenu(playback, R.id.iv_Synchronous_playback);
        assertFalse(playback.getIsFourPlayback());
        assertEquals(0, live.camera.syncedAt);
        LiveCamera.tapPlaybackMenu(playback, R.id.iv_Synchronous_playback);
        AppRun.waitFor(() -> live.camera.syncedAt != 0, 5_000);
        assertTrue("the windows were not played together", live.camera.syncedAt != 0);
    }

    /** The list's row at the position, as the list binds it. */
    @SuppressWarnings("unchecked")
    private static View row(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** An ability block (Base64, as the SDK keeps a device's) with the abilities set. */
    private static String ability(int... ids) {
        QvDeviceAbility ability = new QvDeviceAbility("", "");
        for (int id : ids) ability.setSupportStatus(id, true);
        ability.updateData();
        return ability.getData();
    }

    /** The playback's window once it has found the camera's records and plays them. */
    private QvPlayerCore playing(PlaybackFragmentQv playback, int window) throws Exception {
        Video[] video = new Video[1];
        QvPlayerCore[] pc = new QvPlayerCore[1];
        AppRun.waitFor(() -> {
            live.put();
            video[0] = playback.getVideoPlayer().getVideo(window);
            pc[0] = playback.getVideoPlayer().getQvPc(window);
            return video[0] != null && pc[0] != null && pc[0].getPlayerState() == VideoConst.PLAY_STATE_PLAYING;
        }, 20_000);
        assertNotNull("window " + window + " is not played", pc[0]);
        assertEquals(VideoConst.PLAY_STATE_PLAYING, pc[0].getPlayerState());
        return pc[0];
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, String name) throws ReflectiveOperationException {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(owner);
    }
}
