/*
 * Holds a device's identity (model, firmware version, release date, MAC, serial number) and its
 * hardware counts: channels, split into analog and digital, alarm in and out ports, and audio in
 * and out ports, plus a UVR flag. Each value is a public field and also has a getter and setter
 * pair that read and write that same field, so a direct field write shows up in the getter. The
 * count setters take a boxed Integer and turn null into 0. The string and boolean setters store
 * what they get.
 */
package com.taltalia.qvnet.device.entity;

import java.io.Serializable;

/**
 * A device's system information as the CGI control reports it. The player SDK fills the fields.
 */
public class QvSystemInfo implements Serializable {

    /**
     * Text values stay null until they are set, and their getters then return null.
     */
    public String model;
    public String version;
    public String releaseDate;
    public String mac;
    public String serialNumber;
    /**
     * Counts start at 0, the same value the setters store for a null input, so an unset count and
     * a count reported as null look the same.
     */
    public int channelNum;
    public int analogNum;
    public int digitalNum;
    public int alarmInPortNum;
    public int alarmOutPortNum;
    public int audioInPortNum;
    public int audioOutPortNum;
    public boolean isUVR;

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public String getMac() {
        return mac;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public int getChannelNum() {
        return channelNum;
    }

    public int getAnalogNum() {
        return analogNum;
    }

    public int getDigitalNum() {
        return digitalNum;
    }

    public int getAlarmInPortNum() {
        return alarmInPortNum;
    }

    public int getAlarmOutPortNum() {
        return alarmOutPortNum;
    }

    public int getAudioInPortNum() {
        return audioInPortNum;
    }

    public int getAudioOutPortNum() {
        return audioOutPortNum;
    }

    public boolean isUVR() {
        return isUVR;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    /**
     * null is 0.
     */
    public void setChannelNum(Integer channelNum) {
        // Unboxing a null Integer straight into the int field would throw NullPointerException, so
        // the check stores 0 instead: setChannelNum(null) gives 0 and setChannelNum(16) gives 16.
        this.channelNum = channelNum == null ? 0 : channelNum;
    }

    /**
     * null is 0.
     */
    public void setAnalogNum(Integer analogNum) {
        this.analogNum = analogNum == null ? 0 : analogNum;
    }

    /**
     * null is 0.
     */
    public void setDigitalNum(Integer digitalNum) {
        this.digitalNum = digitalNum == null ? 0 : digitalNum;
    }

    /**
     * null is 0.
     */
    public void setAlarmInPortNum(Integer alarmInPortNum) {
        this.alarmInPortNum = alarmInPortNum == null ? 0 : alarmInPortNum;
    }

    /**
     * null is 0.
     */
    public void setAlarmOutPortNum(Integer alarmOutPortNum) {
        this.alarmOutPortNum = alarmOutPortNum == null ? 0 : alarmOutPortNum;
    }

    /**
     * null is 0.
     */
    public void setAudioInPortNum(Integer audioInPortNum) {
        this.audioInPortNum = audioInPortNum == null ? 0 : audioInPortNum;
    }

    /**
     * null is 0.
     */
    public void setAudioOutPortNum(Integer audioOutPortNum) {
        this.audioOutPortNum = audioOutPortNum == null ? 0 : audioOutPortNum;
    }

    public void setUVR(boolean isUVR) {
        this.isUVR = isUVR;
    }
}
