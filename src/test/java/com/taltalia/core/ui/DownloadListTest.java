package com.taltalia.core.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.core.R;
import com.taltalia.core.ktx.download.DownloadManager;
import com.taltalia.core.ktx.download.ui.list.FileDownloadListActivity;
import com.taltalia.device.manage.DeviceJobs;
import com.taltalia.eye.AppRun;
import com.taltalia.eye.play.ui.view.fragment.PlaybackFragmentQv;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.common.VideoConst;
import com.taltalia.eye.publico.widget.timescaleshaft.TimeShaftRegionItem;
import com.taltalia.eye.sdk.qv.entity.Video;
import com.taltalia.play.LiveCamera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/**
 * The download list with a record in it, opened from the playback's download entry. Runs in a JVM
 * of its own: the app's video folder is kept from the first application a JVM makes, and the
 * FileProvider that hands the record to a player serves the current one's.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadListTest {

    /** A record downloaded from the playback is listed as downloaded: it plays in a video player and is deleted with its file. */
    @Test
    public void aDownloadedRecordIsListedPlayedAndDeleted() throws Exception {
        LiveCamera live = new LiveCamera("DLL1001", "download.list@core.test", "abc123");
        try {
            live.openLive();
            live.windowInState(VideoConst.PLAY_STATE_PLAYING, 15_000);
            live.preview.getBottomMenu().getView().findViewById(com.taltalia.eye.play.R.id.btn_playback).performClick();
            PlaybackFragmentQv playback = live.shown(PlaybackFragmentQv.class);
            AppRun.waitFor(() -> {
                live.put();
                Video video = playback.getVideoPlayer().getVideo(0);
                return video != null && !playback.getVideoPlayer().getIsSearchingArray().get(0) && !video.getTimeShaftData().isEmpty();
            }, 15_000);
            // In download mode, a span of the first record handed to the download (as the download button hands the chosen span).
            playback.nvDownload.performClick();
            long start = live.camera.records.get(1).get(0).getStartTime().parseTime();
            int downloaded = DownloadManager.INSTANCE.getDownloadedList().size();
            playback.getP().videoDownload(0, new TimeShaftRegionItem(start + 60_000, start + 120_000, 0));
            assertTrue(AppRun.waitFor(() -> DownloadManager.INSTANCE.getDownloadedList().size() > downloaded, 20_000));
            File file = new File(DownloadManager.INSTANCE.getDownloadedList().get(downloaded).getFilePath());

            AppRun.waitFor(() -> false, 600); // the entry drops a second tap within half a second
            playback.nvDownload.performClick();
            FileDownloadListActivity list = AppRun.open(AppRun.nextStarted(live.run.main, FileDownloadListActivity.class, 2_000));
            RecyclerView rows = null;
            for (androidx.fragment.app.Fragment page : list.getSupportFragmentManager().getFragments()) {
                if (page.getView() != null && page.getArguments().getInt("intent_type") == 1) rows = page.getView().findViewById(R.id.rv_list);
            }
            DeviceJobs.layOut(rows);
            // Newest first, then the list's hint row.
            assertEquals(downloaded + 2, rows.getAdapter().getItemCount());
            View row = rows.findViewHolderForAdapterPosition(0).itemView;
            ProgressBar bar = row.findViewById(R.id.pb_download);
            assertFalse(bar.isIndeterminate());
            assertEquals(bar.getMax(), bar.getProgress());
            row.findViewById(R.id.iv_download).performClick();
            Intent play = AppRun.nextStarted(list, 2_000);
            assertEquals(Intent.ACTION_VIEW, play.getAction());
            assertEquals("video/*", play.getType());

            row.findViewById(R.id.iv_delete).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
            assertEquals(downloaded, DownloadManager.INSTANCE.getDownloadedList().size());
            assertFalse(file.exists());
        } finally {
            live.remove();
            AppVariate.isPreviewJumpPlayback = false;
        }
    }
}
