// Stand-in for Play Core in-app updates (com.google.android.play:core, not on Maven Central): the store's answer.
package com.google.android.play.core.appupdate;

public class AppUpdateInfo {

    private final int updateAvailability;

    public AppUpdateInfo(int updateAvailability) {
        this.updateAvailability = updateAvailability;
    }

    public int updateAvailability() {
        return updateAvailability;
    }

    public boolean isUpdateTypeAllowed(int appUpdateType) {
        return false;
    }
}
