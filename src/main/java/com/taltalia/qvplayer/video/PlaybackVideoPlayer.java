/*
 * Drives recorded-video playback for numbered player handles through one process-wide instance
 * built on VideoPlayer's per-handle registries. Remote and local record playback look up the
 * renderer for the handle and pass the request to it, while pause, resume, seek, stop and clip
 * recording go straight to QvJniApi by handle. Methods that read frameRendererist need a view
 * registered by initVideoPlayer or the two-argument createVideoView. The ...Video variants read
 * RenderList, which only the three-argument createVideoView fills. An unregistered handle gives
 * PLAY_ERROR, -1 or no action.
 */
package com.taltalia.qvplayer.video;

import android.opengl.GLSurfaceView;

import com.taltalia.publico.common.SDKVariates;
import com.taltalia.qvplayer.jni.QvJniApi;
import com.taltalia.qvplayer.player.PlaybackCore;
import com.taltalia.qvplayer.publico.entity.QvDateTime;
import com.taltalia.qvplayer.publico.entity.QvRender;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;
import com.taltalia.qvplayer.view.GLFrameRenderer;

import java.util.concurrent.ConcurrentHashMap;

public class PlaybackVideoPlayer extends VideoPlayer {

    /**
     * PlaybackCore objects keyed by handle; createPlaybackCore replaces any earlier entry for the
     * same handle, and nothing here removes entries.
     */
    private ConcurrentHashMap<Integer, PlaybackCore> playbackCoreList = new ConcurrentHashMap<>();

    /**
     * Returns PLAY_OK as soon as a renderer exists for the handle, so the code only means a
     * renderer was found, not that remote playback started.
     */
    public int startPlayRecord(int handle, QvSearchMedia media, String starttime) {
        if (frameRendererist != null && frameRendererist.containsKey(handle)) {
            frameRendererist.get(handle).playRemoteRecord(handle, media, starttime);
            return PLAY_OK;
        }

        return PLAY_ERROR;
    }

    /**
     * Saves under SDKVariates.VIDEO_PATH as read at call time, so a later setVideoPath changes
     * where the recordings that follow are written.
     */
    public void startPlaybackRecord(int handle, String path) {
        startPlaybackRecord(handle, SDKVariates.VIDEO_PATH, path);
    }

    public void startPlaybackRecord(int handle, String path, String fileName) {
        QvJniApi.startPlaybackRecord(handle, path, fileName);
    }

    public int startPlayRecord(int handle, QvSearchMedia media, QvDateTime starttime, String localFilePath) {
        if (frameRendererist != null && frameRendererist.containsKey(handle)) {
            frameRendererist.get(handle).playRemoteRecordByTime(handle, media, starttime, localFilePath);
            return PLAY_OK;
        }
        return PLAY_ERROR;
    }

    private static class SingletonHolder {
        private static final PlaybackVideoPlayer INSTANCE = new PlaybackVideoPlayer();
    }

    private PlaybackVideoPlayer() {

    }

    /**
     * Holder idiom: the instance is created on the first getInstance call, and class
     * initialization guarantees there is a single instance across threads.
     */
    public static PlaybackVideoPlayer getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void createPlaybackCore(int handle) {
        PlaybackCore playbackCore = new PlaybackCore();
        playbackCoreList.put(handle, playbackCore);
    }

    /**
     * -1 marks a handle with no frame renderer; otherwise the value is whatever the renderer
     * returns for the file.
     */
    public long getLocalFileStartTime(int handle, String path) {
        if (frameRendererist != null && frameRendererist.containsKey(handle)) {
            return frameRendererist.get(handle).getLocalFileStartTime(path);
        }

        return -1;
    }

    public long getLocalVideoFileStartTime(int handle, String path) {
        if (RenderList != null && RenderList.containsKey(handle)) {
            return RenderList.get(handle).getLocalFileStartTime(path);
        }

        return -1;
    }

    public PlaybackCore getPlaybackCore(int handle) {
        if (playbackCoreList == null) return null;
        return playbackCoreList.get(handle);
    }

    public QvDateTime getPlaybackTime(int handle) {
        return QvJniApi.getPlaybackTime(handle);
    }

    /**
     * Registers the GL view first and then the playback core under the same handle; this uses the
     * frameRendererist path, not RenderList.
     */
    public void initVideoPlayer(int handle, GLSurfaceView view) {
        createVideoView(view, handle);
        createPlaybackCore(handle);
    }

    public int pausePlayRecord(int handle) {
        return QvJniApi.pausePlayRecord(handle);
    }

    public int resumePlayRecord(int handle) {
        return QvJniApi.resumePlayRecord(handle);
    }

    public int seekTimePlay(int handle, QvDateTime time) {
        return QvJniApi.seekTimePlay(handle, time);
    }

    public int startPlayLocalRecord(int handle, String locakFilePath) {
        if (frameRendererist != null && frameRendererist.containsKey(handle)) {
            return frameRendererist.get(handle).playLocalFileRecord(handle, locakFilePath);
        }
        return PLAY_ERROR;
    }

    public int startPlayLocalVideoRecord(int handle, String locakFilePath) {
        if (RenderList != null && RenderList.containsKey(handle)) {
            return RenderList.get(handle).startPlayLocalVideoRecord(handle, locakFilePath);
        }
        return PLAY_ERROR;
    }

    public void startPlaybackVideo(int handle, QvSearchMedia media, String startTime) {
        if (RenderList != null && RenderList.containsKey(handle)) {
            RenderList.get(handle).startPlaybackVideo(handle, media, startTime);
        }
    }

    public int stopPlayRecord(int handle) {
        return QvJniApi.stopPlayRecord(handle);
    }

    /**
     * Stops the render thread of a registered QvRender before the native stop; the native
     * stopPlayRecord runs even when no render is registered for the handle.
     */
    public void stopPlayVideoRecord(int handle) {
        if (RenderList != null && RenderList.containsKey(handle)) {
            RenderList.get(handle).stopFishRenderThread();
        }
        stopPlayRecord(handle);
    }

    public void stopPlaybackRecord(int handle) {
        QvJniApi.stopPlayBackRecord(handle);
    }

    public void stopPlaybackVideo(int handle) {
        if (RenderList != null && RenderList.containsKey(handle)) {
            RenderList.get(handle).stopPlayBackVideo(handle);
        }
    }


}
