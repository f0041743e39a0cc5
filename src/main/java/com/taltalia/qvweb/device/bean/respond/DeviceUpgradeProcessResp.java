/*
 * Maps a device upgrade-progress reply for Simple XML: an envelope with a required body carrying a
 * required error code and an optional content holding a single process value. A reader must check
 * getContent for null before calling getProcess, since content may be absent even when parsing
 * succeeds.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class DeviceUpgradeProcessResp {
    @Element
    private Body body;

    public DeviceUpgradeProcessResp() {

    }

    public DeviceUpgradeProcessResp(Body body) {
        this.body = body;
    }

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    /**
     * The same Root annotation as the import above, written with its package name; the effect is
     * identical.
     */
    @org.simpleframework.xml.Root(name = "body", strict = false)
    public static class Body {
        /**
         * Required primitive; a body without an error element fails to parse.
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
         * Primitive int, so a content element without process reads as 0, the same as an explicit
         * 0.
         */
        @Element(name = "process", required = false)
        private int process;

        public Content() {

        }

        public Content(int process) {
            this.process = process;
        }

        public int getProcess() {
            return process;
        }

        public void setProcess(int process) {
            this.process = process;
        }
    }
}
