/*
 * Wraps the renderer of one player window and routes playing through it. It is built with either a
 * GLFrameRenderer or an EapilRender. The start methods create a GLFrameRenderer on the surface
 * view when none was given, pass it the URL, record or file, and return the player handle it gives
 * back. Stopping and snapshots go straight to QvJniFunc by that handle. Fish-eye settings are
 * cached here so they can be read back, and are pushed to the fish renderer and surface view when
 * these exist. On an instance built with a fish renderer, setSurfaceView must come before any
 * start call, or the starts return 0.
 */
package com.taltalia.qvplayer.publico.entity;

import android.media.MediaMetadataRetriever;

import com.eapil.lib.EapilRender;
import com.eapil.lib.EapilSingleFishPlayerType;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvplayer.jni.QvJniFunc;
import com.taltalia.qvplayer.publico.data.QvPlayParams;
import com.taltalia.qvplayer.view.GLFrameRenderer;
import com.taltalia.qvplayer.view.MyGLSurfaceView;

/**
 * The renderer of one QvPlayerCore window: a GLFrameRenderer for plain pictures, or the fish-eye
 * renderer. Playing always goes through a GLFrameRenderer on the window's surface (the SDK decodes
 * into it); the fish-eye renderer then shows the picture unwarped.
 */
public class QvPlayRender {

    /**
     * Called when the stream (size or kind) of the window changes.
     */
    public interface OnStreamChangedListener {
        void onStreamChanged();
    }

    /**
     * Fixed at construction; this class only hands it back.
     */
    private final int renderType;
    private GLFrameRenderer frameRenderer;
    /**
     * Set only by the fish-eye constructor; while it is null every fish-eye call below is skipped,
     * but the cached fish settings are still kept.
     */
    private EapilRender fishRender;
    private MyGLSurfaceView surfaceView;
    private OnStreamChangedListener onStreamChangedListener;
    private OnStreamChangedListener onFishEyeStreamChangedListener;
    /**
     * Cached fish settings, kept even without a fish renderer so the getters report what was last
     * set.
     */
    private int fishFixType = QvPlayParams.PLAYFIXTYPEOFWALLINSTALL;
    private EapilSingleFishPlayerType fishPlayerType = EapilSingleFishPlayerType.SINGLEFISH_BALL_MODE;

    public QvPlayRender(GLFrameRenderer renderer, int renderType) {
        this.frameRenderer = renderer;
        this.renderType = renderType;
    }

    public QvPlayRender(EapilRender renderer, int renderType) {
        this.fishRender = renderer;
        this.renderType = renderType;
    }

    public int getRenderType() {
        return renderType;
    }

    public void setSurfaceView(MyGLSurfaceView surfaceView) {
        this.surfaceView = surfaceView;
        // Both listeners may fire for one ratio change, the general one first, and the fish-eye
        // one only when this instance has a fish renderer; the surfaceView argument must not be
        // null.
        surfaceView.setOnRatioChangedListener((width, height) -> {
            if (onStreamChangedListener != null) onStreamChangedListener.onStreamChanged();
            if (fishRender != null && onFishEyeStreamChangedListener != null) {
                onFishEyeStreamChangedListener.onStreamChanged();
            }
        });
    }

    public void setOnStreamChangedListener(OnStreamChangedListener listener) {
        this.onStreamChangedListener = listener;
    }

    public void setOnFishEyeStreamChangedListener(OnStreamChangedListener listener) {
        this.onFishEyeStreamChangedListener = listener;
    }

    /**
     * Created once on first need and then reused; it stays null while no surface view is set,
     * which makes the start methods return 0 and getLocalFileStartTime return -1.
     */
    private GLFrameRenderer frameRenderer() {
        if (frameRenderer == null && surfaceView != null) {
            frameRenderer = new GLFrameRenderer(surfaceView);
        }
        return frameRenderer;
    }

