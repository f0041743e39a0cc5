/*
 * Declares, for the Simple XML framework, the motion detection state of a single channel: an
 * envelope, a body with an error code and content, and one channel with its id and a
 * motiondetection block. That block holds enabled, sensitivity and range. The classes hold data
 * only and every element is optional, so callers null-check each level.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The motion detection state of a channel.
 */
@Root(name = "envelope", strict = false)
public class GetMotionDetectionResp {
    @Element(required = false)
    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    @Root(name = "body", strict = false)
    public static class Body {
        /**
         * An absent error keeps 0, the same as a zero code.
         */
        @Element(required = false)
        private int error;
        @Element(required = false)
        private Content content;

        public int getError() {
            return error;
        }

        public Content getContent() {
            return content;
        }

        public void setError(int error) {
            this.error = error;
        }

        public void setContent(Content content) {
            this.content = content;
        }
    }

    @Root(name = "content", strict = false)
    public static class Content {
        @Element(required = false)
        private Channel channel;

        public Channel getChannel() {
            return channel;
        }

        public void setChannel(Channel channel) {
            this.channel = channel;
        }
    }

    @Root(name = "channel", strict = false)
    public static class Channel {
        @Element(required = false)
        private int id;
        /**
         * The name attribute maps the lower-case element to this camel-case field; without it, the
         * expected element name would be motionDetection.
         */
        @Element(name = "motiondetection", required = false)
        private MotionDetection motionDetection;

        public int getId() {
            return id;
        }

        public MotionDetection getMotionDetection() {
            return motionDetection;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMotionDetection(MotionDetection motionDetection) {
            this.motionDetection = motionDetection;
        }
    }

    /**
     * enabled is the text "true" when on.
     */
    @Root(name = "motiondetection", strict = false)
    public static class MotionDetection {
        /**
         * Kept as text and not parsed, so absent gives null, a third state beside "true" and any
         * other value.
         */
        @Element(required = false)
        private String enabled;
        /**
         * Integer as sent, with no range check; absent reads 0.
         */
        @Element(required = false)
        private int sensitivity;
        /**
         * Raw text of the reply; its format is not parsed or checked here.
         */
        @Element(required = false)
        private String range;

        public String getEnabled() {
            return enabled;
        }

        public int getSensitivity() {
            return sensitivity;
        }

        public String getRange() {
            return range;
        }

        public void setEnabled(String enabled) {
            this.enabled = enabled;
        }

        public void setSensitivity(int sensitivity) {
            this.sensitivity = sensitivity;
        }

        public void setRange(String range) {
            this.range = range;
        }
    }
}
