/*
 * Links one native camera playback session, chosen by the integer tag given at construction, to
 * Java listeners for decoded and raw frames. The public playCamera and stopPlayCamera pass that
 * stored tag to their native counterparts. Each receive method logs, then hands its arguments to
 * the matching listener while holding this object's lock, or drops them when no listener is set.
 */
package com.taltalia.qvplayer.jni;

import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvplayer.publico.listener.PlayerListener;

public class QvFrameData {

    /**
     * Fixed at construction; both native calls receive this value.
     */
    private int mTag;

    private PlayerListener.OnVideoFrameDataListener mOnVideoFrameDataListener;
    private PlayerListener.OnVideoOriginalDataListener mOnVideoOriginalDataListener;

    public QvFrameData(int tag) {
        mTag = tag;
    }

    private native int playCamera(String str1, String str2, int tag, boolean isMainStream);

    private native int stopPlayCamera(int tag);

    public void receiveFrameData(byte[] y, byte[] u, byte[] v, int ySize, int uvSize) {
        synchronized (this) {
            LogUtil.e("width:" + ySize + "   height:" + uvSize);
            if (mOnVideoFrameDataListener != null) {
                // The arrays go to the listener as received; nothing is copied here.
                mOnVideoFrameDataListener.onDataListener(y, u, v, ySize, uvSize);
            }
        }
    }

    public void receiveOriginalData(byte[] data, int type, int length, int num) {
        synchronized (this) {
            LogUtil.e(type + "");
            if (mOnVideoOriginalDataListener != null) {
                mOnVideoOriginalDataListener.onDataListener(data, type, length, num);
            }
        }
    }

    public void setVideoFrameDataListener(PlayerListener.OnVideoFrameDataListener listener) {
        this.mOnVideoFrameDataListener = listener;
    }

    public void setVideoOriginalDataListener(PlayerListener.OnVideoOriginalDataListener listener) {
        this.mOnVideoOriginalDataListener = listener;
    }

    /**
     * The stored tag selects the native session, and isMainStream is passed on as is.
     */
    public void playCamera(String str1, String str2, boolean isMainStream) {
        playCamera(str1, str2, mTag, isMainStream);
    }

    public void stopPlayCamera() {
        // Stops by the same tag that playCamera passed, so it targets this object's session.
        stopPlayCamera(mTag);
    }

}
