/*
 * Maps the XML reply to a Wi-Fi settings request onto objects via Simple XML, nested four levels
 * deep. An envelope holds a body with a required error code and an optional content; the content
 * has an optional resetcode element, and resetcode has optional code text. Callers reach the code
 * through getBody().getContent().getResetCode().getCode(), and each step after body may return
 * null.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class SetWifiInfoResp {

    @Element
    private Body body;

    public SetWifiInfoResp() {
    }

    public SetWifiInfoResp(Body body) {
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
         * Required, so a reply lacking error fails to read rather than defaulting to 0.
         */
        @Element(name = "error")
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

    @Root(name = "resetcode", strict = false)
    public static class ResetCode {

        /**
         * Matched by the field name, so the expected XML is a code element nested inside
         * resetcode.
         */
        @Element(required = false)
        private String code;

        public ResetCode() {
        }

        public ResetCode(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }

    @Root(name = "content", strict = false)
    public static class Content {

        /**
         * The explicit name maps the lowercase resetcode element to the camel-case field.
         */
        @Element(name = "resetcode", required = false)
        private ResetCode resetCode;

        public Content() {
        }

        public Content(ResetCode resetCode) {
            this.resetCode = resetCode;
        }

        public ResetCode getResetCode() {
            return resetCode;
        }

        public void setResetCode(ResetCode resetCode) {
            this.resetCode = resetCode;
        }
    }
}
