/*
 * Holds a channel id and a device id as strings, set either through the two-argument constructor
 * or through the setters after the no-argument constructor.
 */
package com.taltalia.qvweb.device.bean.json.request;

/**
 * Binds a local channel to a remote device.
 */
public class BindChannelDeviceContent {

    private String channelid;
    private String deviceid;

    /**
     * Leaves both ids null until the setters run.
     */
    public BindChannelDeviceContent() {
    }

    public BindChannelDeviceContent(String channelid, String deviceid) {
        this.channelid = channelid;
        this.deviceid = deviceid;
    }

    public String getChannelid() {
        return channelid;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public void setChannelid(String channelid) {
        this.channelid = channelid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }
}
