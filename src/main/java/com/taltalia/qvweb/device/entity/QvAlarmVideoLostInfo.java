/*
 * Holds one channel's video-lost switch and its video-shelter switch with sensitivity, each as a
 * nested object under the channel id; a plain holder with no logic.
 */
package com.taltalia.qvweb.device.entity;

/**
 * The video-lost and video-shelter alarms of a channel. Either part is null when the device
 * does not report it.
 */
public class QvAlarmVideoLostInfo {
    private int id;
    private Videolost videolost;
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

    /**
     * Wraps a single switch so that a missing video-lost block (null) differs from one that is off
     * (false).
     */
    public static class Videolost {
        private boolean enabled;

        public Videolost() {
        }

        public Videolost(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }

    /**
     * Like Videolost, but with a sensitivity beside the switch; its no-argument constructor leaves
     * enabled false and sensitivity 0, so a null Videoshelter is the only sign that the device
     * reported none.
     */
    public static class Videoshelter {
        private boolean enabled;
        private int sensitivity;

        public Videoshelter() {
        }

        public Videoshelter(boolean enabled, int sensitivity) {
            this.enabled = enabled;
            this.sensitivity = sensitivity;
        }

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
