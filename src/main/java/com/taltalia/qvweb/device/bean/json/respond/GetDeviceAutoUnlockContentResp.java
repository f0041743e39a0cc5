/*
 * Holds the content of the auto-unlock reply as a tree: channels, each with its locks, and each
 * lock with its list of day entries and their time sections. The day and section fields match
 * those of SetDeviceAutoUnlockContentReq, but the classes are separate, so a schedule that was
 * read must be copied field by field before it can be sent back. The request names one channel and
 * lock plus an apply list, whereas the reply keeps a separate schedule per lock.
 */
package com.taltalia.qvweb.device.bean.json.respond;

import java.util.List;

/**
 * Content of the "get.auto.unlock" reply: per channel and lock, the weekly auto-unlock
 * schedule. week is a lower-case day name and section one of time1..time6.
 */
public class GetDeviceAutoUnlockContentResp {
    /**
     * Stays null unless set, so callers walking the tree must check each list level for null.
     */
    private List<Channels> channels;

    public List<Channels> getChannels() {
        return channels;
    }

    public void setChannels(List<Channels> channels) {
        this.channels = channels;
    }

    public static class Channels {
        /**
         * Channel and lock numbers are primitive ints and stay 0 if never set.
         */
        private int number;
        private List<Locks> locks;

        public int getNumber() {
            return number;
        }

        public List<Locks> getLocks() {
            return locks;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setLocks(List<Locks> locks) {
            this.locks = locks;
        }

        public static class Locks {
            private int number;
            private List<ScheduleBean> schedule;

            public int getNumber() {
                return number;
            }

            public List<ScheduleBean> getSchedule() {
                return schedule;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public void setSchedule(List<ScheduleBean> schedule) {
                this.schedule = schedule;
            }

            public static class ScheduleBean {
                private String week;
                /**
                 * mode is a free string per day, kept as received.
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

                public static class TimeBean {
                    /**
                     * enabled is an int, as in the request's TimeBean, and defaults to 0. start
                     * and end are kept as the device's text without parsing.
                     */
                    private int enabled;
                    private String start;
                    private String end;
                    /**
                     * section is declared after start and end here but before them in the
                     * request's TimeBean; when copying by getters and setters, only the names
                     * matter, not the declaration order.
                     */
                    private String section;

                    public int getEnabled() {
                        return enabled;
                    }

                    public String getStart() {
                        return start;
                    }

                    public String getEnd() {
                        return end;
                    }

                    public String getSection() {
                        return section;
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

                    public void setSection(String section) {
                        this.section = section;
                    }
                }
            }
        }
    }
}
