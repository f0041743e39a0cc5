/*
 * Maps a request carrying the default sharing schedule for one device: device-id, the weekdays and
 * periods strings, and an optional is-hs-device value. Every element is optional, so any field
 * left null is missing from the XML, and unknown elements are ignored when reading.
 */
package com.taltalia.qvweb.userauth.bean.request;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content",strict = false)
public class FriendsDefalutShareTimeContent {

    /**
     * Values are passed through as plain strings; no format for weekdays or periods is checked
     * here.
     */
    @Element(name = "device-id",required = false)
    private String deviceId;

    @Element(name = "weekdays",required = false)
    private String weekdays;

    @Element(name = "periods",required = false)
    private String periods;

    @Element(name = "is-hs-device", required = false)
    private Integer isHsDevice;

    /**
     * Pass null for any argument whose element should not be sent.
     */
    public FriendsDefalutShareTimeContent(String deviceId, String weekdays, String periods, Integer isHsDevice) {
        this.deviceId = deviceId;
        this.weekdays = weekdays;
        this.periods = periods;
        this.isHsDevice = isHsDevice;
    }

    public FriendsDefalutShareTimeContent() {
    }

    public String getDeviceId() {
        return deviceId;
    }

    public Integer getIsHsDevice() {
        return isHsDevice;
    }

    public String getPeriods() {
        return periods;
    }

    public String getWeekdays() {
        return weekdays;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setIsHsDevice(Integer isHsDevice) {
        this.isHsDevice = isHsDevice;
    }

    public void setPeriods(String periods) {
        this.periods = periods;
    }

    public void setWeekdays(String weekdays) {
        this.weekdays = weekdays;
    }
}
