package com.taltalia.qvweb.device.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * One day of an alarm schedule: the day (0 Sunday), its time slots and, on the first day of a
 * list, the channels the schedule applies to.
 */
public class QvDeviceVSUAlarmProgramInfo {
    private int day;
    private String channelStr;
    private List<DateTime> dateTimeList = new ArrayList<>();

    public int getDay() {
        return day;
    }

    public String getChannelStr() {
        return channelStr;
    }

    public List<DateTime> getDateTimeList() {
        return dateTimeList;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setChannelStr(String channelStr) {
        this.channelStr = channelStr;
    }

    public void setDateTimeList(List<DateTime> dateTimeList) {
        this.dateTimeList = dateTimeList;
    }

    /**
     * One time slot: armed or not, and its start and end.
     */
    public static class DateTime {
        private boolean enabled;
        private String startTime;
        private String endTime;

        public DateTime() {
        }

        public DateTime(boolean enabled, String startTime, String endTime) {
            this.enabled = enabled;
            this.startTime = startTime;
            this.endTime = endTime;
        }

        public boolean isEnabled() {
            return enabled;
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

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }
}
