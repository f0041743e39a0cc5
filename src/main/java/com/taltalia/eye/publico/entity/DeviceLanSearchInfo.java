/*
 * Turns one LAN search result into a Device, plus the DeviceConfigInfo looked up for it when one
 * is found. It keeps an added flag and the search result's OEM id beside them. The cloud type
 * reported by the search decides whether any config lookup happens.
 */
package com.taltalia.eye.publico.entity;

import android.text.TextUtils;

import com.taltalia.eye.publico.util.DeviceTypeUtil;
import com.taltalia.publico.entity.QvLanSearchInfo;
import com.taltalia.qvlib.util.LogUtil;

public class DeviceLanSearchInfo {

    private boolean isAdded;
    private Device device;
    private DeviceConfigInfo deviceConfigInfo;
    private String oemId;

    public DeviceLanSearchInfo() {

    }

    public DeviceLanSearchInfo(QvLanSearchInfo searchInfo) {
        Device device = new Device();
        device.setCid(searchInfo.getUid());
        device.setDeviceName(searchInfo.getType());
        device.setIp(searchInfo.getIpInfo());
        device.setChannelNum(searchInfo.getChannel());
        device.setMask(searchInfo.getMaskInfo());
        device.setGateWay(searchInfo.getGateWayInfo());
        // The version is set only when it is non-empty, with releaseVersionExt appended when that
        // is non-empty too. For example, version "V1.2" with ext "b" gives "V1.2b".
        if (!TextUtils.isEmpty(searchInfo.getVersion()))
            device.setCurrentVersion(searchInfo.getVersion() + (TextUtils.isEmpty(searchInfo.releaseVersionExt) ? "" : searchInfo.releaseVersionExt));
        device.setDeviceType(searchInfo.getType());
        device.setStreamPort(searchInfo.getStreamPort());
        device.setCgiPort(searchInfo.getCgiPort());
        // Only a directMode of exactly 1 counts as direct-connect support.
        device.setSupportDirectConn(searchInfo.directMode == 1);

        DeviceConfigInfo deviceConfigInfo = null;
        // This branch skips DeviceTypeUtil entirely, so deviceConfigInfo stays null and
        // getDeviceConfigInfo returns null for such devices.
        if (searchInfo.getCloudType() == 2) {
            //云类型为2的设备直接保存，不查询配置信息
            device.setCloudType(Device.CLOUD_TYPE_HS);
            setDevice(device);
        } else {
            //uid以UM开头的设备云类型为2，其余为1
            if (searchInfo.uid.toUpperCase().startsWith("UM")) {
                device.setCloudType(Device.CLOUD_TYPE_HS);
            } else
                device.setCloudType(Device.CLOUD_TYPE_QV);
            device.setCid(searchInfo.getUid());
            deviceConfigInfo = DeviceTypeUtil.getInstance().getDeviceConfigInfo(searchInfo);
            // When the lookup returns null, the device keeps its default model and category, and a
            // null config is still stored.
            if (deviceConfigInfo != null) {
                device.setDeviceModel(deviceConfigInfo.getModel());
                device.setDeviceCategory(deviceConfigInfo.getCategory());
                //对于IPS设备，软件手动设置设备分类
                if (deviceConfigInfo.getType().startsWith("IPS")) {
                    deviceConfigInfo.setCategory(16);
                    device.setDeviceCategory(deviceConfigInfo.getCategory());
                }
            }
            setDevice(device);
            setDeviceConfigInfo(deviceConfigInfo);
        }
        LogUtil.i("find device: " + searchInfo.toString() + " ,configInfo =  " + (deviceConfigInfo == null ? "null" : deviceConfigInfo.toString()));
        setOemId(searchInfo.getOemId());
    }

    public Device getDevice() {
        return device;
    }

    public DeviceConfigInfo getDeviceConfigInfo() {
        return deviceConfigInfo;
    }

    public String getOemId() {
        // A null oemId is replaced by "" here and kept, so later calls return the same empty
        // string.
        if (oemId == null) oemId = "";
        return oemId;
    }

    public boolean isAdded() {
        return isAdded;
    }

    public boolean isVsuDevice() {
        // This reads the field directly, so a null or empty oemId also counts. For example, "AC01"
        // and "ac01" both return true, while "AB01" returns false.
        return TextUtils.isEmpty(oemId) || oemId.contains("C") || oemId.contains("c");
    }

    public void setAdded(boolean added) {
        isAdded = added;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public void setDeviceConfigInfo(DeviceConfigInfo deviceConfigInfo) {
        this.deviceConfigInfo = deviceConfigInfo;
    }

    public void setOemId(String oemId) {
        this.oemId = oemId;
    }
}
