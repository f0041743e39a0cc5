/*
 * Maps an envelope carrying an on/off state into objects through Simple XML: the body holds a
 * required error code and optional content, and the content holds an optional vionoff element
 * whose value text is the state. Each class is non-strict, so extra elements are ignored.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class VideoSwitchStateRes {
    @Element
    private Body body;

    public VideoSwitchStateRes(){}
    public VideoSwitchStateRes(Body body) {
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
        /**
         * Required, unlike content: a body with no error element fails to parse, while a reply
         * carrying only the error code is accepted.
         */
        @Element
        private int error;

        @Element(required = false)
        private Content content;

        public Body(){}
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
    }

    @Root(name = "content",strict = false)
    public static class Content {
        @Element(required = false)
        private Vionoff vionoff;

        public Content(){}
        public Content(Vionoff vionoff) {
            this.vionoff = vionoff;
        }

        public Vionoff getVionoff() {
            return vionoff;
        }

        public void setVionoff(Vionoff vionoff) {
            this.vionoff = vionoff;
        }
    }


    @Root(name = "vionoff",strict = false)
     public static class Vionoff {
        /**
         * Required inside vionoff: a vionoff element without a value child fails the whole parse,
         * while a reply with no vionoff at all parses and leaves the Content field null. The value
         * text is not interpreted here.
         */
        @Element(name = "value")
        private String value;

        public Vionoff(){}
        public Vionoff(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
