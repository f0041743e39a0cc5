/*
 * Reads the alarm-voice capability reply into private fields with getters and setters, walking
 * envelope, body, content, channel and ability through the Simple XML framework. Any level may be
 * null because every element is optional, and unrecognised elements are skipped. The two ability
 * flags are plain ints, so a test for support compares against 1 rather than reading a boolean.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Whether a channel supports alarm voices.
 */
@Root(name = "envelope", strict = false)
public class DeviceIsSupportAlarmVoiceResp {
    /**
     * Null when the reply has no body element.
     */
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
         * The device's result code. It is 0 when the element is absent.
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

    /**
     * Content and Channel are declared at the same level as Body here. The element path is still
     * body, content, channel, because the fields decide the nesting, not where the classes are
     * declared.
     */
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
    }

    @Root(name = "channel", strict = false)
    public static class Channel {
        @Element(required = false)
        private int id;
        @Element(required = false)
        private Ability ability;

        public int getId() {
            return id;
        }

        public Ability getAbility() {
            return ability;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setAbility(Ability ability) {
            this.ability = ability;
        }
    }

    /**
     * sirenlist is 1 when the channel has a siren list, uploadsiren 1 when sirens can be uploaded.
     */
    @Root(name = "ability", strict = false)
    public static class Ability {
        /**
         * Both flags read 0 when their element is missing, the same as an explicit 0.
         */
        @Element(required = false)
        private int sirenlist;
        @Element(required = false)
        private int uploadsiren;

        public int getSirenlist() {
            return sirenlist;
        }

        public int getUploadsiren() {
            return uploadsiren;
        }

        public void setSirenlist(int sirenlist) {
            this.sirenlist = sirenlist;
        }

        public void setUploadsiren(int uploadsiren) {
            this.uploadsiren = uploadsiren;
        }
    }
}
