/*
 * Proximity-card unlock reply: int max and min bounds plus a list of CardBean entries. Each card
 * carries identifiers, a name, start and end time strings, a long remainperiod, an Integer times
 * and an int type. It also holds the channels it applies to, each with its locks, and a weekly
 * schedule of time sections. Everything is plain getter and setter state; no code here checks card
 * counts against max or min, parses the time strings, or validates schedule sections.
 */
package com.taltalia.qvweb.device.bean.json.respond;

import java.util.List;

public class GetDeviceProxCardUnlockContentResp {

    /**
     * max and min are primitive ints, so a value never set reads 0 and cannot be told apart from a
     * real 0.
     */
    private int max;
    private int min;
    /**
     * cards stays null until set; callers iterating it need a null check.
     */
    private List<CardBean> cards;

    public List<CardBean> getCards() {
        return cards;
    }

    public int getMax() {
        return max;
    }

    public int getMin() {
        return min;
    }

    public void setCards(List<CardBean> cards) {
        this.cards = cards;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setMin(int min) {
        this.min = min;
    }

    /**
     * CardBean mixes primitive and boxed members: times is an Integer that can be null, whereas
     * remainperiod and type fall back to 0 when unset.
     */
    public static class CardBean {
        private String cardid;
        private String cardnum;
        /**
         * starttime and endtime are raw strings; nothing here parses them or checks that the start
         * precedes the end.
         */
        private String endtime;
        private String name;
        /**
         * remainperiod is a primitive long here, unlike the boxed Long in the temporary-password
         * PwdsBean, so copying from that one into this one must handle null before unboxing.
         */
        private long remainperiod;
        private String starttime;
        private Integer times;
        private int type;
        /**
         * channels lists ChannelsBean objects, each with its own locks list, so a card's entries
         * form a two-level tree of channels and locks.
         */
        private List<ChannelsBean> channels;
        private List<ScheduleBean> schedule;

        public String getCardid() {
            return cardid;
        }

        public String getCardnum() {
            return cardnum;
        }

        public List<ChannelsBean> getChannels() {
            return channels;
        }

        public String getEndtime() {
            return endtime;
        }

        public String getName() {
            return name;
        }

        public long getRemainperiod() {
            return remainperiod;
        }

        public List<ScheduleBean> getSchedule() {
            return schedule;
        }

        public String getStarttime() {
            return starttime;
        }

        public Integer getTimes() {
            return times;
        }

        public int getType() {
            return type;
        }

        public void setCardid(String cardid) {
            this.cardid = cardid;
        }

        public void setCardnum(String cardnum) {
            this.cardnum = cardnum;
        }

        public void setChannels(List<ChannelsBean> channels) {
            this.channels = channels;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRemainperiod(long remainperiod) {
            this.remainperiod = remainperiod;
        }

        public void setSchedule(List<ScheduleBean> schedule) {
            this.schedule = schedule;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        public void setTimes(Integer times) {
            this.times = times;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Each ScheduleBean holds one week string with its TimeBean sections; duplicate week
         * strings are not rejected.
         */
        public static class ScheduleBean {
            private List<TimeBean> time;
            private String week;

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

            /**
             * TIME1 to TIME6 hold the six strings time1 to time6 for callers to compare with
             * section; nothing here restricts section to them or limits the list to six entries.
             */
            public static class TimeBean {
                public static final String TIME1 = "time1";
                public static final String TIME2 = "time2";
                public static final String TIME3 = "time3";
                public static final String TIME4 = "time4";
                public static final String TIME5 = "time5";
                public static final String TIME6 = "time6";

                /**
                 * enabled is a primitive int, so an unset section flag reads 0.
                 */
                private int enabled;
                private String end;
                private String section;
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

        /**
         * ChannelsBean pairs a channel name and int number with its locks list.
         */
        public static class ChannelsBean {
            private String name;
            private int number;
            private List<LocksBean> locks;

            public List<LocksBean> getLocks() {
                return locks;
            }

            public String getName() {
                return name;
            }

            public int getNumber() {
                return number;
            }

            public void setLocks(List<LocksBean> locks) {
                this.locks = locks;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            /**
             * LocksBean fields are primitive ints apart from name, so an unset number or usenum
             * reads 0.
             */
            public static class LocksBean {
                private String name;
                private int number;
                private int usenum;

                public String getName() {
                    return name;
                }

                public int getNumber() {
                    return number;
                }

                public int getUsenum() {
                    return usenum;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setNumber(int number) {
                    this.number = number;
                }

                public void setUsenum(int usenum) {
                    this.usenum = usenum;
                }
            }
        }
    }
}
