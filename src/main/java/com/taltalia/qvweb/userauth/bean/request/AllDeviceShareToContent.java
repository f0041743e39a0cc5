/*
 * Simple XML <content> body with five optional elements about sharing a device with another user.
 * Both String getters turn null into "" and store it, so reading them changes what the object
 * later writes.
 */
package com.taltalia.qvweb.userauth.bean.request;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content",strict = false)
public class AllDeviceShareToContent {
    /**
     * Integer rather than int, so null leaves the element out of the written XML.
     */
    @Element(name = "is-hs-device-accept", required = false)
    private Integer isHsDeviceAccept;
    @Element(name = "accept-sub-share", required = false)
    private Integer acceptSubShare;
    @Element(name = "duid", required = false)
    private String duid;
    /**
     * Held as a String, although other beans in this package send user ids as int.
     */
    @Element(name = "to-uuid", required = false)
    private String toUuid;
    @Element(name = "is-hs-device", required = false)
    private Integer isHsDevice;

    public AllDeviceShareToContent() {
    }

    public AllDeviceShareToContent(Integer isHsDeviceAccept, Integer acceptSubShare, String duid, String toUuid, Integer isHsDevice) {
        this.isHsDeviceAccept = isHsDeviceAccept;
        this.acceptSubShare = acceptSubShare;
        this.duid = duid;
        this.toUuid = toUuid;
        this.isHsDevice = isHsDevice;
    }

    public Integer getAcceptSubShare() {
        return acceptSubShare;
    }

    public String getDuid() {
        // The empty string is saved back into the field. Simple XML serializes from the fields, so
        // after this call <duid> is written as an empty element instead of being omitted.
        if (null == duid) {
            duid = "";
        }
        return duid;
    }

    public Integer getIsHsDevice() {
        return isHsDevice;
    }

    public Integer getIsHsDeviceAccept() {
        return isHsDeviceAccept;
    }

    public String getToUuid() {
        // Same write-back as getDuid. Calling it before serialization turns an absent <to-uuid>
        // into an empty one.
        if (null == toUuid) {
            toUuid = "";
        }
        return toUuid;
    }

    public void setAcceptSubShare(Integer acceptSubShare) {
        this.acceptSubShare = acceptSubShare;
    }

    public void setDuid(String duid) {
        this.duid = duid;
    }

    public void setIsHsDevice(Integer isHsDevice) {
        this.isHsDevice = isHsDevice;
    }

    public void setIsHsDeviceAccept(Integer isHsDeviceAccept) {
        this.isHsDeviceAccept = isHsDeviceAccept;
    }

    public void setToUuid(String toUuid) {
        this.toUuid = toUuid;
    }
}
