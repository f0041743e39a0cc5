/*
 * Holds a card-unlock request body: a card number and name, a validity window as start and end
 * strings, two counts, a type, the channels with their locks, and a weekly schedule of time slots.
 * It has only getters and setters and runs no logic, so any checks fall to whoever fills or reads
 * it.
 */
package com.taltalia.qvweb.device.bean.json.request;

import java.util.List;

public class CreateProxCardUnlockContentReq {

    private String cardnum;
    /**
     * Boxed so it can stay null when unset, unlike numbers and type, which default to 0.
     */
    private Integer times;
    /**
     * Each entry names a channel by name and number and lists the locks under it. It stays null
     * until set.
     */
    private List<ChannelsBean> channels;
    /**
     * One entry per week value, each holding that day's list of time slots.
     */
    private List<ScheduleBean> schedule;
    private int numbers;
    /**
     * Start and end are kept as raw strings, and no format is checked here.
     */
    private String starttime;
    private String endtime;
    /**
     * A free-form name string, separate from the card number.
     */
    private String name;
    private int type;

    public String getCardnum() {
        return cardnum;
    }

    public Integer getTimes() {
        return times;
    }

    public List<ChannelsBean> getChannels() {
        return channels;
    }

    public List<ScheduleBean> getSchedule() {
        return schedule;
    }

    public int getNumbers() {
        return numbers;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public void setCardnum(String cardnum) {
        this.cardnum = cardnum;
    }


    public void setTimes(Integer times) {
        this.times = times;
    }

    public void setChannels(List<ChannelsBean> channels) {
        this.channels = channels;
    }

    public void setSchedule(List<ScheduleBean> schedule) {
        this.schedule = schedule;
    }

    public void setNumbers(int numbers) {
        this.numbers = numbers;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Channel entry: a name, a number, and the locks attached to that channel.
     */
    public static class ChannelsBean {

        private String name;
        private int number;
        /**
         * Null until setLocks is called, and no empty list is created by default.
         */
        private List<LocksBean> locks;

        public String getName() {
            return name;
        }

        public int getNumber() {
            return number;
        }

        public List<LocksBean> getLocks() {
            return locks;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setLocks(List<LocksBean> locks) {
            this.locks = locks;
        }

        /**
         * One lock under a channel, identified by a name and a number.
         */
        public static class LocksBean {

            private String name;
            private int number;

            public String getName() {
                return name;
            }

            public int getNumber() {
                return number;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setNumber(int number) {
                this.number = number;
            }
        }
    }

    /**
     * A week string paired with its list of time slots.
     */
    public static class ScheduleBean {

        private String week;
        private List<TimeBean> time;

        public List<TimeBean> getTime() {
            return time;
        }

        public String getWeek() {
            return week;
        }

        public void setTime(List<TimeBean> time) {
            this.time = time;
        }

        public void setWeek(String week) {
            this.week = week;
        }

        public static class TimeBean {

            /**
             * Six fixed labels, time1 through time6, declared on the slot type for callers to use.
             */
            public static final String TIME1 = "time1";
            public static final String TIME2 = "time2";
            public static final String TIME3 = "time3";
            public static final String TIME4 = "time4";
            public static final String TIME5 = "time5";
            public static final String TIME6 = "time6";

            /**
             * A primitive int, so an unset slot reads as 0.
             */
            private int enabled;
            private String end;
            private String section;
            /**
             * Start, end and section are strings passed through unchanged.
             */
            private String start;

            public int getEnabled() {
                return enabled;
            }

            public String getEnd() {
                return end;
            }

            public String getSection() {
                return section;
            }

            public String getStart() {
                return start;
            }

            public void setEnabled(int enabled) {
                this.enabled = enabled;
            }

            public void setEnd(String end) {
                this.end = end;
            }

            public void setSection(String section) {
                this.section = section;
            }

            public void setStart(String start) {
                this.start = start;
            }
        }
    }
}
