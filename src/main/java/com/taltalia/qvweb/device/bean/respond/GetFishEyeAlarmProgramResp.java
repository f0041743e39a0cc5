/*
 * Declares, for the Simple XML framework, the shape of the weekly alarm schedules a fisheye device
 * returns: an envelope, a body with an error code and content, a list of channels, and up to eight
 * alarm kinds per channel. Every alarm kind maps to the same Alarm type, of which only the
 * schedule is read; a schedule has seven named days, and each day has up to six time slots. The
 * classes hold data only and have no logic, so callers walk the tree themselves. Since every
 * element is optional, they must null-check each level.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import java.util.List;

/**
 * The alarm schedule reply of a fisheye device.
 */
@Root(name = "envelope", strict = false)
public class GetFishEyeAlarmProgramResp {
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

    @Root(name = "body", strict = false)
    public static class Body {
        /**
         * When the error element is absent this keeps the int default 0, so a missing code reads
         * the same as a zero code; callers check it before trusting content.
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
    }

    /**
     * A fisheye device answers with a list of channels.
     */
    @Root(name = "content", strict = false)
    public static class Content {
        /**
         * Inline: channel elements sit directly under content and keep their document order.
         */
        @ElementList(entry = "channel", inline = true, required = false)
        private List<Channel> channel;

        public List<Channel> getChannel() {
            return channel;
        }

        public void setChannel(List<Channel> channel) {
            this.channel = channel;
        }
    }

    @Root(name = "channel", strict = false)
    public static class Channel {
        /**
         * Channel number as sent; an absent id reads 0.
         */
        @Element(required = false)
        private int id;
        /**
         * Each alarm kind is a separate optional element sharing the Alarm type. A channel that
         * lacks one, say linecrossing, leaves only that field null while the rest still parse; a
         * new alarm kind needs a new field here.
         */
        @Element(required = false)
        private Alarm videolost;
        @Element(required = false)
        private Alarm videoshelter;
        @Element(required = false)
        private Alarm motiondetection;
        @Element(required = false)
        private Alarm alarmin;
        @Element(required = false)
        private Alarm areaintrusion;
        @Element(required = false)
        private Alarm linecrossing;
        @Element(required = false)
        private Alarm regionentrance;
        @Element(required = false)
        private Alarm regionexiting;

        public int getId() {
            return id;
        }

        public Alarm getVideolost() {
            return videolost;
        }

        public Alarm getVideoshelter() {
            return videoshelter;
        }

        public Alarm getMotiondetection() {
            return motiondetection;
        }

        public Alarm getAlarmin() {
            return alarmin;
        }

        public Alarm getAreaintrusion() {
            return areaintrusion;
        }

        public Alarm getLinecrossing() {
            return linecrossing;
        }

        public Alarm getRegionentrance() {
            return regionentrance;
        }

        public Alarm getRegionexiting() {
            return regionexiting;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setVideolost(Alarm videolost) {
            this.videolost = videolost;
        }

        public void setVideoshelter(Alarm videoshelter) {
            this.videoshelter = videoshelter;
        }

        public void setMotiondetection(Alarm motiondetection) {
            this.motiondetection = motiondetection;
        }

        public void setAlarmin(Alarm alarmin) {
            this.alarmin = alarmin;
        }

        public void setAreaintrusion(Alarm areaintrusion) {
            this.areaintrusion = areaintrusion;
        }

        public void setLinecrossing(Alarm linecrossing) {
            this.linecrossing = linecrossing;
        }

        public void setRegionentrance(Alarm regionentrance) {
            this.regionentrance = regionentrance;
        }

        public void setRegionexiting(Alarm regionexiting) {
            this.regionexiting = regionexiting;
        }
    }

    /**
     * The alarm block of any type: only its schedule is read.
     */
    @Root(strict = false)
    public static class Alarm {
        /**
         * Every other child of an alarm element is skipped because strict is false, so reading
         * more of it means adding fields here.
         */
        @Element(required = false)
        private Schedule schedule;

        public Schedule getSchedule() {
            return schedule;
        }

        public void setSchedule(Schedule schedule) {
            this.schedule = schedule;
        }
    }

    @Root(name = "schedule", strict = false)
    public static class Schedule {
        /**
         * Days are matched by element name, so each field takes the element of that name, and a
         * day the device omits stays null.
         */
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
        @Element(required = false)
        private Day sunday;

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

        public Day getSunday() {
            return sunday;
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

        public void setSunday(Day sunday) {
            this.sunday = sunday;
        }
    }

    /**
     * Holds up to six slots named time1 to time6, each optional; a day that sends two slots leaves
     * the other four null, and nothing here sorts them or checks them for overlap.
     */
    public static class Day {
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

        /**
         * Getters return the slot fields directly with no defaulting, so a missing slot comes back
         * null.
         */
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

    /**
     * One slot. enabled is the text "true" or "false".
     */
    public static class Time {
        /**
         * Left as text rather than parsed to a boolean, so an absent element gives null, which
         * callers must tell apart from "false".
         */
        @Element(required = false)
        private String enabled;
        /**
         * Start and end keep the raw text of the reply; neither their format nor their order is
         * checked here.
         */
        @Element(required = false)
        private String start;
        @Element(required = false)
        private String end;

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
