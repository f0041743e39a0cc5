/*
 * Builds the XML content body that carries recording settings for one or more device channels, and
 * lets the Simple XML framework read such a body back. setRecordConfigContent turns a
 * QvDeviceRecordConfigInfo into a Channel in three steps. It builds a Schedule of seven day
 * objects, each holding six numbered time slots. It wraps that schedule with the stream and
 * recording options in a Recordconfig, then tags the result with the channel number. The nested
 * static classes follow the element tree content, channel, recordconfig, schedule, day, timeN, and
 * finally type, start and end; each child element's tag comes from its field name.
 */
package com.taltalia.qvweb.device.bean.requset;

import com.taltalia.qvweb.device.entity.QvDeviceRecordConfigInfo;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * The root tag is content, so a serialized request starts with a content element whose children
 * are the channel entries.
 */
@Root(name = "content")
public class ChannelListRequest {

    /**
     * Inline means each Channel is written as a channel element directly under content, with no
     * wrapping list element; two channels give two sibling channel elements. The list has no
     * required=false, so a document with no channel child cannot be read into this class.
     */
    @ElementList(inline = true, name = "channel")
    private List<Channel> channels;

    /**
     * The passed list itself becomes the channel list, so later changes the caller makes to it
     * show up in this request, and passing null leaves channels null.
     */
    public ChannelListRequest(List<Channel> channels) {
        this.channels = new ArrayList<>();
        this.channels = channels;
    }

    /**
     * Starts with an empty mutable list so channels can be added through getChannels before the
     * request is serialized; Simple XML also calls this constructor when reading.
     */
    public ChannelListRequest() {
        this.channels = new ArrayList<>();
    }

    /**
     * Returns the live list, not a copy, so adding to it changes what gets serialized.
     */
    public List<Channel> getChannels() {
        return channels;
    }

    public void setChannels(List<Channel> channels) {
        this.channels = channels;
    }

    /**
     * Builds one Channel from a device record configuration and returns it. It does not touch this
     * request's channel list, so the caller must add the returned Channel to getChannels itself.
     */
    public Channel setRecordConfigContent(QvDeviceRecordConfigInfo recordConfigInfo) {
        // The schedule is built first because Recordconfig takes it as a constructor argument. A
        // null record schedule would throw here, since the Schedule constructor calls its day-list
        // getters.
        Channel.Recordconfig.Schedule schedule = new Channel.Recordconfig.Schedule(recordConfigInfo.getRecordSchedule());
        Channel.Recordconfig recordconfig = new Channel.Recordconfig(recordConfigInfo.getRecordStream(), recordConfigInfo.getPrerecord()
                , recordConfigInfo.getRedundancy(), recordConfigInfo.getPacketLength(), recordConfigInfo.getRecordControl(), schedule);
        // The device channel number becomes the Channel id element.
        return new Channel(recordConfigInfo.getChannelNo(), recordconfig);
    }

    @Override
    public String toString() {
        return "ChannelList{" +
                "channels=" + channels +
                '}';
    }

    /**
     * strict=false lets a reply carry extra child elements under channel that have no matching
     * field; they are skipped instead of failing the read.
     */
    @Root(name = "channel", strict = false)
    public static class Channel {
        /**
         * id is a primitive int, so it is always written, as 0 when it was never set.
         */
        @Element(required = false)
        private int id;

        /**
         * Left out of the XML when null, which gives a channel element that holds only its id.
         */
        @Element(required = false)
        private Recordconfig recordconfig;

        /**
         * Needed by Simple XML to create the object before filling fields when reading.
         */
        public Channel() {
        }

        public Channel(int id, Recordconfig recordconfig) {
            this.id = id;
            this.recordconfig = recordconfig;
        }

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

