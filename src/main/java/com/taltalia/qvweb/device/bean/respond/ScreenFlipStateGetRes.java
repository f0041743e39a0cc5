/*
 * Maps a device's XML reply about screen orientation onto Java objects with the Simple XML
 * framework. The root holds a body, and the body holds an error code and an optional content. The
 * content may carry a rotate element and a mirror element, each wrapping a text value. Because
 * every root uses strict = false, elements the classes don't declare are skipped rather than
 * making the read fail.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "envelop", strict = false)
public class ScreenFlipStateGetRes {

    /**
     * Required by default, so a reply without a body element fails to deserialize.
     */
    @Element
    private Body body;

    public ScreenFlipStateGetRes() {
    }

    public ScreenFlipStateGetRes(Body body) {
        this.body = body;
    }

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }
    @Root(name = "body", strict = false)
    public static class Body {
        @Element(required = false)
        private Content content;
        /**
         * Unlike content, the error element is required, so a reply that omits it fails to read
         * instead of leaving error at 0.
         */
        @Element(name = "error")
        private int error;

        public Body() {
        }

        public Body(Content content, int error) {
            this.content = content;
            this.error = error;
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
    }
    @Root(name = "rotate", strict = false)
    public static class Rotate {
        /**
         * Required inside rotate, so a rotate element with no value fails the read, whereas
         * Mirror's value may be absent and then stays null.
         */
        @Element(name = "value")
        private String value;

        public Rotate(String value) {
            this.value = value;
        }

        public Rotate() {
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
    @Root(name = "mirror", strict = false)
    public static class Mirror {
        @Element(name = "value", required = false)
        private String value;

        public Mirror() {
        }

        public Mirror(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
    @Root(name = "content", strict = false)
    public static class Content {
        @Element(required = false)
        private Rotate rotate;
        @Element(required = false)
        private Mirror mirror;

        public Content() {
        }

        /**
         * Sets only mirror, so rotate stays null until setRotate is called.
         */
        public Content(Mirror mirror) {
            this.mirror = mirror;
        }

        public Mirror getMirror() {
            return mirror;
        }

        public Rotate getRotate() {
            return rotate;
        }

        public void setMirror(Mirror mirror) {
            this.mirror = mirror;
        }

        public void setRotate(Rotate rotate) {
            this.rotate = rotate;
        }
    }
}
