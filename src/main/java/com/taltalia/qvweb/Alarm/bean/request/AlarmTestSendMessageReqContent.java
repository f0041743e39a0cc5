/*
 * Builds the content of a test alarm request: a Message bean with the alarm's device, event, sub
 * type, time, channel, count, info and state, wrapped under a message element. Both classes have
 * no-argument constructors for Simple XML and full constructors for callers, and every field has a
 * setter.
 */
package com.taltalia.qvweb.Alarm.bean.request;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Asks the alarm server to push a test alarm message.
 */
@Root(name = "content", strict = false)
public class AlarmTestSendMessageReqContent {

    /**
     * A null message leaves content with no message child, since the element is optional.
     */
    @Element(name = "message", required = false)
    private Message message;

    public AlarmTestSendMessageReqContent() {
    }

    public AlarmTestSendMessageReqContent(Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }

    public void setMessage(Message message) {
        this.message = message;
    }


    @Root(name = "message", strict = false)
    public static class Message {

        /**
         * The Java names differ from the XML names: alarmDeviceId is written as devid, alarmType
         * as event, channel as chno, info as alarminfo and state as alarmstate.
         */
        @Element(name = "devid", required = false)
        private String alarmDeviceId;
        /**
         * The int fields are always written, as 0 when unset, so event, subtype, chno, count and
         * alarmstate appear in every message.
         */
        @Element(name = "event", required = false)
        private int alarmType;
        @Element(name = "subtype", required = false)
        private int subType;
        /**
         * time is passed through as a string; no format is checked or applied here.
         */
        @Element(name = "time", required = false)
        private String time;
        @Element(name = "chno", required = false)
        private int channel;
        @Element(name = "count", required = false)
        private int count;
        @Element(name = "alarminfo", required = false)
        private String info;
        @Element(name = "alarmstate", required = false)
        private int state;

        public Message() {
        }

        /**
         * Argument order matters: alarmType and subType, and channel and count, are adjacent ints,
         * so swapping either pair still compiles and sends wrong values.
         */
        public Message(String alarmDeviceId, int alarmType, int subType, String time, int channel, int count, String info, int state) {
            this.alarmDeviceId = alarmDeviceId;
            this.alarmType = alarmType;
            this.subType = subType;
            this.time = time;
            this.channel = channel;
            this.count = count;
            this.info = info;
            this.state = state;
        }

        public String getAlarmDeviceId() {
            return alarmDeviceId;
        }

        public void setAlarmDeviceId(String alarmDeviceId) {
            this.alarmDeviceId = alarmDeviceId;
        }

        public int getAlarmType() {
            return alarmType;
        }

        public void setAlarmType(int alarmType) {
            this.alarmType = alarmType;
        }

        public int getSubType() {
            return subType;
        }

        public void setSubType(int subType) {
            this.subType = subType;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public int getChannel() {
            return channel;
        }

        public void setChannel(int channel) {
            this.channel = channel;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

    }
}
