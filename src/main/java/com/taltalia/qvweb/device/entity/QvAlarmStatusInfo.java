package com.taltalia.qvweb.device.entity;

/**
 * The alarm input states reported with an arm/disarm reply: normally closed (NC) and normally
 * open (NO). Either is null when the device does not report it.
 */
public class QvAlarmStatusInfo {
    private Integer NC;
    private Integer NO;

    public Integer getNC() {
        return NC;
    }

    public Integer getNO() {
        return NO;
    }

    public void setNC(Integer NC) {
        this.NC = NC;
    }

    public void setNO(Integer NO) {
        this.NO = NO;
    }
}
