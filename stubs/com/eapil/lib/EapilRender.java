// Stand-in for the Eapil fisheye renderer SDK (com.eapil.lib, not served by any registry): a GL renderer that keeps the
// mode settings and clears the surface instead of de-warping fisheye frames.
package com.eapil.lib;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.opengles.GL10;

public class EapilRender {
    private static final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;

    private final Context context;
    private boolean initialized;
    private String videoType;
    private String videoParams;
    private int fixType;
    private EapilSingleFishPlayerType playerType = EapilSingleFishPlayerType.SINGLEFISH_BALL_MODE;

    public EapilRender(Context context) {
        this.context = context;
    }

    public void initRender() {
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setVideoType(String type, String params) {
        this.videoType = type;
        this.videoParams = params;
    }

    public void renderSetSingleFishFixType(int fixType) {
        this.fixType = fixType;
    }

    public int getSingleFishFixType() {
        return fixType;
    }

    public void renderSetSingleFishPlayerType(EapilSingleFishPlayerType playerType) {
        this.playerType = playerType;
    }

    public EapilSingleFishPlayerType getSingleFishPlayerType() {
        return playerType;
    }

    private float[] timeTitle;

    /** Where the camera's time text sits on the unwarped picture; kept only. */
    public void renderSetTimeTitle(float beginX, float beginY, float textSize, float clipBeginX, float clipBeginY,
                                   float clipEndX, float clipEndY) {
        timeTitle = new float[]{beginX, beginY, textSize, clipBeginX, clipBeginY, clipEndX, clipEndY};
    }

    /** Ends the renderer's work for a stopped stream. */
    public void stopRenderThread() {
        initialized = false;
    }

    /** Makes GLES 2 contexts for the fisheye surface. */
    public class EapilGLContextFactory implements GLSurfaceView.EGLContextFactory {
        @Override
        public EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig eglConfig) {
            int[] attribs = {EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE};
            return egl.eglCreateContext(display, eglConfig, EGL10.EGL_NO_CONTEXT, attribs);
        }

        @Override
        public void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context) {
            egl.eglDestroyContext(display, context);
        }
    }

    /** Draws the fisheye surface; the stand-in only clears it. */
    public class EapilGLSurfaceRender implements GLSurfaceView.Renderer {
        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            GLES20.glClearColor(0f, 0f, 0f, 1f);
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            GLES20.glViewport(0, 0, width, height);
        }

        @Override
        public void onDrawFrame(GL10 gl) {
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        }
    }
}
