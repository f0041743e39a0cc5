/*
 * Holds the fields that the XML serializer writes as the <content> element of a device request. A
 * caller makes an empty object and chains the setters, each of which returns this. Fields left
 * null are not written, since every element is optional. strict=false lets extra elements be
 * skipped when reading.
 */
package com.taltalia.qvweb.userauth.bean.request;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Content of the device requests that name one device: its binding state, and the no-login
 * registration with the device's binding code.
 */
@Root(name = "content", strict = false)
public class DevBindingReqContent {

    @Element(name = "device-id", required = false)
    private String deviceId;

    @Element(name = "is-hs-device", required = false)
    private Integer isHsDevice;

    @Element(name = "binding-code", required = false)
    private String bindingCode;

    public DevBindingReqContent() {
    }

    public String getDeviceId() {
        return deviceId;
    }

    public Integer getIsHsDevice() {
        return isHsDevice;
    }

    public String getBindingCode() {
        return bindingCode;
    }

    public DevBindingReqContent setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    /**
     * A boxed Integer, so the element can be left out entirely; an int would always be written, as
     * 0 when unset.
     */
    public DevBindingReqContent setIsHsDevice(Integer isHsDevice) {
        this.isHsDevice = isHsDevice;
        return this;
    }

    public DevBindingReqContent setBindingCode(String bindingCode) {
        this.bindingCode = bindingCode;
        return this;
    }
}
