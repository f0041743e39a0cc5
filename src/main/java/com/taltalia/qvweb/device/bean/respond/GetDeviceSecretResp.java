/*
 * Parses the device secret reply into an envelope, body and content chain with getters and setters
 * through the Simple XML framework. Every element is optional and unknown ones are ignored, so
 * content or any of its three strings may be null.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The device secret reply.
 */
@Root(name = "envelope", strict = false)
public class GetDeviceSecretResp {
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
    }

    /**
     * tdc is the device password, key the data encoding key and synctime the password expiry.
     */
    @Root(name = "content", strict = false)
    public static class Content {
        /**
         * Each of the three strings is null when its element is absent.
         */
        @Element(required = false)
        private String tdc;
        @Element(required = false)
        private String key;
        /**
         * Kept as the raw text sent, and no date parsing happens here.
         */
        @Element(required = false)
        private String synctime;

        public String getTdc() {
            return tdc;
        }

        public String getKey() {
            return key;
        }

        public String getSynctime() {
            return synctime;
        }

        public void setTdc(String tdc) {
            this.tdc = tdc;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setSynctime(String synctime) {
            this.synctime = synctime;
        }
    }
}
