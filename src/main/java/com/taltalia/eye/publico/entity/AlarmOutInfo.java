/*
 * Holds one alarm-output entry as a mode number, a channalNub number and a channalName string,
 * exposed both as public fields and through matching getters and setters.
 */
package com.taltalia.eye.publico.entity;

public class AlarmOutInfo {
    public int mode;
    public int channalNub;
    public String channalName;

    public AlarmOutInfo(int mode, int channalNub, String channalName) {
        super();
        this.mode = mode;
        this.channalNub = channalNub;
        this.channalName = channalName;
    }

    /**
     * Leaves mode and channalNub at 0 and channalName null until the setters run.
     */
    public AlarmOutInfo() {
        super();
    }

    public String getChannalName() {
        return channalName;
    }

    public int getChannalNub() {
        return channalNub;
    }

    public int getMode() {
        return mode;
    }

    public void setChannalName(String channalName) {
        this.channalName = channalName;
    }

    public void setChannalNub(int channalNub) {
        this.channalNub = channalNub;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }


}
