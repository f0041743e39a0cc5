/*
 * Maps the XML reply to a PTZ preset save onto objects with Simple XML. An envelope root wraps a
 * body holding an error code and an optional content, whose presetid element is read into
 * presetId. Undeclared elements are ignored because each root is non-strict.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class SetPTZPresetResp {

    @Element
    private Body body;

    public SetPTZPresetResp() {
    }

    public SetPTZPresetResp(Body body) {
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
         * Optional here, so a body without an error element still reads and error keeps the int
         * default of 0, which cannot be told apart from an explicit 0.
         */
        @Element(name = "error",required = false)
        private int error;
        @Element(name = "content",required = false)
        private com.taltalia.qvweb.device.bean.respond.SetPTZPresetResp.Content content;

        public Body(int error, com.taltalia.qvweb.device.bean.respond.SetPTZPresetResp.Content content) {
            this.error = error;
            this.content = content;
        }

        public Body() {
        }

        public com.taltalia.qvweb.device.bean.respond.SetPTZPresetResp.Content getContent() {
            return content;
        }

        public int getError() {
            return error;
        }

        public void setContent(com.taltalia.qvweb.device.bean.respond.SetPTZPresetResp.Content content) {
            this.content = content;
        }

        public void setError(int error) {
            this.error = error;
        }
    }

    @Root(name = "content", strict = false)
    public static class Content {

        /**
         * The name attribute maps the lowercase presetid element to the camel-case field; the
         * value stays a String, so no number parsing happens here.
         */
        @Element(name = "presetid", required = false)
        private String presetId;

        public Content() {
        }

        public Content(String presetId) {
            this.presetId = presetId;
        }

        public String getPresetId() {
            return presetId;
        }

        public void setPresetId(String presetId) {
            this.presetId = presetId;
        }
    }
}
