/*
 * Maps a device information reply with Simple XML. It has a required body with a required int
 * error code and optional content, which may hold one info element. The info element gives the
 * MAC, version, release date and model, all as strings. Each class has a no-arg constructor used
 * when parsing, plus an all-fields constructor and setters for building the same tree in code.
 * Unknown elements are ignored at every level because strict is off.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class DeviceInfoResp {
    /**
     * Required: a reply without a body fails to parse.
     */
    @Element
    private Body body;

    public DeviceInfoResp() {
        super();
    }

    public DeviceInfoResp(Body body) {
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
         * Required: a missing error fails the read rather than reading as 0.
         */
        @Element
        private int error;
        @Element(required = false)
        private Content content;

        public Body() {
            super();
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
         * Optional: this is null when content has no info element.
         */
        @Element(required = false)
        private Info info;

        public Content() {
            super();
        }

        public Content(Info info) {
            this.info = info;
        }

        public Info getInfo() {
            return info;
        }

        public void setInfo(Info info) {
            this.info = info;
        }
    }

    @Root(name = "info", strict = false)
    public static class Info {
        @Element(name = "mac", required = false)
        private String mac;
        @Element(name = "version", required = false)
        private String version;
        /**
         * The explicit name maps the XML element releasedate to the camel-case field releaseDate.
         */
        @Element(name = "releasedate", required = false)
        private String releaseDate;
        @Element(name = "model", required = false)
        private String model;

        public Info() {
            super();
        }

        /**
         * The argument order is mac, version, releaseDate, model. All four are strings, so swapped
         * arguments compile without complaint.
         */
        public Info(String mac, String version, String releaseDate, String model) {
            this.mac = mac;
            this.version = version;
            this.releaseDate = releaseDate;
            this.model = model;
        }

        public String getMac() {
            return mac;
        }

        public String getModel() {
            return model;
        }

        public String getReleaseDate() {
            return releaseDate;
        }

        public String getVersion() {
            return version;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public void setReleaseDate(String releaseDate) {
            this.releaseDate = releaseDate;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }
}
