// Stand-in for the Facebook SDK (com.facebook.AccessTokenTracker, obfuscated): told when the current token changes; with no Facebook service it never changes.
package com.facebook;

public abstract class f_2 {
    private boolean tracking;

    protected abstract void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken);

    public void startTracking() {
        tracking = true;
    }

    public void stopTracking() {
        tracking = false;
    }

    public boolean isTracking() {
        return tracking;
    }
}
