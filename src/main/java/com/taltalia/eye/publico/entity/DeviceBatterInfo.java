/*
 * Holds one device's battery reading, keyed by uid. isAvailable tells a stored row from a new one
 * by its id, and isLowPower judges the percent in power; the other members only store and return
 * values.
 */
package com.taltalia.eye.publico.entity;

import com.raizlabs.android.dbflow.structure.b_2;

/**
 * Battery state of a device, stored in tb_device_batter (see DeviceBatterInfo_Table).
 */
public class DeviceBatterInfo extends b_2 {

    private Integer id;
    private String uid;
    /** 电量, percent */
    private int power;
    private int chargeSource;
    private int chargeStatus;
    private double voltmeterTemp;

    /**
     * True once the record is stored, so it is updated rather than saved again.
     */
    public boolean isAvailable() {
        // Null is checked first so unboxing cannot throw; an id of null, 0 or below counts as not
        // stored.
        return id != null && id > 0;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /** A known charge at or under 20 percent. */
    public boolean isLowPower() {
        // Negative power fails, so -1 gives false; 0 and 20 give true, 21 gives false. A new
        // object's power is 0, so it reads as low until set.
        return power >= 0 && power <= 20;
    }

    public int getPower() {
        return power;
    }

    public void setPower(int power) {
        this.power = power;
    }

    public int getChargeSource() {
        return chargeSource;
    }

    public void setChargeSource(int chargeSource) {
        this.chargeSource = chargeSource;
    }

    public int getChargeStatus() {
        return chargeStatus;
    }

    public void setChargeStatus(int chargeStatus) {
        this.chargeStatus = chargeStatus;
    }

    public double getVoltmeterTemp() {
        return voltmeterTemp;
    }

    public void setVoltmeterTemp(double voltmeterTemp) {
        this.voltmeterTemp = voltmeterTemp;
    }

    @Override
    public String toString() {
        return "DeviceBatterInfo{id=" + id + ", uid='" + uid + "', power=" + power
                + ", chargeSource=" + chargeSource + ", chargeStatus=" + chargeStatus
                + ", voltmeterTemp=" + voltmeterTemp + '}';
    }
}
