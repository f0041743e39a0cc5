/*
 * Maps a device upgrade-version reply for Simple XML: an envelope with a required body holding a
 * required error code and an optional content. The content carries version text plus two time
 * strings. Content renames its elements, releasetime to time and time to timeVsu, so a maintainer
 * must follow the annotations rather than the field names. getTimeVsu turns a missing value into
 * an empty string.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Unlike the nested classes, the root leaves strict at its default of true. Under Simple's rules,
 * an element under envelope that the class does not map makes reading fail.
 */
@Root(name = "envelope")
public class DeviceUpgradeVersionResp {

    @Element
    private Body body;

    public DeviceUpgradeVersionResp() {

    }

    public DeviceUpgradeVersionResp(Body body) {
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
         * Required primitive; a body without an error element fails to parse.
         */
        @Element
        private int error;

        @Element(name = "content", required = false)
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

        @Element(name = "version", required = false)
        private String version;

        /**
         * The releasetime element lands in a field called time.
         */
        @Element(name = "releasetime", required = false)
        private String time;

        /**
         * The element named time lands in timeVsu, not in the time field above.
         */
        @Element(name = "time", required = false)
        private String timeVsu;

        public Content() {

        }

        /**
         * Leaves timeVsu null, which getTimeVsu later turns into an empty string.
         */
        public Content(String version, String time) {
            this.version = version;
            this.time = time;
        }

        public Content(String version, String time, String timeVsu) {
            this.version = version;
            this.time = time;
            this.timeVsu = timeVsu;
        }

        public String getTime() {
            return time;
        }

        /**
         * Replaces a null timeVsu with an empty string and stores it, so the first call changes
         * the object. Every later read, and any serialization of this object, then sees an empty
         * string instead of null.
         */
        public String getTimeVsu() {
            if (timeVsu == null) {
                timeVsu = "";
            }
            return timeVsu;
        }

        public String getVersion() {
            return version;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setTimeVsu(String timeVsu) {
            this.timeVsu = timeVsu;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }
}
