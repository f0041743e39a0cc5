/*
 * Describes the content of an auto-unlock setting: a main channel and lock, an apply list of
 * further channel-and-lock pairs, and a list of day entries. Each day entry names the weekday, a
 * mode string and a list of time sections, each with a start, an end and an enabled flag. It
 * carries no header or command, so it fits as the content type T of QvBaseJsonRequest. Its day and
 * section layout matches GetDeviceAutoUnlockContentResp, but the classes are separate, so values
 * that were read must be copied field by field.
 */
package com.taltalia.qvweb.device.bean.json.request;

import java.util.List;

/**
 * Content that sets automatic unlocking of a lock: the channels and locks it applies to and a
 * weekly schedule with a mode per day.
 */
public class SetDeviceAutoUnlockContentReq {

    /**
     * channel and lock are primitive ints and stay 0 when not set.
     */
    private int channel;
    private int lock;
    /**
     * apply holds extra channel-and-lock pairs alongside the top-level pair, in the order given; a
     * null list leaves it unset.
     */
    private List<Apply> apply;
    private List<ScheduleBean> schedule;

    public int getChannel() {
        return channel;
    }

    public int getLock() {
        return lock;
    }

    public List<Apply> getApply() {
        return apply;
    }

    public List<ScheduleBean> getSchedule() {
        return schedule;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setLock(int lock) {
        this.lock = lock;
    }

    public void setApply(List<Apply> apply) {
        this.apply = apply;
    }

    public void setSchedule(List<ScheduleBean> schedule) {
        this.schedule = schedule;
    }

    public static class Apply {

        private int channel;
        private int lock;

        public int getChannel() {
            return channel;
        }

        public int getLock() {
            return lock;
        }

        public void setChannel(int channel) {
            this.channel = channel;
        }

        public void setLock(int lock) {
            this.lock = lock;
        }
    }

    /**
     * One weekday ("monday" ... "sunday") with its time sections.
     */
    public static class ScheduleBean {

        private String week;
        /**
         * mode is a free string; no values are checked here.
         */
        private String mode;
        private List<TimeBean> time;

        public String getWeek() {
            return week;
        }

        public String getMode() {
            return mode;
        }

        public List<TimeBean> getTime() {
            return time;
        }

        public void setWeek(String week) {
            this.week = week;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }

        public void setTime(List<TimeBean> time) {
            this.time = time;
        }

        /**
         * One section ("time1" ... "time6"); enabled is 1 or 0.
         */
        public static class TimeBean {

            /**
             * enabled is an int rather than a boolean, so it goes out as a number and defaults to
             * 0 when a section is built without setting it.
             */
            private int enabled;
            private String section;
            private String start;
            private String end;

            public int getEnabled() {
                return enabled;
            }

            public String getSection() {
                return section;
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

            public void setSection(String section) {
                this.section = section;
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