        /**
         * Groups the recording options and the weekly schedule for one channel; strict=false skips
         * unknown child elements on read.
         */
        @Root(name = "recordconfig", strict = false)
        public static class Recordconfig {
            /**
             * The String fields and schedule are omitted from the XML when null. prerecord,
             * redundancy and packetlength are primitives, so they are always written, as 0 or
             * false when never set.
             */
            @Element(required = false)
            private String recordstream;
            @Element(required = false)
            private int prerecord;
            @Element(required = false)
            private boolean redundancy;
            @Element(required = false)
            private int packetlength;
            @Element(required = false)
            private String recordcontrol;
            @Element(required = false)
            private Schedule schedule;

            /**
             * Takes every option at once. The order of the arguments is stream, prerecord,
             * redundancy, packet length, control, schedule, which is the order
             * setRecordConfigContent passes them from the config info.
             */
            public Recordconfig(String recordstream, int prerecord, boolean redundancy, int packetlength, String recordcontrol, Schedule schedule) {
                this.recordstream = recordstream;
                this.prerecord = prerecord;
                this.redundancy = redundancy;
                this.packetlength = packetlength;
                this.recordcontrol = recordcontrol;
                this.schedule = schedule;
            }

            public int getPacketlength() {
                return packetlength;
            }

            public int getPrerecord() {
                return prerecord;
            }

            public String getRecordcontrol() {
                return recordcontrol;
            }

            public String getRecordstream() {
                return recordstream;
            }

            public Schedule getSchedule() {
                return schedule;
            }

            public boolean isRedundancy() {
                return redundancy;
            }

            public void setPacketlength(int packetlength) {
                this.packetlength = packetlength;
            }

            public void setPrerecord(int prerecord) {
                this.prerecord = prerecord;
            }

            public void setRecordcontrol(String recordcontrol) {
                this.recordcontrol = recordcontrol;
            }

            public void setRecordstream(String recordstream) {
                this.recordstream = recordstream;
            }

            public void setRedundancy(boolean redundancy) {
                this.redundancy = redundancy;
            }

            public void setSchedule(Schedule schedule) {
                this.schedule = schedule;
            }

            /**
             * Weekly schedule with one optional element per day; each tag comes from its field
             * name, so the day fields are written as sunday through saturday.
             */
            @Root(name = "schedule", strict = false)
            public static class Schedule {
                /**
                 * Any day left null is not written at all, unlike a day object with empty slots,
                 * which is written as an empty element.
                 */
                @Element(required = false)
                private Sunday sunday;

                @Element(required = false)
                private Monday monday;

                @Element(required = false)
                private Tuesday tuesday;
                @Element(required = false)
                private Wednesday wednesday;
                @Element(required = false)
                private Thursday thursday;
                @Element(required = false)
                private Friday friday;
                @Element(required = false)
                private Saturday saturday;

                /**
                 * Used when reading; days missing from the XML stay null.
                 */
                public Schedule() {
                }

                /**
                 * Each day may be null; a null day is left out when the schedule is written.
                 */
                public Schedule(Sunday sunday, Monday monday, Tuesday tuesday, Wednesday wednesday, Thursday thursday, Friday friday, Saturday saturday) {
                    this.sunday = sunday;
                    this.monday = monday;
                    this.tuesday = tuesday;
                    this.wednesday = wednesday;
                    this.thursday = thursday;
                    this.friday = friday;
                    this.saturday = saturday;
                }

                /**
                 * Wraps each day's list from the record schedule in its matching day class. All
                 * seven day objects are created even when a list is short or null. For example, a
                 * Monday list with three entries yields a Monday with no slots, which is still
                 * written as an empty monday element.
                 */
                public Schedule(QvDeviceRecordConfigInfo.QvRecordSchedule qvRecordSchedule) {
                    this(
                            new Sunday(qvRecordSchedule.getSundayScheduleList())
                            , new Monday(qvRecordSchedule.getMondayScheduleList())
                            , new Tuesday(qvRecordSchedule.getTuesdayScheduleList())
                            , new Wednesday(qvRecordSchedule.getWednesdayScheduleList())
                            , new Thursday(qvRecordSchedule.getThursdayScheduleList())
                            , new Friday(qvRecordSchedule.getFridayScheduleList())
                            , new Saturday(qvRecordSchedule.getSaturdayScheduleList())
                    );
                }

