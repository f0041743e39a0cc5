/*
 * Builds a complete QR-code request as nested mutable beans. The outer object pairs a QvJsonHeader
 * with a BodyBean, the body pairs a command string with a ContentBean, and the content holds the
 * code's fields plus two lists. The schedule list nests weekday entries with their time sections,
 * and the channel list nests channels with their locks. A caller fills the leaves first and wraps
 * them upward through the setters, and the getters return the stored references rather than
 * copies.
 */
package com.taltalia.qvweb.device.bean.json.request;

import java.util.List;

/**
 * Creates an unlock QR code for an apartment and house: its name, validity, weekly schedule,
 * channels and locks, and how many times it may be used.
 */
public class CreateUnlockQrCodeInfoRequest {

    /**
     * Both halves start null until setHeader and setBody are called, because no constructor fills
     * them.
     */
    private BodyBean body;
    private QvJsonHeader header;

    public BodyBean getBody() {
        return body;
    }

    public QvJsonHeader getHeader() {
        return header;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public void setHeader(QvJsonHeader header) {
        this.header = header;
    }

    /**
     * BodyBean and ContentBean are static nested classes, so each can be built on its own and
     * attached later with setContent and setBody.
     */
    public static class BodyBean {

        /**
         * The command string is set by the caller, and nothing in this class ties it to the
         * content type.
         */
        private String command;
        private ContentBean content;

        public String getCommand() {
            return command;
        }

        public ContentBean getContent() {
            return content;
        }

        public void setCommand(String command) {
            this.command = command;
        }

        public void setContent(ContentBean content) {
            this.content = content;
        }

        public static class ContentBean {

            /**
             * Apartment, house, name and the validity bounds are plain strings passed through
             * unparsed, so their format is the caller's concern.
             */
            private String apartment;
            private String house;
            private String name;
            private String starttime;
            private String endtime;
            /**
             * Null until setSchedule; the getter returns the same list object, so additions
             * through it change this request.
             */
            private List<ScheduleBean> schedule;
            private List<ChannelsBean> channels;
            /**
             * Unlike the password content, times and numbers here are both primitive ints, so an
             * unset value is 0, not absent.
             */
            private int times;
            private int numbers;

            public String getApartment() {
                return apartment;
            }

            public String getHouse() {
                return house;
            }

            public String getName() {
                return name;
            }

            public String getStarttime() {
                return starttime;
            }

            public String getEndtime() {
                return endtime;
            }

            public List<ScheduleBean> getSchedule() {
                return schedule;
            }

            public List<ChannelsBean> getChannels() {
                return channels;
            }

            public int getTimes() {
                return times;
            }

            public int getNumbers() {
                return numbers;
            }

            public void setApartment(String apartment) {
                this.apartment = apartment;
            }

            public void setHouse(String house) {
                this.house = house;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setStarttime(String starttime) {
                this.starttime = starttime;
            }

            public void setEndtime(String endtime) {
                this.endtime = endtime;
            }

            public void setSchedule(List<ScheduleBean> schedule) {
                this.schedule = schedule;
            }

            public void setChannels(List<ChannelsBean> channels) {
                this.channels = channels;
            }

            public void setTimes(int times) {
                this.times = times;
            }

            public void setNumbers(int numbers) {
                this.numbers = numbers;
            }

            /**
             * One weekday ("monday" ... "sunday") with its time sections.
             */
            public static class ScheduleBean {

                /**
                 * The weekday is a free string, so nothing stops two entries for the same day or a
                 * missing day.
                 */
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

                    /**
                     * An int flag sent as stored; a section with enabled 0 still keeps its start
                     * and end strings.
                     */
                    private int enabled;
                    private String section;
                    private String start;
                    /**
                     * Start and end are strings with no ordering check between them.
                     */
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

                /**
                 * Channel numbers are ints that default to 0, and the name travels with the number
                 * rather than being looked up from it.
                 */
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
                 * Each channel keeps its own list of locks, so a lock belongs to the channel whose
                 * list holds it and may be repeated under another.
                 */
                public static class LocksBean {

                    private int number;
                    /**
                     * Lock names, like channel names, are plain strings the caller supplies
                     * alongside the number.
                     */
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
    }
}
