/*
 * Simple XML <content> body for binding a device. Only device-id is required. Each constructor
 * fills a growing prefix of the optional fields, and any left null are omitted from the written
 * XML.
 */
package com.taltalia.qvweb.userauth.bean.request;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content",strict = false)
public class DevBindReqContent {
    @Element(name = "device-id")
    private String deviceId;
    /**
     * Optional, so the single-argument constructor produces a body with just <device-id>.
     */
    @Element(name = "auth-code", required = false)
    private String authCode;
    @Element(name = "device-name", required = false)
    private String deviceName;
    @Element(name = "enc-way", required = false)
    private String encWay;
    @Element(name = "is-hs-device", required = false)
    private Integer isHsDevice;
    @Element(name = "bind-type", required = false)
    private Integer bindType;
    @Element(name = "reset-code", required = false)
    private String resetCode;

    public DevBindReqContent() {
    }

    public DevBindReqContent(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * The second argument becomes authCode. new DevBindReqContent("d1", "c1") sets authCode to
     * "c1" and leaves deviceName null.
     */
    public DevBindReqContent(String deviceId, String authCode) {
        this.deviceId = deviceId;
        this.authCode = authCode;
    }

    /**
     * The three-argument form puts deviceName second and authCode third. So a call that moves from
     * two arguments to three must shift the code one place to the right.
     */
    public DevBindReqContent(String deviceId, String deviceName, String authCode) {
        this.deviceId = deviceId;
        this.deviceName = deviceName;
        this.authCode = authCode;
    }

    public DevBindReqContent(String deviceId, String deviceName, String authCode, String encWay) {
        this.deviceId = deviceId;
        this.deviceName = deviceName;
        this.authCode = authCode;
        this.encWay = encWay;
    }

    /**
     * The only constructor that sets the two Integer fields and resetCode. In every other form
     * they stay null and are left out of the XML.
     */
    public DevBindReqContent(String deviceId, String deviceName, String authCode, String encWay, Integer isHsDevice, Integer bindType, String resetCode) {
        this.deviceId = deviceId;
        this.deviceName = deviceName;
        this.authCode = authCode;
        this.encWay = encWay;
        this.isHsDevice = isHsDevice;
        this.bindType = bindType;
        this.resetCode = resetCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    public Integer getBindType() {
        return bindType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getEncWay() {
        return encWay;
    }

    public Integer getIsHsDevice() {
        return isHsDevice;
    }

    public String getResetCode() {
        return resetCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setBindType(Integer bindType) {
        this.bindType = bindType;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setEncWay(String encWay) {
        this.encWay = encWay;
    }

    public void setIsHsDevice(Integer isHsDevice) {
        this.isHsDevice = isHsDevice;
    }

    public void setResetCode(String resetCode) {
        this.resetCode = resetCode;
    }
}