                public Friday getFriday() {
                    return friday;
                }

                public Monday getMonday() {
                    return monday;
                }

                public Saturday getSaturday() {
                    return saturday;
                }

                public Sunday getSunday() {
                    return sunday;
                }

                public Thursday getThursday() {
                    return thursday;
                }

                public Tuesday getTuesday() {
                    return tuesday;
                }

                public Wednesday getWednesday() {
                    return wednesday;
                }

                public void setFriday(Friday friday) {
                    this.friday = friday;
                }

                public void setMonday(Monday monday) {
                    this.monday = monday;
                }

                public void setSaturday(Saturday saturday) {
                    this.saturday = saturday;
                }

                public void setSunday(Sunday sunday) {
                    this.sunday = sunday;
                }

                public void setThursday(Thursday thursday) {
                    this.thursday = thursday;
                }

                public void setTuesday(Tuesday tuesday) {
                    this.tuesday = tuesday;
                }

                public void setWednesday(Wednesday wednesday) {
                    this.wednesday = wednesday;
                }

                /**
                 * Each day subclass only fixes a root name and forwards its constructors to
                 * Weekday. When a day is nested in Schedule, its element tag comes from the
                 * Schedule field name, not from this root name.
                 */
                @Root(name = "sunday",strict = false)
                public static class Sunday extends Weekday {

                    public Sunday() {
                    }

                    public Sunday(Time1 time1, Time2 time2, Time3 time3, Time4 time4, Time5 time5, Time6 time6) {
                        super(time1, time2, time3, time4, time5, time6);
                    }

                    /**
                     * Delegates to the Weekday list constructor, so the six-entry rule applies to
                     * every day class in the same way.
                     */
                    public Sunday(List<QvDeviceRecordConfigInfo.QvScheduleTimeInfo> scheduleTimeList) {
                        super(scheduleTimeList);
                    }
                }

                @Root(name = "monday",strict = false)
                public static class Monday extends Weekday {

                    public Monday() {
                    }

                    public Monday(Time1 time1, Time2 time2, Time3 time3, Time4 time4, Time5 time5, Time6 time6) {
                        super(time1, time2, time3, time4, time5, time6);
                    }

                    public Monday(List<QvDeviceRecordConfigInfo.QvScheduleTimeInfo> scheduleTimeList) {
                        super(scheduleTimeList);
                    }
                }

                @Root(name = "thursday",strict = false)
                public static class Tuesday extends Weekday {

                    public Tuesday() {
                    }

                    public Tuesday(Time1 time1, Time2 time2, Time3 time3, Time4 time4, Time5 time5, Time6 time6) {
                        super(time1, time2, time3, time4, time5, time6);
                    }

                    public Tuesday(List<QvDeviceRecordConfigInfo.QvScheduleTimeInfo> scheduleTimeList) {
                        super(scheduleTimeList);
                    }
                }

                @Root(name = "wednesday",strict = false)
                public static class Wednesday extends Weekday {

                    public Wednesday() {
                    }

                    public Wednesday(Time1 time1, Time2 time2, Time3 time3, Time4 time4, Time5 time5, Time6 time6) {
                        super(time1, time2, time3, time4, time5, time6);
                    }

                    public Wednesday(List<QvDeviceRecordConfigInfo.QvScheduleTimeInfo> scheduleTimeList) {
                        super(scheduleTimeList);
                    }
                }

                @Root(name = "thursday",strict = false)
                public static class Thursday extends Weekday {

                    public Thursday() {
                    }

                    public Thursday(Time1 time1, Time2 time2, Time3 time3, Time4 time4, Time5 time5, Time6 time6) {
                        super(time1, time2, time3, time4, time5, time6);
                    }

