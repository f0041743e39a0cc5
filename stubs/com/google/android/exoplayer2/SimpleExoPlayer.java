// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not on Maven Central): a player that keeps the play state and position of the prepared source without decoding it.
package com.google.android.exoplayer2;

import android.content.Context;
import android.os.SystemClock;
import android.view.TextureView;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.video.VideoFrameMetadataListener;
import com.google.android.exoplayer2.video.VideoListener;

import java.util.ArrayList;
import java.util.List;

public class SimpleExoPlayer implements Player {
    private final List<EventListener> listeners = new ArrayList<>();
    private final List<VideoListener> videoListeners = new ArrayList<>();
    private VideoFrameMetadataListener frameMetadataListener;
    private TextureView textureView;
    private MediaSource mediaSource;
    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;
    private float volume = 1f;
    private long positionMs;
    private long playStartedAt = -1;

    private SimpleExoPlayer() {
    }

    public static final class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public SimpleExoPlayer build() {
            return new SimpleExoPlayer();
        }
    }

    public void setVideoTextureView(TextureView textureView) {
        // The view is only stored here, and nothing is ever drawn to it.
        this.textureView = textureView;
    }

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public void addVideoListener(VideoListener listener) {
        videoListeners.add(listener);
    }

    public void setVideoFrameMetadataListener(VideoFrameMetadataListener listener) {
        this.frameMetadataListener = listener;
    }

    public void prepare(MediaSource mediaSource) {
        this.mediaSource = mediaSource;
        positionMs = 0;
        playStartedAt = playWhenReady ? SystemClock.elapsedRealtime() : -1;
        // Goes straight to STATE_READY with no loading or buffering, where ExoPlayer passes
        // through STATE_BUFFERING while it loads.
        setState(mediaSource == null ? STATE_IDLE : STATE_READY);
    }

    public void retry() {
        if (mediaSource != null) {
            prepare(mediaSource);
        }
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        positionMs = getCurrentPosition();
        this.playWhenReady = playWhenReady;
        playStartedAt = playWhenReady ? SystemClock.elapsedRealtime() : -1;
        for (EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, playbackState);
        }
    }

    public boolean isPlaying() {
        return playWhenReady && playbackState == STATE_READY;
    }

    public void seekTo(long positionMs) {
        this.positionMs = Math.max(0, positionMs);
        playStartedAt = playWhenReady ? SystemClock.elapsedRealtime() : -1;
    }

    public long getCurrentPosition() {
        if (isPlaying() && playStartedAt >= 0) {
            // Wall-clock time since playStartedAt is added to positionMs, so 2000 ms plus 1500 ms
            // played gives 3500. With no duration the position never stops, and STATE_ENDED is
            // never set.
            return positionMs + SystemClock.elapsedRealtime() - playStartedAt;
        }
        return positionMs;
    }

    public int getPlaybackState() {
        return playbackState;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public float getVolume() {
        return volume;
    }

    public void release() {
        playWhenReady = false;
        mediaSource = null;
        setState(STATE_IDLE);
        listeners.clear();
        videoListeners.clear();
    }

    private void setState(int state) {
        playbackState = state;
        for (EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
    }
}
