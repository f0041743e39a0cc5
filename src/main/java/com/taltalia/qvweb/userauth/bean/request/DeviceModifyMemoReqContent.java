/*
 * Simple XML <content> body that sends a device id, a name under the element "memo-name", and an
 * optional Integer flag.
 */
package com.taltalia.qvweb.userauth.bean.request;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content",strict = false)
public class DeviceModifyMemoReqContent {
    @Element(name = "device-id")
    private String deviceId;
    /**
     * The field is called deviceName in Java but is written as <memo-name>. Search by the element
     * name when matching server payloads.
     */
    @Element(name = "memo-name")
    private String deviceName;
    @Element(name = "is-hs-device", required = false)
    private Integer isHsDevice;

    /**
     * Argument order matches the field order: id, name, flag.
     */
    public DeviceModifyMemoReqContent(String deviceId, String deviceName, Integer isHsDevice) {
        this.deviceId = deviceId;
        this.deviceName = deviceName;
        this.isHsDevice = isHsDevice;
    }

    public DeviceModifyMemoReqContent() {
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public Integer getIsHsDevice() {
        return isHsDevice;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setIsHsDevice(Integer isHsDevice) {
        this.isHsDevice = isHsDevice;
    }
}
