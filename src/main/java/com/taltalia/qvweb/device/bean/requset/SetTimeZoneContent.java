/*
 * One request class serves two uses. The two-string Time constructor fills the time zone and time
 * type. A Time built with the default constructor and given only a Dstset carries just the
 * daylight-saving part. The outer time element is required, and everything inside it is optional.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Sets the device time zone and time type, or only its daylight-saving settings:
 * &lt;content&gt;&lt;time&gt;. Parts left null are not written.
 */
@Root(name = "content")
public class SetTimeZoneContent {

    /**
     * Required: a null time makes serializing fail, while an empty Time writes an empty time
     * element.
     */
    @Element(name = "time")
    private Time time;

    public SetTimeZoneContent() {
    }

    public SetTimeZoneContent(Time time) {
        this.time = time;
    }

    public Time getTime() {
        return time;
    }

    public void setTime(Time time) {
        this.time = time;
    }

    @Root(name = "time")
    public static class Time {

        @Element(name = "timezone", required = false)
        private String timeZone;

        @Element(name = "timetype", required = false)
        private String timeType;

        /**
         * Neither constructor sets this; call setDstset to send daylight-saving settings.
         */
        @Element(name = "dstset", required = false)
        private Dstset dstset;

        public Time() {
        }

        public Time(String timeZone, String timeType) {
            this.timeZone = timeZone;
            this.timeType = timeType;
        }

        public String getTimeZone() {
            return timeZone;
        }

        public String getTimeType() {
            return timeType;
        }

        public Dstset getDstset() {
            return dstset;
        }

        public void setTimeZone(String timeZone) {
            this.timeZone = timeZone;
        }

        public void setTimeType(String timeType) {
            this.timeType = timeType;
        }

        public void setDstset(Dstset dstset) {
            this.dstset = dstset;
        }
    }

    /**
     * Daylight-saving setting: whether it is on.
     */
    @Root(name = "dstset")
    public static class Dstset {

        /**
         * A boxed Boolean, so it can be null and left out; a primitive boolean would always be
         * written, as false when unset.
         */
        @Element(name = "enabled", required = false)
        private Boolean enabled;

        public Dstset() {
        }

        public Dstset(Boolean enabled) {
            this.enabled = enabled;
        }

        public Boolean getEnabled() {
            return enabled;
        }

        public void setEnabled(Boolean enabled) {
            this.enabled = enabled;
        }
    }
}
