/*
 * Declares, for the Simple XML framework, the reply that tells whether one channel supports smart
 * light. The answer sits four levels down, under content, channel, imagesetting and ability. Every
 * level is optional, so a caller must null-check each one before reading smartlight; the classes
 * hold data only.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Whether a channel supports colour and smart light.
 */
@Root(name = "envelope", strict = false)
public class GetIsSupportSmartLightResp {
    @Element(required = false)
    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    @Root(name = "body", strict = false)
    public static class Body {
        /**
         * An absent error keeps 0, the same as a zero code.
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
    }

    @Root(name = "content", strict = false)
    public static class Content {
        /**
         * One channel element, not a list.
         */
        @Element(required = false)
        private Channel channel;

        public Channel getChannel() {
            return channel;
        }

        public void setChannel(Channel channel) {
            this.channel = channel;
        }
    }

    @Root(name = "channel", strict = false)
    public static class Channel {
        @Element(required = false)
        private int id;
        /**
         * The name attribute binds the lower-case element imagesetting to this camel-case field;
         * without it, the element name would come from the field name and not match.
         */
        @Element(name = "imagesetting", required = false)
        private ImageSetting imageSetting;

        public int getId() {
            return id;
        }

        public ImageSetting getImageSetting() {
            return imageSetting;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImageSetting(ImageSetting imageSetting) {
            this.imageSetting = imageSetting;
        }
    }

    @Root(name = "imagesetting", strict = false)
    public static class ImageSetting {
        /**
         * Null when imagesetting has no ability element.
         */
        @Element(required = false)
        private Ability ability;

        public Ability getAbility() {
            return ability;
        }

        public void setAbility(Ability ability) {
            this.ability = ability;
        }
    }

    /**
     * smartlight is "1" when the channel supports smart light.
     */
    @Root(name = "ability", strict = false)
    public static class Ability {
        /**
         * Kept as text for callers to compare; an absent element gives null, not "0".
         */
        @Element(required = false)
        private String smartlight;

        public String getSmartlight() {
            return smartlight;
        }

        public void setSmartlight(String smartlight) {
            this.smartlight = smartlight;
        }
    }
}
