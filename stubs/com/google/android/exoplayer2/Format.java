// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not on Maven Central): the format of a media stream.
package com.google.android.exoplayer2;

public class Format {
    public final int width;
    public final int height;
    public final String sampleMimeType;

    public Format(int width, int height, String sampleMimeType) {
        this.width = width;
        this.height = height;
        this.sampleMimeType = sampleMimeType;
    }
}
