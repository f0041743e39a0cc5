/*
 * Holds one weekday entry of a device's alarm program as a plain data object: an arm switch, the
 * day number, and start and end times kept as strings.
 */
package com.taltalia.qvweb.device.entity;

/**
 * One day of the alarm program: the day (0 Sunday), whether it is armed and the time range.
 */
public class QvDeviceAlarmProgramInfo {
    private boolean enabled;
    private int day;
    /**
     * Times are stored as given; nothing here parses them or checks that start comes before end.
     */
    private String startTime;
    private String endTime;

    public QvDeviceAlarmProgramInfo() {
    }

    public QvDeviceAlarmProgramInfo(boolean enabled, int day, String startTime, String endTime) {
        this.enabled = enabled;
        this.day = day;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public boolean isEnabled() {
        return enabled;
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

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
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

    /**
     * Returns the same field as isEnabled, so both accessor styles read one value.
     */
    public boolean getEnabled() {
        return enabled;
    }
}
