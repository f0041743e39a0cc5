/*
 * Maps an XML envelope reply onto a required header and an optional content block of push
 * settings. That block holds a transData part typed by a nested class of the request-side
 * AlarmSetPushConfig, a pushTime start and end pair, a status number, a sound string and an
 * eventPushPlus string. Every content element is optional, so any subset may arrive and the absent
 * ones stay null. Because the request type is reused, any change to that nested class also changes
 * what this reply accepts.
 */
package com.taltalia.qvweb.Alarm.bean.response;

import com.taltalia.qvweb.Alarm.bean.request.AlarmSetPushConfig;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "envelope")
public class AlarmPushResStateResp {
    @Element(name = "header")
    private RespHeader header;

    @Element(name = "content", required = false)
    private Content content;

    public AlarmPushResStateResp() {
    }

    public AlarmPushResStateResp(RespHeader header, Content content) {
        this.header = header;
        this.content = content;
    }

    public Content getContent() {
        return content;
    }

    public RespHeader getHeader() {
        return header;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    public void setHeader(RespHeader header) {
        this.header = header;
    }

    @Root(name = "content", strict = false)
    public static class Content {
        /**
         * Parsed with the mapping annotations of AlarmSetPushConfig.TransData, so the element
         * names inside transData come from that class.
         */
        @Element(name = "transData", required = false)
        private AlarmSetPushConfig.TransData transData;

        @Element(name = "pushTime", required = false)
        private PushTime pushTime;

        /**
         * Boxed Integer, so a missing status stays null and differs from a sent 0.
         */
        @Element(name = "pushResStatus", required = false)
        private Integer pushResStatus;

        @Element(name = "sound", required = false)
        private String sound;

        @Element(name = "eventPushPlus", required = false)
        private String eventPushPlus;

        public Content() {
        }

        /**
         * Sets only the status and sound; transData, pushTime and eventPushPlus stay null.
         */
        public Content(Integer pushResStatus, String sound) {
            this.pushResStatus = pushResStatus;
            this.sound = sound;
        }

        public String getEventPushPlus() {
            return eventPushPlus;
        }

        public Integer getPushResStatus() {
            return pushResStatus;
        }

        public PushTime getPushTime() {
            return pushTime;
        }

        public String getSound() {
            return sound;
        }

        public AlarmSetPushConfig.TransData getTransData() {
            return transData;
        }

        public void setEventPushPlus(String eventPushPlus) {
            this.eventPushPlus = eventPushPlus;
        }

        public void setPushResStatus(Integer pushResStatus) {
            this.pushResStatus = pushResStatus;
        }

        public void setPushTime(PushTime pushTime) {
            this.pushTime = pushTime;
        }

        public void setSound(String sound) {
            this.sound = sound;
        }

        public void setTransData(AlarmSetPushConfig.TransData transData) {
            this.transData = transData;
        }
    }

    /**
     * Start and end are kept as raw text, and nothing here checks their format or that start comes
     * before end.
     */
    @Root(name = "pushTime", strict = false)
    public static class PushTime {
        @Element(name = "start", required = false)
        private String start;

        @Element(name = "end", required = false)
        private String end;

        public PushTime() {
        }

        public PushTime(String start, String end) {
            this.start = start;
            this.end = end;
        }

        public String getEnd() {
            return end;
        }

        public String getStart() {
            return start;
        }

        public void setEnd(String end) {
            this.end = end;
        }

        public void setStart(String start) {
            this.start = start;
        }
    }
}