                    public Thursday(List<QvDeviceRecordConfigInfo.QvScheduleTimeInfo> scheduleTimeList) {
                        super(scheduleTimeList);
                    }
                }

                @Root(name = "friday",strict = false)
                public static class Friday extends Weekday {

                    public Friday() {
                    }

                    public Friday(Time1 time1, Time2 time2, Time3 time3, Time4 time4, Time5 time5, Time6 time6) {
                        super(time1, time2, time3, time4, time5, time6);
                    }

                    public Friday(List<QvDeviceRecordConfigInfo.QvScheduleTimeInfo> scheduleTimeList) {
                        super(scheduleTimeList);
                    }
                }

                @Root(name = "saturday",strict = false)
                public static class Saturday extends Weekday {

                    public Saturday() {
                    }

                    public Saturday(Time1 time1, Time2 time2, Time3 time3, Time4 time4, Time5 time5, Time6 time6) {
                        super(time1, time2, time3, time4, time5, time6);
                    }

                    public Saturday(List<QvDeviceRecordConfigInfo.QvScheduleTimeInfo> scheduleTimeList) {
                        super(scheduleTimeList);
                    }
                }

                /**
                 * Holds six fixed time slots instead of a list. Each slot has its own subclass
                 * type and field, so the slots are written as time1 through time6 in that order,
                 * and any null slot is left out.
                 */
                public abstract static class Weekday {
                    @Element(required = false)
                    private Time1 time1;

                    @Element(required = false)
                    private Time2 time2;

                    @Element(required = false)
                    private Time3 time3;

                    @Element(required = false)
                    private Time4 time4;

                    @Element(required = false)
                    private Time5 time5;

                    @Element(required = false)
                    private Time6 time6;

                    /**
                     * Used by the day subclasses' no-arg constructors when reading XML.
                     */
                    public Weekday() {
                    }

                    /**
                     * Any slot may be null and is then omitted from the XML.
                     */
                    public Weekday(Time1 time1, Time2 time2, Time3 time3, Time4 time4, Time5 time5, Time6 time6) {
                        this.time1 = time1;
                        this.time2 = time2;
                        this.time3 = time3;
                        this.time4 = time4;
                        this.time5 = time5;
                        this.time6 = time6;
                    }

                    // Slots stay unset unless the list holds at least six entries
                    public Weekday(List<QvDeviceRecordConfigInfo.QvScheduleTimeInfo> scheduleTimeList) {
                        // For example, a list of eight entries fills time1 to time6 from indexes 0
                        // to 5 and ignores the last two, while a list of five fills nothing, so
                        // the day is written as an empty element.
                        if (scheduleTimeList != null && scheduleTimeList.size() >= 6) {
                            // List index i always maps to slot i+1, so the list order decides
                            // which slot each time range lands in.
                            this.time1 = new Time1(scheduleTimeList.get(0));
                            this.time2 = new Time2(scheduleTimeList.get(1));
                            this.time3 = new Time3(scheduleTimeList.get(2));
                            this.time4 = new Time4(scheduleTimeList.get(3));
                            this.time5 = new Time5(scheduleTimeList.get(4));
                            this.time6 = new Time6(scheduleTimeList.get(5));
                        }
                    }

                    public Time1 getTime1() {
                        return time1;
                    }

                    public Time2 getTime2() {
                        return time2;
                    }

                    public Time3 getTime3() {
                        return time3;
                    }

                    public Time4 getTime4() {
                        return time4;
                    }

                    public Time5 getTime5() {
                        return time5;
                    }

                    public Time6 getTime6() {
                        return time6;
                    }

                    public void setTime1(Time1 time1) {
                        this.time1 = time1;
                    }

                    public void setTime2(Time2 time2) {
                        this.time2 = time2;
                    }

                    public void setTime3(Time3 time3) {
                        this.time3 = time3;
                    }

                    public void setTime4(Time4 time4) {
                        this.time4 = time4;
                    }

                    public void setTime5(Time5 time5) {
                        this.time5 = time5;
                    }

