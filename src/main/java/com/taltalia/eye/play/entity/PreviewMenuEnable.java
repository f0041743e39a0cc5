/*
 * Keeps five independent flags in plain mutable fields with no checks or notification; the
 * constructor fills all of them and each setter replaces one, so a menu reflects a change only
 * when its getters are read again.
 */
package com.taltalia.eye.play.entity;

/**
 * Which bottom menu functions the live view offers for the current channel. PTZ and playback
 * start off and are granted by the channel's powers; the others follow the device's abilities.
 */
public class PreviewMenuEnable {
    private boolean smartLightEnable;
    private boolean alarmOutEnable;
    private boolean ptzEnable;
    private boolean playBackEnable;
    private boolean micEnable;

    /**
     * All five arguments are booleans, so a call is matched by position alone (smart light, alarm
     * out, PTZ, playback, microphone); passing them in another order still compiles and enables
     * the wrong items.
     */
    public PreviewMenuEnable(boolean smartLightEnable, boolean alarmOutEnable, boolean ptzEnable,
                             boolean playBackEnable, boolean micEnable) {
        this.smartLightEnable = smartLightEnable;
        this.alarmOutEnable = alarmOutEnable;
        this.ptzEnable = ptzEnable;
        this.playBackEnable = playBackEnable;
        this.micEnable = micEnable;
    }

    public boolean isSmartLightEnable() {
        return smartLightEnable;
    }

    public void setSmartLightEnable(boolean smartLightEnable) {
        this.smartLightEnable = smartLightEnable;
    }

    public boolean isAlarmOutEnable() {
        return alarmOutEnable;
    }

    public void setAlarmOutEnable(boolean alarmOutEnable) {
        this.alarmOutEnable = alarmOutEnable;
    }

    public boolean isPtzEnable() {
        return ptzEnable;
    }

    /**
     * Setting one flag leaves the others as they were; no flag here depends on another.
     */
    public void setPtzEnable(boolean ptzEnable) {
        this.ptzEnable = ptzEnable;
    }

    public boolean isPlayBackEnable() {
        return playBackEnable;
    }

    public void setPlayBackEnable(boolean playBackEnable) {
        this.playBackEnable = playBackEnable;
    }

    public boolean isMicEnable() {
        return micEnable;
    }

    public void setMicEnable(boolean micEnable) {
        this.micEnable = micEnable;
    }
}
