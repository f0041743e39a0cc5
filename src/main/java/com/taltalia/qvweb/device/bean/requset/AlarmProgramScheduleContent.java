/*
 * Builds the request content that sets the motion detection schedule, written as XML by Simple
 * XML. The caller fills the chain Channel, Motiondetection and Schedule, then one Day per weekday
 * and up to six Time slots per day. Each link is optional, so any null link ends the written tree
 * at that point. Every value is text the caller chooses, and nothing here checks slot order,
 * overlap or format.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Sets the motion-detection alarm schedule:
 * &lt;content&gt;&lt;channel&gt;&lt;motiondetection&gt;&lt;schedule&gt; with one element per weekday and up to
 * six time slots a day. Days and slots left null are not written.
 */
@Root(name = "content")
public class AlarmProgramScheduleContent {

    /**
     * With channel null the request is written as an empty content element, so no schedule reaches
     * the device.
     */
    @Element(name = "channel", required = false)
    private Channel channel;

    public Channel getChannel() {
        return channel;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    @Root(name = "channel")
    public static class Channel {

        @Element(name = "motiondetection", required = false)
        private Motiondetection motiondetection;

        public Motiondetection getMotiondetection() {
            return motiondetection;
        }

        public void setMotiondetection(Motiondetection motiondetection) {
            this.motiondetection = motiondetection;
        }
    }

    @Root(name = "motiondetection")
    public static class Motiondetection {

        /**
         * A null schedule leaves an empty motiondetection element in the output.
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

    @Root(name = "schedule")
    public static class Schedule {

        /**
         * Each weekday is its own named field, so a schedule is filled day by day through the
         * setters; there is no list or index by day number.
         */
        @Element(name = "monday", required = false)
        private Day monday;

        @Element(name = "tuesday", required = false)
        private Day tuesday;

        @Element(name = "wednesday", required = false)
        private Day wednesday;

        @Element(name = "thursday", required = false)
        private Day thursday;

        @Element(name = "friday", required = false)
        private Day friday;

        @Element(name = "saturday", required = false)
        private Day saturday;

        @Element(name = "sunday", required = false)
        private Day sunday;

        public Day getMonday() {
            return monday;
        }

        public void setMonday(Day monday) {
            this.monday = monday;
        }

        public Day getTuesday() {
            return tuesday;
        }

        public void setTuesday(Day tuesday) {
            this.tuesday = tuesday;
        }

        public Day getWednesday() {
            return wednesday;
        }

        public void setWednesday(Day wednesday) {
            this.wednesday = wednesday;
        }

        public Day getThursday() {
            return thursday;
        }

        public void setThursday(Day thursday) {
            this.thursday = thursday;
        }

        public Day getFriday() {
            return friday;
        }

        public void setFriday(Day friday) {
            this.friday = friday;
        }

        public Day getSaturday() {
            return saturday;
        }

        public void setSaturday(Day saturday) {
            this.saturday = saturday;
        }

        public Day getSunday() {
            return sunday;
        }

        public void setSunday(Day sunday) {
            this.sunday = sunday;
        }
    }

    /**
     * One weekday; the element name comes from the Schedule field that holds it.
     */
    public static class Day {

        /**
         * Six fixed slots named time1 to time6, with no field for a seventh range. A null slot is
         * not written, so slots need not be filled in order.
         */
        @Element(name = "time1", required = false)
        private Time time1;

        @Element(name = "time2", required = false)
        private Time time2;

        @Element(name = "time3", required = false)
        private Time time3;

        @Element(name = "time4", required = false)
        private Time time4;

        @Element(name = "time5", required = false)
        private Time time5;

        @Element(name = "time6", required = false)
        private Time time6;

        public Time getTime1() {
            return time1;
        }

        public void setTime1(Time time1) {
            this.time1 = time1;
        }

        public Time getTime2() {
            return time2;
        }

        public void setTime2(Time time2) {
            this.time2 = time2;
        }

        public Time getTime3() {
            return time3;
        }

        public void setTime3(Time time3) {
            this.time3 = time3;
        }

        public Time getTime4() {
            return time4;
        }

        public void setTime4(Time time4) {
            this.time4 = time4;
        }

        public Time getTime5() {
            return time5;
        }

        public void setTime5(Time time5) {
            this.time5 = time5;
        }

        public Time getTime6() {
            return time6;
        }

        public void setTime6(Time time6) {
            this.time6 = time6;
        }
    }

    /**
     * One time slot: whether it is on ("true"/"false" or "1"/"0" as the caller gives it), start
     * and end.
     */
    public static class Time {

        /**
         * enabled is a String, not a boolean, so Simple XML writes it exactly as given; the caller
         * picks the form the device expects.
         */
        @Element(name = "enabled", required = false)
        private String enabled;

        @Element(name = "start", required = false)
        private String start;

        /**
         * start and end are written as given; an end earlier than start is not caught here.
         */
        @Element(name = "end", required = false)
        private String end;

        /**
         * The no-argument constructor lets Simple XML create the object when reading; the setters
         * then fill the fields.
         */
        public Time() {
        }

        /**
         * Sets all three fields at once; for example, new Time("1", "08:00", "18:00") writes
         * enabled 1, start 08:00 and end 18:00 unchanged as the three child elements of its slot.
         */
        public Time(String enabled, String start, String end) {
            this.enabled = enabled;
            this.start = start;
            this.end = end;
        }

        public String getEnabled() {
            return enabled;
        }

        public String getStart() {
            return start;
        }

        public String getEnd() {
            return end;
        }

        public void setEnabled(String enabled) {
            this.enabled = enabled;
        }

        public void setStart(String start) {
            this.start = start;
        }

        public void setEnd(String end) {
            this.end = end;
        }
    }
}
