package com.taltalia.qvweb.device.entity;

/**
 * The video on/off state of a device.
 */
public class QvDeviceVideoSwitchState {
    private int state;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
