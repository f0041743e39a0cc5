/*
 * Models the XML body of a request that sets per-channel alarm schedules, and gives helpers to
 * build it from a list of timed entries. The Simple XML annotations map the object tree to XML: a
 * `content` root holds channels, each channel holds event types, each event type holds a schedule,
 * each schedule holds weekdays, and each weekday holds six time slots. A caller fills a
 * ConvertTime from six DateTime entries with mTimer, then calls convertInfo once per weekday to
 * place those slots into a shared Schedule. It then calls setRecordConfigContent to wrap the
 * schedule in one event type on a new Channel, and adds that channel to the channels list.
 */
package com.taltalia.qvweb.device.bean.requset;

import com.taltalia.qvweb.device.entity.QvDeviceVSUAlarmProgramInfo;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Root of the serialized document; its only content is the channel list, so an empty list produces
 * an empty `content` element.
 */
@Root(name = "content")
public class AlarmChannelListRequest {

    /**
     * With inline set, each Channel is written as a sibling `channel` element straight under
     * `content`, with no wrapping list element, and reading collects every such sibling back into
     * this list.
     */
    @ElementList(inline = true, name = "channel")
    private List<Channel> channels = new ArrayList<>();

    // week: 0 = Sunday ... 6 = Saturday
    public void convertInfo(int week, AlarmChannelListRequest.Channel.Schedule schedule, AlarmChannelListRequest.ConvertTime convertTime) {
        // Writes one weekday into the given schedule and leaves the other six days as they were,
        // so building a full week takes one call per day on the same Schedule; the six slots are
        // passed by reference, so days filled from the same ConvertTime share the same Time
        // objects.
        switch (week) {
            case 0:
                // For example, week 0 sets only the sunday field; if mTimer was never called on
                // convertTime, all six slots are null and the sunday element carries no time
                // elements.
                schedule.setSunday(new AlarmChannelListRequest.Channel.Schedule.Sunday(convertTime.time1,
                        convertTime.time2,
                        convertTime.time3,
                        convertTime.time4,
                        convertTime.time5,
                        convertTime.time6));
                break;

            case 1:
                schedule.setMonday(new AlarmChannelListRequest.Channel.Schedule.Monday(convertTime.time1,
                        convertTime.time2,
                        convertTime.time3,
                        convertTime.time4,
                        convertTime.time5,
                        convertTime.time6));
                break;

            case 2:
                schedule.setTuesday(new AlarmChannelListRequest.Channel.Schedule.Tuesday(convertTime.time1,
                        convertTime.time2,
                        convertTime.time3,
                        convertTime.time4,
                        convertTime.time5,
                        convertTime.time6));
                break;

            case 3:
                schedule.setWednesday(new AlarmChannelListRequest.Channel.Schedule.Wednesday(convertTime.time1,
                        convertTime.time2,
                        convertTime.time3,
                        convertTime.time4,
                        convertTime.time5,
                        convertTime.time6));
                break;

            case 4:
                schedule.setThursday(new AlarmChannelListRequest.Channel.Schedule.Thursday(convertTime.time1,
                        convertTime.time2,
                        convertTime.time3,
                        convertTime.time4,
                        convertTime.time5,
                        convertTime.time6));
                break;

            case 5:
                schedule.setFriday(new AlarmChannelListRequest.Channel.Schedule.Friday(convertTime.time1,
                        convertTime.time2,
                        convertTime.time3,
                        convertTime.time4,
                        convertTime.time5,
                        convertTime.time6));
                break;

            case 6:
                schedule.setSaturday(new AlarmChannelListRequest.Channel.Schedule.Saturday(convertTime.time1,
                        convertTime.time2,
                        convertTime.time3,
                        convertTime.time4,
                        convertTime.time5,
                        convertTime.time6));
                break;

            // A week outside 0..6 matches no case, and the schedule is left unchanged without any
            // error.
            default:
                break;
        }
    }

    public List<Channel> getChannels() {
        return channels;
    }

    /**
     * Replaces the list reference itself, so later adds go into the caller's list object.
     */
    public void setChannels(List<Channel> channels) {
        this.channels = channels;
    }

