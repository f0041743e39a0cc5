/*
 * Holds crying-detection settings, an enabled flag and an int sensitivity, stored as given with no
 * range check.
 */
package com.taltalia.qvweb.device.entity;

public class QvDeviceCryingDetectionInfo {

    private boolean enabled;
    private int sensitivity;

    /**
     * Leaves enabled false and sensitivity 0.
     */
    public QvDeviceCryingDetectionInfo() {
    }

    public QvDeviceCryingDetectionInfo(boolean enabled, int sensitivity) {
        this.enabled = enabled;
        this.sensitivity = sensitivity;
    }

    public int getSensitivity() {
        return sensitivity;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setSensitivity(int sensitivity) {
        this.sensitivity = sensitivity;
    }
}
