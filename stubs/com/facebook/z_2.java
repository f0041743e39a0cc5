// Stand-in for the Facebook SDK (com.facebook.ProfileTracker, obfuscated): told when the current profile changes; with no Facebook service it never changes.
package com.facebook;

public abstract class z_2 {
    private boolean tracking;

    protected abstract void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile);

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