    /**
     * Builds a fresh Channel with the given id and attaches the schedule under exactly one event
     * type chosen by pos; the result is returned but not added to channels, so the caller must add
     * it to have it serialized.
     */
    public Channel setRecordConfigContent(int channelId, Channel.Schedule schedule, int pos) {
        Channel channel = new Channel();
        channel.setId(channelId);
        // Mapping traced from the cases: 1 video loss, 2 video shelter, 3 motion detection, 4
        // alarm input, 5 area intrusion, 6 line crossing, 7 region entrance, 8 region exiting.
        switch (pos) {
            case 1:
                channel.setVideolost(new Channel.VideoLost(schedule));
                break;
            case 2:
                channel.setVideoshelter(new Channel.VideoShelter(schedule));
                break;
            case 3:
                channel.setMotiondetection(new Channel.Motiondetection(schedule));
                break;
            case 4:
                channel.setAlarmin(new Channel.Alarmin(schedule));
                break;
            case 5:
                channel.setAreaintrusion(new Channel.Areaintrusion(schedule));
                break;
            case 6:
                channel.setLinecrossing(new Channel.Linecrossing(schedule));
                break;
            case 7:
                channel.setRegionentrance(new Channel.Regionentrance(schedule));
                break;
            case 8:
                channel.setRegionexiting(new Channel.Regionexiting(schedule));
                break;
            // Any other pos, including 0, yields a channel that carries only its id and no event
            // element.
            default:
                break;
        }
        return channel;
    }


    /**
     * One device channel; every event element is optional, so only the event types that were set
     * appear when it is written, and unknown child elements are ignored on read because strict is
     * false.
     */
    @Root(name = "channel", strict = false)
    public static class Channel {

        public Channel() {

        }

        /**
         * The parameter named recordconfig is stored as the motion detection element.
         */
        public Channel(int id, Motiondetection recordconfig) {
            this.id = id;
            this.motiondetection = recordconfig;
        }

        /**
         * Sets the first four event types at once; the area, line and region events stay null and
         * are left out of the XML.
         */
        public Channel(int id, VideoLost videolost, VideoShelter videoshelter, Motiondetection recordconfig, Alarmin alarmin) {
            this.id = id;
            this.videolost = videolost;
            this.videoshelter = videoshelter;
            this.motiondetection = recordconfig;
            this.alarmin = alarmin;
        }

        /**
         * As a primitive int, the id is always written even when never set, in which case it is 0.
         */
        @Element(required = false)
        private int id;

        /**
         * The element names come from the field names, such as `videolost` here, so renaming a
         * field changes the XML tag.
         */
        @Element(required = false)
        private VideoLost videolost;

        @Element(required = false)
        private VideoShelter videoshelter;

        @Element(required = false)
        private Motiondetection motiondetection;

        @Element(required = false)
        private Alarmin alarmin;

        @Element(required = false)
        private Areaintrusion areaintrusion;

        @Element(required = false)
        private Linecrossing linecrossing;

        @Element(required = false)
        private Regionentrance regionentrance;


        @Element(required = false)
        private Regionexiting regionexiting;


        /**
         * Alias accessors for the motiondetection field, so they read and write the same
         * `motiondetection` element and do not add another one.
         */
        public Motiondetection getRecordconfig() {
            return motiondetection;
        }

        public void setRecordconfig(Motiondetection recordconfig) {
            this.motiondetection = recordconfig;
        }


        public Motiondetection getMotiondetection() {
            return motiondetection;
        }

        public void setMotiondetection(Motiondetection motiondetection) {
            this.motiondetection = motiondetection;
        }

        public Areaintrusion getAreaintrusion() {
            return areaintrusion;
        }

        public void setAreaintrusion(Areaintrusion areaintrusion) {
            this.areaintrusion = areaintrusion;
        }

        public Linecrossing getLinecrossing() {
            return linecrossing;
        }

        public void setLinecrossing(Linecrossing linecrossing) {
            this.linecrossing = linecrossing;
        }

        public Regionentrance getRegionentrance() {
            return regionentrance;
        }

        public void setRegionentrance(Regionentrance regionentrance) {
            this.regionentrance = regionentrance;
        }

        public Regionexiting getRegionexiting() {
            return regionexiting;
        }

        public void setRegionexiting(Regionexiting regionexiting) {
            this.regionexiting = regionexiting;
        }

        public Alarmin getAlarmin() {
            return alarmin;
        }

        public void setAlarmin(Alarmin alarmin) {
            this.alarmin = alarmin;
        }

        public VideoLost getVideolost() {
            return videolost;
        }

        public void setVideolost(VideoLost videolost) {
            this.videolost = videolost;
        }

        public VideoShelter getVideoshelter() {
            return videoshelter;
        }

