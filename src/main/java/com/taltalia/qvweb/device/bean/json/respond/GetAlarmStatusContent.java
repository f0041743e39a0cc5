package com.taltalia.qvweb.device.bean.json.respond;

/**
 * Content of the arm/disarm reply: the normally-closed and normally-open input states. Both
 * stay null when the device omits them.
 */
public class GetAlarmStatusContent {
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
