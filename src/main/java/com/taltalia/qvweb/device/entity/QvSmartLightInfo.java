/*
 * Holds smart light settings as nullable Integers plus a code string. Status uses 0 for on, 1 for
 * off and 2 for auto, and the boolean constructor, isOpen and setOpen translate between a plain
 * on/off flag and those codes.
 */
package com.taltalia.qvweb.device.entity;

public class QvSmartLightInfo {
    public static final int STATUS_ON   = 0;
    public static final int STATUS_OFF  = 1;
    public static final int STATUS_AUTO = 2;

    private Integer status;
    private Integer brightness;
    private Integer duration;
    private String code;

    public QvSmartLightInfo() {
    }

    /**
     * Chooses on or off only; auto can be set only through the Integer constructor or setStatus.
     */
    public QvSmartLightInfo(String code, boolean isOpen, Integer brightness, Integer duration) {
        this.code = code;
        this.status = isOpen ? STATUS_ON : STATUS_OFF;
        this.brightness = brightness;
        this.duration = duration;
    }

    public QvSmartLightInfo(String code, Integer status, Integer brightness, Integer duration) {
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

    public Integer getStatus() {
        return status;
    }

    /**
     * The null check comes first because comparing a null Integer with == to an int would unbox it
     * and throw; both off and auto give false.
     */
    public boolean isOpen() {
        return status != null && status == STATUS_ON;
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

    public void setOpen(boolean open) {
        status = open ? STATUS_ON : STATUS_OFF;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
