/*
 * Maps the record settings of one channel from a device reply, read with the Simple XML framework,
 * and converts them into a QvDeviceRecordConfigInfo. Parsing fills a tree nested inside Body:
 * content holds one channel, and the channel holds a recordconfig with stream, pre-record,
 * redundancy, packet length, control and a weekly schedule. The schedule has seven days, each with
 * up to six typed slots. convertToQvDeviceRecordConfigInfo copies the scalars and calls toTimeList
 * once per day to turn that day's slots into a list of QvScheduleTimeInfo. The conversion needs
 * body, content, channel and recordconfig present; the schedule and each day may be missing.
 */
package com.taltalia.qvweb.device.bean.respond;

import com.taltalia.qvweb.device.entity.QvDeviceRecordConfigInfo;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import java.util.ArrayList;
import java.util.List;

/**
 * The record settings reply of a channel ("get.record.config").
 */
@Root(name = "envelope", strict = false)
public class GetRecordConfigResp {
    /**
     * Stays null when the reply has no body element.
     */
    @Element(required = false)
    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    /**
     * Copies the channel's record settings. Each day keeps the slots the device sent, in slot order
     * time1..time6. The caller checks first that content, channel and recordconfig are present.
     */
    public QvDeviceRecordConfigInfo convertToQvDeviceRecordConfigInfo() {
        // Body, content, channel and recordconfig are dereferenced here without checks, so each
        // must be present before this method is called; only the schedule and the days may be
        // missing.
        Body.Content.Channel channel = getBody().getContent().getChannel();
        Body.Content.Channel.Recordconfig config = channel.getRecordconfig();
        // Built before the schedule test, so the result carries a schedule object even when the
        // reply has none; in that case no day list is set on it.
        QvDeviceRecordConfigInfo.QvRecordSchedule recordSchedule = new QvDeviceRecordConfigInfo.QvRecordSchedule();
        Body.Content.Channel.Recordconfig.Schedule schedule = config.getSchedule();
        if (schedule != null) {
            // Each day goes through toTimeList on its own, so an omitted day sets only that day's
            // list to null. For example, a schedule with just monday and friday sets those two
            // lists and passes null for the other five.
            recordSchedule.setSundayScheduleList(toTimeList(schedule.getSunday()));
            recordSchedule.setMondayScheduleList(toTimeList(schedule.getMonday()));
            recordSchedule.setTuesdayScheduleList(toTimeList(schedule.getTuesday()));
            recordSchedule.setWednesdayScheduleList(toTimeList(schedule.getWednesday()));
            recordSchedule.setThursdayScheduleList(toTimeList(schedule.getThursday()));
            recordSchedule.setFridayScheduleList(toTimeList(schedule.getFriday()));
            recordSchedule.setSaturdayScheduleList(toTimeList(schedule.getSaturday()));
        }
        // The arguments are positional: channel id, then stream, prerecord, redundancy, packet
        // length, control and schedule. Several share a type, such as prerecord and packetlength,
        // so swapping them would still compile. Absent scalars arrive as null for the strings, 0
        // for the ints and false for redundancy.
        return new QvDeviceRecordConfigInfo(channel.getId(), config.getRecordstream(), config.getPrerecord(),
                config.isRedundancy(), config.getPacketlength(), config.getRecordcontrol(), recordSchedule);
    }

    /**
     * A missing day gives null, so callers can tell it from a day without slots.
     */
    private static List<QvDeviceRecordConfigInfo.QvScheduleTimeInfo> toTimeList(Body.Content.Channel.Recordconfig.Day day) {
        if (day == null) {
            return null;
        }
        // A fresh list for each day, so no two days share one list.
        ArrayList<QvDeviceRecordConfigInfo.QvScheduleTimeInfo> list = new ArrayList<>();
        // Gathering the six getters into an array lets one loop keep slot order from time1 to
        // time6, and slots the device left out are skipped. A day with only time1 and time4 gives
        // a list of two, with time4's slot at index 1, so list positions no longer match slot
        // numbers.
        Body.Content.Channel.Recordconfig.Time[] times = {day.getTime1(), day.getTime2(), day.getTime3(),
                day.getTime4(), day.getTime5(), day.getTime6()};
        for (Body.Content.Channel.Recordconfig.Time time : times) {
            if (time != null) {
                // Only non-null slots get an entry; type, start and end are copied as text with no
                // parsing, so their format is whatever the device sent.
                list.add(new QvDeviceRecordConfigInfo.QvScheduleTimeInfo(time.getType(), time.getStart(), time.getEnd()));
            }
        }
        return list;
    }

    @Root(name = "body", strict = false)
    public static class Body {
        /**
         * The conversion never reads this value, so a caller checks it before converting; an
         * absent element keeps 0, the same as a zero code.
         */
        @Element(required = false)
        private int error;
        @Element(required = false)
        private Content content;

        public int getError() {
            return error;
        }

        public Content getContent() {
            return content;
        }

        public void setError(int error) {
            this.error = error;
        }

        public void setContent(Content content) {
            this.content = content;
        }

        @Root(name = "content", strict = false)
        public static class Content {
            /**
             * A single channel element, unlike the fisheye replies that take a list; the
             * conversion reads its id and recordconfig.
             */
            @Element(required = false)
            private Channel channel;

            public Channel getChannel() {
                return channel;
            }

            public void setChannel(Channel channel) {
                this.channel = channel;
            }

            @Root(name = "channel", strict = false)
            public static class Channel {
                /**
                 * Becomes the first constructor argument of the result; an absent id reads 0.
                 */
                @Element(required = false)
                private int id;
                /**
                 * Needed by the conversion, which reads from it without a null check.
                 */
                @Element(required = false)
                private Recordconfig recordconfig;

