/*
 * Maps the XML reply to a TF card format request onto objects via Simple XML. An envelope holds a
 * body with a required error code and an optional content, whose formatting element is read as
 * text. Non-strict roots let unknown elements pass.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class SetTfCardFormatResp {

    @Element
    private Body body;

    public SetTfCardFormatResp() {
    }

    public SetTfCardFormatResp(Body body) {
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

        /**
         * No name is given, so the element is matched by the field name error, and because it is
         * required its absence makes the read fail.
         */
        @Element
        private int error;
        @Element(required = false)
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
    }

    @Root(name = "content", strict = false)
    public static class Content {

        /**
         * Optional text, so when the element is missing the getter returns null.
         */
        @Element(required = false)
        private String formatting;

        public Content() {
        }

        public Content(String formatting) {
            this.formatting = formatting;
        }

        public String getFormatting() {
            return formatting;
        }

        public void setFormatting(String formatting) {
            this.formatting = formatting;
        }
    }
}
