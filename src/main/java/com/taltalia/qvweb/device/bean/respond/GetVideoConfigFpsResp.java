/*
 * Maps a reply whose content carries one bitratelist text element, next to the body's error code,
 * read with Simple XML. Nothing is parsed here; the text is passed on unchanged.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The fps/bitrate list reply of the encoder.
 */
@Root(name = "envelope", strict = false)
public class GetVideoConfigFpsResp {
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
         * A primitive int, so a reply without an error element reads as 0.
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
     * bitratelist is the text QvChannelFpsInfo reads.
     */
    @Root(name = "content", strict = false)
    public static class Content {
        /**
         * Kept as one string exactly as received, and null when the element is missing.
         */
        @Element(required = false)
        private String bitratelist;

        public String getBitratelist() {
            return bitratelist;
        }

        public void setBitratelist(String bitratelist) {
            this.bitratelist = bitratelist;
        }
    }
}
