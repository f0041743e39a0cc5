// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not on Maven Central): told about each video frame about to be rendered.
package com.google.android.exoplayer2.video;

import android.media.MediaFormat;

import com.google.android.exoplayer2.Format;

public interface VideoFrameMetadataListener {
    void onVideoFrameAboutToBeRendered(long presentationTimeUs, long releaseTimeNs, Format format, MediaFormat mediaFormat);
}
