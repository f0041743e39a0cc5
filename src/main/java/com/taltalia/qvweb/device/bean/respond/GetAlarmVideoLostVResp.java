/*
 * Reads the video-lost alarm reply of a channel into nested beans with the Simple XML framework.
 * convertToQvAlarmVideoLostVInfo then reduces it to a QvAlarmVideoLostVInfo built from the channel
 * id and the alarm switch. The nested classes follow envelope, body, content, channel, videolost.
 * All elements are optional, so the conversion guards each level before reading it.
 */
package com.taltalia.qvweb.device.bean.respond;

import com.taltalia.qvweb.device.entity.QvAlarmVideoLostVInfo;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The video-lost alarm reply of a channel ("get.alarm.videolost").
 */
@Root(name = "envelope", strict = false)
public class GetAlarmVideoLostVResp {
    @Element(required = false)
    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    /**
     * Builds the channel's video-lost switch. Returns null when content, channel or videolost is
     * absent.
     */
    public QvAlarmVideoLostVInfo convertToQvAlarmVideoLostVInfo() {
        // The order of the checks matters: each getter runs only once the level above is known to
        // be non-null, so a reply without a body returns null instead of throwing.
        if (getBody() == null || getBody().getContent() == null || getBody().getContent().getChannel() == null) {
            return null;
        }
        Body.Content.Channel channel = getBody().getContent().getChannel();
        // Checked on its own because an absent <videolost> element leaves this field null.
        if (channel.getVideolost() == null) {
            return null;
        }
        // Example: <channel><id>2</id><videolost><enabled>true</enabled></videolost></channel>
        // gives QvAlarmVideoLostVInfo(2, true). An empty <videolost/> gives enabled false, the
        // primitive default. The body's error code plays no part here.
        return new QvAlarmVideoLostVInfo(channel.getId(), channel.getVideolost().isEnabled());
    }

    @Root(name = "body", strict = false)
    public static class Body {
        /**
         * 0 when the element is missing.
         */
        @Element(required = false)
        private int error;
        @Element(required = false)
        private Content content;

        public int getError() {
            return error;
        }

        public Content getContent() {
            return content;
        }

        public void setError(int error) {
            this.error = error;
        }

        public void setContent(Content content) {
            this.content = content;
        }

        @Root(name = "content", strict = false)
        public static class Content {
            @Element(required = false)
            private Channel channel;

            public Channel getChannel() {
                return channel;
            }

            public void setChannel(Channel channel) {
                this.channel = channel;
            }

            @Root(name = "channel", strict = false)
            public static class Channel {
                @Element(required = false)
                private int id;
                @Element(required = false)
                private Videolost videolost;

                public int getId() {
                    return id;
                }

                public Videolost getVideolost() {
                    return videolost;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setVideolost(Videolost videolost) {
                    this.videolost = videolost;
                }

                @Root(name = "videolost", strict = false)
                public static class Videolost {
                    @Element(required = false)
                    private boolean enabled;

                    public boolean isEnabled() {
                        return enabled;
                    }

                    public void setEnabled(boolean enabled) {
                        this.enabled = enabled;
                    }
                }
            }
        }
    }
}
