package com.taltalia.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.AppRun;
import com.taltalia.eye.play.R;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.common.VideoConst;
import com.taltalia.eye.play.ui.view.fragment.PlaybackFragmentQv;
import com.taltalia.eye.sdk.qv.entity.Video;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The playback of a camera added by its address (through the app's IP form), opened from its live
 * view by the bottom menu's playback button: the playback searches the camera's records of the day
 * through the SDK (the native record search of the address-added path), finds its two videos and
 * plays them. Its bottom menu (PlaybackBottomMenuPanel) snaps a picture and records a video of
 * what it plays, pauses and resumes.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressPlaybackTest {

    private static int cameras;

    private LiveCamera live;

    @Before
    public void aSignedInAppWithACameraAddedByItsAddress() throws Exception {
        cameras++;
        live = LiveCamera.byTheIpForm("ADDR" + (1000 + cameras), "address" + cameras + "@play.test");
    }

    @After
    public void takeTheCameraOut() {
        live.remove();
        // What a new process starts without: the live view's jump to the playback (the next
        // test's main screen would take its page for that jump's playback)
        AppVariate.isPreviewJumpPlayback = false;
        // and Glide, whose picture dialog of the snapshot left its fragments for this main screen.
        com.bumptech.glide.Glide.tearDown();
    }

    private PlaybackFragmentQv playback;

    @Test
    public void thePlaybackButtonFindsTheDaysRecordsAndPlaysThem() throws Exception {
        playing();
    }

    @Test
    public void thePlaybackMenuSnapsAndRecordsThePlayedVideo() throws Exception {
        playing();
        File album = new File(AppVariate.getAlbumPath());
        int pictures = count(album);
        LiveCamera.tapPlaybackMenu(playback, R.id.menu_capture);
        AppRun.waitFor(() -> count(album) > pictures, 5_000);
        assertTrue("no picture in the album: " + java.util.Arrays.toString(album.list()), count(album) > pictures);

        int saved = count(new File(AppVariate.getVideoPath()));
        LiveCamera.tapPlaybackMenu(playback, R.id.menu_record);
        AppRun.waitFor(() -> current().isRecording(), 5_000);
        assertTrue("the recording did not start", current().isRecording());
        LiveCamera.tapPlaybackMenu(playback, R.id.menu_record);
        AppRun.waitFor(() -> !current().isRecording(), 5_000);
        // The newest video of the folder (the host keeps the folders of earlier tests).
        File[] videos = new File(AppVariate.getVideoPath()).listFiles();
        assertNotNull("no video folder", videos);
        assertEquals(saved + 1, videos.length);
        java.util.Arrays.sort(videos, java.util.Comparator.comparingLong(File::lastModified));
        assertTrue("the video is empty", videos[videos.length - 1].length() > 0);
    }

    @Test
    public void thePlaybackMenuPausesAndResumes() throws Exception {
        playing();
        LiveCamera.tapPlaybackMenu(playback, R.id.menu_pause);
        AppRun.waitFor(() -> current().isPausing(), 5_000);
        assertTrue("the playback did not pause", current().isPausing());
        LiveCamera.tapPlaybackMenu(playback, R.id.menu_pause);
        AppRun.waitFor(() -> !current().isPausing(), 5_000);
        assertFalse("the playback did not resume", current().isPausing());
    }

    @Test
    public void thePlayersPauseAndResumeAnswerSuccess() throws Exception {
        QvPlayerCore pc = playing();
        assertEquals(0, pc.pausePlaybackVideo());
        assertEquals(0, pc.resumePlaybackVideo());
    }

    /** The playback's player of its current window. */
    private QvPlayerCore current() {
        return playback.getP().getCurrentPc();
    }

    private static int count(File folder) {
        File[] files = folder.listFiles();
        return files == null ? 0 : files.length;
    }

    /** The live view's playback button, then the playback's search of the day and its play. */
    private QvPlayerCore playing() throws Exception {
        live.livePlaying();
        live.preview.getBottomMenu().getView().findViewById(R.id.btn_playback).performClick();
        playback = live.shown(PlaybackFragmentQv.class);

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
        AppRun.waitFor(() -> (pc[0] = playback.getVideoPlayer().getQvPc(0)) != null && pc[0].getPlayerState() == VideoConst.PLAY_STATE_PLAYING, 15_000);
        assertNotNull("the records are not played", pc[0]);
        assertEquals(VideoConst.PLAY_STATE_PLAYING, pc[0].getPlayerState());
        return pc[0];
    }
}
