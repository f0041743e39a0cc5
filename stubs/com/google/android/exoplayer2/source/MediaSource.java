// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not on Maven Central): a source of media to play.
package com.google.android.exoplayer2.source;

import android.net.Uri;

public interface MediaSource {
    Uri getUri();
}
