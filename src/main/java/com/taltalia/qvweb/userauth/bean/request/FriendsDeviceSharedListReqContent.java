/*
 * Maps a shared-list request for one device, holding only the optional device-id and is-hs-device
 * elements, each omitted from the XML when left null.
 */
package com.taltalia.qvweb.userauth.bean.request;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content", strict = false)
public class FriendsDeviceSharedListReqContent {

    @Element(name = "device-id", required = false)
    private String deviceId;

    @Element(name = "is-hs-device", required = false)
    private Integer isHsDevice;

    /**
     * Both arguments may be null; each null drops its element.
     */
    public FriendsDeviceSharedListReqContent(String deviceId, Integer isHsDevice) {
        this.deviceId = deviceId;
        this.isHsDevice = isHsDevice;
    }

    public FriendsDeviceSharedListReqContent() {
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
