/*
 * Builds the content body for the video-lost or video-shelter alarm setting of one channel. The
 * two constructors map different entity types. The QvAlarmVideoLostVInfo one always produces a
 * videolost block. The QvAlarmVideoLostInfo one picks a videoshelter or videolost block depending
 * on which sub-object the entity carries. Each path creates a single Channel with its id and one
 * child block and leaves the other child null, so only that one is written; a null entity leaves
 * channel null and gives an empty content element.
 */
package com.taltalia.qvweb.device.bean.requset;

import com.taltalia.qvweb.device.entity.QvAlarmVideoLostInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostVInfo;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content", strict = false)
public class SetAlarmVideoLostVContent {

    public SetAlarmVideoLostVContent(QvAlarmVideoLostVInfo info) {
        if (info == null) return;
        // Only the enabled flag is carried over, and the channel id comes from getChannelNo rather
        // than an id field.
        Channel.Videolost videolost = new Channel.Videolost(info.isEnabled());
        channel = new Channel(info.getChannelNo(), videolost);
    }

    public SetAlarmVideoLostVContent(QvAlarmVideoLostInfo info) {
        if (info == null) return;
        // Both checks run in order and each replaces channel. If the entity has both sub-objects,
        // the videolost channel from the second check remains; if it has neither, channel stays
        // null.
        if (info.getVideoshelter() != null) {
            channel = new Channel(info.getId(), new Videoshelter(info.getVideoshelter().isEnabled(), info.getVideoshelter().getSensitivity()));
        }
        if (info.getVideolost() != null) {
            channel = new Channel(info.getId(), new Channel.Videolost(info.getVideolost().isEnabled()));
        }
    }

    /**
     * Optional, so a null channel, from a null entity or one with neither sub-object, is omitted
     * from the XML.
     */
    @Element(required = false)
    private Channel channel;

    public Channel getChannel() {
        return channel;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    @Root(name = "videoshelter", strict = false)
    public static class Videoshelter {
        @Element(name = "enabled", required = false)
        private boolean enabled;
        /**
         * Sensitivity is copied as-is from the entity; no range is checked here.
         */
        @Element(name = "sensitivity", required = false)
        private int sensitivity;

        public Videoshelter(boolean enabled, int sensitivity) {
            this.enabled = enabled;
            this.sensitivity = sensitivity;
        }

        public int getSensitivity() {
            return sensitivity;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
        public void setSensitivity(int sensitivity) {
            this.sensitivity = sensitivity;
        }
    }

    @Root(name = "channel", strict = false)
    public static class Channel {
        @Element(name = "id", required = false)
        private int id;
        @Element(name = "videolost", required = false)
        private Videolost videolost;
        @Element(name = "videoshelter", required = false)
        private Videoshelter videoshelter;

        public Channel(int id, Videoshelter videoshelter) {
            this.id = id;
            this.videoshelter = videoshelter;
        }

        public Channel(int id, Videolost videolost) {
            this.id = id;
            this.videolost = videolost;
        }

        /**
         * This and the Videolost no-argument constructor leave every field at its default: id 0,
         * both child blocks null, enabled false.
         */
        public Channel() {

        }

        public int getId() {
            return id;
        }

        public Videolost getVideolost() {
            return videolost;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setVideolost(Videolost videolost) {
            this.videolost = videolost;
        }

        @Root(name = "videolost",strict = false)
        public static class Videolost {

            @Element(name = "enabled", required = false)
            private boolean enabled;

            public Videolost(boolean enabled) {
                this.enabled = enabled;
            }

            public Videolost() {

            }

            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
            }
        }
    }
}
