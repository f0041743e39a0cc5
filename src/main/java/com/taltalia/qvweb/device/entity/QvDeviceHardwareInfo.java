package com.taltalia.qvweb.device.entity;

/**
 * The battery state of a device: charge level, temperature in degrees, charge status (1 charging,
 * 0 not) and charge source (0 to 3, -1 unknown).
 */
public class QvDeviceHardwareInfo {
    private int batQuality;
    private double voltmeterTemp;
    private int chargeStatus;
    private int chargeSource;

    public int getBatQuality() {
        return batQuality;
    }

    public double getVoltmeterTemp() {
        return voltmeterTemp;
    }

    public int getChargeStatus() {
        return chargeStatus;
    }

    public int getChargeSource() {
        return chargeSource;
    }

    public void setBatQuality(int batQuality) {
        this.batQuality = batQuality;
    }

    public void setVoltmeterTemp(double voltmeterTemp) {
        this.voltmeterTemp = voltmeterTemp;
    }

    public void setChargeStatus(int chargeStatus) {
        this.chargeStatus = chargeStatus;
    }

    public void setChargeSource(int chargeSource) {
        this.chargeSource = chargeSource;
    }
}
