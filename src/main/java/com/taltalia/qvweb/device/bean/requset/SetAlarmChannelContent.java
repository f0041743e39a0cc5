/*
 * Holds one Channel whose id and name are both required strings. Both must be non-null before
 * serializing, or Simple XML reports a missing value instead of writing the element.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Renames one channel: &lt;content&gt;&lt;channel&gt;&lt;id/&gt;&lt;name/&gt;.
 */
@Root(name = "content")
public class SetAlarmChannelContent {

    @Element(name = "channel")
    private Channel channel;

    public SetAlarmChannelContent() {
    }

    public SetAlarmChannelContent(Channel channel) {
        this.channel = channel;
    }

    public Channel getChannel() {
        return channel;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    @Root(name = "channel")
    public static class Channel {

        /**
         * A string here, unlike the int id of GetAlarmEventCommonVContent, so the caller formats
         * the channel number and it is written as given.
         */
        @Element(name = "id")
        private String id;

        @Element(name = "name")
        private String name;

        public Channel() {
        }

        public Channel(String id, String name) {
            this.id = id;
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
