package com.taltalia.qvweb.device.bean.requset;

import com.taltalia.qvweb.device.entity.QvDeviceRecordConfigInfo;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Sets the record configuration of one channel: &lt;content&gt;&lt;channel&gt; with the id and the
 * recordconfig built as ChannelListRequest builds it.
 */
@Root(name = "content")
public class SetRecordConfigContent {

    @Element(name = "channel")
    private ChannelListRequest.Channel channel;

    public SetRecordConfigContent() {
    }

    public SetRecordConfigContent(QvDeviceRecordConfigInfo info) {
        this.channel = new ChannelListRequest().setRecordConfigContent(info);
    }

    public ChannelListRequest.Channel getChannel() {
        return channel;
    }

    public void setChannel(ChannelListRequest.Channel channel) {
        this.channel = channel;
    }
}
