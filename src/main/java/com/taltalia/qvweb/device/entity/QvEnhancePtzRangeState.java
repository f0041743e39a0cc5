package com.taltalia.qvweb.device.entity;

/**
 * The enhanced PTZ range mode of a device.
 */
public class QvEnhancePtzRangeState {
    private int mode;

    public QvEnhancePtzRangeState() {
    }

    public QvEnhancePtzRangeState(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
