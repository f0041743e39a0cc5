/*
 * Simple XML <content> body holding a required device id and an optional Integer flag that is
 * omitted when null.
 */
package com.taltalia.qvweb.userauth.bean.request;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content",strict = false)
public class DevDynamicPwdGetReqContent {
    @Element(name = "device-id")
    private String devId;
    @Element(name = "is-hs-device", required = false)
    private Integer isHsDevice;

    public DevDynamicPwdGetReqContent() {
    }

    /**
     * Leaves isHsDevice null, so the written XML carries only <device-id>.
     */
    public DevDynamicPwdGetReqContent(String devId) {
        this.devId = devId;
    }

    public DevDynamicPwdGetReqContent(String devId, Integer isHsDevice) {
        this.devId = devId;
        this.isHsDevice = isHsDevice;
    }

    public String getDevId() {
        return devId;
    }

    public Integer getIsHsDevice() {
        return isHsDevice;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public void setIsHsDevice(Integer isHsDevice) {
        this.isHsDevice = isHsDevice;
    }
}
