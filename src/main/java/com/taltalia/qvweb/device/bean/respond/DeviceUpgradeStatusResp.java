/*
 * Maps a device upgrade-status reply for Simple XML. The envelope's required body carries a
 * required error code and an optional content with an upgrade status, a version string and a time
 * string. The constructors build the same tree in code. A caller reaches the values through
 * getBody, getContent and the Content getters, null-checking content first.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class DeviceUpgradeStatusResp {
    @Element
    private Body body;

    public DeviceUpgradeStatusResp() {

    }

    public DeviceUpgradeStatusResp(Body body) {
        this.body = body;
    }

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    @org.simpleframework.xml.Root(name = "body", strict = false)
    public static class Body {
        /**
         * Required primitive; parsing fails when the body has no error element.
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

    @org.simpleframework.xml.Root(name = "content", strict = false)
    public static class Content {

        /**
         * The upgradestatus element is stored as state. As a primitive int it reads as 0 when the
         * element is missing, so absent and 0 look alike.
         */
        @Element(name = "upgradestatus", required = false)
        private int state;

        @Element(name = "version", required = false)
        private String version;

        /**
         * Kept as raw text with no date parsing here; it is null when absent.
         */
        @Element(name = "time", required = false)
        private String time;

        public Content() {

        }

        /**
         * Arguments follow the field order: state, then version, then time.
         */
        public Content(int state, String version, String time) {
            this.state = state;
            this.version = version;
            this.time = time;
        }

        public int getState() {
            return state;
        }

        public String getTime() {
            return time;
        }

        public String getVersion() {
            return version;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }
}
