/*
 * Shared base for the preview and playback players: it keeps per-handle GL views and renderers and
 * offers snapshot, network and fish-eye controls. Handles index three maps: surfaceViewList for
 * every registered view, frameRendererist for views set up by the two-argument createVideoView,
 * and RenderList for views set up by the three-argument one. The three-argument version wraps a
 * GLFrameRenderer or a fish-eye EapilRender in a QvRender. Most operations look up the handle and
 * do nothing when it is absent. Static setters change the SDKVariates directories that the
 * default-path overloads read at call time, for every player.
 */
package com.taltalia.qvplayer.video;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.SurfaceView;

import com.eapil.lib.EapilRender;
import com.eapil.lib.EapilSingleFishPlayerType;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.qvplayer.jni.QvJniApi;
import com.taltalia.qvplayer.publico.data.QvPlayParams;
import com.taltalia.qvplayer.publico.entity.QvRender;
import com.taltalia.qvplayer.view.GLFrameRenderer;
import com.taltalia.qvplayer.view.MyGLSurfaceView;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

public abstract class VideoPlayer {

    /**
     * Status codes from the start and view methods: 0 for success, -1 when the view or renderer is
     * missing.
     */
    protected static final int PLAY_OK = 0;
    protected static final int PLAY_ERROR = -1;

    /**
     * All three maps are keyed by player handle; putting a handle again replaces its earlier
     * entry, and nothing here removes entries.
     */
    protected ConcurrentHashMap<Integer, GLSurfaceView> surfaceViewList = new ConcurrentHashMap<>();
    protected ConcurrentHashMap<Integer, GLFrameRenderer> frameRendererist = new ConcurrentHashMap<>();
    protected ConcurrentHashMap<Integer, QvRender> RenderList = new ConcurrentHashMap<>();

    public int createVideoView(GLSurfaceView surfaceView, int handle) {
        if (surfaceView == null) {
            return PLAY_ERROR;
        }
        // The client version must be set before setRenderer, since GLSurfaceView rejects it
        // afterwards. Render-when-dirty means frames are drawn only when a render is requested.
        surfaceView.setEGLContextClientVersion(2);
        GLFrameRenderer renderer = new GLFrameRenderer(surfaceView);
        surfaceView.setRenderer(renderer);
        surfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        surfaceViewList.put(handle, surfaceView);
        frameRendererist.put(handle, renderer);

        return PLAY_OK;
    }

    /**
     * Snapshot into the album directory.
     */
    public void snapShot(int handle) {
        if (RenderList != null && RenderList.containsKey(handle)) {
            RenderList.get(handle).snapShot(handle, SDKVariates.ALBUM_PATH);
        }
    }

    public boolean snapThumbnail(int handle, String picName) {
        return snapThumbnail(handle, SDKVariates.THUMBNAIL_PATH, picName);
    }

    /**
     * Returns the native boolean result, whereas the snapShot overloads go through QvRender and
     * return nothing.
     */
    public boolean snapshot(int handle) {
        return snapshot(handle, SDKVariates.ALBUM_PATH);
    }

    /**
     * Builds a native path that carries the file name as an "&filename=" suffix; for example path
     * "/a" and name "p1" give "/a/&filename=p1.jpg".
     */
    public boolean snapThumbnail(int handle, String path, String picName) {
        return QvJniApi.snapshot(handle, path + File.separator + "&filename=" + picName + ".jpg");
    }

    public boolean snapshot(int handle, String path) {
        return QvJniApi.snapshot(handle, path);
    }

    /**
     * Snapshot into the album directory under the given file name.
     */
    public void snapShot(String path, int handle) {
        if (RenderList != null && RenderList.containsKey(handle)) {
            String path1 = SDKVariates.ALBUM_PATH + File.separator + "&filename=" + path;
            RenderList.get(handle).snapShot(handle, path1);
        }
    }

    /**
     * @param playType QvPlayParams#PLAYTYPEOFCOMMON：普通 GLSurfaceView
     *                 QvPlayParams#PLAYTYPEOFFISHEYES：魚眼透視 GLSurfaceView
     */
    public void createVideoView(GLSurfaceView surfaceView, int handle, int playType) {
        // A null view is ignored without a status, unlike the two-argument overload, which returns
        // PLAY_ERROR.
        if (surfaceView == null) {
            return;
        }

        surfaceView.setEGLContextClientVersion(2);

        QvRender mRender = null;

        if (playType == QvPlayParams.PLAYTYPEOFCOMMON) {
            GLFrameRenderer renderer = new GLFrameRenderer(surfaceView);
            surfaceView.setRenderer(renderer);
            surfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
            mRender = new QvRender(renderer, QvPlayParams.PLAYTYPEOFCOMMON);
        } else if (playType == QvPlayParams.PLAYTYPEOFFISHEYES) {
            // The render is built from the application context rather than the view's own context.
            Context context = surfaceView.getContext().getApplicationContext();
            EapilRender render = new EapilRender(context);
            render.initRender();
            if (surfaceView instanceof MyGLSurfaceView) {
                ((MyGLSurfaceView) surfaceView).setFishEyesRender(render);
            }
            mRender = new QvRender(render, QvPlayParams.PLAYFIXTYPEOFUPSIDEDOWNINSTALL);
            //设置 FishEyesView 传入的 FishEyesParams 类用于创建 GLSurfaceView
            surfaceView.setEGLContextFactory(render.new EapilGLContextFactory());
            //设置 FishEyesView 传入的 FishEyesParams 类用于 GLSurfaceRender
            surfaceView.setRenderer(render.new EapilGLSurfaceRender());
            render.setVideoType("1111111111", "768 768 768 1536 1536 T: 7");
            /****
             * QvPlayParams#PLAYFIXTYPEOFUPSIDEDOWNINSTALL：上置 （默认）
             * QvPlayParams#PLAYFIXTYPEOFWALLINSTALL：壁置
             * QvPlayParams#PLAYFIXTYPEOFGROUNDINSTALL：地置
             *
             * *
             */
            render.renderSetSingleFishFixType(QvPlayParams.PLAYFIXTYPEOFWALLINSTALL);
            // Fix type and player type are set after the render is initialized and attached;
            // setFishEyesFixTye can change the fix type later for the handle.
            render.renderSetSingleFishPlayerType(EapilSingleFishPlayerType.SINGLEFISH_BALL_MODE);
        } else {
            // Any other play type falls back to the common renderer, tagged 0 rather than
            // PLAYTYPEOFCOMMON.
            GLFrameRenderer renderer = new GLFrameRenderer(surfaceView);
            surfaceView.setRenderer(renderer);
            surfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
            mRender = new QvRender(renderer, 0);
        }
        // mRender is set in every branch, so only the view type decides whether the QvRender is
        // given its view.
        if (surfaceView instanceof MyGLSurfaceView) {
            mRender.setSurfaceView((MyGLSurfaceView) surfaceView);
        }
        // Only RenderList and surfaceViewList are filled here, so methods that read
        // frameRendererist find nothing for this handle.
        RenderList.put(handle, mRender);
        surfaceViewList.put(handle, surfaceView);
    }

