package com.taltalia.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import com.taltalia.core.export.RouterServiceVdp;
import com.taltalia.eye.AppRun;
import com.taltalia.eye.publico.common.AppConst;
import com.taltalia.qvfun.playback.view.PlaybackActivity;
import com.taltalia.qvfun.preview.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

/**
 * The qvfun playback screen of a camera added by its address, opened through the app's
 * PlaybackService route as the live view opens it: it searches the stand-in camera's records of
 * the day and lists them; switched to the cloud source, its window mode still switches.
 */
@RunWith(RobolectricTestRunner.class)
public class QvfunPlaybackTest {

    private LiveCamera live;

    @After
    public void takeTheCameraOut() {
        live.remove();
    }

    @Test
    public void thePlaybackListsTheCamerasRecordsOfTheDay() throws Exception {
        opened("QVPB1001", "qvplayback@play.test");
    }

    @Test
    public void theCloudSourceTakesTheWindowMode() throws Exception {
        PlaybackActivity playback = opened("QVPB1002", "qvplayback@play.test");
        playback.findViewById(R.id.iv_source_mode).performClick();
        int mode = playback.getP().getWindowMode();
        playback.findViewById(R.id.iv_window_type).performClick();
        assertEquals(1 - mode, playback.getP().getWindowMode());
    }

    /** The playback of a new camera, opened as the live view opens it, once it lists the day's two records. */
    private PlaybackActivity opened(String uid, String account) throws Exception {
        live = new LiveCamera(uid, account);
        Intent intent = new Intent();
        intent.putExtra("intent_device_uid", live.uid);
        intent.putExtra("intent_device_channel_num", 1);
        intent.putExtra("intent_device_connect_mode", AppConst.DEVICE_CONNECT_MODE_NORMAL);
        RouterServiceVdp.INSTANCE.mPlayback(service -> service.startPlaybackActivity(live.run.main, intent));
        Intent started = AppRun.nextStarted(live.run.main, PlaybackActivity.class, 5_000);
        assertNotNull("the playback was not opened", started);
        PlaybackActivity playback = AppRun.open(started);

        View list = playback.findViewById(R.id.cl_record_list);
        AppRun.waitFor(() -> files(playback).size() == 2 && list.getVisibility() == View.VISIBLE, 15_000);
        assertEquals(2, files(playback).size());
        assertEquals(View.VISIBLE, list.getVisibility());
        return playback;
    }

    /** The screen's listed record files. */
    private static List<?> files(PlaybackActivity playback) {
        try {
            Field f = PlaybackActivity.class.getDeclaredField("mediaFileList");
            f.setAccessible(true);
            return (List<?>) f.get(playback);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
