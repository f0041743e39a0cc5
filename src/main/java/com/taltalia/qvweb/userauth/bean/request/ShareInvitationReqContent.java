/*
 * Holds the optional elements of <content> for a device-share invitation request. The caller
 * chains the setters, which return this, and null fields are left out of the written XML.
 */
package com.taltalia.qvweb.userauth.bean.request;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Content of the device-share invitation requests: asking for an invitation code of a device and
 * accepting one.
 */
@Root(name = "content", strict = false)
public class ShareInvitationReqContent {

    @Element(name = "device-id", required = false)
    private String deviceId;

    /**
     * A boxed Integer, so it can be omitted; an int would always be sent, as 0 when unset.
     */
    @Element(name = "is-hs-device", required = false)
    private Integer isHsDevice;

    /**
     * The Java field is code, but the XML element is invite-code; getCode and setCode read and
     * write that element.
     */
    @Element(name = "invite-code", required = false)
    private String code;

    @Element(name = "notice-ext", required = false)
    private String noticeExt;

    @Element(name = "pc-user", required = false)
    private String pcUser;

    /**
     * All fields start null, so only the elements whose setters are called are written.
     */
    public ShareInvitationReqContent() {
    }

    public String getDeviceId() {
        return deviceId;
    }

    public Integer getIsHsDevice() {
        return isHsDevice;
    }

    public String getCode() {
        return code;
    }

    public String getNoticeExt() {
        return noticeExt;
    }

    public String getPcUser() {
        return pcUser;
    }

    public ShareInvitationReqContent setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public ShareInvitationReqContent setIsHsDevice(Integer isHsDevice) {
        this.isHsDevice = isHsDevice;
        return this;
    }

    public ShareInvitationReqContent setCode(String code) {
        this.code = code;
        return this;
    }

    public ShareInvitationReqContent setNoticeExt(String noticeExt) {
        this.noticeExt = noticeExt;
        return this;
    }

    public ShareInvitationReqContent setPcUser(String pcUser) {
        this.pcUser = pcUser;
        return this;
    }
}
