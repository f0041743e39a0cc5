/*
 * Temporary-password unlock reply: int max and min bounds, Integer hold_min and hold_max, and a
 * list of PwdsBean entries. Each entry holds the password string with its id and name, start and
 * end strings, a boxed remainperiod and holdopen, and an int times. It also holds channel/lock and
 * weekly schedule lists built like the proximity-card reply's nested beans, but as separate
 * classes. No code relates holdopen to the hold bounds or checks entry counts against max and min.
 */
package com.taltalia.qvweb.device.bean.json.respond;

import java.util.List;

public class GetDeviceTempPwdUnlockContentResp {

    /**
     * hold_min and hold_max are boxed and may be null, unlike max and min, which read 0 when never
     * set.
     */
    private Integer hold_max;
    private Integer hold_min;
    private int max;
    private int min;
    private List<PwdsBean> pwds;

    public Integer getHold_max() {
        return hold_max;
    }

    public Integer getHold_min() {
        return hold_min;
    }

    public int getMax() {
        return max;
    }

    public int getMin() {
        return min;
    }

    public List<PwdsBean> getPwds() {
        return pwds;
    }

    public void setHold_max(Integer hold_max) {
        this.hold_max = hold_max;
    }

    public void setHold_min(Integer hold_min) {
        this.hold_min = hold_min;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public void setPwds(List<PwdsBean> pwds) {
        this.pwds = pwds;
    }

    public static class PwdsBean {
        private String endtime;
        /**
         * holdopen is exposed through getHoldOpen and setHoldOpen, whose capitalization differs
         * from the field; tools that map bean properties by accessor name see holdOpen, while
         * field-based mapping sees holdopen.
         */
        private Integer holdopen;
        private String name;
        private String pwd;
        private String pwdid;
        /**
         * remainperiod is a boxed Long that may be null, so unboxing it into a long throws
         * NullPointerException; times, in contrast, is a primitive that reads 0 when unset.
         */
        private Long remainperiod;
        private String starttime;
        private int times;
        /**
         * channels and schedule stay null until set, and their getters hand back the stored lists,
         * so edits through them change this bean.
         */
        private List<ChannelsBean> channels;
        private List<ScheduleBean> schedule;

        public List<ChannelsBean> getChannels() {
            return channels;
        }

        public String getEndtime() {
            return endtime;
        }

        public Integer getHoldOpen() {
            return holdopen;
        }

        public String getName() {
            return name;
        }

        public String getPwd() {
            return pwd;
        }

        public String getPwdid() {
            return pwdid;
        }

        public Long getRemainperiod() {
            return remainperiod;
        }

        public List<ScheduleBean> getSchedule() {
            return schedule;
        }

        public String getStarttime() {
            return starttime;
        }

        public int getTimes() {
            return times;
        }

        public void setChannels(List<ChannelsBean> channels) {
            this.channels = channels;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public void setHoldOpen(Integer holdopen) {
            this.holdopen = holdopen;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPwd(String pwd) {
            this.pwd = pwd;
        }

        public void setPwdid(String pwdid) {
            this.pwdid = pwdid;
        }

        public void setRemainperiod(Long remainperiod) {
            this.remainperiod = remainperiod;
        }

        public void setSchedule(List<ScheduleBean> schedule) {
            this.schedule = schedule;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        public void setTimes(int times) {
            this.times = times;
        }

        /**
         * ScheduleBean here matches the card reply's ScheduleBean field for field, but the two are
         * distinct types, so a list of one cannot be assigned to the other without copying.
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

            /**
             * The section constants time1 to time6 repeat those of the card reply's TimeBean; keep
             * both in step if section strings change, since neither class checks section against
             * them.
             */
            public static class TimeBean {
                public static final String TIME1 = "time1";
                public static final String TIME2 = "time2";
                public static final String TIME3 = "time3";
                public static final String TIME4 = "time4";
                public static final String TIME5 = "time5";
                public static final String TIME6 = "time6";

                /**
                 * enabled is a primitive int, so a missing flag reads 0; start and end are kept as
                 * raw strings without parsing.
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
         * ChannelsBean nests a LocksBean list per channel, with the same structure as the card
         * reply's channels but as a separate type.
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
             * usenum and number are primitive ints defaulting to 0; only name may be null.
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
