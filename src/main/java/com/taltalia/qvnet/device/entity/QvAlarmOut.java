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
     * How the output is driven: "schedule" (by alarms), "manual" (on) or "stop" (off).
     */
    public String type;
    public int state;
    /**
     * Whether the output's control row is unfolded in the list (screen state only).
     */
    public boolean showControl;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
