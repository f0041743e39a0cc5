/*
 * Builds a human detection settings body: content wraps a required humandetection element with
 * three optional flags for detection, whistle and alarm light. The flags are boxed Booleans, so a
 * flag left null is omitted from the XML and only the flags that are set are sent.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content")
public class SetHumanDetectionContent {

    /**
     * Declared required, so this must not be null when the body is written.
     */
    @Element(name = "humandetection")
    private Humandetection humandetection;

    public SetHumanDetectionContent() {
    }

    public Humandetection getHumandetection() {
        return humandetection;
    }

    public void setHumandetection(Humandetection humandetection) {
        this.humandetection = humandetection;
    }

    public SetHumanDetectionContent(Humandetection humandetection) {
        this.humandetection = humandetection;
    }

    @Root(name = "humandetection")
    public static class Humandetection {
        @Element(name = "enabled", required = false)
        private Boolean enabled;
        /**
         * The XML names use underscores (whistle_enabled, alarmlight_enabled) while the Java
         * fields do not; new fields must follow the element names the annotations give, not the
         * field names.
         */
        @Element(name = "whistle_enabled", required = false)
        private Boolean whistleEnable;
        @Element(name = "alarmlight_enabled", required = false)
        private Boolean alarmLightEnable;

        public Humandetection(){}

        /**
         * Passing null for any argument drops that element. For example, (true, null, null) writes
         * only the enabled element.
         */
        public Humandetection(Boolean enabled, Boolean whistleEnable, Boolean alarmLightEnable) {
            this.enabled = enabled;
            this.whistleEnable = whistleEnable;
            this.alarmLightEnable = alarmLightEnable;
        }

        public Boolean getAlarmLightEnable() {
            return alarmLightEnable;
        }

        public Boolean getEnabled() {
            return enabled;
        }

        public Boolean getWhistleEnable() {
            return whistleEnable;
        }

        public void setAlarmLightEnable(Boolean alarmLightEnable) {
            this.alarmLightEnable = alarmLightEnable;
        }

        public void setEnabled(Boolean enabled) {
            this.enabled = enabled;
        }

        public void setWhistleEnable(Boolean whistleEnable) {
            this.whistleEnable = whistleEnable;
        }
    }
}
