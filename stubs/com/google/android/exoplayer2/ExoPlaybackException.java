// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not on Maven Central): an error reported by the player.
package com.google.android.exoplayer2;

public class ExoPlaybackException extends Exception {
    public ExoPlaybackException(String message) {
        super(message);
    }
}
