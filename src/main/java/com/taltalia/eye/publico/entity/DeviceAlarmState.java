/*
 * Holds one device's alarm settings as a long detail value wrapped in a QvAlarmStatus, with
 * per-index getters and setters. Some switches span several indices: call and zone read or write a
 * group together. Edits stay local until updateDeviceData copies the detail value back into the
 * Device and calls update().
 */
package com.taltalia.eye.publico.entity;

import com.taltalia.publico.entity.QvAlarmStatus;

/**
 * 设备报警相关状态
 */
public class DeviceAlarmState {

    private Device device;
    private QvAlarmStatus qvAlarmStatus;

    /**
     * device may be null; updateDeviceData then writes nothing back.
     */
    public DeviceAlarmState(Device device, long alarmDetail) {
        this.device = device;
        qvAlarmStatus = new QvAlarmStatus(alarmDetail,false,true);
    }

    public long getData() {
        return qvAlarmStatus.getDetail();
    }

    public boolean isEnable(int property) {
        return qvAlarmStatus.getStatus(property);
    }

    public boolean isEnableCall() {
        // Call counts as enabled only when both index 19 and index 20 are set; setEnableCall
        // writes six indices but only these two are read back here.
        if (qvAlarmStatus.getStatus(19)) {
            return qvAlarmStatus.getStatus(20);
        }
        return false;
    }

    public boolean isEnableCryDetection() {
        return qvAlarmStatus.getStatus(21);
    }

    public boolean isEnableHumanDetection() {
        return qvAlarmStatus.getStatus(23);
    }

    public boolean isEnableMotion() {
        return qvAlarmStatus.getStatus(2);
    }

    public boolean isEnablePirDetection() {
        return qvAlarmStatus.getStatus(6);
    }

    public boolean isEnableTamper() {
        return qvAlarmStatus.getStatus(18);
    }

    public boolean isEnableZone() {
        // True only when all six indices are set; setEnableZone writes the same six. Index 6 is
        // shared with PIR detection, so setEnableZone(false) also makes isEnablePirDetection
        // false.
        return qvAlarmStatus.getStatus(6) && qvAlarmStatus.getStatus(16) &&
                qvAlarmStatus.getStatus(34) &&
                qvAlarmStatus.getStatus(35) &&
                qvAlarmStatus.getStatus(36) &&
                qvAlarmStatus.getStatus(37);
    }

    public DeviceAlarmState newInstance() {
        // Builds a new QvAlarmStatus from the current detail value; the copy shares the same
        // Device reference.
        return new DeviceAlarmState(device, qvAlarmStatus.getDetail());
    }

    public QvAlarmStatus parseQvAlarmStatus() {
        // Returns the live status object, so changes made through it alter this state.
        return qvAlarmStatus;
    }

    public void setData(long data) {
        // Replaces the whole status, which drops any setEnable changes not yet written back by
        // updateDeviceData.
        qvAlarmStatus =new QvAlarmStatus(data,false,true);
    }

    public void setEnable(int property, boolean isEnable) {
        qvAlarmStatus.setStatus(property, isEnable);
    }

    public void setEnableCall(boolean isEnable) {
        qvAlarmStatus.setStatus(19, isEnable);
        qvAlarmStatus.setStatus(20, isEnable);
        qvAlarmStatus.setStatus(38, isEnable);
        qvAlarmStatus.setStatus(39, isEnable);
        qvAlarmStatus.setStatus(45, isEnable);
        qvAlarmStatus.setStatus(46, isEnable);
    }

    public void setEnableCryDetection(boolean isEnable) {
        qvAlarmStatus.setStatus(21, isEnable);
    }

    public void setEnableHumanDetection(boolean isEnable) {
        qvAlarmStatus.setStatus(23, isEnable);
    }

    public void setEnableMotion(boolean isEnable) {
        qvAlarmStatus.setStatus(2, isEnable);
    }

    public void setEnablePirDetection(boolean isEnable) {
        qvAlarmStatus.setStatus(6, isEnable);
    }

    public void setEnableTamper(boolean isEnable) {
        qvAlarmStatus.setStatus(18, isEnable);
    }

    public void setEnableZone(boolean isEnable) {
        qvAlarmStatus.setStatus(6, isEnable);
        qvAlarmStatus.setStatus(16, isEnable);
        qvAlarmStatus.setStatus(34, isEnable);
        qvAlarmStatus.setStatus(35, isEnable);
        qvAlarmStatus.setStatus(36, isEnable);
        qvAlarmStatus.setStatus(37, isEnable);
    }

    public void updateDeviceData() {
        // Saves only when a Device is attached: the current detail value is stored, then update()
        // runs.
        if (device != null) {
            device.setAlarmState(qvAlarmStatus.getDetail());
            device.update();
        }
    }
}
