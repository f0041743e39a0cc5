/*
 * Maps the XML reply to a time-zone query onto envelope, body, content and time objects with
 * Simple XML. Unlike the sibling responses, the envelope root is strict, so an unexpected child of
 * envelope makes parsing fail, and the body's error and content elements are both required.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "envelope")
public class GetTimeZoneResp {

    @Element
    private Body body;

    public GetTimeZoneResp() {
    }

    public GetTimeZoneResp(Body body) {
        this.body = body;
    }

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    @Root(name = "body", strict = false)
    public static class Body {
        /**
         * Required, as is content below; a reply missing either fails to parse instead of falling
         * back to a default.
         */
        @Element
        private int error;

        @Element
        private Content content;

        public Body() {
        }

        public Body(int error, Content content) {
            this.error = error;
            this.content = content;
        }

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

    @Root(name = "content", strict = false)
    public static class Content {

        /**
         * Optional, so time is null when the device omits it even though content itself is
         * present.
         */
        @Element(required = false)
        private Time time;

        public Content() {
        }

        public Content(Time time) {
            this.time = time;
        }

        public Time getTime() {
            return time;
        }

        public void setTime(Time time) {
            this.time = time;
        }
    }

    /**
     * Both timezone and datetime are required, so a time element lacking either fails the whole
     * parse; values stay raw text for callers to interpret.
     */
    @Root(name = "time", strict = false)
    public static class Time {
        //时区
        @Element(name = "timezone")
        private String timeZone;

        //时间
        @Element(name = "datetime")
        private String datetime;

        public Time() {
        }

        /**
         * Takes the zone first, then the date-time; both are Strings, so swapped arguments still
         * compile.
         */
        public Time(String timeZone, String datetime) {
            this.timeZone = timeZone;
            this.datetime = datetime;
        }

        public String getDatetime() {
            return datetime;
        }

        public String getTimeZone() {
            return timeZone;
        }

        public void setDatetime(String datetime) {
            this.datetime = datetime;
        }

        public void setTimeZone(String timeZone) {
            this.timeZone = timeZone;
        }
    }
}
