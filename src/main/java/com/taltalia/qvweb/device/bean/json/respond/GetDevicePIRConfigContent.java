/*
 * Holds the PIR configuration reply: the on switch, the sensitivity, the record link flag and a
 * weekly schedule. Each schedule entry pairs a weekday name with its list of time ranges, and each
 * range carries its own on flag.
 */
package com.taltalia.qvweb.device.bean.json.respond;

import java.util.List;

/**
 * Content of the PIR reply. enabled and linkRecord are 1 when on; schedule holds one entry per
 * weekday, named in lower case.
 */
public class GetDevicePIRConfigContent {
    /**
     * An int, so a missing key reads as 0, the same as off.
     */
    private int enabled;
    private int sensitivity;
    private int linkRecord;
    /**
     * Null when the reply has no schedule key; the order follows the JSON array, and nothing here
     * sorts it by weekday.
     */
    private List<ScheduleBean> schedule;

    public int getEnabled() {
        return enabled;
    }

    public int getSensitivity() {
        return sensitivity;
    }

    public int getLinkRecord() {
        return linkRecord;
    }

    public List<ScheduleBean> getSchedule() {
        return schedule;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public void setSensitivity(int sensitivity) {
        this.sensitivity = sensitivity;
    }

    public void setLinkRecord(int linkRecord) {
        this.linkRecord = linkRecord;
    }

    public void setSchedule(List<ScheduleBean> schedule) {
        this.schedule = schedule;
    }

    public static class ScheduleBean {
        private String week;
        private List<TimeBean> time;

        public String getWeek() {
            return week;
        }

        public List<TimeBean> getTime() {
            return time;
        }

        public void setWeek(String week) {
            this.week = week;
        }

        public void setTime(List<TimeBean> time) {
            this.time = time;
        }

        public static class TimeBean {
            private int enabled;
            /**
             * start and end are kept as the text the device sends; nothing here parses or checks
             * them, so an end before start passes through unchanged.
             */
            private String start;
            private String end;

            public int getEnabled() {
                return enabled;
            }

            public String getStart() {
                return start;
            }

            public String getEnd() {
                return end;
            }

            public void setEnabled(int enabled) {
                this.enabled = enabled;
            }

            public void setStart(String start) {
                this.start = start;
            }

            public void setEnd(String end) {
                this.end = end;
            }
        }
    }
}
