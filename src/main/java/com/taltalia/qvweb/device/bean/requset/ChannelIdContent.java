package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Content that names one channel, or "all" channels. The no-argument form leaves the channel out.
 */
@Root(name = "content")
public class ChannelIdContent {

    @Element(name = "channelid", required = false)
    private String channelId;

    public ChannelIdContent() {
    }

    public ChannelIdContent(int channelId) {
        this.channelId = String.valueOf(channelId);
    }

    public ChannelIdContent(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }
}