                public int getId() {
                    return id;
                }

                public Recordconfig getRecordconfig() {
                    return recordconfig;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setRecordconfig(Recordconfig recordconfig) {
                    this.recordconfig = recordconfig;
                }

                @Root(name = "recordconfig", strict = false)
                public static class Recordconfig {
                    /**
                     * Passed through as text; absent gives null.
                     */
                    @Element(required = false)
                    private String recordstream;
                    /**
                     * Int fields here read 0 when their element is absent, which the result cannot
                     * tell apart from a device that sent 0.
                     */
                    @Element(required = false)
                    private int prerecord;
                    /**
                     * Parsed to a boolean; absent reads false.
                     */
                    @Element(required = false)
                    private boolean redundancy;
                    @Element(required = false)
                    private int packetlength;
                    @Element(required = false)
                    private String recordcontrol;
                    /**
                     * May be absent; the conversion then leaves every day list unset.
                     */
                    @Element(required = false)
                    private Schedule schedule;

                    public String getRecordstream() {
                        return recordstream;
                    }

                    public int getPrerecord() {
                        return prerecord;
                    }

                    public boolean isRedundancy() {
                        return redundancy;
                    }

                    public int getPacketlength() {
                        return packetlength;
                    }

                    public String getRecordcontrol() {
                        return recordcontrol;
                    }

                    public Schedule getSchedule() {
                        return schedule;
                    }

                    public void setRecordstream(String recordstream) {
                        this.recordstream = recordstream;
                    }

                    public void setPrerecord(int prerecord) {
                        this.prerecord = prerecord;
                    }

                    public void setRedundancy(boolean redundancy) {
                        this.redundancy = redundancy;
                    }

                    public void setPacketlength(int packetlength) {
                        this.packetlength = packetlength;
                    }

                    public void setRecordcontrol(String recordcontrol) {
                        this.recordcontrol = recordcontrol;
                    }

                    public void setSchedule(Schedule schedule) {
                        this.schedule = schedule;
                    }

                    @Root(name = "schedule", strict = false)
                    public static class Schedule {
                        /**
                         * Each day binds to the element of the same name; a day the device omits
                         * stays null, and toTimeList turns that into a null list.
                         */
                        @Element(required = false)
                        private Day sunday;
                        @Element(required = false)
                        private Day monday;
                        @Element(required = false)
                        private Day tuesday;
                        @Element(required = false)
                        private Day wednesday;
                        @Element(required = false)
                        private Day thursday;
                        @Element(required = false)
                        private Day friday;
                        @Element(required = false)
                        private Day saturday;

                        public Day getSunday() {
                            return sunday;
                        }

                        public Day getMonday() {
                            return monday;
                        }

                        public Day getTuesday() {
                            return tuesday;
                        }

                        public Day getWednesday() {
                            return wednesday;
                        }

                        public Day getThursday() {
                            return thursday;
                        }

                        public Day getFriday() {
                            return friday;
                        }

                        public Day getSaturday() {
                            return saturday;
                        }

                        public void setSunday(Day sunday) {
                            this.sunday = sunday;
                        }

                        public void setMonday(Day monday) {
                            this.monday = monday;
                        }

                        public void setTuesday(Day tuesday) {
                            this.tuesday = tuesday;
                        }

                        public void setWednesday(Day wednesday) {
                            this.wednesday = wednesday;
                        }

                        public void setThursday(Day thursday) {
                            this.thursday = thursday;
                        }

                        public void setFriday(Day friday) {
                            this.friday = friday;
                        }

                        public void setSaturday(Day saturday) {
                            this.saturday = saturday;
                        }
                    }

                    /**
                     * The six slots of one day.
                     */
                    public static class Day {
                        /**
                         * Six optional slots; toTimeList reads them in this order and skips the
                         * null ones.
                         */
                        @Element(required = false)
                        private Time time1;
                        @Element(required = false)
                        private Time time2;
                        @Element(required = false)
                        private Time time3;
                        @Element(required = false)
                        private Time time4;
                        @Element(required = false)
                        private Time time5;
                        @Element(required = false)
                        private Time time6;

                        public Time getTime1() {
                            return time1;
                        }

                        public Time getTime2() {
                            return time2;
                        }

                        public Time getTime3() {
                            return time3;
                        }

                        public Time getTime4() {
                            return time4;
                        }

                        public Time getTime5() {
                            return time5;
                        }

                        public Time getTime6() {
                            return time6;
                        }

                        public void setTime1(Time time1) {
                            this.time1 = time1;
                        }

                        public void setTime2(Time time2) {
                            this.time2 = time2;
                        }

                        public void setTime3(Time time3) {
                            this.time3 = time3;
                        }

                        public void setTime4(Time time4) {
                            this.time4 = time4;
                        }

                        public void setTime5(Time time5) {
                            this.time5 = time5;
                        }

                        public void setTime6(Time time6) {
                            this.time6 = time6;
                        }
                    }

                    public static class Time {
                        /**
                         * Unlike the fisheye schedule slot, which carries enabled, this slot
                         * carries a type, passed on as the first argument of QvScheduleTimeInfo.
                         */
                        @Element(required = false)
                        private String type;
                        @Element(required = false)
                        private String start;
                        @Element(required = false)
                        private String end;

                        /**
                         * Getters return fields as parsed; the conversion only reads them and sets
                         * nothing.
                         */
                        public String getType() {
                            return type;
                        }

                        public String getStart() {
                            return start;
                        }

                        public String getEnd() {
                            return end;
                        }

                        public void setType(String type) {
                            this.type = type;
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
        }
    }
}
