/*
 * Each test starts the app and makes its own two-channel StandInDevice. It signs in if no user is
 * set, then keeps the camera in both the SDK and DeviceManager through LanListed.keep with
 * putTheCamera, and opens the playback of channel 1 through MainService. Tests open the channel
 * picker, and from it the time picker. They set its TimePickers and pass each picker's result to
 * its opener with handBack: the time picker's result goes to the channel picker, and the channel
 * picker's goes to the main screen. searched() then waits for window 0's search to end before its
 * span or results are checked.
 */
package com.taltalia.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalia.core.export.service.MainService;
import com.taltalia.eye.AppRun;
import com.taltalia.eye.LanListed;
import com.taltalia.eye.R;
import com.taltalia.eye.account.AccountJobsTest;
import com.taltalia.eye.account.ui.view.LoginActivity;
import com.taltalia.eye.device.manage.entity.card.ChannelCard;
import com.taltalia.eye.sdk.qv.entity.Video;
import com.taltalia.eye.play.ui.view.LandscapeSelectDeviceChannelActivity;
import com.taltalia.eye.play.ui.view.LandscapeSelectPlaybackTimeActivity;
import com.taltalia.eye.play.ui.view.SelectDeviceChannelActivity;
import com.taltalia.eye.play.ui.view.SelectPlaybackTimeActivity;
import com.taltalia.eye.play.ui.view.fragment.PlaybackFragmentQv;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.SearchParam;
import com.taltalia.eye.publico.entity.subDevices.DeviceAttachmentInfo;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.enumerate.ChoiceMode;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.openapi.QvVariates;
import com.taltalia.standin.StandInDevice;
import com.taltalia.standin.StandInDeviceCgi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The playback's pickers: the channel picker (portrait and, on a landscape screen, the side one)
 * lists the devices and hands the chosen channels back to the playback, which searches the
 * stand-in camera's records for them; its time row opens the day-and-time picker, whose span the
 * playback then searches. Rules: no channel chosen closes the playback's windows, a start after the
 * end is refused, and a span with no records finds nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaybackPickersTest {

    /** Cameras made so far: each test has a camera of its own (a camera's CGI port stays bound to its id). */
    private static int cameras;

    /**
     * The uid is "PICK" plus 1000 plus the counter, so the first test's camera is PICK1001 and the
     * second's PICK1002.
     */
    private String cameraUid;

    private AppRun run;

    private PlaybackFragmentQv playback;

    @Before
    public void thePlaybackOfATwoChannelCamera() throws Exception {
        run = AppRun.start();
        // The pre-increment makes the first uid PICK1001, never PICK1000.
        cameraUid = "PICK" + (1000 + ++cameras);
        StandInDevice camera = StandInDevice.add(new StandInDevice(cameraUid, 2));
        camera.password = "abc123";
        camera.ip = "127.0.0.1";
        // Only storage permissions are granted here; no test in this class records audio.
        shadowOf(run.app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE");
        // The playback searches for a signed-in user.
        if (QvVariates.getUser() == null) {
            LoginActivity login = AccountJobsTest.openLogin(run);
            AccountJobsTest.register(run, login, "pickers" + cameras + "@play.test", "abc12345");
            AppRun.waitFor(login::isFinishing, 15_000);
            // The check is on QvVariates.getUser(), not on the login screen finishing, so a
            // sign-in that completes late fails here.
            assertNotNull("not signed in: " + ShadowToast.getTextOfLatestToast(), QvVariates.getUser());
        }
        // The sign-in's device list refreshes rebuild the lists from the account's devices: the camera
        // added by its address is put back until it has stayed listed for a second.
        LanListed.keep(() -> putTheCamera(camera), () -> true, 1_000, 30_000);

        // By now LanListed.keep has put the camera back, so DeviceManager.getSubChannel can find
        // channel 1 for the card.
        MainService mainService = (MainService) ARouter.getInstance().build("/main/Function").navigation();
        ArrayList<ChannelCard> cards = new ArrayList<>();
        cards.add(new ChannelCard(DeviceManager.getSubChannel(cameraUid, 1)));
        assertTrue(mainService.switchPlaybackFragment(cards, SearchParam.getDefaultInstance(), ""));
        playback = shown(PlaybackFragmentQv.class);
    }

    /** As the app keeps a camera added by its address (its SDK entry, the device list's with its channels); whether it was missing. */
    private boolean putTheCamera(StandInDevice camera) {
        // missing becomes true when either the SDK entry or the DeviceManager entry had to be
        // added; it stays false when both were present.
        boolean missing = false;
        if (QvVariates.getDirectDevice(cameraUid) == null) {
            missing = true;
            try {
                // The SDK entry declares 2 channels and takes its CGI port from StandInDeviceCgi,
                // matching the two-channel StandInDevice.
                QvOpenSDK.getInstance().setLocalDevice("Yard camera", cameraUid, camera.ip, camera.userName, false,
                        camera.password, camera.streamPort, StandInDeviceCgi.port(camera), 2, "");
            } catch (Exception e) {
                // The checked exception is rethrown unchecked so the method declares none and can
                // be called from the lambda passed to LanListed.keep.
                throw new IllegalStateException(e);
            }
        }
        if (DeviceManager.getDevice(cameraUid) == null) {
            missing = true;
            // The SDK entry exists at this point, because the step above adds it whenever it is
            // absent.
            Device device = new Device(QvVariates.getDirectDevice(cameraUid));
            List<SubChannel> channels = new ArrayList<>();
            // The channels are named "Yard 1" and "Yard 2", the names the picker test and the
            // no-result toast check.
            for (int no = 1; no <= 2; no++) {
                SubChannel channel = new SubChannel(device);
                channel.setId(no);
                channel.setName("Yard " + no);
                channel.getBean().setUid(cameraUid);
                channels.add(channel);
            }
            DeviceAttachmentInfo info = new DeviceAttachmentInfo();
            info.setChannelList(channels);
            device.setDeviceServiceAttachmentInfo(info);
            DeviceManager.addDevice(device);
            // If addDevice did not make the camera findable, it is put into the device map
            // directly under its uid.
            if (DeviceManager.getDevice(cameraUid) == null) DeviceManager.getDeviceMap().put(cameraUid, device);
        }
        return missing;
    }

    @After
    public void takeTheCameraOut() {
        // The camera is removed from the StandInDevice registry under this test's uid.
        StandInDevice.remove(cameraUid);
    }

    @Test
    public void theChannelPickerPlaysTheChosenChannel() throws Exception {
        SelectDeviceChannelActivity picker = openPicker(ChoiceMode.SINGLE, SelectDeviceChannelActivity.class);
        RecyclerView list = picker.findViewById(com.taltalia.eye.play.R.id.rv_view);
        // Collapsed, the list holds one row: this camera.
        assertEquals(1, list.getAdapter().getItemCount());
        // The camera's row opens onto its channels; a tap on one hands it back to the playback.
        row(list, 0).performClick();
        // Expanding the camera adds its two channels, giving 3 rows: row 0 the camera, row 1 "Yard
        // 1", row 2 "Yard 2".
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Yard 2", ((TextView) row(list, 2).findViewById(com.taltalia.eye.play.R.id.tv_channel_name)).getText().toString());
        row(list, 2).performClick();
        handBack(picker);

        // The playback's window shows channel 2 and searches the camera for its records.
        searched();
        // Window 0 now plays channel 2 of this camera instead of channel 1, which the playback
        // opened with.
        assertEquals(2, playback.getVideoPlayer().getChannelMap().get(0).getId());
        assertEquals(cameraUid, playback.getVideoPlayer().getChannelMap().get(0).getCid());
    }

    @Test
    public void noChannelChosenClosesThePlaybacksWindows() throws Exception {
        SelectDeviceChannelActivity picker = openPicker(ChoiceMode.MULTIPLE, SelectDeviceChannelActivity.class);
        // Clearing the selection and then confirming returns an empty choice, which should leave
        // the playback with no windows.
        picker.findViewById(com.taltalia.eye.play.R.id.tv_clear).performClick();
        picker.findViewById(com.taltalia.eye.play.R.id.tv_sure).performClick();
        handBack(picker);

        assertEquals(0, playback.getVideoPlayer().getChannelMap().size());
    }

    @Test
    public void theCamerasTickAfterItsSecondChannelChoosesBothChannels() throws Exception {
        SelectDeviceChannelActivity picker = openPicker(ChoiceMode.MULTIPLE, SelectDeviceChannelActivity.class);
        picker.findViewById(com.taltalia.eye.play.R.id.tv_clear).performClick();
        RecyclerView list = picker.findViewById(com.taltalia.eye.play.R.id.rv_view);
        // Only the second channel is ticked; the camera's own tick then adds the first one.
        row(list, 0).performClick();
        // Row 0 expands the camera and row 2 ticks only channel 2; the camera's own tick at
        // iv_item_device then adds channel 1, so 2 channels come back.
        row(list, 2).performClick();
        row(list, 0).findViewById(com.taltalia.eye.play.R.id.iv_item_device).performClick();
        picker.findViewById(com.taltalia.eye.play.R.id.tv_sure).performClick();
        handBack(picker);

        assertEquals(2, playback.getVideoPlayer().getChannelMap().size());
    }

    @Test
    public void theTimePickerSetsTheSearchedSpan() throws Exception {
        SelectDeviceChannelActivity picker = openPicker(ChoiceMode.MULTIPLE, SelectDeviceChannelActivity.class);
        SelectPlaybackTimeActivity time = openTimePicker(picker, SelectPlaybackTimeActivity.class);
        pickSpan(time, 11, 0, 13, 30);
        // A valid span makes the time picker finish itself; its result still has to be handed to
        // the channel picker.
        assertTrue(time.isFinishing());
        // The result goes to the channel picker that opened the time picker, not to the main
        // screen.
        handBack(time, picker);
        String label = ((TextView) picker.findViewById(com.taltalia.eye.play.R.id.playback_tv_search_date)).getText().toString();
        // Only the end of the label is checked, so the date written before " 11:00 ~ 13:30" can be
        // any day.
        assertTrue(label, label.endsWith(" 11:00 ~ 13:30"));
        picker.findViewById(com.taltalia.eye.play.R.id.tv_sure).performClick();
        handBack(picker);

        // The playback searches the camera over the chosen span.
        assertSpan(searched(), "11:00", "13:30");
    }

    @Test
    public void aStartAfterTheEndIsRefused() throws Exception {
        SelectDeviceChannelActivity picker = openPicker(ChoiceMode.MULTIPLE, SelectDeviceChannelActivity.class);
        SelectPlaybackTimeActivity time = openTimePicker(picker, SelectPlaybackTimeActivity.class);
        // Start 14:00 after end 13:00: the picker must stay open and show
        // key_video_schedule_time_tip.
        pickSpan(time, 14, 0, 13, 0);
        assertFalse(time.isFinishing());
        assertEquals(time.getString(com.taltalia.eye.play.R.string.key_video_schedule_time_tip), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSpanWithNoRecordsFindsNothing() throws Exception {
        SelectDeviceChannelActivity picker = openPicker(ChoiceMode.MULTIPLE, SelectDeviceChannelActivity.class);
        SelectPlaybackTimeActivity time = openTimePicker(picker, SelectPlaybackTimeActivity.class);
        // The 02:00 to 03:00 span should hold no records on the camera.
        pickSpan(time, 2, 0, 3, 0);
        handBack(time, picker);
        picker.findViewById(com.taltalia.eye.play.R.id.tv_sure).performClick();
        handBack(picker);

        // The toast text is no_result formatted with "Yard 1", the channel in window 0.
        String noResult = String.format(run.app.getString(com.taltalia.eye.play.R.string.no_result), "Yard 1");
        AppRun.waitFor(() -> noResult.equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 15_000);
        assertEquals(noResult, String.valueOf(ShadowToast.getTextOfLatestToast()));
        // Window 0's search-result flag stays false when nothing was found.
        assertFalse(playback.getVideoPlayer().getSearchResultFlagArray().get(0));
    }

    @Test
    public void onALandscapeScreenTheSidePickersChooseTheSpan() throws Exception {
        // The "+land" qualifier switches the configuration to landscape, so the playback starts
        // the Landscape picker activities expected below.
        RuntimeEnvironment.setQualifiers("+land");
        LandscapeSelectDeviceChannelActivity picker = openPicker(ChoiceMode.MULTIPLE, LandscapeSelectDeviceChannelActivity.class);
        LandscapeSelectPlaybackTimeActivity time = openTimePicker(picker, LandscapeSelectPlaybackTimeActivity.class);
        pickSpan(time, 11, 0, 13, 30);
        handBack(time, picker);
        picker.findViewById(com.taltalia.eye.play.R.id.tv_sure).performClick();
        handBack(picker);

        assertSpan(searched(), "11:00", "13:30");
    }

    /** The playback's channel entry, as its menu opens it: the picker of the screen's orientation. */
    private <T extends Activity> T openPicker(ChoiceMode mode, Class<T> type) throws Exception {
        // MULTIPLE opens the picker through the bottom menu's channel entry; any other mode goes
        // through jumpToSelectChannelView.
        if (mode == ChoiceMode.MULTIPLE) {
            // The playback's bottom menu entry.
            playback.bottomMenu.getView().findViewById(com.taltalia.eye.play.R.id.menu_select_channel).performClick();
        } else {
            playback.jumpToSelectChannelView(mode);
        }
        // The picker is started from the main screen, so its start is awaited on run.main for up
        // to 5 s.
        Intent intent = AppRun.nextStarted(run.main, type, 5_000);
        assertNotNull("the channel picker did not open", intent);
        return AppRun.open(intent);
    }

    /** The picker's time row. */
    private <T extends Activity> T openTimePicker(Activity picker, Class<T> type) throws Exception {
        picker.findViewById(com.taltalia.eye.play.R.id.cl_select_time).performClick();
        // The time picker is started by the channel picker, so its start is awaited on that
        // activity for up to 2 s.
        Intent intent = AppRun.nextStarted(picker, type, 2_000);
        assertNotNull("the time picker did not open", intent);
        return AppRun.open(intent);
    }

    /** Sets the start and end times and confirms. */
    private static void pickSpan(Activity time, int startHour, int startMinute, int endHour, int endMinute) {
        TimePicker start = time.findViewById(com.taltalia.eye.play.R.id.playback_time_picker);
        TimePicker end = time.findViewById(com.taltalia.eye.play.R.id.playback_time_picker_end);
        // setHour and setMinute fix the times directly; 11, 0, 13, 30 sets 11:00 to 13:30.
        start.setHour(startHour);
        start.setMinute(startMinute);
        end.setHour(endHour);
        end.setMinute(endMinute);
        // The confirm click runs the activity's own check: a start after the end shows a toast and
        // keeps the picker open.
        time.findViewById(com.taltalia.eye.play.R.id.playback_iv_confirm).performClick();
    }

    /** The picker's result, delivered to the screen that opened it (the playback on the main screen). */
    private void handBack(Activity picker) throws Exception {
        handBack(picker, run.main);
    }

    private static void handBack(Activity picker, Activity opener) throws Exception {
        // The picker's own starting intent, result code and result data are replayed into the
        // opener's onActivityResult.
        Intent opened = picker.getIntent();
        shadowOf(opener).receiveResult(opened, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The condition is never true, so waitFor runs its full 200 ms, giving the opener time to
        // act on the result.
        AppRun.waitFor(() -> false, 200);
    }

    /** The playback's search of window 0, once it has ended. */
    private Video searched() throws Exception {
        Video[] video = new Video[1];
        // The poll runs up to 15 s and ends only when window 0 has a Video and its searching flag
        // is false.
        AppRun.waitFor(() -> {
            video[0] = playback.getVideoPlayer().getVideo(0);
            return video[0] != null && !playback.getVideoPlayer().getIsSearchingArray().get(0);
        }, 15_000);
        assertNotNull("no search of window 0", video[0]);
        return video[0];
    }

    private static void assertSpan(Video video, String start, String end) {
        // Only hour and minute are compared, in English locale, so a span picked as 11:00 to 13:30
        // matches whatever date the search used.
        java.text.SimpleDateFormat time = new java.text.SimpleDateFormat("HH:mm", java.util.Locale.ENGLISH);
        assertEquals(start, time.format(video.getStartDate()));
        assertEquals(end, time.format(video.getEndDate()));
    }

    /** The list's row at the position, as the list binds it. */
    @SuppressWarnings("unchecked")
    private static View row(RecyclerView list, int position) {
        // A fresh view holder is created and bound at the position, so the row does not depend on
        // the RecyclerView having laid out its children.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    @SuppressWarnings("unchecked")
    private <T extends Fragment> T shown(Class<T> type) throws Exception {
        FragmentActivity main = (FragmentActivity) run.main;
        Fragment[] found = new Fragment[1];
        // The fragment in fl_main_content is polled for up to 5 s until it is a resumed fragment
        // of the wanted type.
        AppRun.waitFor(() -> {
            found[0] = main.getSupportFragmentManager().findFragmentById(R.id.fl_main_content);
            return type.isInstance(found[0]) && found[0].isResumed();
        }, 5_000);
        // Only the type is asserted, and the cast below follows that isInstance check.
        assertTrue("shown: " + found[0], type.isInstance(found[0]));
        return (T) found[0];
    }
}
