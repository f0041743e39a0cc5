/*
 * Maps a request for a device's default share time and permission settings, carrying only an
 * optional device-id and an optional is-hs-device value. Fields left null are omitted, and unknown
 * elements are ignored when reading.
 */
package com.taltalia.qvweb.userauth.bean.request;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content",strict = false)
public class FriendsGetDefalutShareTimeAndPermissionContent {
    /**
     * Optional, so a request with neither field set serializes as an empty content element.
     */
    @Element(name = "device-id",required = false)
    private String deviceId;

    @Element(name = "is-hs-device", required = false)
    private Integer isHsDevice;

    public FriendsGetDefalutShareTimeAndPermissionContent() {
    }

    /**
     * Passing null for isHsDevice leaves that element out of the request.
     */
    public FriendsGetDefalutShareTimeAndPermissionContent(String deviceId, Integer isHsDevice) {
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
