package com.taltalia.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.AppRun;
import com.taltalia.eye.alarm.R;
import com.taltalia.eye.main.ui.view.MainActivity;
import com.taltalia.eye.play.ui.view.fragment.PlaybackFragmentQv;
import com.taltalia.eye.play.ui.view.fragment.PreviewFragmentQv;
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
 * An alarm message's video: on the messages page a row opens to its controls; its playback
 * button shows the playback page in the main content with the alarm's channel, searching the
 * camera's recordings from a minute before the alarm, and its preview button shows the live view
 * of the alarm's channel.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmPlaybackTest {

    @After
    public void forgetTheCamera() {
        DeviceManager.deleteDevice(AlarmJobsTest.CAMERA);
    }

    @Test
    public void theRowsPlaybackShowsTheAlarmsRecording() throws Exception {
        String today = LocalDate.now().toString();
        MainActivity main = openRow("alarm-video@example.com", today + " 11:20:00", R.id.iv_playback);

        assertTrue("no playback page", AppRun.waitFor(() -> AlarmPages.visiblePage(main) instanceof PlaybackFragmentQv, 5_000));
        PlaybackFragmentQv playback = (PlaybackFragmentQv) AlarmPages.visiblePage(main);
        assertTrue("no search from the alarm's time", AppRun.waitFor(
                () -> (today + " 11:19:00").equals(playback.getP().searchStartTime), 10_000));
        SubChannel channel = playback.getP().getVideoPlayer().getChannelMap().get(0);
        assertEquals(AlarmJobsTest.CAMERA, channel.getCid());
    }

    @Test
    public void theRowsPreviewShowsTheChannelsLiveView() throws Exception {
        MainActivity main = openRow("alarm-live@example.com", LocalDate.now() + " 11:25:00", R.id.iv_preview);

        // A new live view page in place of the main screen's first one, playing the alarm's channel.
        assertTrue("no live view", AppRun.waitFor(() -> AlarmPages.visiblePage(main) instanceof PreviewFragmentQv, 5_000));
        PreviewFragmentQv live = (PreviewFragmentQv) AlarmPages.visiblePage(main);
        assertTrue("the live view has not the alarm's channel", AppRun.waitFor(() -> {
            SubChannel channel = live.getVideoPlayer().getChannelMap().get(0);
            return channel != null && AlarmJobsTest.CAMERA.equals(channel.getCid());
        }, 5_000));
    }

    /**
     * A signed-in user's camera alarm at the time, listed on the messages page: its row opened to
     * its controls (preview, playback, download) and the control tapped.
     */
    private static MainActivity openRow(String email, String time, int control) throws Exception {
        AppRun run = AlarmJobsTest.signedInWithACamera(email);
        run.server.reportAlarm(AlarmJobsTest.CAMERA, 2, 0, time, "");
        // Stored as the device list refresh stores it: the channel lookup reads the stored device.
        Device camera = DeviceManager.getDevice(AlarmJobsTest.CAMERA);
        camera.setAddType(AppVariate.getAuthMode());
        camera.save();

        MainActivity main = (MainActivity) run.main;
        RecyclerView list = AlarmJobsTest.eventPage(AlarmPages.openMessages(main)).requireView().findViewById(R.id.rv_list);
        assertTrue(AppRun.waitFor(() -> AlarmJobsTest.rows(list).size() == 1, 15_000));

        layout(list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        AlarmPages.idle();
        assertTrue(AlarmJobsTest.rows(list).get(0).isOpenGroup);
        layout(list);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(control).performClick();
        AlarmPages.idle();
        return main;
    }

    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }
}
