/*
 * Draws decoded YUV video frames on a GLSurfaceView using one of two GL programs: a planar one fed
 * separate Y, U and V planes, and an NV12 one fed Y plus an interleaved UV plane. A producer first
 * calls update(w, h, linesize, format) to pick the path and size the plane buffers, then pushes
 * each frame through one of the other update overloads. Those overloads copy the frame under the
 * renderer's lock and request a render, and onDrawFrame takes the same lock on the GL thread to
 * upload and draw. clearDraw makes the next draw paint black and reset the planes, and zoom
 * gestures from the surface go to whichever program is active.
 */
package com.taltalia.qvplayer.view;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.qvplayer.publico.entity.QvDateTime;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;

import java.io.BufferedOutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GLFrameRenderer implements GLSurfaceView.Renderer {

    private GLSurfaceView mTargetSurface;
    /**
     * Both programs are created up front, but their GL objects are only built in onSurfaceCreated,
     * once a GL context exists.
     */
    private GLProgram prog    = new GLProgram(0);
    private GLProgram_nv12 prog_nv12 = new GLProgram_nv12(0);
    /**
     * The -1 start values differ from any positive size, so the first valid sizing call always
     * allocates buffers.
     */
    private int        mVideoWidth = -1, mVideoHeight = -1;
    private int        mLinesize = -1;
    /**
     * The Y plane is shared by both paths; u and v feed the planar program and uv feeds the NV12
     * one.
     */
    private ByteBuffer y;
    private ByteBuffer u;
    private ByteBuffer v;
    private ByteBuffer uv;

    /**
     * Set by every sizing call and read both on the GL thread and in the zoom listener.
     */
    private boolean isNV12 = false;
    private boolean isw = false;
    /**
     * Set by clearDraw and consumed, then reset, by the next onDrawFrame.
     */
    private boolean clear = false;
    public static String path ;
    BufferedOutputStream bosStart;

    public long startPlay(String host, String alias, QvPlayerCore corePlayer){
		return playVideoEx(host,alias,corePlayer);
	}

    public void startPlay(int channel, String startTime, String endTime){
        playVideo(startTime,endTime,channel);
    }

    public void update(int w, int h,int linesize,int format) {
        synchronized (this) {
            // format 6 is NV12 (interleaved UV plane)
            if(format == 6) isNV12 = true;
            else isNV12 = false;

            if(w > 0 && h > 0) {
                // Buffers are reallocated only when width or height changes, so a new linesize at
                // the same size keeps the old buffers and mLinesize.
                if (w != mVideoWidth || h != mVideoHeight){
                    this.mVideoWidth = w;
                    this.mVideoHeight = h;
                    this.mLinesize = linesize;
                    int yarraySize = linesize * h;
                    // For 4:2:0 chroma each of U and V is a quarter of the luma size and UV is
                    // half; with linesize 1920 and h 1080, Y is 2,073,600 bytes, UV 1,036,800, and
                    // U and V 518,400 each.
                    int uvarraySize = yarraySize / 4;


                    if(mTargetSurface instanceof MyGLSurfaceView){
                        ((MyGLSurfaceView) mTargetSurface).mOnRatioChangedListener.onRationChanged(w,h);
                    }
                    y = ByteBuffer.allocate(linesize*h);
                    uv = ByteBuffer.allocate(linesize*h/2);
                    u = ByteBuffer.allocate(uvarraySize);
                    v = ByteBuffer.allocate(uvarraySize);

                }
            }
        }
    }

    /**
     * If no buffers exist yet, the frame is dropped but a render is still requested. A plane
     * longer than its buffer makes put throw BufferOverflowException.
     */
    public void update(byte[] ydata, byte[] udata, byte[] vdata) {
        synchronized (this) {
            if( y != null) {
                y.clear();
                y.put(ydata, 0, ydata.length);
            }
            if( u != null) {
                u.clear();
                u.put(udata, 0, udata.length);
            }
            if( v != null) {
                v.clear();
                v.put(vdata, 0, vdata.length);
            }

        }

        // The render is requested after the lock is released; onDrawFrame then takes the lock
        // before reading the planes.
        mTargetSurface.requestRender();
    }

    /**
     * put(ByteBuffer) copies each source's remaining bytes and advances the caller's buffers to
     * their limit.
     */
    public void update(ByteBuffer ydata, ByteBuffer udata, ByteBuffer vdata) {
        synchronized (this) {
            if( y != null) {
                y.clear();
                y.put(ydata);
            }

            if( u != null) {
                u.clear();
                u.put(udata);
            }


            if( v != null) {
                v.clear();
                v.put(vdata);
            }

        }

        mTargetSurface.requestRender();
    }

    /**
     * NV12 variant of the ByteBuffer copy: only the Y and interleaved UV planes are filled.
     */
    public void update(ByteBuffer ydata, ByteBuffer uvdata) {
        synchronized (this) {
            if( y != null) {
                y.clear();
                y.put(ydata);
            }

            if( uv != null) {
                uv.clear();
                uv.put(uvdata);
            }

        }

        mTargetSurface.requestRender();
    }

    /**
     * NV12 variant taking arrays; the same overflow rule applies to both planes.
     */
    public void update(byte[] ydata,byte[] uvdata) {
        synchronized (this) {
            if( y != null) {
                y.clear();
                y.put(ydata,0,ydata.length);
            }

            if( uv != null) {
                uv.clear();
                uv.put(uvdata,0,uvdata.length);
            }

        }
        mTargetSurface.requestRender();
    }

    /**
     * The surface is cast to MyGLSurfaceView, so any other GLSurfaceView throws ClassCastException
     * here.
     */
    public GLFrameRenderer(GLSurfaceView surface) {
        mTargetSurface = surface;

        ((MyGLSurfaceView)mTargetSurface).setOnViewZoomChangeListener(new MyGLSurfaceView.OnViewZoomChangeListener(){
            @Override
            public void onChange(float zoomRatio, float firstX, float firstY) {
                // Zoom is ignored until the matching program is built, so gestures before
                // onSurfaceCreated are lost. The listener runs outside the renderer's lock.
                if(isNV12){
                    if(prog_nv12.isProgramBuilt()) {
                        prog_nv12.scaleWithScaleRatio(zoomRatio, firstX, firstY);
                        mTargetSurface.requestRender();
                    }
                }else{
                    if(prog.isProgramBuilt()) {
                        prog.scaleWithScaleRatio(zoomRatio, firstX, firstY);
                        mTargetSurface.requestRender();
                    }
                }
            }
        });
    }

    /**
     * flip sets the limit to the current position and the position to 0, so this returns the bytes
     * written so far. For example, after putting 10 bytes it returns 10, and the buffer is left at
     * its limit.
     */
    public static byte[] bytebuffer2ByteArray(ByteBuffer buffer) {
        ((Buffer) buffer).flip();
        byte[] data = new byte[buffer.limit() - buffer.position()];
        for (int i = 0; i < data.length; i++) {
            data[i] = buffer.get();
        }
        return data;
    }

    /**
     * Fills Y with 0 and the chroma planes with 0x80, the neutral chroma value, so redrawing the
     * held planes shows black. array() works because every plane comes from ByteBuffer.allocate.
     */
    private void clearDrawFrame() {
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        if (y != null) {
            byte[] ba = new byte[y.array().length];
            for (int i = 0; i < ba.length; i++) {
                ba[i] = 0;
            }
            y.position(0);
            y.put(ba, 0, ba.length);
        }
        if (u != null) {
            byte[] ba = new byte[u.array().length];
            for (int i = 0; i < ba.length; i++) {
                ba[i] = (byte) 0x80;
            }
            u.position(0);
            u.put(ba, 0, ba.length);
        }
        if (v != null) {
            byte[] ba = new byte[v.array().length];
            for (int i = 0; i < ba.length; i++) {
                ba[i] = (byte) 0x80;
            }
            v.position(0);
            v.put(ba, 0, ba.length);
        }
        if (uv != null) {
            byte[] ba = new byte[uv.array().length];
            for (int i = 0; i < ba.length; i++) {
                ba[i] = (byte) 0x80;
            }
            uv.position(0);
            uv.put(ba, 0, ba.length);
        }

    }

    private void clearDrawFrameNV12() {
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        // Both planes must exist, because they are reset together.
        if (y != null && uv != null) {
            byte[] ba1 = new byte[y.array().length];
            byte[] ba2 = new byte[uv.array().length];
            for (int i = 0; i < ba1.length; i++) {
                ba1[i] = 0;
            }
            for (int i = 0; i < ba2.length; i++) {
                ba2[i] = (byte) 0x80;
            }
            y.position(0);
            uv.position(0);
            y.put(ba1, 0, ba1.length);
            uv.put(ba2, 0, ba2.length);
        }
    }

    /**
     * With the references dropped, the update overloads skip copying and onDrawFrame draws
     * nothing.
     */
    private void releaseBuffers() {
        if (y != null) {
            y.clear();
            y = null;
        }
        if (uv != null) {
            uv.clear();
            uv = null;
        }
        if (u != null) {
            u.clear();
            u = null;
        }
        if (v != null) {
            v.clear();
            v = null;
        }
    }

    /**
     * The flag is set without the lock; the GL thread reads it on its next draw.
     */
    public void clearDraw() {
        clear = true;
        mTargetSurface.requestRender();
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        synchronized (this) {
            if(!clear){
                if (isNV12) {
                    // Only y is checked, since the sizing call allocates all planes together with
                    // it.
                    if (y != null) {
                        // Each put leaves the position at the end of the data, so positions go
                        // back to 0 before the texture upload reads the planes.
                        y.position(0);
                        uv.position(0);
                        prog_nv12.buildTexturesNV12(y, uv, mVideoWidth, mVideoHeight, mLinesize);
                        // The textures are uploaded first, then the surface is cleared to black so
                        // that areas outside the drawn frame stay black.
                        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
                        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
                        prog_nv12.drawFrameNV12();
                    }
                } else {
                    if (y != null) {
                        y.position(0);
                        u.position(0);
                        v.position(0);
                        prog.buildTextures(y, u, v, mVideoWidth, mVideoHeight, mLinesize);
                        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
                        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
                        prog.drawFrame();
                    }

                }
            }else{
                // This pass draws no video; the next render resumes normal drawing from the zeroed
                // planes.
                clearDrawFrame();
                clear = false;
            }
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // The viewport spans the whole surface; the frame's aspect ratio is reported separately
        // through the surface's ratio listener.
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // Both programs are built so either path can be drawn if the format changes between
        // frames.
        if (!prog.isProgramBuilt()) {
            prog.buildProgram();
        }

        if (!prog_nv12.isProgramBuilt()) {
            prog_nv12.buildProgramNV12();
        }
    }

    /**
     * Native playback entry points; the two startPlay overloads forward to playVideoEx and
     * playVideo.
     */
    public native long getLocalFileStartTime(String path);
    public native long playVideoCompat(String host);
    public native long playVideoEx(String host,String account,QvPlayerCore corePlayer);
    public native int setPlayerParams(long handler,int bufsize,int needwidth, int disptime, int playrate, int force, int audiovalid, int faststart);
    public native int playLocalFileRecord(int pos,String host);
    public native int playRemoteRecord(final int channel,final QvSearchMedia media, final String pathRoot);
    public native int onVideoData(long handler,byte[] data,boolean bReset);
    public native int onAudioData(long handler,byte[] data);
    public native int onVideoSizeChange(long handler,int code,int flag);
    public native int stopPlayCompat(long handler);
    public native int playRemoteRecordByTime(final int channel,
                                             final QvSearchMedia media, final QvDateTime dateTime, final String pathRoot);
    public native int playVideo(String ip,String port,int cnum);
}
