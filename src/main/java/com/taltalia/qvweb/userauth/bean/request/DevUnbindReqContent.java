/*
 * Simple XML <content> body for unbinding a device. It has a required device-id and an optional
 * Integer flag.
 */
package com.taltalia.qvweb.userauth.bean.request;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content",strict = false)
public class DevUnbindReqContent {
    @Element(name = "device-id")
    private String deviceId;
    /**
     * A null value omits <is-hs-device>. The two-argument constructor passes it through unchanged.
     */
    @Element(name = "is-hs-device", required = false)
    private Integer isHsDevice;

    public DevUnbindReqContent() {
    }

    public DevUnbindReqContent(String deviceId, Integer isHsDevice) {
        this.deviceId = deviceId;
        this.isHsDevice = isHsDevice;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public Integer getIsHsDevice() {
        return isHsDevice;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setIsHsDevice(Integer isHsDevice) {
        this.isHsDevice = isHsDevice;
    }
}