    public void snapShot(int handle, String path) {
        if (RenderList != null && RenderList.containsKey(handle)) {
            RenderList.get(handle).snapShot(handle, path);
        }
    }

    /**
     * Changes a process-wide directory; this affects every player and every later call that uses
     * the default path.
     */
    public static void setAlbumPath(String albumPath) {
        SDKVariates.ALBUM_PATH = albumPath;
    }

    public static void setThumbnailPath(String thumbnailPath) {
        SDKVariates.THUMBNAIL_PATH = thumbnailPath;
    }

    public static void setVideoPath(String videoPath) {
        SDKVariates.VIDEO_PATH = videoPath;
    }

    public int addPortByP2P(String ip, int port, int udpPort) {
        return QvJniApi.addPortByP2P(ip, port, udpPort);
    }

    @Deprecated
    public int deletePortByP2P(int port) {
        return QvJniApi.deletePortByP2P(port);
    }

    public long getPlayerRate(int handle) {
        return QvJniApi.getPlayerRate(handle);
    }

    public int getPlayerState(int handle) {
        return QvJniApi.getPlayerState(handle);
    }

    /**
     * Code 1 and any unlisted code map to an empty string.
     */
    public String getPlayerStateStr(int handle) {
        String str = "";
        int state = getPlayerState(handle);
        switch (state) {
            case 0:
                str = "未初始化";
                break;
            case 2:
                str = "连接中";
                break;
            case 3:
                str = "播放失败";
                break;
            case 4:
                str = "播放中";
                break;
            case 5:
                str = "已停止";
                break;
            case 6:
                str = "暂停中";
                break;
            default:
                break;
        }
        return str;
    }

    public int resetNetPortSever() {
        return QvJniApi.ResetNetPortServer();
    }

    /**
     * FishEyesView
     */
    public void setFishEyesFixTye(int handle, int fixType) {
        // The fix type goes both to the custom view and to the registered QvRender, each only if
        // it is present.
        SurfaceView surfaceView = surfaceViewList.get(handle);
        if (surfaceView instanceof MyGLSurfaceView) {
            ((MyGLSurfaceView) surfaceView).setFishEyesFixTye(fixType);
        }
        if (RenderList != null && RenderList.containsKey(handle)) {
            RenderList.get(handle).setFishEyesFixTye(fixType);
        }
    }

    /**
     * Unlike the fix type, only a MyGLSurfaceView receives this; the QvRender is not updated.
     */
    public void setFishEyesPlayerTye(int handle, EapilSingleFishPlayerType fishPlayerTye) {
        SurfaceView surfaceView = surfaceViewList.get(handle);
        if (surfaceView instanceof MyGLSurfaceView) {
            ((MyGLSurfaceView) surfaceView).setFishEyesPlayerTye(fishPlayerTye);
        }
    }

    public void setFishEyesTimeTitle(int handle, float noiseDuration, float noiseFrequency, float noiseWeight, float noiseRadius, float fNoiseStartRadiu, float fNoiseEndRadiu, float fMinRatio) {
        if (RenderList != null && RenderList.containsKey(handle)) {
            RenderList.get(handle).setFishEyesTimeTitle(noiseDuration, noiseFrequency, noiseWeight, noiseRadius, fNoiseStartRadiu, fNoiseEndRadiu, fMinRatio);
        }
    }

    /**
     * The parameter named handler is the player handle used as the map key.
     */
    public void setOnStreamChangedListener(int handler, QvRender.OnStreamChangedListener listener) {
        if (RenderList != null && RenderList.containsKey(handler)) {
            RenderList.get(handler).setOnStreamChangedListener(listener);
        }
    }

    /**
     * Ignored for unknown handles and for views that aren't a MyGLSurfaceView.
     */
    public void setWindowShownMode(int handle, int mode) {
        GLSurfaceView view = surfaceViewList.get(handle);
        if (view == null) return;
        if (view instanceof MyGLSurfaceView) {
            ((MyGLSurfaceView) view).setShowMode(mode);
        }
    }

}
