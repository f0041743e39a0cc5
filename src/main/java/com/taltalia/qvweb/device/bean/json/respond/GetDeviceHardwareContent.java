package com.taltalia.qvweb.device.bean.json.respond;

/**
 * Content of the hardware reply: battery quantity, voltameter temperature in tenths of a
 * degree, charge status and charge source.
 */
public class GetDeviceHardwareContent {
    private int batQuantity;
    private int voltameterTemp;
    private int chargeStatus;
    private int chargeSource;

    public int getBatQuantity() {
        return batQuantity;
    }

    public int getVoltameterTemp() {
        return voltameterTemp;
    }

    public int getChargeStatus() {
        return chargeStatus;
    }

    public int getChargeSource() {
        return chargeSource;
    }

    public void setBatQuantity(int batQuantity) {
        this.batQuantity = batQuantity;
    }

    public void setVoltameterTemp(int voltameterTemp) {
        this.voltameterTemp = voltameterTemp;
    }

    public void setChargeStatus(int chargeStatus) {
        this.chargeStatus = chargeStatus;
    }

    public void setChargeSource(int chargeSource) {
        this.chargeSource = chargeSource;
    }
}
