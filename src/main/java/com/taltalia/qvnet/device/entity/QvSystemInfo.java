package com.taltalia.qvnet.device.entity;

import java.io.Serializable;

/**
 * A device's system information as the CGI control reports it. The player SDK fills the fields.
 */
public class QvSystemInfo implements Serializable {

    public String model;
    public String version;
    public String releaseDate;
    public String mac;
    public String serialNumber;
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
}
