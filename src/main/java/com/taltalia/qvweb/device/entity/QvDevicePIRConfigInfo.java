/*
 * Models a PIR sensor configuration: an on/off switch, a sensitivity level, a linkRecord flag and
 * an optional weekly schedule made of per-day Schedule entries. The constructor sets only the
 * three scalar settings, so scheduleList stays null until setScheduleList is called, and code that
 * reads getScheduleList must handle null. Each Schedule names its weekday with one of the
 * constants 0 for Monday through 6 for Sunday and keeps its start and end times as strings.
 */
package com.taltalia.qvweb.device.entity;

import java.util.List;

public class QvDevicePIRConfigInfo {

    private boolean enable;
    private int sensitivity;
    private boolean linkRecord;
    private List<Schedule> scheduleList;

    public QvDevicePIRConfigInfo(boolean enable, int sensitivity, boolean linkRecord) {
        this.enable = enable;
        this.sensitivity = sensitivity;
        this.linkRecord = linkRecord;
    }

    /**
     * Returns the stored reference itself, so edits made through it change this object.
     */
    public List<Schedule> getScheduleList() {
        return scheduleList;
    }

    public int getSensitivity() {
        return sensitivity;
    }

    public boolean isEnable() {
        return enable;
    }

    public boolean isLinkRecord() {
        return linkRecord;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setLinkRecord(boolean linkRecord) {
        this.linkRecord = linkRecord;
    }

    /**
     * Keeps the caller's list without copying it, so later changes the caller makes to that list
     * show up here.
     */
    public void setScheduleList(List<Schedule> scheduleList) {
        this.scheduleList = scheduleList;
    }

    public void setSensitivity(int sensitivity) {
        this.sensitivity = sensitivity;
    }

    @Override
    public String toString() {
        // scheduleList is printed through List.toString, which calls each Schedule's own toString;
        // a list that was never set prints as null.
        return "QvDevicePIRConfigInfo{" +
                "enable=" + enable +
                ", sensitivity=" + sensitivity +
                ", linkRecord=" + linkRecord +
                ", scheduleList=" + scheduleList +
                '}';
    }

    /**
     * One day's slot; week should hold one of the constants below, though the constructor and
     * setWeek accept any int.
     */
    public static class Schedule {

        /**
         * QvDeviceQrCodeUnlockScheduleBean declares the same numbering, 0 for Monday through 6 for
         * Sunday.
         */
        public final static int MONDAY = 0;
        public final static int TUESDAY = 1;
        public final static int WEDNESDAY = 2;
        public final static int THURSDAY = 3;
        public final static int FRIDAY = 4;
        public final static int SATURDAY = 5;
        public final static int SUNDAY = 6;

        private boolean enable;
        private int week;
        /**
         * start and end are free-form strings; nothing here checks their format or that start
         * comes before end.
         */
        private String start;
        private String end;

        public Schedule() {

        }

        public Schedule(boolean enable, int week, String start, String end) {
            this.enable = enable;
            this.week = week;
            this.start = start;
            this.end = end;
        }

        public String getEnd() {
            return end;
        }

        public String getStart() {
            return start;
        }

        public int getWeek() {
            return week;
        }

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public void setEnd(String end) {
            this.end = end;
        }

        public void setStart(String start) {
            this.start = start;
        }

        public void setWeek(int week) {
            this.week = week;
        }

        @Override
        public String toString() {
            return "Schedule{" +
                    "enable=" + enable +
                    ", week=" + week +
                    ", start='" + start + '\'' +
                    ", end='" + end + '\'' +
                    '}';
        }
    }
}
