/*
 * Parses the user-permission reply into an envelope, body and content chain with getters and
 * setters, accepting missing and unknown elements. The permissions arrive as one string, which is
 * not split here.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The user permission names of a device.
 */
@Root(name = "envelope", strict = false)
public class DeviceUserAuthInfoResp {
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
     * name lists the permission names, separated by commas.
     */
    @Root(name = "content", strict = false)
    public static class Content {
        /**
         * Null when the element is absent, so check it before splitting on commas.
         */
        @Element(required = false)
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
