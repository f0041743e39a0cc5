/*
 * Holds the motion detection settings for one alarm channel: an on/off flag, a sensitivity value
 * and an alarm region kept as an opaque string. Unlike the Parcelable beans beside it, it is a
 * plain mutable object, filled either field by field through its setters or all at once through a
 * constructor.
 */
package com.taltalia.qvweb.device.entity;

public class QvDeviceMotionDetectionInfo {

    private boolean enabled;    //动检侦测 true:启用 false:禁用
    private int sensitivity;    //灵敏度
    private String range;       //报警区域
    private int id;             //报警通道号

    public QvDeviceMotionDetectionInfo() {

    }

    /**
     * Assigns all four fields directly; no range check is applied to sensitivity or id.
     */
    public QvDeviceMotionDetectionInfo(boolean enabled, int sensitivity, String range, int id) {
        this.enabled = enabled;
        this.sensitivity = sensitivity;
        this.range = range;
        this.id = id;
    }

    // the String argument is ignored
    public QvDeviceMotionDetectionInfo(boolean enabled, String unused, int sensitivity, String range, int id) {
        // Same assignments as the four-argument constructor, so both build identical objects from
        // the same enabled, sensitivity, range and id.
        this.enabled = enabled;
        this.sensitivity = sensitivity;
        this.range = range;
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public String getRange() {
        return range;
    }

    public int getSensitivity() {
        return sensitivity;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public void setSensitivity(int sensitivity) {
        this.sensitivity = sensitivity;
    }

    @Override
    public String toString() {
        // Prints every field, with range in quotes, so an empty region shows as range='' in logs.
        return "QvDeviceMotionDetectionInfo{" +
                "enabled=" + enabled +
                ", sensitivity=" + sensitivity +
                ", range='" + range + '\'' +
                ", id=" + id +
                '}';
    }
}
