/*
 * Sends one channel number as the id inside a required channel element, and the int constructor
 * builds that Channel directly.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Asks for the record configuration of one channel: &lt;content&gt;&lt;channel&gt;&lt;id&gt;.
 */
@Root(name = "content")
public class GetRecordConfigContent {

    /**
     * A null channel, left by the no-argument constructor, makes serializing fail until setChannel
     * is called.
     */
    @Element(name = "channel")
    private Channel channel;

    public GetRecordConfigContent() {
    }

    /**
     * Example: new GetRecordConfigContent(1) writes content, channel, id holding 1.
     */
    public GetRecordConfigContent(int channelNo) {
        this.channel = new Channel(channelNo);
    }

    public Channel getChannel() {
        return channel;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    @Root(name = "channel")
    public static class Channel {
        @Element(name = "id")
        private int id;

        public Channel() {
        }

        public Channel(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