        public void setVideoshelter(VideoShelter videoshelter) {
            this.videoshelter = videoshelter;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * Event wrappers from here to Regionexiting share one shape: a single optional schedule
         * child under the event's own element name.
         */
        @Root(name = "videolost", strict = false)
        public static class VideoLost {
            @Element(required = false)
            private Schedule schedule;

            /**
             * No-argument constructors like this one let Simple XML create the object when reading
             * XML.
             */
            public VideoLost() {

            }

            public VideoLost(Schedule schedule) {
                this.schedule = schedule;
            }
        }

        @Root(name = "videoshelter", strict = false)
        public static class VideoShelter {
            @Element(required = false)
            private Schedule schedule;

            public VideoShelter() {

            }

            public VideoShelter(Schedule schedule) {
                this.schedule = schedule;
            }
        }

        @Root(name = "motiondetection", strict = false)
        public static class Motiondetection {

            public Motiondetection() {
            }

            public Motiondetection(Schedule schedule) {
                this.schedule = schedule;
            }

            @Element(required = false)
            private Schedule schedule;

            public Schedule getSchedule() {
                return schedule;
            }

            public void setSchedule(Schedule schedule) {
                this.schedule = schedule;
            }
        }

        @Root(name = "alarmin", strict = false)
        public static class Alarmin {

            public Alarmin() {
            }

            public Alarmin(Schedule schedule) {
                this.schedule = schedule;
            }

            @Element(required = false)
            private Schedule schedule;
        }

        @Root(name = "areaintrusion", strict = false)
        public static class Areaintrusion {

            public Areaintrusion() {
            }

            public Areaintrusion(Schedule schedule) {
                this.schedule = schedule;
            }

            @Element(required = false)
            private Schedule schedule;

            public Schedule getSchedule() {
                return schedule;
            }

            public void setSchedule(Schedule schedule) {
                this.schedule = schedule;
            }
        }

        @Root(name = "linecrossing", strict = false)
        public static class Linecrossing {

            public Linecrossing() {
            }

            public Linecrossing(Schedule schedule) {
                this.schedule = schedule;
            }

            /**
             * The explicit name matches the default taken from the field name, so the output is
             * the same as in the classes above.
             */
            @Element(name = "schedule", required = false)
            private Schedule schedule;

            public Schedule getSchedule() {
                return schedule;
            }

            public void setSchedule(Schedule schedule) {
                this.schedule = schedule;
            }
        }

        @Root(name = "regionentrance", strict = false)
        public static class Regionentrance {

            public Regionentrance() {
            }

            public Regionentrance(Schedule schedule) {
                this.schedule = schedule;
            }

            @Element(name = "schedule", required = false)
            private Schedule schedule;

            public Schedule getSchedule() {
                return schedule;
            }

            public void setSchedule(Schedule schedule) {
                this.schedule = schedule;
            }
        }

        @Root(name = "regionexiting", strict = false)
        public static class Regionexiting {

            public Regionexiting() {
            }

            public Regionexiting(Schedule schedule) {
                this.schedule = schedule;
            }

            @Element(name = "schedule", required = false)
            private Schedule schedule;

            public Schedule getSchedule() {
                return schedule;
            }

            public void setSchedule(Schedule schedule) {
                this.schedule = schedule;
            }
        }

        /**
         * A weekly schedule made of up to seven optional day elements; a day left null is simply
         * not written.
         */
        @Root(name = "schedule", strict = false)
        public static class Schedule {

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

            public Schedule() {
            }

            /**
             * Takes all seven days in Sunday-first order, matching the week numbering used by
             * convertInfo.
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

            public Friday getFriday() {
                return friday;
            }

            public void setFriday(Friday friday) {
                this.friday = friday;
            }

            public Monday getMonday() {
                return monday;
            }

            public void setMonday(Monday monday) {
                this.monday = monday;
            }

            public Saturday getSaturday() {
                return saturday;
            }

            public void setSaturday(Saturday saturday) {
                this.saturday = saturday;
            }

            public Sunday getSunday() {
                return sunday;
            }

            public void setSunday(Sunday sunday) {
                this.sunday = sunday;
            }

            public Thursday getThursday() {
                return thursday;
            }

            public void setThursday(Thursday thursday) {
                this.thursday = thursday;
            }

            public Tuesday getTuesday() {
                return tuesday;
            }

            public void setTuesday(Tuesday tuesday) {
                this.tuesday = tuesday;
            }

            public Wednesday getWednesday() {
                return wednesday;
            }

            public void setWednesday(Wednesday wednesday) {
                this.wednesday = wednesday;
            }

            @Root(name = "sunday", strict = false)
            public static class Sunday extends Weekday {


                public Sunday() {
                }

                public Sunday(Time1 time1, Time2 time2, Time3 time3, Time4 time4, Time5 time5, Time6 time6) {
                    super(time1, time2, time3, time4, time5, time6);
                }
            }

            @Root(name = "monday", strict = false)
            public static class Monday extends Weekday {

                public Monday() {
                }

                public Monday(Time1 time1, Time2 time2, Time3 time3, Time4 time4, Time5 time5, Time6 time6) {
                    super(time1, time2, time3, time4, time5, time6);
                }

            }

            @Root(name = "thursday", strict = false)
            public static class Tuesday extends Weekday {

                public Tuesday() {
                }

                public Tuesday(Time1 time1, Time2 time2, Time3 time3, Time4 time4, Time5 time5, Time6 time6) {
                    super(time1, time2, time3, time4, time5, time6);
                }
            }

            @Root(name = "wednesday", strict = false)
            public static class Wednesday extends Weekday {

                public Wednesday() {
                }

                public Wednesday(Time1 time1, Time2 time2, Time3 time3, Time4 time4, Time5 time5, Time6 time6) {
                    super(time1, time2, time3, time4, time5, time6);
                }

            }

            @Root(name = "thursday", strict = false)
            public static class Thursday extends Weekday {

                public Thursday() {
                }

                public Thursday(Time1 time1, Time2 time2, Time3 time3, Time4 time4, Time5 time5, Time6 time6) {
                    super(time1, time2, time3, time4, time5, time6);
                }

            }

            @Root(name = "friday", strict = false)
            public static class Friday extends Weekday {

                public Friday() {
                }

                public Friday(Time1 time1, Time2 time2, Time3 time3, Time4 time4, Time5 time5, Time6 time6) {
                    super(time1, time2, time3, time4, time5, time6);
                }

            }

            @Root(name = "saturday", strict = false)
            public static class Saturday extends Weekday {

                public Saturday() {
                }

                public Saturday(Time1 time1, Time2 time2, Time3 time3, Time4 time4, Time5 time5, Time6 time6) {
                    super(time1, time2, time3, time4, time5, time6);
                }
            }

            /**
             * Shared body for all seven day classes, which differ only in their root annotation;
             * it holds up to six optional time slots, each written as its own element.
             */
            public static abstract class Weekday {

                public Weekday() {
                }

                /**
                 * Slots are stored in the order given, so slot n of the day is the nth argument.
                 */
                public Weekday(Time1 time1, Time2 time2, Time3 time3, Time4 time4, Time5 time5, Time6 time6) {
                    this.time1 = time1;
                    this.time2 = time2;
                    this.time3 = time3;
                    this.time4 = time4;
                    this.time5 = time5;
                    this.time6 = time6;
                }

                /**
                 * Each slot has its own subclass type, so a value meant for one position cannot be
                 * passed in another position's place.
                 */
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

                public Time1 getTime1() {
                    return time1;
                }

                public void setTime1(Time1 time1) {
                    this.time1 = time1;
                }

                public Time2 getTime2() {
                    return time2;
                }

                public void setTime2(Time2 time2) {
                    this.time2 = time2;
                }

                public Time3 getTime3() {
                    return time3;
                }

                public void setTime3(Time3 time3) {
                    this.time3 = time3;
                }

                public Time4 getTime4() {
                    return time4;
                }

                public void setTime4(Time4 time4) {
                    this.time4 = time4;
                }

                public Time5 getTime5() {
                    return time5;
                }

                public void setTime5(Time5 time5) {
                    this.time5 = time5;
                }

                public Time6 getTime6() {
                    return time6;
                }

                public void setTime6(Time6 time6) {
                    this.time6 = time6;
                }
            }

            /**
             * One time window with an on/off flag and start and end strings; the strings are
             * stored as text and never parsed as clock values.
             */
            public static class Time {

                public Time() {
                }

                // "HH:mm" is padded with a seconds field
                public Time(Boolean enabled, String start, String end) {
                    this.enabled = enabled;
                    // Worked cases: "08:30" splits into two parts and becomes "08:30:0";
                    // "08:30:00" splits into three and stays as is; "0830" has no colon and stays
                    // as is; a null start throws a NullPointerException here.
                    if (start.contains(":") && start.split(":").length == 2) {
                        this.start = start + ":0";
                    } else {
                        this.start = start;
                    }
                    // The end string gets the same check, so "17:45" becomes "17:45:0"; a null end
                    // throws in the same way.
                    if (end.contains(":") && end.split(":").length == 2) {
                        this.end = end + ":0";
                    } else {
                        this.end = end;
                    }


                }

                /**
                 * A Boolean object rather than a primitive, so a null flag is left out of the XML
                 * instead of being written as false.
                 */
                @Element(required = false)
                private Boolean enabled;

                @Element(required = false)
                private String start;

                @Element(required = false)
                private String end;

                public Boolean getEnabled() {
                    return enabled;
                }

                public void setEnabled(Boolean enabled) {
                    this.enabled = enabled;
                }

                public String getEnd() {
                    return end;
                }

                public void setEnd(String end) {
                    this.end = end;
                }

                public String getStart() {
                    return start;
                }

                public void setStart(String start) {
                    this.start = start;
                }
            }

            @Root(name = "time1", strict = false)
            public static class Time1 extends Time {

                public Time1() {
                }

                /**
                 * Copies the three values through setters, which skips the padding done by the
                 * three-argument constructor, so a start of "08:30" stays "08:30" here.
                 */
                public Time1(Time time) {
                    setEnabled(time.getEnabled());
                    setStart(time.getStart());
                    setEnd(time.getEnd());
                }

                /**
                 * Goes through the padding constructor in Time, so the start and end may gain a
                 * trailing ":0".
                 */
                public Time1(Boolean enabled, String start, String end) {
                    super(enabled, start, end);
                }
            }

            @Root(name = "time2", strict = false)
            public static class Time2 extends Time {

                public Time2() {
                }

                public Time2(Boolean enabled, String start, String end) {
                    super(enabled, start, end);
                }
            }

            @Root(name = "time3", strict = false)
            public static class Time3 extends Time {
                public Time3() {
                }

                public Time3(Boolean enabled, String start, String end) {
                    super(enabled, start, end);
                }

            }

            @Root(name = "time4", strict = false)
            public static class Time4 extends Time {
                public Time4() {
                }

                public Time4(Boolean enabled, String start, String end) {
                    super(enabled, start, end);
                }

            }

            public static class Time5 extends Time {
                public Time5() {
                }

                public Time5(Boolean enabled, String start, String end) {
                    super(enabled, start, end);
                }
            }

            public static class Time6 extends Time {
                public Time6() {
                }

                public Time6(Boolean enabled, String start, String end) {
                    super(enabled, start, end);
                }
            }
        }

    }

