// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not on Maven Central): makes data sources for a user agent.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public class DefaultDataSourceFactory {
    private final Context context;
    private final String userAgent;

    public DefaultDataSourceFactory(Context context, String userAgent) {
        this.context = context;
        this.userAgent = userAgent;
    }

    public String getUserAgent() {
        return userAgent;
    }
}
