package com.taltalia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.taltalia.core.ktx.download.DownloadManager;
import com.taltalia.core.QvDeviceCore;
import com.taltalia.eye.AppRun;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.ui.view.fragment.PlaybackFragmentQv;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.common.VideoConst;
import com.taltalia.eye.publico.entity.download.IDownloadTask;
import com.taltalia.eye.publico.widget.timescaleshaft.TimeShaftRegionItem;
import com.taltalia.eye.sdk.qv.entity.Video;
import com.taltalia.file.trans.api.IQvDeviceFileDownloader;
import com.taltalia.file.trans.api.QvFileTransListener;
import com.taltalia.openapi.QvFileTransferSDK;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.openapi.QvVariates;
import com.taltalia.play.LiveCamera;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;
import com.taltalia.qvplayer.publico.entity.QvSearchParam;
import com.taltalia.standin.StandInDeviceCgi;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A recorded file downloaded from the playback: the playback of a camera added by its address
 * finds the day's records; a span of its first record handed to the playback's download (as its
 * download button hands the span chosen on the time line) becomes a download task that searches
 * the span on the camera, has the camera's file transfer write the record into the download
 * cache and moves it into the app's video folder. The records that a search finds on a camera
 * of the QV cloud carry its access mode; a download that fails while the camera is away is
 * retried, and ends once it is back.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordDownloadTest {

    private static int cameras;

    private LiveCamera live;

    @Before
    public void aCameraPlayingItsRecords() throws Exception {
        cameras++;
        live = new LiveCamera("DLD" + (1000 + cameras), "download" + cameras + "@sdk.test", "abc123");
    }

    @After
    public void takeTheCameraOut() {
        live.remove();
        AppVariate.isPreviewJumpPlayback = false;
    }

    @Test
    public void aSpanOfARecordIsDownloadedIntoTheVideoFolder() throws Exception {
        live.openLive();
        live.windowInState(VideoConst.PLAY_STATE_PLAYING, 15_000);
        live.preview.getBottomMenu().getView().findViewById(R.id.btn_playback).performClick();
        PlaybackFragmentQv playback = live.shown(PlaybackFragmentQv.class);
        Video[] video = new Video[1];
        AppRun.waitFor(() -> {
            live.put();
            video[0] = playback.getVideoPlayer().getVideo(0);
            return video[0] != null && !playback.getVideoPlayer().getIsSearchingArray().get(0)
                    && !video[0].getTimeShaftData().isEmpty();
        }, 15_000);
        assertNotNull("no search of window 0", video[0]);
        assertTrue("no records on the time line", !video[0].getTimeShaftData().isEmpty());

        // Minutes 1 to 2 of the camera's first record of the day.
        QvMediaFile first = live.camera.records.get(1).get(0);
        long start = first.getStartTime().parseTime();
        int downloaded = DownloadManager.INSTANCE.getDownloadedList().size();
        playback.getP().videoDownload(0, new TimeShaftRegionItem(start + 60_000, start + 120_000, 0));

        File file = downloadedIntoVideoFolder(downloaded, live.uid);
        // What the camera's file transfer wrote.
        assertEquals(1024, file.length());
        assertTrue("the download cache still holds it",
                !new File(AppVariate.remoteVideoDownloadCachePath, file.getName()).exists());
    }

    @Test
    public void theRecordsFoundOnACameraOfTheQvCloudCarryItsAccessMode() throws Exception {
        // The camera as the SDK keeps one added with its password encrypted: of the QV cloud type.
        QvOpenSDK.getInstance().setLocalDevice("Porch camera", live.uid, live.camera.ip, live.camera.userName, true,
                "abc123", live.camera.streamPort, StandInDeviceCgi.port(live.camera));
        QvMediaFile first = live.camera.records.get(1).get(0);
        QvSearchMedia found = QvDeviceCore.getInstance().getRecordEx(QvVariates.getDirectDevice(live.uid),
                new QvSearchParam(1, 255, 1, 1, first.getStartTime(), first.getEndTime())).blockingFirst();
        assertTrue("no records found", !found.getFileList().isEmpty());
        for (QvMediaFile file : found.getFileList()) {
            assertTrue(file.getUrl(), file.getUrl().endsWith("&ap=2"));
        }
    }

    @Test
    public void aDownloadThatFailsWhileTheCameraIsAwayIsRetried() throws Exception {
        live.camera.online = false;
        List<Object> results = new ArrayList<>();
        IQvDeviceFileDownloader downloader = QvFileTransferSDK.getInstance().createDeviceFileDownloader(live.uid,
                new File(live.run.app.getCacheDir(), "retry").getPath(), live.camera.records.get(1).get(0));
        downloader.setFileTransListener(new QvFileTransListener() {
            public void onStart() { }
            public void onProgress(int current, int total) { }
            public void onTransBitrate(int transBitrate) { }
            public void onSuccess() { results.add("done"); }
            public void onFail(int errorCode) { results.add(errorCode); }
            public void onStop() { }
        });
        downloader.start();
        assertEquals("reported before its retries", "[]", results.toString());
        live.camera.online = true;
        AppRun.waitFor(() -> !results.isEmpty(), 10_000);
        assertEquals("[done]", results.toString());
    }

    /**
     * Waits for the download that follows the first {@code downloaded} finished ones, checks it is
     * the camera's and that its file ended in the app's video folder; the file.
     */
    public static File downloadedIntoVideoFolder(int downloaded, String uid) throws Exception {
        AppRun.waitFor(() -> DownloadManager.INSTANCE.getDownloadedList().size() > downloaded, 20_000);
        assertEquals("the download did not end: " + DownloadManager.INSTANCE.getDownloadingList(),
                downloaded + 1, DownloadManager.INSTANCE.getDownloadedList().size());
        IDownloadTask task = DownloadManager.INSTANCE.getDownloadedList().get(downloaded);
        assertEquals(uid, task.getUid());
        File file = new File(task.getFilePath());
        AppRun.waitFor(file::exists, 5_000);
        assertEquals(new File(AppVariate.getVideoPath()).getCanonicalPath(), file.getParentFile().getCanonicalPath());
        return file;
    }
}
