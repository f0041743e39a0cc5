/*
 * Carries a list of light settings, each with a code, a status string, a brightness and a
 * duration.
 */
package com.taltalia.qvweb.device.bean.json.request;

import java.util.List;

/**
 * 描述：设置智能灯内容体
 *
 */
public class SetSmartLightContent {


    /**
     * One entry per light, kept in the order the list gives.
     */
    private List<LightBean> light;


    public List<LightBean> getLight() {
        return light;
    }

    public void setLight(List<LightBean> light) {
        this.light = light;
    }

    /**
     * All fields are boxed or strings, so a light built with the no-arg constructor has all four
     * values null.
     */
    public static class LightBean {


        private Integer brightness;//灯的亮度
        private String code;
        /**
         * An Integer like brightness, so it can stay null when not set.
         */
        private Integer duration;
        private String status;

        public LightBean() {
        }

        /**
         * The argument order (code, status, brightness, duration) differs from the field order.
         * Swapping brightness and duration still compiles, because both are Integer.
         */
        public LightBean(String code, String status, Integer brightness, Integer duration) {
            this.code = code;
            this.status = status;
            this.brightness = brightness;
            this.duration = duration;
        }

        public Integer getBrightness() {
            return brightness;
        }

        public String getCode() {
            return code;
        }

        public Integer getDuration() {
            return duration;
        }

        public String getStatus() {
            return status;
        }

        public void setBrightness(Integer brightness) {
            this.brightness = brightness;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setDuration(Integer duration) {
            this.duration = duration;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
