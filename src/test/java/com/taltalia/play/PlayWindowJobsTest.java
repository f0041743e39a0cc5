/*
 * Each test starts the app and registers a two-channel recorder under NVR_UID in three places: a
 * StandInDevice, a Device with two Channels and two SubChannels, and DeviceManager plus
 * DeviceList. It then gets MainService through ARouter. A test builds ChannelCards with cards(),
 * hands them to a switch method, and uses shown() to wait until the matching fragment is resumed
 * in fl_main_content. It then checks the player's channel map, or waits with AppRun.nextStarted
 * for the activity the fragment starts and opens it with AppRun.open. The recorder must be
 * registered before cards() runs, because cards() looks its sub-channels up through DeviceManager.
 */
package com.taltalia.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalia.eye.AppRun;
import com.taltalia.eye.R;
import com.taltalia.eye.device.manage.entity.card.ChannelCard;
import com.taltalia.core.export.service.MainService;
import com.taltalia.eye.play.ui.view.SelectChannelActivity;
import com.taltalia.eye.play.ui.view.SelectFavoriteChannelActivity;
import com.taltalia.eye.play.ui.view.SelectPlaybackSearchParamActivity;
import com.taltalia.eye.play.ui.view.fragment.PlaybackFragmentQv;
import com.taltalia.eye.play.ui.view.fragment.PreviewFragmentQv;
import com.taltalia.eye.publico.entity.Channel;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.DeviceList;
import com.taltalia.eye.publico.entity.SearchParam;
import com.taltalia.eye.publico.entity.subDevices.DeviceAttachmentInfo;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.enumerate.ChoiceMode;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.standin.StandInDevice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The live view and the playback of the eye/play part, opened from the main screen the way the
 * device list and the alarm pages open them (MainService.switchPreviewFragment /
 * switchPlaybackFragment with the chosen channels as ChannelCards).
 */
@RunWith(RobolectricTestRunner.class)
public class PlayWindowJobsTest {

    private static final String NVR_UID = "NVR0005";

    private AppRun run;

    private MainService mainService;

    @Before
    public void theMainScreenWithATwoChannelRecorder() throws Exception {
        run = AppRun.start();
        // The StandInDevice gets two channels, matching setChannelNum(2) and the two Channel and
        // SubChannel entries built below.
        StandInDevice.add(new StandInDevice(NVR_UID, 2));
        Device nvr = new Device("Shop recorder", NVR_UID);
        nvr.setChannelNum(2);
        nvr.setDeviceCategory(QvDevice.DEVICE_CATEGORY_NVR);
        nvr.getChannelList().add(new Channel(nvr, 1));
        nvr.getChannelList().add(new Channel(nvr, 2));
        // The channels as the cloud's attachment info lists them (the device list reads these).
        List<SubChannel> channels = new ArrayList<>();
        // The SubChannels are named "Aisle 1" and "Aisle 2"; the second name is what
        // playbackSearchParametersShowTheChosenChannel expects after the device name and a colon.
        for (int no = 1; no <= 2; no++) {
            SubChannel channel = new SubChannel(nvr);
            channel.setId(no);
            channel.setName("Aisle " + no);
            // Each channel's bean carries NVR_UID, the cid the tests later assert for every played
            // channel.
            channel.getBean().setUid(NVR_UID);
            channels.add(channel);
        }
        DeviceAttachmentInfo info = new DeviceAttachmentInfo();
        info.setChannelList(channels);
        nvr.setDeviceServiceAttachmentInfo(info);
        // The same Device goes to DeviceManager (add, then update) and to DeviceList; cards()
        // reads sub-channels back from DeviceManager.
        DeviceManager.addDevice(nvr);
        DeviceManager.updateDevice(nvr);
        DeviceList.deviceAdd(nvr);
        mainService = (MainService) ARouter.getInstance().build("/main/Function").navigation();
        // A null service means the ARouter path did not resolve, which fails setup before any test
        // body runs.
        assertNotNull("no main service", mainService);
    }

    @Test
    public void liveViewOfOneChannel() throws Exception {
        assertTrue(mainService.switchPreviewFragment(cards(1)));
        PreviewFragmentQv preview = shown(PreviewFragmentQv.class);

        // The channel map is read by window position from 0, so get(0) is the first window's
        // channel.
        assertEquals(NVR_UID, preview.getVideoPlayer().getChannelMap().get(0).getCid());
        assertEquals(1, preview.getVideoPlayer().getChannelMap().size());
    }

    @Test
    public void liveViewOfSeveralChannelsInAGrid() throws Exception {
        assertTrue(mainService.switchPreviewFragment(cards(1, 2)));
        PreviewFragmentQv preview = shown(PreviewFragmentQv.class);

        // Two chosen channels give a four-window layout, while the channel map holds only the two
        // channels chosen.
        assertEquals(4, preview.getPlayWindow().getWindowNum());
        assertEquals(2, preview.getVideoPlayer().getChannelMap().size());
        // The second card lands in window 1, in the order cards(1, 2) listed them.
        assertEquals(NVR_UID, preview.getVideoPlayer().getChannelMap().get(1).getCid());
    }