    /**
     * Starts a live stream; the player handle, or 0 when nothing could start.
     */
    public long startPlay(String url, String dataEncodeKey, QvPlayerCore core) {
        GLFrameRenderer renderer = frameRenderer();
        if (renderer == null) return 0;
        // A null key is passed down as an empty string.
        return renderer.startPlay(url, dataEncodeKey == null ? "" : dataEncodeKey, core);
    }

    public long startPlaybackVideo(QvSearchMedia media, String dataEncodeKey, QvPlayerCore core) {
        GLFrameRenderer renderer = frameRenderer();
        if (renderer == null || media == null) return 0;
        // Plays channel 0 when the search carries no parameters.
        int channel = media.getSearchParam() == null ? 0 : media.getSearchParam().chNo;
        return renderer.playRemoteRecord(channel, media, dataEncodeKey == null ? "" : dataEncodeKey);
    }

    /**
     * Plays the records from the given time.
     */
    public long startPlaybackVideo(QvSearchMedia media, String dataEncodeKey, QvDateTime start, QvPlayerCore core) {
        GLFrameRenderer renderer = frameRenderer();
        if (renderer == null || media == null) return 0;
        int channel = media.getSearchParam() == null ? 0 : media.getSearchParam().chNo;
        return renderer.playRemoteRecordByTime(channel, media, start, dataEncodeKey == null ? "" : dataEncodeKey);
    }

    public long startPlayLocalVideoRecord(String path) {
        GLFrameRenderer renderer = frameRenderer();
        if (renderer == null) return 0;
        // Local files are always played with 0 as the first argument.
        return renderer.playLocalFileRecord(0, path);
    }

    public int stopPlay(long handle) {
        // The fish render thread is stopped before the player, and the JNI result is returned
        // unchanged.
        if (fishRender != null) fishRender.stopRenderThread();
        return QvJniFunc.stopPlay(handle);
    }

    public void clearScreen() {
        // Does not create a frame renderer, so before the first start there is nothing to clear.
        if (frameRenderer != null) frameRenderer.clearDraw();
    }

    /**
     * Writes a picture of the current frame to path/name; 0 on success.
     */
    public int snapShot(long handle, String path, String name) {
        // With Android's "/" separator, path "dir" and name "a.jpg" give "dir/a.jpg"; the name is
        // not checked for separators of its own.
        return QvJniFunc.snapShot(handle, path + java.io.File.separator + name);
    }

    /**
     * The recording time of a local video file (ms since the epoch), or -1.
     */
    public long getLocalFileStartTime(String path) {
        GLFrameRenderer renderer = frameRenderer();
        return renderer == null ? -1 : renderer.getLocalFileStartTime(path);
    }

    /**
     * The length of a local video file in ms, or -1 when it cannot be read.
     */
    public int getLocalFileTotalTime(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // A missing duration gives -1; a non-numeric one, or one beyond int range, throws
            // NumberFormatException, which is caught below and also gives -1.
            return duration == null ? -1 : Integer.parseInt(duration);
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
            return -1;
        } finally {
            // release runs on every path, and its own failure is ignored so it cannot replace the
            // result.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    public void setFishEyesFixTye(int fixType) {
        this.fishFixType = fixType;
        // Pushed to the fish renderer and to the surface view, whichever of them exist.
        if (fishRender != null) fishRender.renderSetSingleFishFixType(fixType);
        if (surfaceView != null) surfaceView.setFishEyesFixTye(fixType);
    }

    public int getFishFixType() {
        return fishFixType;
    }

    public void setFishEyesPlayerTye(EapilSingleFishPlayerType type) {
        // null is ignored and the previous type stays.
        if (type == null) return;
        this.fishPlayerType = type;
        if (fishRender != null) fishRender.renderSetSingleFishPlayerType(type);
    }

    public EapilSingleFishPlayerType getFishEyesPlayerTye() {
        return fishPlayerType;
    }

    public void setFishEyesTimeTitle(float beginX, float beginY, float textSize, float clipBeginX, float clipBeginY,
                                     float clipEndX, float clipEndY) {
        if (fishRender != null) {
            fishRender.renderSetTimeTitle(beginX, beginY, textSize, clipBeginX, clipBeginY, clipEndX, clipEndY);
        }
    }
}
