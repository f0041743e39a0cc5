/*
 * Maps the floodlight reply into a list of lights, each with a code, a status text and an optional
 * brightness and duration.
 */
package com.taltalia.qvweb.device.bean.json.respond;

import java.util.List;

/**
 * Content of the "get.floodlight.switch" reply. status is "on", "off" or "auto".
 */
public class GetSmartLightInfoContent {
    /**
     * Null, not empty, when the light key is absent.
     */
    private List<LightBean> light;

    public List<LightBean> getLight() {
        return light;
    }

    public void setLight(List<LightBean> light) {
        this.light = light;
    }

    public static class LightBean {
        private String code;
        private String status;
        /**
         * Integer rather than int, so null means the light reported no brightness; unboxing it to
         * int when null throws NullPointerException. The same holds for duration.
         */
        private Integer brightness;
        private Integer duration;

        public String getCode() {
            return code;
        }

        public String getStatus() {
            return status;
        }

        public Integer getBrightness() {
            return brightness;
        }

        public Integer getDuration() {
            return duration;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setBrightness(Integer brightness) {
            this.brightness = brightness;
        }

        public void setDuration(Integer duration) {
            this.duration = duration;
        }
    }
}
