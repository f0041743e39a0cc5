/*
 * Alarm sub-device. After the base constructor runs, it copies mode, numbers and arming type from
 * the source AlarmInfo into the base's generic int slots 1, 2 and 3. It reports device type 3.
 */
package com.taltalia.eye.publico.entity.subDevices;

import com.taltalia.eye.publico.entity.Device;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;

/**
 * Alarm sub-device; mode, numbers and arming type are kept in the generic int arguments.
 */
public class SubAlarm extends SubDevice {
    /**
     * Sets none of the three alarm values itself; they come from whatever the base constructor
     * stores from the bean.
     */
    public SubAlarm(SubDeviceBean bean) {
        super(bean);
    }

    /**
     * The setters run after super, so they replace any values the base constructor put in int
     * slots 1 to 3.
     */
    public SubAlarm(Device device, int srcType, QvDeviceAttachmentInfo.AlarmInfo baseDevice) {
        super(device, srcType, baseDevice);
        setMode(baseDevice.getMode());
        setNumbers(baseDevice.getNumbers());
        setArmingType(baseDevice.getArmingType());
    }

    public SubAlarm(String uid, int srcType, QvDeviceAttachmentInfo.AlarmInfo baseDevice) {
        super(uid, srcType, baseDevice);
        setMode(baseDevice.getMode());
        setNumbers(baseDevice.getNumbers());
        setArmingType(baseDevice.getArmingType());
    }

    public int getMode() {
        return getIntArg1();
    }

    public void setMode(int mode) {
        setIntArg1(mode);
    }

    public int getNumbers() {
        return getIntArg2();
    }

    public void setNumbers(int numbers) {
        setIntArg2(numbers);
    }

    public int getArmingType() {
        return getIntArg3();
    }

    public void setArmingType(int armingType) {
        setIntArg3(armingType);
    }

    /**
     * Alarms report type 3, which GetTypeIcon in DeviceAttachmentInfo maps to the alarm icon.
     */
    @Override
    protected int getDeviceType() {
        return 3;
    }
}
