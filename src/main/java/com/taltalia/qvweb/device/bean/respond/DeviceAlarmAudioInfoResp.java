/*
 * Maps the device's answer about a channel's alarm voice onto nested classes: envelope, then body
 * with error and content, then channel with its id and whistlelist, and finally the whistle text.
 * Every element is optional and every root is non-strict, so parts missing from the answer leave
 * nulls or zeros, and unmapped elements are skipped. Element names come from the field names, so
 * renaming a field changes which element it reads.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * An alarm voice file of a channel.
 */
@Root(name = "envelope", strict = false)
public class DeviceAlarmAudioInfoResp {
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
         * An int, so an answer without an error element reads as 0, the same as an explicit 0.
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
        private Whistlelist whistlelist;

        public int getId() {
            return id;
        }

        public Whistlelist getWhistlelist() {
            return whistlelist;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setWhistlelist(Whistlelist whistlelist) {
            this.whistlelist = whistlelist;
        }
    }

    /**
     * whistle is the alarm sound file, Base64 encoded.
     */
    @Root(name = "whistlelist", strict = false)
    public static class Whistlelist {
        /**
         * Holds the Base64 text as received; nothing in this class decodes it.
         */
        @Element(required = false)
        private String whistle;

        public String getWhistle() {
            return whistle;
        }

        public void setWhistle(String whistle) {
            this.whistle = whistle;
        }
    }
}
