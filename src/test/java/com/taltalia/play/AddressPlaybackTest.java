package com.taltalia.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.AppRun;
import com.taltalia.eye.play.ui.view.fragment.PlaybackFragmentQv;
import com.taltalia.eye.sdk.qv.entity.Video;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The playback of a camera added by its address, opened from its live view by the bottom menu's
 * playback button: the playback searches the camera's records of the day through the SDK (the
 * native record search of the address-added path), finds its two videos and plays them.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressPlaybackTest {

    private static int cameras;

    private LiveCamera live;

    @Before
    public void aSignedInAppWithACameraAddedByItsAddress() throws Exception {
        cameras++;
        live = new LiveCamera("ADDR" + (1000 + cameras), "address" + cameras + "@play.test");
    }

    @After
    public void takeTheCameraOut() {
        live.remove();
    }

    @Test
    public void thePlaybackButtonFindsTheDaysRecordsAndPlaysThem() throws Exception {
        live.livePlaying();
        live.preview.getBottomMenu().getView().findViewById(com.taltalia.eye.play.R.id.btn_playback).performClick();
        PlaybackFragmentQv playback = live.shown(PlaybackFragmentQv.class);

        Video[] video = new Video[1];
        AppRun.waitFor(() -> {
            live.put();
            video[0] = playback.getVideoPlayer().getVideo(0);
            return video[0] != null && !playback.getVideoPlayer().getIsSearchingArray().get(0);
        }, 15_000);
        assertNotNull("no search of window 0", video[0]);
        assertTrue("no records found", playback.getVideoPlayer().getSearchResultFlagArray().get(0));
        assertEquals(2, video[0].getQvData().getFileList().size());
        QvPlayerCore[] pc = new QvPlayerCore[1];
        AppRun.waitFor(() -> (pc[0] = playback.getVideoPlayer().getQvPc(0)) != null && pc[0].getPlayerState() == 4, 15_000);
        assertNotNull("the records are not played", pc[0]);
        assertEquals(4, pc[0].getPlayerState());
    }
}
