/*
 * Maps a recording-configuration envelope to objects and back through Simple XML. The body carries
 * an error code and content, the content a single channel, the channel an id and a recordconfig,
 * and the recordconfig stream and timing settings plus a weekly schedule. The schedule holds one
 * class per weekday, each wrapping a single time1 element of type, start and end text. Apart from
 * the body itself, every element is optional and every class non-strict, so a sparse or partly
 * unknown document still parses, with absent fields left at whatever the no-arg constructor set.
 * The defaults in Channel and Recordconfig therefore decide what an incomplete reply reads as and
 * what a freshly built object writes out.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class VideoProgramResp {
    /**
     * Unlike every nested field, body is required: an envelope without it fails to parse.
     */
    @Element
    private Body body;

    public VideoProgramResp(Body body) {
        this.body = body;
    }

    public VideoProgramResp(){}

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    @Root(name = "body",strict = false)
    public static class Body {
        /**
         * Optional int, so a missing error element reads as 0, the same as an explicit 0.
         */
        @Element(name = "error",required = false)
        private int error;
        /**
         * Optional, so a reply with no content element leaves this null and callers must check
         * before descending.
         */
        @Element(name = "content",required = false)
        private Content content;

        public Body(int error, Content content) {
            this.error = error;
            this.content = content;
        }

        public Body(){}

        public Content getContent() {
            return content;
        }

        public int getError() {
            return error;
        }

        public void setContent(Content content) {
            this.content = content;
        }

        public void setError(int error) {
            this.error = error;
        }
    }

    /**
     * Only id and recordconfig are mapped; any other channel children are skipped because strict
     * is false.
     */
    @Root(name = "channel",strict = false)
    public static class Channel {
        @Element(name = "id",required = false)
        private int id;

        /**
         * Stays null when the channel has no recordconfig child; with required = false that is not
         * an error.
         */
        @Element(name = "recordconfig",required = false)
        private Recordconfig recordconfig;

        /**
         * Sets id to 1, so a channel element with no id child reads as channel 1 instead of 0, and
         * a new Channel() writes an id of 1.
         */
        public Channel(){
            this.id = 1;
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
    }

    @Root(name = "content",strict = false)
    public static class Content {
        /**
         * Holds one channel only; there is no list of channels in this response.
         */
        @Element(name = "channel",required = false)
        private Channel channel;

        public Content(Channel channel) {
            this.channel = channel;
        }

        public Content(){}

        public Channel getChannel() {
            return channel;
        }

        public void setChannel(Channel channel) {
            this.channel = channel;
        }
    }

    /**
     * All five settings are optional text, so numeric-looking values such as prerecord or
     * packetlength stay strings and are never range-checked here.
     */
    @Root(name = "recordconfig",strict = false)
    public static class Recordconfig {
        @Element(name = "recordstream",required = false)
        private String recordstream;

        @Element(name = "prerecord",required = false)
        private String prerecord;

        @Element(name = "redundancy",required = false)
        private String redundancy;

        @Element(name = "packetlength",required = false)
        private String packetlength;

        @Element(name = "recordcontrol",required = false)
        private String recordcontrol;

        /**
         * Null unless the document includes a schedule element; the no-arg constructor does not
         * create one.
         */
        @Element(name = "schedule",required = false)
        private Schedule schedule;

        /**
         * Defaults cover four settings: a recordconfig element that omits them reads as main, 5,
         * false and 60, while recordcontrol and schedule stay null and are left out when written.
         */
        public Recordconfig(){
            recordstream = "main";
            prerecord = "5";
            redundancy = "false";
            packetlength = "60";
        }

        /**
         * Takes every value as given, so none of the no-arg defaults apply; a null argument here
         * means that element is omitted on output.
         */
        public Recordconfig(String recordstream, String prerecord, String redundancy, String packetlength, String recordcontrol, Schedule schedule) {
            this.recordstream = recordstream;
            this.prerecord = prerecord;
            this.redundancy = redundancy;
            this.packetlength = packetlength;
            this.recordcontrol = recordcontrol;
            this.schedule = schedule;
        }

        public String getPacketlength() {
            return packetlength;
        }

        public String getPrerecord() {
            return prerecord;
        }

        public String getRecordcontrol() {
            return recordcontrol;
        }

        public String getRecordstream() {
            return recordstream;
        }

        public String getRedundancy() {
            return redundancy;
        }

        public Schedule getSchedule() {
            return schedule;
        }

        public void setPacketlength(String packetlength) {
            this.packetlength = packetlength;
        }

        public void setPrerecord(String prerecord) {
            this.prerecord = prerecord;
        }

        public void setRecordcontrol(String recordcontrol) {
            this.recordcontrol = recordcontrol;
        }

        public void setRecordstream(String recordstream) {
            this.recordstream = recordstream;
        }

        public void setRedundancy(String redundancy) {
            this.redundancy = redundancy;
        }

        public void setSchedule(Schedule schedule) {
            this.schedule = schedule;
        }
    }

    /**
     * Each day is its own field and type; a day whose element is missing stays null, so callers
     * must null-check the day before reading its time.
     */
    @Root(name = "schedule",strict = false)
    public static class Schedule {
        @Element(name = "monday",required = false)
        private Monday monday;

        @Element(name = "tuesday",required = false)
        private Tuesday tuesday;

        @Element(name = "wednesday",required = false)
        private Wednesday wednesday;

        @Element(name = "thursday",required = false)
        private Thursday thursday;

        @Element(name = "friday",required = false)
        private Friday friday;

        @Element(name = "saturday",required = false)
        private Saturday saturday;

        @Element(name = "sunday",required = false)
        private Sunday sunday;

        /**
         * Parameters run Monday to Sunday in the same order as the fields.
         */
        public Schedule(Monday monday, Tuesday tuesday, Wednesday wednesday, Thursday thursday, Friday friday, Saturday saturday, Sunday sunday) {
            this.monday = monday;
            this.tuesday = tuesday;
            this.wednesday = wednesday;
            this.thursday = thursday;
            this.friday = friday;
            this.saturday = saturday;
            this.sunday = sunday;
        }

        public Schedule(){}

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
    }

    /**
     * The seven day classes differ only in name, and each maps just the time1 child; any further
     * slots under a day are ignored since strict is false.
     */
    @Root(name = "monday",strict = false)
    public static class Monday {
        @Element(name = "time1",required = false)
        private VideoTime time;

        public Monday(VideoTime time) {
            this.time = time;
        }

        public Monday(){}

        public VideoTime getTime() {
            return time;
        }

        public void setTime(VideoTime time) {
            this.time = time;
        }
    }

    @Root(name = "tuesday",strict = false)
    public static class Tuesday {
        @Element(name = "time1",required = false)
        private VideoTime time;

        public Tuesday(VideoTime time) {
            this.time = time;
        }

        public Tuesday(){}

        public VideoTime getTime() {
            return time;
        }

        public void setTime(VideoTime time) {
            this.time = time;
        }
    }

    @Root(name = "wednesday",strict = false)
    public static class Wednesday {
        @Element(name = "time1",required = false)
        private VideoTime time;

        public Wednesday(VideoTime time) {
            this.time = time;
        }

        public Wednesday(){}

        public VideoTime getTime() {
            return time;
        }

        public void setTime(VideoTime time) {
            this.time = time;
        }
    }

    @Root(name = "thursday",strict = false)
    public static class Thursday {
        @Element(name = "time1",required = false)
        private VideoTime time;

        public Thursday(VideoTime time) {
            this.time = time;
        }

        public Thursday(){}

        public VideoTime getTime() {
            return time;
        }

        public void setTime(VideoTime time) {
            this.time = time;
        }
    }

    @Root(name = "friday",strict = false)
    public static class Friday {
        @Element(name = "time1",required = false)
        private VideoTime time;

        public Friday(VideoTime time) {
            this.time = time;
        }

        public Friday(){}

        public VideoTime getTime() {
            return time;
        }

        public void setTime(VideoTime time) {
            this.time = time;
        }
    }

    /**
     * Inside a schedule, this type is read and written under the element name given by the
     * Schedule field, saturday.
     */
    @Root(name = "Saturday",strict = false)
    public static class Saturday {
        @Element(name = "time1",required = false)
        private VideoTime time;

        public Saturday(VideoTime time) {
            this.time = time;
        }

        public Saturday(){}

        public VideoTime getTime() {
            return time;
        }

        public void setTime(VideoTime time) {
            this.time = time;
        }
    }

    @Root(name = "sunday",strict = false)
    public static class Sunday {
        @Element(name = "time1",required = false)
        private VideoTime time;

        public Sunday(VideoTime time) {
            this.time = time;
        }

        public Sunday(){}

        public VideoTime getTime() {
            return time;
        }

        public void setTime(VideoTime time) {
            this.time = time;
        }
    }


    /**
     * Shared by all seven days; type, start and end are kept as raw strings, so no time format or
     * start-before-end order is checked.
     */
    @Root(name = "time1",strict = false)
    public static class VideoTime {
        @Element(name = "type",required = false)
        private String type;

        @Element(name = "start",required = false)
        private String start;

        @Element(name = "end",required = false)
        private String end;

        public VideoTime(String type, String start, String end) {
            this.type = type;
            this.start = start;
            this.end = end;
        }

        public VideoTime(){}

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
