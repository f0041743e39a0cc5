/*
 * Builds a motion detection settings body for one channel. Content holds a single required channel
 * element, which holds its id and a required motiondetection element. The detection settings mix
 * types: enabled, supported and sensitivity are strings written exactly as given, while the
 * whistle and alarm light flags are boxed Booleans. Optional fields left null are dropped from the
 * XML, and the non-strict roots let extra elements be skipped when reading.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content")
public class SetMotionDetectionContent {

    /**
     * No name is given, so the element takes the field name, channel. It is required, so it must
     * be set before the object is written.
     */
    @Element
    private Channel channel;

    public SetMotionDetectionContent() {
    }

    public SetMotionDetectionContent(Channel channel) {
        this.channel = channel;
    }

    public Channel getChannel() {
        return channel;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    @Root(name = "channel", strict = false)
    public static class Channel {
        /**
         * required=false has no effect when writing an int: id is always sent, as 0 if it was
         * never set, for example after the no-argument constructor.
         */
        @Element(name = "id", required = false)
        private int id;
        /**
         * Required, so a Channel built with the id-only constructor needs setMotionDetection
         * before it is written.
         */
        @Element(name = "motiondetection")
        private MotionDetection motionDetection;

        public Channel() {
        }

        public Channel(int id) {
            this.id = id;
        }

        public Channel(int id, MotionDetection motionDetection) {
            this.id = id;
            this.motionDetection = motionDetection;
        }

        public int getId() {
            return id;
        }

        public MotionDetection getMotionDetection() {
            return motionDetection;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMotionDetection(MotionDetection motionDetection) {
            this.motionDetection = motionDetection;
        }
    }

    @Root(name = "motiondetection", strict = false)
    public static class MotionDetection {

        /**
         * These are strings rather than booleans, so whatever text the caller gives is written
         * unchanged, with no conversion or checking.
         */
        @Element(name = "enabled", required = false)
        private String enabled;

        @Element(name = "supported", required = false)
        private String supported;

        @Element(name = "sensitivity", required = false)
        private String sensitivity;

        @Element(name = "whistle_enabled", required = false)
        private Boolean whistleEnable;

        @Element(name = "alarmlight_enabled", required = false)
        private Boolean alarmLightEnable;

        public MotionDetection() {

        }

        public MotionDetection(String enabled, String supported, String sensitivity, Boolean whistleEnable, Boolean alarmLightEnable) {
            this.enabled = enabled;
            this.supported = supported;
            this.sensitivity = sensitivity;
            this.whistleEnable = whistleEnable;
            this.alarmLightEnable = alarmLightEnable;
        }

        public Boolean getAlarmLightEnable() {
            return alarmLightEnable;
        }

        public String getEnabled() {
            return enabled;
        }

        public String getSensitivity() {
            return sensitivity;
        }

        public String getSupported() {
            return supported;
        }

        public Boolean getWhistleEnable() {
            return whistleEnable;
        }

        public void setAlarmLightEnable(Boolean alarmLightEnable) {
            this.alarmLightEnable = alarmLightEnable;
        }

        public void setEnabled(String enabled) {
            this.enabled = enabled;
        }

        public void setSensitivity(String sensitivity) {
            this.sensitivity = sensitivity;
        }

        public void setSupported(String supported) {
            this.supported = supported;
        }

        public void setWhistleEnable(Boolean whistleEnable) {
            this.whistleEnable = whistleEnable;
        }
    }
}
