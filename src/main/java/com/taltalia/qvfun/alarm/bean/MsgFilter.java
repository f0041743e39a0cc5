/*
 * Holds the three values (device ID, date, alarm event type) that narrow the alarm message list,
 * each a plain mutable string.
 */
package com.taltalia.qvfun.alarm.bean;

// 消息列表 筛选
public class MsgFilter {
    private String devId; //过滤 【设备ID】
    private String date; //过滤 【日期】
    private String event; //过滤 【设备告警类型】

    public MsgFilter() {
    }

    /**
     * Arguments come in the order device, event, date, not the field order; all are strings, so
     * swapping two still compiles.
     */
    public MsgFilter(String devId, String event, String date) {
        this.devId = devId;
        this.event = event;
        this.date = date;
    }

    public void setFilteredDevId(String filterDevId) {
        this.devId = filterDevId;
    }

    public void setFilteredDate(String filterDate) {
        this.date = filterDate;
    }

    public void setFilteredEvent(String filterEvent) {
        this.event = filterEvent;
    }

    public String getFilteredDevId() {
        return devId;
    }

    public String getFilteredDate() {
        return date;
    }

    public String getFilteredEvent() {
        return event;
    }

    /**
     * Resets to empty strings rather than null, so a cleared filter is not identical to one made
     * by the no-argument constructor, whose fields stay null.
     */
    public void clear() {
        devId = "";
        event = "";
        date = "";
    }
}
