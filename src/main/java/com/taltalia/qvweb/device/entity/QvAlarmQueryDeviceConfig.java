/*
 * Holds the alarm server's result code and the per-device alarm push entries, keeping the
 * response's own AlarmDevice objects in the list rather than copies.
 */
package com.taltalia.qvweb.device.entity;

import com.taltalia.qvweb.device.bean.respond.DeviceAlarmQueryResp;

import java.util.List;

/**
 * The alarm push state of the devices asked about, as the alarm server reports it.
 */
public class QvAlarmQueryDeviceConfig {
    private int result;
    private List<DeviceAlarmQueryResp.AlarmDevice> deviceList;

    /**
     * Leaves result at 0 and deviceList null until they are set.
     */
    public QvAlarmQueryDeviceConfig() {
    }

    public QvAlarmQueryDeviceConfig(int result, List<DeviceAlarmQueryResp.AlarmDevice> deviceList) {
        this.result = result;
        this.deviceList = deviceList;
    }

    public int getResult() {
        return result;
    }

    public List<DeviceAlarmQueryResp.AlarmDevice> getDeviceList() {
        return deviceList;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setDeviceList(List<DeviceAlarmQueryResp.AlarmDevice> deviceList) {
        this.deviceList = deviceList;
    }
}
