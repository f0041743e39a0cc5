/*
 * Declares, for the Simple XML framework, the fisheye reply that tells, per channel, whether
 * video-lost and video-shelter detection are on. Body carries the error code and content; content
 * lists channel entries inline. Each entry has an id, a videolost block holding only an enabled
 * flag, and a videoshelter block that adds a sensitivity. The classes hold data only, so callers
 * check the error and null-check each level themselves.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import java.util.List;

/**
 * The video-lost and video-shelter settings of a fisheye device, one entry per channel.
 */
@Root(name = "envelope", strict = false)
public class GetFishEyeVideoLostOrShelterResp {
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
         * An absent error keeps the default 0, the same value as a zero code.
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
        /**
         * Channel elements sit directly under content, in document order.
         */
        @ElementList(entry = "channel", inline = true, required = false)
        private List<Channel> channel;

        public List<Channel> getChannel() {
            return channel;
        }

        public void setChannel(List<Channel> channel) {
            this.channel = channel;
        }
    }

    @Root(name = "channel", strict = false)
    public static class Channel {
        @Element(required = false)
        private int id;
        /**
         * Either block may be missing; its field then stays null, while the other still parses.
         */
        @Element(required = false)
        private Videolost videolost;
        @Element(required = false)
        private Videoshelter videoshelter;

        public int getId() {
            return id;
        }

        public Videolost getVideolost() {
            return videolost;
        }

        public Videoshelter getVideoshelter() {
            return videoshelter;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setVideolost(Videolost videolost) {
            this.videolost = videolost;
        }

        public void setVideoshelter(Videoshelter videoshelter) {
            this.videoshelter = videoshelter;
        }
    }

    @Root(name = "videolost", strict = false)
    public static class Videolost {
        /**
         * Parsed straight into a boolean: an absent element leaves false, which cannot be told
         * apart from a device that reports the feature off.
         */
        @Element(required = false)
        private boolean enabled;

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }

    @Root(name = "videoshelter", strict = false)
    public static class Videoshelter {
        @Element(required = false)
        private boolean enabled;
        /**
         * Taken as the device sends it, with no range check; absent reads 0.
         */
        @Element(required = false)
        private int sensitivity;

        public boolean isEnabled() {
            return enabled;
        }

        public int getSensitivity() {
            return sensitivity;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void setSensitivity(int sensitivity) {
            this.sensitivity = sensitivity;
        }
    }
}
