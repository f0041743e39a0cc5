/*
 * Maps the QR code unlock reply into one shared url and a list of codes. Each code carries its
 * code text, start and end times, counters, the channels with their locks, and a weekly schedule
 * of time sections. Nested lists stay null when their key is absent, and field names must equal
 * the JSON keys because no name mapping is declared.
 */
package com.taltalia.qvweb.device.bean.json.respond;

import java.util.List;

/**
 * Content of the "get.qrcode.info" reply: the address the codes are served from and the
 * unlock QR codes. A code has either a weekly schedule or a validity (remainperiod, or starttime
 * with times minutes).
 */
public class GetDeviceUnlockQrCodeInfoContent {
    /**
     * One url for the whole reply, not one per code; null when the key is absent.
     */
    private String url;
    private List<QrcodesBean> qrcodes;

    public String getUrl() {
        return url;
    }

    public List<QrcodesBean> getQrcodes() {
        return qrcodes;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setQrcodes(List<QrcodesBean> qrcodes) {
        this.qrcodes = qrcodes;
    }

    public static class QrcodesBean {
        private String name;
        /**
         * qrcodeinfo holds the code text as sent; it is not decoded here.
         */
        private String qrcodeinfo;
        /**
         * starttime and endtime stay as the device's text, so comparing them with the current time
         * needs parsing first.
         */
        private String starttime;
        private String endtime;
        /**
         * An int, so an absent times key reads as 0, the same as a sent 0; the two cannot be told
         * apart here.
         */
        private int times;
        /**
         * Long rather than long, so null means the reply left remainperiod out, which differs from
         * a sent 0; unboxing it into a long throws NullPointerException when it is null.
         */
        private Long remainperiod;
        /**
         * Locks are reached only through their channel, because a LocksBean holds no channel
         * number of its own.
         */
        private List<ChannelsBean> channels;
        /**
         * Null when the code's JSON has no schedule key, so check before iterating.
         */
        private List<ScheduleBean> schedule;

        public String getName() {
            return name;
        }

        public String getQrcodeinfo() {
            return qrcodeinfo;
        }

        public String getStarttime() {
            return starttime;
        }

        public String getEndtime() {
            return endtime;
        }

        public int getTimes() {
            return times;
        }

        public Long getRemainperiod() {
            return remainperiod;
        }

        public List<ChannelsBean> getChannels() {
            return channels;
        }

        public List<ScheduleBean> getSchedule() {
            return schedule;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setQrcodeinfo(String qrcodeinfo) {
            this.qrcodeinfo = qrcodeinfo;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public void setTimes(int times) {
            this.times = times;
        }

        public void setRemainperiod(Long remainperiod) {
            this.remainperiod = remainperiod;
        }

        public void setChannels(List<ChannelsBean> channels) {
            this.channels = channels;
        }

        public void setSchedule(List<ScheduleBean> schedule) {
            this.schedule = schedule;
        }

        public static class ChannelsBean {
            private String name;
            private int number;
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

            public static class LocksBean {
                private String name;
                private int number;
                /**
                 * usenum is copied as sent; a missing key reads as 0.
                 */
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

        /**
         * Kept apart from GetDevicePIRConfigContent.ScheduleBean although the shape is alike,
         * because its TimeBean adds section; both are nested classes, so the names do not clash.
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

            public static class TimeBean {
                private int enabled;
                private String start;
                private String end;
                /**
                 * section is text beside start and end and is not parsed here; it is null when
                 * absent, whereas a missing enabled reads as 0.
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
