/*
 * Wraps a PushTime pair in the content element of an alarm server request. Both levels have empty
 * constructors for Simple XML and constructors that take values for callers. Nothing here checks
 * the time format or that the start comes before the end.
 */
package com.taltalia.qvweb.Alarm.bean.request;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The daily period in which alarms are pushed.
 */
@Root(name = "content", strict = false)
public class AlarmSetPushTimeContent {

    @Element(name = "pushTime", required = false)
    private PushTime pushTime;

    public AlarmSetPushTimeContent() {
    }

    /**
     * Convenience form for the usual case of sending one ready PushTime.
     */
    public AlarmSetPushTimeContent(PushTime pushTime) {
        this.pushTime = pushTime;
    }

    public PushTime getPushTime() {
        return pushTime;
    }

    public void setPushTime(PushTime pushTime) {
        this.pushTime = pushTime;
    }


    /**
     * Start and end time of day, "HH:mm:ss".
     */
    @Root(name = "pushTime", strict = false)
    public static class PushTime {

        /**
         * A null start or end time is left out of the written XML, because both elements are
         * optional.
         */
        @Element(name = "startTime", required = false)
        private String startTime;
        @Element(name = "endTime", required = false)
        private String endTime;

        public PushTime() {
        }

        /**
         * The arguments are stored as given; an end earlier than the start is not rejected here.
         */
        public PushTime(String startTime, String endTime) {
            this.startTime = startTime;
            this.endTime = endTime;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

    }
}
