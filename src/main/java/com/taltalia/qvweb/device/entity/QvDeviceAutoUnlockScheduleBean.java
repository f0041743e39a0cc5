/*
 * A serializable day plan. week picks the day and mode is a free string. time lists the day's
 * sections, each with an enabled flag and start and end strings, and none of these values are
 * parsed or checked here.
 */
package com.taltalia.qvweb.device.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Auto-unlock plan of one week day (0 Monday .. 6 Sunday, -1 unknown): its mode and up to six
 * time sections (1..6).
 */
public class QvDeviceAutoUnlockScheduleBean implements Serializable {

    private int week;

    private String mode;

    /**
     * Has no initial value, unlike the lists in QvDeviceAutoUnlockInfo, so getTime returns null
     * until setTime is called.
     */
    private List<TimeBean> time;

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public List<TimeBean> getTime() {
        return time;
    }

    public void setTime(List<TimeBean> time) {
        this.time = time;
    }

    public static class TimeBean implements Serializable {

        /**
         * An unset section reads 0, which lies outside the 1..6 range, so a missing value can be
         * told apart from a real one.
         */
        private int section;

        private boolean enabled;

        /**
         * Start and end are kept as raw strings; no format check is made and no check that start
         * comes before end.
         */
        private String start;

        private String end;

        public int getSection() {
            return section;
        }

        public void setSection(int section) {
            this.section = section;
        }

        public boolean getEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public String getStart() {
            return start;
        }

        public void setStart(String start) {
            this.start = start;
        }

        public String getEnd() {
            return end;
        }

        public void setEnd(String end) {
            this.end = end;
        }
    }
}
