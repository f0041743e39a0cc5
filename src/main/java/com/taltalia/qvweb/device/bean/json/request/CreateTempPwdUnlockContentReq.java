/*
 * Models the content for a temporary unlock password as a Gson-mapped tree. Scalar fields sit at
 * the top, alongside a list of ScheduleBean weekdays that each hold TimeBean sections, and a list
 * of ChannelsBean channels that each hold LocksBean locks. The tree can be filled through the
 * setters from the leaves up, and the list getters return the stored lists rather than copies.
 * Boxed and primitive numbers behave differently when left unset, and that decides whether a key
 * is written at all.
 */
package com.taltalia.qvweb.device.bean.json.request;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Content that creates a temporary unlock password: name, hold-open, validity, the encrypted
 * password, how many times it may be used, weekly schedule, channels and locks.
 */
public class CreateTempPwdUnlockContentReq {

    private String name;
    /**
     * Gson writes and reads this field under the key holdopen, while Java code keeps the
     * camel-case name.
     */
    @SerializedName("holdopen")
    private Integer holdOpen;
    /**
     * The validity bounds are opaque strings; nothing here parses them or checks that the end
     * follows the start.
     */
    private String starttime;
    private String endtime;
    /**
     * Passed through as set, because this class does no encryption or decoding of its own.
     */
    private String pwd;
    /**
     * Boxed, so it stays null until setTimes runs, and Gson by default leaves a null field out of
     * the JSON instead of sending 0.
     */
    private Integer times;
    /**
     * Primitive, unlike times, so if setNumbers is never called Gson still writes numbers as 0.
     */
    private int numbers;
    /**
     * Null unless set; an empty list and a missing list differ, because Gson writes [] for the
     * first and omits the key for the second.
     */
    private List<ScheduleBean> schedule;
    private List<ChannelsBean> channels;

    public String getName() {
        return name;
    }

    public Integer getHoldOpen() {
        return holdOpen;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getPwd() {
        return pwd;
    }

    public Integer getTimes() {
        return times;
    }

    public int getNumbers() {
        return numbers;
    }

    public List<ScheduleBean> getSchedule() {
        return schedule;
    }

    public List<ChannelsBean> getChannels() {
        return channels;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setHoldOpen(Integer holdOpen) {
        this.holdOpen = holdOpen;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setTimes(Integer times) {
        this.times = times;
    }

    public void setNumbers(int numbers) {
        this.numbers = numbers;
    }

    public void setSchedule(List<ScheduleBean> schedule) {
        this.schedule = schedule;
    }

    public void setChannels(List<ChannelsBean> channels) {
        this.channels = channels;
    }

    /**
     * One weekday ("monday" ... "sunday") with its time sections.
     */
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

        /**
         * One section ("time1" ... "time6"); enabled is 1 or 0.
         */
        public static class TimeBean {

            private int enabled;
            /**
             * The section name, start and end are free strings, so a section's times are not
             * checked against each other or against other sections of the same day.
             */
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

    /**
     * A channel, by number and name, with the locks it opens.
     */
    public static class ChannelsBean {

        private int number;
        private String name;
        private List<LocksBean> locks;

        public int getNumber() {
            return number;
        }

        public String getName() {
            return name;
        }

        public List<LocksBean> getLocks() {
            return locks;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setLocks(List<LocksBean> locks) {
            this.locks = locks;
        }

        /**
         * Each channel owns its lock list, so nothing stops the same lock number from being listed
         * under several channels.
         */
        public static class LocksBean {

            private int number;
            private String name;

            public int getNumber() {
                return number;
            }

            public String getName() {
                return name;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
