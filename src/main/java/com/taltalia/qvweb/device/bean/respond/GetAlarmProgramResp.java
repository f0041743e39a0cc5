/*
 * Parses a channel's alarm schedule reply into a tree of private-field beans through the Simple
 * XML framework. The tree runs envelope, body, content, channel, then one block per alarm type;
 * each block holds a weekly schedule of seven days with six time slots apiece. Every element is
 * optional and unknown ones are ignored, so any level may be null. Times and the enabled flag stay
 * as raw text, and nothing here parses them.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The alarm schedule reply of a channel ("get.alarm.program" and the VSU variants).
 */
@Root(name = "envelope", strict = false)
public class GetAlarmProgramResp {
    /**
     * Null when there is no body element. Each lower level can be null too, so walk down with
     * checks.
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
         * The device's result code. It stays 0 when the element is missing.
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

    @Root(name = "content", strict = false)
    public static class Content {
        /**
         * Null when the reply has no channel element.
         */
        @Element(required = false)
        private Channel channel;

        public Channel getChannel() {
            return channel;
        }

        public void setChannel(Channel channel) {
            this.channel = channel;
        }
    }

    /**
     * One channel. Each alarm type present carries its own weekly schedule; the types share one
     * layout.
     */
    @Root(name = "channel", strict = false)
    public static class Channel {
        /**
         * 0 when the element is absent.
         */
        @Element(required = false)
        private int id;
        /**
         * All eight alarm fields reuse Motiondetection, and each field name picks the element that
         * fills it: <videolost> fills videolost and <alarmin> fills alarmin. A reply holding only
         * <motiondetection> leaves the other seven fields null.
         */
        @Element(required = false)
        private Motiondetection videolost;
        @Element(required = false)
        private Motiondetection videoshelter;
        @Element(required = false)
        private Motiondetection motiondetection;
        @Element(required = false)
        private Motiondetection alarmin;
        @Element(required = false)
        private Motiondetection areaintrusion;
        @Element(required = false)
        private Motiondetection linecrossing;
        @Element(required = false)
        private Motiondetection regionentrance;
        @Element(required = false)
        private Motiondetection regionexiting;

        public int getId() {
            return id;
        }

        public Motiondetection getVideolost() {
            return videolost;
        }

        public Motiondetection getVideoshelter() {
            return videoshelter;
        }

        public Motiondetection getMotiondetection() {
            return motiondetection;
        }

        public Motiondetection getAlarmin() {
            return alarmin;
        }

        public Motiondetection getAreaintrusion() {
            return areaintrusion;
        }

        public Motiondetection getLinecrossing() {
            return linecrossing;
        }

        public Motiondetection getRegionentrance() {
            return regionentrance;
        }

        public Motiondetection getRegionexiting() {
            return regionexiting;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setVideolost(Motiondetection videolost) {
            this.videolost = videolost;
        }

        public void setVideoshelter(Motiondetection videoshelter) {
            this.videoshelter = videoshelter;
        }

        public void setMotiondetection(Motiondetection motiondetection) {
            this.motiondetection = motiondetection;
        }

        public void setAlarmin(Motiondetection alarmin) {
            this.alarmin = alarmin;
        }

        public void setAreaintrusion(Motiondetection areaintrusion) {
            this.areaintrusion = areaintrusion;
        }

        public void setLinecrossing(Motiondetection linecrossing) {
            this.linecrossing = linecrossing;
        }

        public void setRegionentrance(Motiondetection regionentrance) {
            this.regionentrance = regionentrance;
        }

        public void setRegionexiting(Motiondetection regionexiting) {
            this.regionexiting = regionexiting;
        }
    }

    /**
     * The alarm block of any type: only its schedule is read.
     */
    @Root(strict = false)
    public static class Motiondetection {
        /**
         * Only schedule is mapped. Any other children of an alarm block are dropped because the
         * root is non-strict.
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
         * Days map by the lower-case element names monday to sunday. A day left out of the reply
         * is null, not an empty Day.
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
     * The six time slots of one day.
     */
    public static class Day {
        /**
         * Slots map by the element names time1 to time6. A slot left out is null, and a seventh
         * slot element would not be read.
         */
        @Element(required = false)
        private AlarmProgramTime time1;
        @Element(required = false)
        private AlarmProgramTime time2;
        @Element(required = false)
        private AlarmProgramTime time3;
        @Element(required = false)
        private AlarmProgramTime time4;
        @Element(required = false)
        private AlarmProgramTime time5;
        @Element(required = false)
        private AlarmProgramTime time6;

        public AlarmProgramTime getTime1() {
            return time1;
        }

        public AlarmProgramTime getTime2() {
            return time2;
        }

        public AlarmProgramTime getTime3() {
            return time3;
        }

        public AlarmProgramTime getTime4() {
            return time4;
        }

        public AlarmProgramTime getTime5() {
            return time5;
        }

        public AlarmProgramTime getTime6() {
            return time6;
        }

        public void setTime1(AlarmProgramTime time1) {
            this.time1 = time1;
        }

        public void setTime2(AlarmProgramTime time2) {
            this.time2 = time2;
        }

        public void setTime3(AlarmProgramTime time3) {
            this.time3 = time3;
        }

        public void setTime4(AlarmProgramTime time4) {
            this.time4 = time4;
        }

        public void setTime5(AlarmProgramTime time5) {
            this.time5 = time5;
        }

        public void setTime6(AlarmProgramTime time6) {
            this.time6 = time6;
        }
    }

    /**
     * One slot. enabled is the text "true" or "false"; start and end are times of day.
     */
    public static class AlarmProgramTime {
        /**
         * Kept as text rather than boolean, so test it as a string: "true".equals(getEnabled()) is
         * true for "true" and false for "false" or null.
         */
        @Element(required = false)
        private String enabled;
        /**
         * start and end stay as the raw text sent. Nothing here checks that start comes before end
         * or that the slots of one day do not overlap.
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