    @Test
    public void playbackOfAChannel() throws Exception {
        // Playback is opened with the default SearchParam and an empty third argument, the same
        // call used by every playback test here.
        assertTrue(mainService.switchPlaybackFragment(cards(1), SearchParam.getDefaultInstance(), ""));
        PlaybackFragmentQv playback = shown(PlaybackFragmentQv.class);

        assertEquals(NVR_UID, playback.getVideoPlayer().getChannelMap().get(0).getCid());
    }

    @Test
    public void liveViewChoosesAChannel() throws Exception {
        assertTrue(mainService.switchPreviewFragment(cards(1)));
        PreviewFragmentQv preview = shown(PreviewFragmentQv.class);

        // SINGLE mode is used; the test only checks that the selection screen opens and shows the
        // recorder.
        preview.jumpToSelectChannelView(ChoiceMode.SINGLE);
        Intent intent = AppRun.nextStarted(run.main, SelectChannelActivity.class, 5_000);
        assertNotNull("the channel selection did not open", intent);
        SelectChannelActivity select = AppRun.open(intent);
        TextView device = select.findViewById(com.taltalia.eye.play.R.id.tv_current_device);
        // The device name is polled for up to 5 s because the selection screen may fill the field
        // after it opens.
        AppRun.waitFor(() -> "Shop recorder".contentEquals(device.getText()), 5_000);
        assertEquals("Shop recorder", device.getText().toString());
    }

    @Test
    public void aPlaybackDayWithNoRecordsHasNothingToDownload() throws Exception {
        assertTrue(mainService.switchPlaybackFragment(cards(1), SearchParam.getDefaultInstance(), ""));
        PlaybackFragmentQv playback = shown(PlaybackFragmentQv.class);

        // With the default search and no records, the download button should answer with the
        // key_no_files_to_download toast rather than start anything.
        playback.getView().findViewById(com.taltalia.eye.play.R.id.bt_download_start).performClick();
        AppRun.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 2_000);
        assertEquals(run.app.getString(com.taltalia.eye.play.R.string.key_no_files_to_download),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void playbackSearchParametersShowTheChosenChannel() throws Exception {
        // Channel 2 is chosen so the label shows "Shop recorder:Aisle 2": the Device name, a
        // colon, then the SubChannel name.
        assertTrue(mainService.switchPlaybackFragment(cards(2), SearchParam.getDefaultInstance(), ""));
        PlaybackFragmentQv playback = shown(PlaybackFragmentQv.class);

        playback.jumpToSelectSearchParamView();
        Intent intent = AppRun.nextStarted(run.main, SelectPlaybackSearchParamActivity.class, 5_000);
        assertNotNull("the search parameters did not open", intent);
        SelectPlaybackSearchParamActivity params = AppRun.open(intent);
        TextView channel = params.findViewById(com.taltalia.eye.play.R.id.device_tv_select_channels);
        assertEquals("Shop recorder:Aisle 2", channel.getText().toString());
    }

    @Test
    public void liveViewOpensTheFavourites() throws Exception {
        assertTrue(mainService.switchPreviewFragment(cards(1)));
        PreviewFragmentQv preview = shown(PreviewFragmentQv.class);

        preview.jumpToSelectFavoriteChannelView();
        Intent intent = AppRun.nextStarted(run.main, SelectFavoriteChannelActivity.class, 5_000);
        assertNotNull("the favourites did not open", intent);
        SelectFavoriteChannelActivity favourites = AppRun.open(intent);
        // Only the presence of the current-favourite field is checked, proving the favourites
        // layout was inflated.
        assertNotNull(favourites.findViewById(com.taltalia.eye.play.R.id.tv_current_favorite));
    }

    /**
     * Each channel number becomes one ChannelCard in the order given, so cards(1, 2) yields
     * channel 1's card then channel 2's.
     */
    private ArrayList<ChannelCard> cards(int... channelNos) {
        ArrayList<ChannelCard> list = new ArrayList<>();
        for (int no : channelNos) {
            list.add(new ChannelCard(DeviceManager.getSubChannel(NVR_UID, no)));
        }
        return list;
    }

    @SuppressWarnings("unchecked")
    private <T extends Fragment> T shown(Class<T> type) throws Exception {
        FragmentActivity main = (FragmentActivity) run.main;
        Fragment[] found = new Fragment[1];
        // The fragment in fl_main_content is polled for up to 5 s until it is of the wanted type
        // and resumed.
        AppRun.waitFor(() -> {
            found[0] = main.getSupportFragmentManager().findFragmentById(R.id.fl_main_content);
            return type.isInstance(found[0]) && found[0].isResumed();
        }, 5_000);
        // Only the type is asserted, so a fragment of the right type that has not yet resumed
        // still passes; the cast below follows this isInstance check.
        assertTrue("shown: " + found[0], type.isInstance(found[0]));
        return (T) found[0];
    }
}
