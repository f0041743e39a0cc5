/*
 * Same shape as QvPlayRender, but addressed by the window's int handle. The start calls create a
 * GLFrameRenderer on the surface view when needed and return nothing, except the local-record
 * start. Stopping and snapshots go through QvJniApi by handle. No fish-eye settings are cached
 * here; they only reach the fish renderer when one was given. On an instance built with a fish
 * renderer, setSurfaceView must come before the starts, or they do nothing.
 */
package com.taltalia.qvplayer.publico.entity;

import com.eapil.lib.EapilRender;
import com.taltalia.qvplayer.jni.QvJniApi;
import com.taltalia.qvplayer.view.GLFrameRenderer;
import com.taltalia.qvplayer.view.MyGLSurfaceView;

/**
 * The renderer of one VideoPlayer window, addressed by the window's handle: a GLFrameRenderer for
 * plain pictures or the fish-eye renderer (playing always goes through a GLFrameRenderer on the
 * window's surface).
 */
public class QvRender {

    public interface OnStreamChangedListener {
        void onStreamChanged();
    }

    private final int renderType;
    private GLFrameRenderer frameRenderer;
    private EapilRender fishRender;
    private MyGLSurfaceView surfaceView;
    private OnStreamChangedListener onStreamChangedListener;

    public QvRender(GLFrameRenderer renderer, int renderType) {
        this.frameRenderer = renderer;
        this.renderType = renderType;
    }

    public QvRender(EapilRender renderer, int renderType) {
        this.fishRender = renderer;
        this.renderType = renderType;
    }

    public int getRenderType() {
        return renderType;
    }

    public void setSurfaceView(MyGLSurfaceView surfaceView) {
        this.surfaceView = surfaceView;
        // Only one listener here, so a change of picture ratio reports through it whatever the
        // renderer kind; the argument must not be null.
        surfaceView.setOnRatioChangedListener((width, height) -> {
            if (onStreamChangedListener != null) onStreamChangedListener.onStreamChanged();
        });
    }

    public void setOnStreamChangedListener(OnStreamChangedListener listener) {
        this.onStreamChangedListener = listener;
    }

    /**
     * Created once and then reused; it stays null while no surface view is set, so the start
     * methods then do nothing or return -1.
     */
    private GLFrameRenderer frameRenderer() {
        if (frameRenderer == null && surfaceView != null) {
            frameRenderer = new GLFrameRenderer(surfaceView);
        }
        return frameRenderer;
    }

    /**
     * Starts the live stream of url in the window; accelerators is the stream's account string.
     */
    public void startPlay(int handle, String url, String accelerators) {
        GLFrameRenderer renderer = frameRenderer();
        if (renderer != null) {
            // A null account string is passed down as empty, and no QvPlayerCore is given.
            renderer.startPlay(url, accelerators == null ? "" : accelerators, null);
        }
    }

    public int startPlayLocalVideoRecord(int handle, String path) {
        GLFrameRenderer renderer = frameRenderer();
        // -1 when no renderer exists yet; otherwise the renderer's own result, with the handle
        // passed as its first argument.
        return renderer == null ? -1 : renderer.playLocalFileRecord(handle, path);
    }

    /**
     * Plays the found records of the window's channel from startTime ("yyyy-MM-dd HH:mm:ss").
     */
    public void startPlaybackVideo(int handle, QvSearchMedia media, String startTime) {
        GLFrameRenderer renderer = frameRenderer();
        if (renderer == null || media == null) return;
        // Channel 0 is used when the search carries no parameters.
        int channel = media.getSearchParam() == null ? 0 : media.getSearchParam().chNo;
        // A null or empty start time plays the records from their beginning; any other text is
        // parsed by QvDateTime, and the key passed is always empty.
        if (startTime == null || startTime.isEmpty()) {
            renderer.playRemoteRecord(channel, media, "");
        } else {
            renderer.playRemoteRecordByTime(channel, media, new QvDateTime(startTime), "");
        }
    }

    public void stopPlayBackVideo(int handle) {
        // The fish render thread stops before the JNI call, as in QvPlayRender.stopPlay.
        stopFishRenderThread();
        QvJniApi.stopPlayBackRecord(handle);
    }

    public void stopFishRenderThread() {
        // Does nothing when this instance has no fish renderer.
        if (fishRender != null) fishRender.stopRenderThread();
    }

    /**
     * A picture of the window's frame at path; true when it was written.
     */
    public boolean snapShot(int handle, String path) {
        return QvJniApi.snapshot(handle, path);
    }

    public long getLocalFileStartTime(String path) {
        GLFrameRenderer renderer = frameRenderer();
        return renderer == null ? -1 : renderer.getLocalFileStartTime(path);
    }

    public void setFishEyesFixTye(int fixType) {
        if (fishRender != null) fishRender.renderSetSingleFishFixType(fixType);
    }

    public void setFishEyesTimeTitle(float beginX, float beginY, float textSize, float clipBeginX, float clipBeginY,
                                     float clipEndX, float clipEndY) {
        if (fishRender != null) {
            fishRender.renderSetTimeTitle(beginX, beginY, textSize, clipBeginX, clipBeginY, clipEndX, clipEndY);
        }
    }
}
