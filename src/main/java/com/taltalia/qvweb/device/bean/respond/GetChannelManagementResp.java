/*
 * Maps a device's XML reply describing one channel's configuration: envelope, then body with error
 * and content, then a single channel with its id and an optional config holding protocol and
 * protocoltype. Reading follows the field annotations. Required elements (body, error, content,
 * channel id, and inside config both protocol fields) must be present or the read fails. Channel
 * and config may be absent and come back null. Roots are non-strict, so extra elements in the
 * reply are ignored.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "envelope",strict = false)
public class GetChannelManagementResp {
    
    @Element
    private Body body;

    public GetChannelManagementResp() {

    }
    public GetChannelManagementResp(Body body) {
        this.body = body;
    }

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    @Root(name = "body",strict = false)
    public static class Body {

        @Element
        private int error;

        @Element
        private Content content;

        public Body() {
        }

        public Body(int error, Content content) {
            this.error = error;
            this.content = content;
        }

        public Content getContent() {
            return content;
        }

        public int getError() {
            return error;
        }

        public void setContent(Content content) {
            this.content = content;
        }

        public void setError(int error) {
            this.error = error;
        }

        @Root(name = "content",strict = false)
        public static class Content {
            /**
             * A single Channel rather than a list; an absent channel element gives null, so
             * callers check it before calling getId or getConfig.
             */
            @Element(name = "channel",required = false)
            private Channel channel;

            public Content() {
            }

            public Content(Channel channel) {
                this.channel = channel;
            }

            public Channel getChannel() {
                return channel;
            }

            public void setChannel(Channel channel) {
                this.channel = channel;
            }

            @Root(name = "channel",strict = false)
            public static class Channel {
                @Element(name = "config",required = false)
                private Config config;
                /**
                 * Required: a channel element without an id fails the read. A channel with only an
                 * id, such as id 2 and no config, reads with config null.
                 */
                @Element(name = "id")
                private int id;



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

                @Root(name = "config",strict = false)
                public static class Config {
                    /**
                     * Both protocol fields are required once config is present, so config is
                     * either null or fully filled, with protocoltype read as an int and protocol
                     * as text.
                     */
                    @Element(name = "protocol")
                    private String protocol;
                    @Element(name = "protocoltype")
                    private int protocoltype;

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
        }
    }
}