                    public void setTime6(Time6 time6) {
                        this.time6 = time6;
                    }
                }

                /**
                 * Time1 to Time6 add no fields; they only give each slot a distinct type, and each
                 * slot's tag comes from its Weekday field name.
                 */
                public static class Time6 extends Time {

                    public Time6() {
                    }

                    public Time6(String type, String start, String end) {
                        super(type, start, end);
                    }

                    public Time6(QvDeviceRecordConfigInfo.QvScheduleTimeInfo scheduleTimeInfo) {
                        super(scheduleTimeInfo);
                    }
                }

                public static class Time5 extends Time {

                    public Time5() {
                    }

                    public Time5(String type, String start, String end) {
                        super(type, start, end);
                    }

                    public Time5(QvDeviceRecordConfigInfo.QvScheduleTimeInfo scheduleTimeInfo) {
                        super(scheduleTimeInfo);
                    }
                }

                @Root(name = "time4",strict = false)
                public static class Time4 extends Time {

                    public Time4() {
                    }

                    public Time4(String type, String start, String end) {
                        super(type, start, end);
                    }

                    public Time4(QvDeviceRecordConfigInfo.QvScheduleTimeInfo scheduleTimeInfo) {
                        super(scheduleTimeInfo);
                    }
                }

                @Root(name = "time3",strict = false)
                public static class Time3 extends Time {

                    public Time3() {
                    }

                    public Time3(String type, String start, String end) {
                        super(type, start, end);
                    }

                    public Time3(QvDeviceRecordConfigInfo.QvScheduleTimeInfo scheduleTimeInfo) {
                        super(scheduleTimeInfo);
                    }
                }

                @Root(name = "time2",strict = false)
                public static class Time2 extends Time {

                    public Time2() {
                    }

                    public Time2(String type, String start, String end) {
                        super(type, start, end);
                    }

                    public Time2(QvDeviceRecordConfigInfo.QvScheduleTimeInfo scheduleTimeInfo) {
                        super(scheduleTimeInfo);
                    }
                }

                @Root(name = "time1",strict = false)
                public static class Time1 extends Time {

                    public Time1() {
                    }

                    public Time1(String type, String start, String end) {
                        super(type, start, end);
                    }

                    public Time1(QvDeviceRecordConfigInfo.QvScheduleTimeInfo scheduleTimeInfo) {
                        super(scheduleTimeInfo);
                    }
                }

                /**
                 * One time range with type, start and end kept as strings exactly as given; each
                 * null field is left out of the XML.
                 */
                public abstract static class Time {
                    @Element(required = false)
                    private String type;
                    @Element(required = false)
                    private String start;
                    @Element(required = false)
                    private String end;

                    public Time() {
                    }

                    /**
                     * Stores the three values as passed, with no check on format or on start
                     * coming before end.
                     */
                    public Time(String type, String start, String end) {
                        this.type = type;
                        this.start = start;
                        this.end = end;
                    }

                    /**
                     * Copies one schedule entry from the config info; a null entry throws here,
                     * because its getters are called directly.
                     */
                    public Time(QvDeviceRecordConfigInfo.QvScheduleTimeInfo scheduleTimeInfo) {
                        // A null type becomes an empty string, so a type element is always written
                        // while start and end may be omitted. For example, an entry with type
                        // null, start S and end E writes an empty type element followed by start S
                        // and end E.
                        this.type = scheduleTimeInfo.getType() == null ? "" : scheduleTimeInfo.getType();
                        this.start = scheduleTimeInfo.getStart();
                        this.end = scheduleTimeInfo.getEnd();
                    }

                    public String getEnd() {
                        return end;
                    }

                    public String getStart() {
                        return start;
                    }

                    public String getType() {
                        return type;
                    }

                    public void setEnd(String end) {
                        this.end = end;
                    }

                    public void setStart(String start) {
                        this.start = start;
                    }

                    public void setType(String type) {
                        this.type = type;
                    }
                }
            }
        }
    }
}
