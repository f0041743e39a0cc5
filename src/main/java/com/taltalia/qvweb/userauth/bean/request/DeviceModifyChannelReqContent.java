/*
 * Simple XML <content> body that sends a device id, an int channel number and a channel name. All
 * three elements are required.
 */
package com.taltalia.qvweb.userauth.bean.request;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content",strict = false)
public class DeviceModifyChannelReqContent {
    @Element(name = "device-id")
    private String deviceId;
    /**
     * The Java name channelId is written as <channel>. As a primitive it is always present, as 0
     * when unset.
     */
    @Element(name = "channel")
    private int channelId;
    /**
     * Required, so a null name makes Simple XML reject the write.
     */
    @Element(name = "channel-name")
    private String channelName;

    public DeviceModifyChannelReqContent() {
    }

    public DeviceModifyChannelReqContent(String deviceId, int channelId, String channelName) {
        this.deviceId = deviceId;
        this.channelId = channelId;
        this.channelName = channelName;
    }

    public int getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

}
