// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not on Maven Central): told the size of the decoded video.
package com.google.android.exoplayer2.video;

public interface VideoListener {
    default void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
    }

    default void onRenderedFirstFrame() {
    }
}
