/*
 * Holds a device's babysitter mode as a single int; the no-argument constructor leaves it 0.
 */
package com.taltalia.qvweb.device.entity;

/**
 * The babysitter mode of a device.
 */
public class QvBabysitterState {
    private int mode;

    public QvBabysitterState() {
    }

    public QvBabysitterState(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
