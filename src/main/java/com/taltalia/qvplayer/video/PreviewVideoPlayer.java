/*
 * Plays live preview as one process-wide instance: it starts and stops streams per handle through
 * VideoPlayer's renderer registries and relays native device events to a single Java listener.
 * Device events reach onDeviceCallBack, which queues them on MyHandler, so the listener runs on
 * the looper of the thread that first called getInstance. Recording, stream passthrough and
 * connection-mode queries go directly to QvJniApi or to the native methods declared here.
 */
package com.taltalia.qvplayer.video;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.taltalia.publico.common.SDKVariates;
import com.taltalia.qvplayer.jni.QvJniApi;
import com.taltalia.qvplayer.publico.entity.QvRender;
import com.taltalia.qvplayer.view.GLFrameRenderer;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;

public class PreviewVideoPlayer extends VideoPlayer {

    public native int stopPlay(int handle);
    private native void setDeviceCallBack();
    private native void cleanDeviceCallBack();
    public native int stopAllPlay();
    public native int switchStream(int handle, int stream);

    /**
     * Message code that MyHandler accepts; a message with any other what value is ignored.
     */
    private final static int WHAT_DEVICE_CALLBACK = 0;

    public interface DeviceCallBack {
        void onReceive(int param1, int param2, byte[] data);
    }

    /**
     * Only one listener is held at a time, and replacing an existing one first clears the native
     * registration.
     */
    private DeviceCallBack deviceCallBack = null;
    private MyHandler myHandler = new MyHandler(this);

    /**
     * Holds the player weakly, so a queued message does not keep it reachable.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<PreviewVideoPlayer> weakReference;

        private MyHandler(PreviewVideoPlayer player) {
            weakReference = new WeakReference<>(player);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PreviewVideoPlayer player = weakReference.get();
            if (player != null && msg.what == WHAT_DEVICE_CALLBACK) {
                // Checked again here because the listener may have been replaced or set to null
                // between posting and delivery; such messages are then dropped.
                if (player.deviceCallBack != null) {
                    player.deviceCallBack.onReceive(msg.arg1, msg.arg2, (byte[]) msg.obj);
                }
            }
        }
    }

    /**
     * Passing null still calls the native registration, but with the field left null, queued and
     * later events are discarded.
     */
    public void setDeviceCallBack(DeviceCallBack deviceCallBack) {
        if (this.deviceCallBack != null) {
            cleanDeviceCallBack();
        }
        this.deviceCallBack = deviceCallBack;
        setDeviceCallBack();
    }
    /**
     * record video
     *
     */
    public void startRecordVideo(int handle, String videoName) {
        startRecordVideo(handle, SDKVariates.VIDEO_PATH, videoName);
    }

    public void startRecordVideo(int handle, String path, String videoName) {
        QvJniApi.startRecordVideo(handle, path, videoName);
    }

    private static class SingletonHolder {
        private static final PreviewVideoPlayer INSTANCE = new PreviewVideoPlayer();
    }

    private PreviewVideoPlayer() {

    }

    public static PreviewVideoPlayer getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Only the native side is cleared; the Java listener field keeps its value, so a later
     * setDeviceCallBack clears again before it registers.
     */
    public void cleanDeviceCallBacks() {
        cleanDeviceCallBack();
    }

    public int getDevConnMode(String url) {
        return QvJniApi.getDevConnMode(url);
    }

    public void onDeviceCallBack(int param1, int param2, byte[] data) {
        if (deviceCallBack != null) {
            Handler handler = myHandler;
            // obtainMessage carries the two ints in arg1 and arg2 and the byte array as obj, which
            // handleMessage casts back to byte[].
            handler.sendMessage(handler.obtainMessage(WHAT_DEVICE_CALLBACK, param1, param2, data));
        }
    }

    /**
     * The URL is adapted outside the lock; the lookup and start are serialized on this player.
     * PLAY_OK only means a renderer was registered for the handle.
     */
    public int startPlay(int handle, String url, String accelerators) {
        url = adapterUrlProtocol(url);
        synchronized (this) {
            if (frameRendererist != null && frameRendererist.containsKey(handle)) {
                frameRendererist.get(handle).startPlay(handle, url, accelerators);
            } else {
                return PLAY_ERROR;
            }
        }
        return PLAY_OK;
    }

    public void startPlayVideo(int handle, String url, String accelerators) {
        url = adapterUrlProtocol(url);
        synchronized (this) {
            if (RenderList != null && RenderList.containsKey(handle)) {
                RenderList.get(handle).startPlay(handle, url, accelerators);
            }
        }
    }

    /**
     * stop preview
     *
     */
    public void stopPlayVideo(int handle) {
        if (RenderList != null && RenderList.containsKey(handle)) {
            RenderList.get(handle).stopFishRenderThread();
        }
        // The native stopPlay runs even when no QvRender is registered for the handle.
        stopPlay(handle);
    }

    public void stopRecordVideo(int handle) {
        QvJniApi.stopRecordVideo(handle);
    }

    public int transparent(int handle, int command, int val) {
        return QvJniApi.transparent(handle, command, val);
    }

    public int transparentEx(int handle, int command, byte[] data) {
        // The length is taken from the array, so null data throws NullPointerException before the
        // native call.
        return QvJniApi.transparentEx(handle, command, data, data.length);
    }

    /**
     * Appends "&ap=2" unless the URL already contains "&ap="; for example "x?ch=1" becomes
     * "x?ch=1&ap=2", and a URL that already has the parameter comes back as it was. Null or empty
     * URLs are returned unchanged.
     */
    private String adapterUrlProtocol(String url) {
        if (!TextUtils.isEmpty(url) && !url.contains("&ap=")) {
            url += "&ap=2";
        }

        return url;
    }

}
