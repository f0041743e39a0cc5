/*
 * Builds the content body of a channel-management request that sets a channel's protocol
 * configuration: a content root with one channel, which has a required id and an optional config
 * holding protocoltype and protocol.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * strict = true makes reading fail on unexpected elements inside content; it does not change what
 * is written.
 */
@Root(name = "content",strict = true )
public class SetChannelManagementRequest {
    @Element(required = false)
    private Channel channel;

    public SetChannelManagementRequest(Channel channel) {
        this.channel = channel;
    }

    public SetChannelManagementRequest() {
    }

    public Channel getChannel() {
        return channel;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    @Root(name = "channel",strict = false)
    public static class Channel {


        /**
         * The only required element among these classes: reading a channel without id fails. When
         * writing, the int always has a value, 0 if never set.
         */
        @Element(name = "id")
        private int id;

        @Element(required = false)
        private Config config;

        public Config getConfig() {
            return config;
        }

        public int getId() {
            return id;
        }

        public void setConfig(Config config) {
            this.config = config;
        }

        public void setId(int id) {
            this.id = id;
        }
    }

    @Root(name = "config", strict = false)
    public static class Config {
        /**
         * protocoltype is a primitive and is always written, 0 by default, while protocol is
         * omitted when null.
         */
        @Element(required = false)
        private int protocoltype;

        @Element(required = false)
        private String protocol;

        public String getProtocol() {
            return protocol;
        }

        public int getProtocoltype() {
            return protocoltype;
        }

        public void setProtocol(String protocol) {
            this.protocol = protocol;
        }

        public void setProtocoltype(int protocoltype) {
            this.protocoltype = protocoltype;
        }
    }


}
