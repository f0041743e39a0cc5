/*
 * A SubDevice variant with device type code 4 whose switch count and room are kept in the
 * inherited intArg1 and intArg2 fields. Its constructors copy both values from a SmartSwitch entry
 * after the superclass has been initialised.
 */
package com.taltalia.eye.publico.entity.subDevices;

import com.taltalia.eye.publico.entity.Device;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;

public class SubSmartSwitch extends SubDevice {

    /**
     * Two named sub-type values, 0 and 1.
     */
    public static final int SMART_SWITCH_SUB_TYPE_ROOM = 0;
    public static final int SMART_SWITCH_SUB_TYPE_F1 = 1;

    public SubSmartSwitch(SubDeviceBean subDeviceBean) {
        super(subDeviceBean);
    }

    public SubSmartSwitch(Device device, int subType, QvDeviceAttachmentInfo.SmartSwitch smartSwitch) {
        super(device, subType, smartSwitch);
        // Copies total and room only after super has run. A null smartSwitch throws
        // NullPointerException by this point at the latest.
        setTotal(smartSwitch.getTotal());
        setRoom(smartSwitch.getRoom());
    }

    public SubSmartSwitch(String deviceNo, int subType, QvDeviceAttachmentInfo.SmartSwitch smartSwitch) {
        super(deviceNo, subType, smartSwitch);
        setTotal(smartSwitch.getTotal());
        setRoom(smartSwitch.getRoom());
    }

    @Override
    protected int getDeviceType() {
        return 4;
    }

    /**
     * Total has no field of its own: setTotal(4) stores 4 in intArg1, and getTotal then reads it
     * back from there.
     */
    public int getTotal() {
        return getIntArg1();
    }

    public void setTotal(int total) {
        setIntArg1(total);
    }

    public int getRoom() {
        return getIntArg2();
    }

    /**
     * Writes its argument, named total here, into intArg2, which getRoom reads.
     */
    public void setRoom(int total) {
        setIntArg2(total);
    }

}
