/*
 * Maps the unread-alarm list reply into nested read beans: envelope to content, content to one
 * record, and record to a list of alarm items. strict = false on each root lets Simple XML skip
 * elements these beans do not declare. Every element is optional, so a missing part leaves its
 * field null or 0.
 */
package com.taltalia.qvweb.Alarm.bean.response;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import java.util.List;

/**
 * The alarm server's list of devices with unread alarms: per device its newest alarm (id, time) and
 * how many are unread, with the newest id overall (maxid) and the event mode asked for.
 */
@Root(name = "envelope", strict = false)
public class AlarmDeviceListUnreadQueryResp {

    @Element(name = "header", required = false)
    private RespHeader respHeader;

    @Element(name = "content", required = false)
    private Content content;

    public RespHeader getRespHeader() {
        return respHeader;
    }

    public void setRespHeader(RespHeader respHeader) {
        this.respHeader = respHeader;
    }

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    @Root(name = "content", strict = false)
    public static class Content {
        /**
         * maxid stays a string; nothing here parses it or compares it as a number.
         */
        @Element(name = "maxid", required = false)
        private String maxid;

        /**
         * eventmode reads 0 when the reply omits it.
         */
        @Element(name = "eventmode", required = false)
        private int eventmode;

        /**
         * Null when the reply has no record element, so check it before calling getAlarmList.
         */
        @Element(name = "record", required = false)
        private Record record;

        public String getMaxid() {
            return maxid;
        }

        public int getEventmode() {
            return eventmode;
        }

        public Record getRecord() {
            return record;
        }
    }

    @Root(name = "record", strict = false)
    public static class Record {
        /**
         * inline = true means each alarm element sits directly under record with no wrapping list
         * element.
         */
        @ElementList(name = "alarm", inline = true, required = false)
        private List<AlarmItem> alarmList;

        /**
         * Returns a new empty list when no alarm element was read, so callers can loop without a
         * null check; items added to that empty list are not kept.
         */
        public List<AlarmItem> getAlarmList() {
            return alarmList == null ? new java.util.ArrayList<>() : alarmList;
        }
    }

    @Root(name = "alarm", strict = false)
    public static class AlarmItem {
        @Element(name = "id", required = false)
        private String id;

        @Element(name = "devid", required = false)
        private String devid;

        @Element(name = "time", required = false)
        private String time;

        /**
         * unreadcnt and unreadmax read 0 when absent, which cannot be told apart from a real zero.
         */
        @Element(name = "unreadcnt", required = false)
        private int unreadcnt;

        @Element(name = "unreadmax", required = false)
        private int unreadmax;

        public String getId() {
            return id;
        }

        public String getDevid() {
            return devid;
        }

        public String getTime() {
            return time;
        }

        public int getUnreadcnt() {
            return unreadcnt;
        }

        public int getUnreadmax() {
            return unreadmax;
        }
    }
}
