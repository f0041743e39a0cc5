/*
 * Plain data holder for one channel's record settings, with two nested types: a weekly schedule of
 * seven per-day slot lists, and the slot itself. A QvDeviceRecordConfigInfo holds at most one
 * QvRecordSchedule, which holds lists of QvScheduleTimeInfo. Nothing here validates times, types
 * or ranges; every setter and constructor stores the value it is given.
 */
package com.taltalia.qvweb.device.entity;

import java.util.List;

/**
 * The record settings of one channel: stream, pre-record time, redundancy, packet length, the
 * record control mode ("schedule" and others) and the weekly schedule.
 */
public class QvDeviceRecordConfigInfo {
    /**
     * An int, so an object built with the no-argument constructor reports channel 0 until
     * setChannelNo is called.
     */
    private int channelNo;
    private String recordStream;
    private int prerecord;
    private boolean redundancy;
    private int packetLength;
    private String recordControl;
    /**
     * Null until it is set through the full constructor or setRecordSchedule, so readers of
     * getRecordSchedule must allow for null.
     */
    private QvRecordSchedule recordSchedule;

    /**
     * Leaves every String and the schedule null, the ints 0 and redundancy false; fill the fields
     * through the setters.
     */
    public QvDeviceRecordConfigInfo() {
    }

    /**
     * Stores each argument as given. The schedule is kept by reference, so later changes to that
     * object show through getRecordSchedule.
     */
    public QvDeviceRecordConfigInfo(int channelNo, String recordStream, int prerecord, boolean redundancy, int packetLength, String recordControl, QvRecordSchedule recordSchedule) {
        this.channelNo = channelNo;
        this.recordStream = recordStream;
        this.prerecord = prerecord;
        this.redundancy = redundancy;
        this.packetLength = packetLength;
        this.recordControl = recordControl;
        this.recordSchedule = recordSchedule;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public String getRecordStream() {
        return recordStream;
    }

    public int getPrerecord() {
        return prerecord;
    }

    public boolean getRedundancy() {
        return redundancy;
    }

    public int getPacketLength() {
        return packetLength;
    }

    public String getRecordControl() {
        return recordControl;
    }

    public QvRecordSchedule getRecordSchedule() {
        return recordSchedule;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public void setRecordStream(String recordStream) {
        this.recordStream = recordStream;
    }

    public void setPrerecord(int prerecord) {
        this.prerecord = prerecord;
    }

    public void setRedundancy(boolean redundancy) {
        this.redundancy = redundancy;
    }

    public void setPacketLength(int packetLength) {
        this.packetLength = packetLength;
    }

    public void setRecordControl(String recordControl) {
        this.recordControl = recordControl;
    }

    public void setRecordSchedule(QvRecordSchedule recordSchedule) {
        this.recordSchedule = recordSchedule;
    }

    /**
     * Builds a single line from all seven fields. recordSchedule is appended through its own
     * toString, which QvRecordSchedule does not override, so the text shows a class name and hash
     * instead of the day lists. A null schedule or null string prints as null.
     */
    @Override
    public String toString() {
        return "QvDeviceRecordConfigInfo{channelNo=" + channelNo + ", recordStream=" + recordStream
                + ", prerecord=" + prerecord + ", redundancy=" + redundancy + ", packetLength=" + packetLength
                + ", recordControl=" + recordControl + ", recordSchedule=" + recordSchedule + "}";
    }

    /**
     * The weekly record schedule: for each day its time slots, in slot order.
     */
    public static class QvRecordSchedule {
        /**
         * Each day's list starts null, not empty; a day whose setter was never called returns null
         * from its getter.
         */
        private List<QvScheduleTimeInfo> sundayScheduleList;
        private List<QvScheduleTimeInfo> mondayScheduleList;
        private List<QvScheduleTimeInfo> tuesdayScheduleList;
        private List<QvScheduleTimeInfo> wednesdayScheduleList;
        private List<QvScheduleTimeInfo> thursdayScheduleList;
        private List<QvScheduleTimeInfo> fridayScheduleList;
        private List<QvScheduleTimeInfo> saturdayScheduleList;

        /**
         * Returns the stored list itself, so changes made through it alter this schedule.
         */
        public List<QvScheduleTimeInfo> getSundayScheduleList() {
            return sundayScheduleList;
        }

        public List<QvScheduleTimeInfo> getMondayScheduleList() {
            return mondayScheduleList;
        }

        public List<QvScheduleTimeInfo> getTuesdayScheduleList() {
            return tuesdayScheduleList;
        }

        public List<QvScheduleTimeInfo> getWednesdayScheduleList() {
            return wednesdayScheduleList;
        }

        public List<QvScheduleTimeInfo> getThursdayScheduleList() {
            return thursdayScheduleList;
        }

        public List<QvScheduleTimeInfo> getFridayScheduleList() {
            return fridayScheduleList;
        }

        public List<QvScheduleTimeInfo> getSaturdayScheduleList() {
            return saturdayScheduleList;
        }

        public void setSundayScheduleList(List<QvScheduleTimeInfo> sundayScheduleList) {
            this.sundayScheduleList = sundayScheduleList;
        }

        public void setMondayScheduleList(List<QvScheduleTimeInfo> mondayScheduleList) {
            this.mondayScheduleList = mondayScheduleList;
        }

        public void setTuesdayScheduleList(List<QvScheduleTimeInfo> tuesdayScheduleList) {
            this.tuesdayScheduleList = tuesdayScheduleList;
        }

        public void setWednesdayScheduleList(List<QvScheduleTimeInfo> wednesdayScheduleList) {
            this.wednesdayScheduleList = wednesdayScheduleList;
        }

        public void setThursdayScheduleList(List<QvScheduleTimeInfo> thursdayScheduleList) {
            this.thursdayScheduleList = thursdayScheduleList;
        }

        public void setFridayScheduleList(List<QvScheduleTimeInfo> fridayScheduleList) {
            this.fridayScheduleList = fridayScheduleList;
        }

        public void setSaturdayScheduleList(List<QvScheduleTimeInfo> saturdayScheduleList) {
            this.saturdayScheduleList = saturdayScheduleList;
        }
    }

    /**
     * One time slot: start and end as "HH:mm:ss" and the record types, a comma list of
     * "standard", "md" and "alarm".
     */
    public static class QvScheduleTimeInfo {
        /**
         * Kept as one String: a slot with several types holds them joined by commas, for example
         * "standard,md". Nothing here splits or checks it.
         */
        private String type;
        private String start;
        private String end;

        public QvScheduleTimeInfo() {
        }

        /**
         * Arguments go in type, start, end order; new QvScheduleTimeInfo("alarm", "08:00:00",
         * "18:00:00") gives an alarm slot from eight to six.
         */
        public QvScheduleTimeInfo(String type, String start, String end) {
            this.type = type;
            this.start = start;
            this.end = end;
        }

        public String getType() {
            return type;
        }

        public String getStart() {
            return start;
        }

        public String getEnd() {
            return end;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setStart(String start) {
            this.start = start;
        }

        public void setEnd(String end) {
            this.end = end;
        }
    }
}
