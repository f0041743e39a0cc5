/*
 * Plain data holder for one entry of a video program: record type, day, and start and end times as
 * strings. Every value is stored as given.
 */
package com.taltalia.qvweb.device.entity;

/**
 * One day of the video (record) program: the day (0 Sunday), the time range and the record type
 * (1 motion/alarm, 2 standard).
 */
public class QvDeviceVideoProgramInfo {
    /**
     * Defaults to 0, which matches neither listed type, so set it explicitly.
     */
    private int type;
    private int day;
    private String startTime;
    private String endTime;

    public QvDeviceVideoProgramInfo() {
    }

    /**
     * The type comes before the day; new QvDeviceVideoProgramInfo(2, 0, start, end) is a
     * standard-record entry for Sunday.
     */
    public QvDeviceVideoProgramInfo(int type, int day, String startTime, String endTime) {
        this.type = type;
        this.day = day;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public int getType() {
        return type;
    }

    public int getDay() {
        return day;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
