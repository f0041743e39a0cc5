/*
 * Reads the music stream's current and maximum volume and reports its changes. registerReceiver
 * installs at most one receiver on the constructor's context. The receiver calls the listener with
 * the fresh volume only for music-stream broadcasts, and unregisterReceiver removes it so it can
 * be registered again.
 */
package com.taltalia.qvlib.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

/**
 * Music-stream volume and its changes.
 */
public class QvVolumeUtil {

    /**
     * Action and extra names given as plain strings, since the SDK does not expose them as public
     * constants.
     */
    private static final String VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";
    private static final String EXTRA_VOLUME_STREAM_TYPE = "android.media.EXTRA_VOLUME_STREAM_TYPE";

    public interface VolumeChangeListener {
        void onVolumeChanged(int current);
    }

    /**
     * Used for both registering and unregistering, so both always act on the same context.
     */
    private final Context context;
    private final AudioManager audioManager;
    private VolumeChangeListener listener;
    private BroadcastReceiver receiver;

    public QvVolumeUtil(Context context) {
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public int getCurrentMusicVolume() {
        // Both getters return 0 when the audio service is unavailable.
        return audioManager == null ? 0 : audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public int getMaxMusicVolume() {
        return audioManager == null ? 0 : audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    public void setVolumeChangeListener(VolumeChangeListener listener) {
        this.listener = listener;
    }

    public void registerReceiver() {
        // A second call while registered does nothing, so the listener is not called twice.
        if (receiver != null) return;
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // -1 as default means a broadcast without a stream type is ignored; other streams
                // are ignored too.
                if (VOLUME_CHANGED_ACTION.equals(intent.getAction())
                        && intent.getIntExtra(EXTRA_VOLUME_STREAM_TYPE, -1) == AudioManager.STREAM_MUSIC
                        && listener != null) {
                    listener.onVolumeChanged(getCurrentMusicVolume());
                }
            }
        };
        context.registerReceiver(receiver, new IntentFilter(VOLUME_CHANGED_ACTION));
    }

    public void unregisterReceiver() {
        if (receiver != null) {
            // An exception here, for example when already unregistered, is logged. The receiver is
            // still cleared below.
            try {
                context.unregisterReceiver(receiver);
            } catch (Exception e) {
                LogUtil.printStackTrace(e);
            }
            receiver = null;
        }
    }
}
