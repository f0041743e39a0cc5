package com.taltalia.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.AppRun;
import com.taltalia.eye.alarm.R;
import com.taltalia.eye.main.ui.view.MainActivity;
import com.taltalia.eye.play.ui.view.fragment.PlaybackFragmentQv;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.manager.DeviceManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

/**
 * An alarm message's video: on the messages page a row opens to its controls, and its playback
 * button shows the playback page in the main content with the alarm's channel, searching the
 * camera's recordings from a minute before the alarm.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmPlaybackTest {

    @After
    public void forgetTheCamera() {
        DeviceManager.deleteDevice(AlarmJobsTest.CAMERA);
    }

    @Test
    public void theRowsPlaybackShowsTheAlarmsRecording() throws Exception {
        AppRun run = AlarmJobsTest.signedInWithACamera("alarm-video@example.com");
        String today = LocalDate.now().toString();
        run.server.reportAlarm(AlarmJobsTest.CAMERA, 2, 0, today + " 11:20:00", "");
        // Stored as the device list refresh stores it: the channel lookup reads the stored device.
        Device camera = DeviceManager.getDevice(AlarmJobsTest.CAMERA);
        camera.setAddType(AppVariate.getAuthMode());
        camera.save();

        MainActivity main = (MainActivity) run.main;
        RecyclerView list = AlarmJobsTest.eventPage(AlarmPages.openMessages(main)).requireView().findViewById(R.id.rv_list);
        assertTrue(AppRun.waitFor(() -> AlarmJobsTest.rows(list).size() == 1, 15_000));

        // The row opens to its controls (preview, playback, download).
        layout(list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        AlarmPages.idle();
        assertTrue(AlarmJobsTest.rows(list).get(0).isOpenGroup);
        layout(list);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_playback).performClick();
        AlarmPages.idle();

        assertTrue("no playback page", AppRun.waitFor(() -> AlarmPages.visiblePage(main) instanceof PlaybackFragmentQv, 5_000));
        PlaybackFragmentQv playback = (PlaybackFragmentQv) AlarmPages.visiblePage(main);
        assertTrue("no search from the alarm's time", AppRun.waitFor(
                () -> (today + " 11:19:00").equals(playback.getP().searchStartTime), 10_000));
        SubChannel channel = playback.getP().getVideoPlayer().getChannelMap().get(0);
        assertEquals(AlarmJobsTest.CAMERA, channel.getCid());
    }

    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }
}
