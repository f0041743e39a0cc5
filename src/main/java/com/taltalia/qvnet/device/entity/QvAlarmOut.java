package com.taltalia.qvnet.device.entity;

import java.io.Serializable;

/**
 * One alarm output (relay, siren) of a device: its index, name, mode and current state. The
 * player SDK fills and reads the public fields.
 */
public class QvAlarmOut implements Serializable {

    public int index;
    public String name;
    /**
     * 0 alarm-linked, 1 always on, 2 always off.
     */
    public int mode;
    public int state;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