    /**
     * Holds one day's worth of six time slots; the fields stay null until mTimer fills them, and
     * they are public so convertInfo can read them directly.
     */
    public static class ConvertTime {

        public ConvertTime() {
        }

        public AlarmChannelListRequest.Channel.Schedule.Time1 time1 = null;

        public AlarmChannelListRequest.Channel.Schedule.Time2 time2 = null;
        public AlarmChannelListRequest.Channel.Schedule.Time3 time3 = null;
        public AlarmChannelListRequest.Channel.Schedule.Time4 time4 = null;
        public AlarmChannelListRequest.Channel.Schedule.Time5 time5 = null;
        public AlarmChannelListRequest.Channel.Schedule.Time6 time6 = null;

         /**
          * Builds the six slots from the first six entries of the list, overwriting any earlier
          * slots; a list of fewer than six entries makes List.get throw IndexOutOfBoundsException,
          * and entries after the sixth are ignored.
          */
         public void mTimer( List<QvDeviceVSUAlarmProgramInfo.DateTime> dateTimes) {

            // Entry 0 becomes time1, entry 1 becomes time2, and so on up to entry 5 for time6;
            // each start and end goes through the padding in Time, so a start of "09:00" is stored
            // as "09:00:0".
            time1 = new AlarmChannelListRequest.Channel.Schedule.Time1(dateTimes.get(0).isEnabled(),
                    dateTimes.get(0).getStartTime(),
                    dateTimes.get(0).getEndTime());

            time2 = new AlarmChannelListRequest.Channel.Schedule.Time2(dateTimes.get(1).isEnabled(),
                    dateTimes.get(1).getStartTime(),
                    dateTimes.get(1).getEndTime());

            time3 = new AlarmChannelListRequest.Channel.Schedule.Time3(dateTimes.get(2).isEnabled(),
                    dateTimes.get(2).getStartTime(),
                    dateTimes.get(2).getEndTime());

            time4 = new AlarmChannelListRequest.Channel.Schedule.Time4(dateTimes.get(3).isEnabled(),
                    dateTimes.get(3).getStartTime(),
                    dateTimes.get(3).getEndTime());

            time5 = new AlarmChannelListRequest.Channel.Schedule.Time5(dateTimes.get(4).isEnabled(),
                    dateTimes.get(4).getStartTime(),
                    dateTimes.get(4).getEndTime());

            time6 = new AlarmChannelListRequest.Channel.Schedule.Time6(dateTimes.get(5).isEnabled(),
                    dateTimes.get(5).getStartTime(),
                    dateTimes.get(5).getEndTime());

        }
    }
}
