/*
 * Maps a device's QR-code reply through Simple XML along envelope → body → content, where content
 * holds the qrcode element as a single string. The body and error elements are required, so the
 * read throws if either is absent. Content is optional, so getContent() can return null even when
 * error was read. Every level has constructors for building a response in code, for example new
 * DeviceQrCodeResp(new Body(0, new Content(code))).
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class DeviceQrCodeResp {
    @Element
    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    @Root(name = "body", strict = false)
    public static class Body {
        @Element
        private int error;
        /**
         * Content is optional, so a reply carrying only an error still reads, with this field left
         * null.
         */
        @Element(required = false)
        private Content content;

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

        public Body() {
        }

        public Body(int error, Content content) {
            this.error = error;
            this.content = content;
        }
    }

    @Root(name = "content", strict = false)
    public static class Content {
        /**
         * The tag qrcode differs in case from the field name qrCode, and this explicit name is
         * what makes the mapping match.
         */
        @Element(name = "qrcode", required = false)
        private String qrCode;

        public Content() {
        }

        public Content(String qrCode) {
            this.qrCode = qrCode;
        }

        public String getQrCode() {
            return qrCode;
        }

        public void setQrCode(String qrCode) {
            this.qrCode = qrCode;
        }
    }

    public DeviceQrCodeResp(Body body) {
        this.body = body;
    }

    public DeviceQrCodeResp() {
    }
}
