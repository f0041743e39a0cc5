/*
 * Maps a request that sets the default powers string for one device, along with its device-id and
 * an optional is-hs-device value. All three elements are optional, so null fields are left out of
 * the XML.
 */
package com.taltalia.qvweb.userauth.bean.request;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content",strict = false)
public class FriendsDefaultSharePermissionContent {

    @Element(name = "device-id",required = false)
    private String deviceId;

    /**
     * Stored and sent verbatim; nothing here validates or parses it.
     */
    @Element(name = "powers",required = false)
    private String powers;

    @Element(name = "is-hs-device",required = false)
    private Integer isHsDevice;

    /**
     * Passing null for isHsDevice omits that element from the request.
     */
    public FriendsDefaultSharePermissionContent(String deviceId, String powers, Integer isHsDevice) {
        this.deviceId = deviceId;
        this.powers = powers;
        this.isHsDevice = isHsDevice;
    }

    public FriendsDefaultSharePermissionContent() {
    }

    public String getDeviceId() {
        return deviceId;
    }

    public Integer getIsHsDevice() {
        return isHsDevice;
    }

    public String getPowers() {
        return powers;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setIsHsDevice(Integer isHsDevice) {
        this.isHsDevice = isHsDevice;
    }

    public void setPowers(String powers) {
        this.powers = powers;
    }
}
