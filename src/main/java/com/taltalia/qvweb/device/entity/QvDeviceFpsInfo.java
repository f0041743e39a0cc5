/*
 * Holds per-channel frame-rate settings, each Channel being an id, a stream and an fps int stored
 * without checks.
 */
package com.taltalia.qvweb.device.entity;

import java.util.List;

public class QvDeviceFpsInfo {

    private List<Channel> channelList;

    /**
     * Leaves channelList null, so callers must set it before iterating.
     */
    public QvDeviceFpsInfo() {
    }

    /**
     * Keeps the caller's list reference rather than a copy.
     */
    public QvDeviceFpsInfo(List<Channel> channelList) {
        this.channelList = channelList;
    }

    public List<Channel> getChannelList() {
        return channelList;
    }

    public void setChannelList(List<Channel> channelList) {
        this.channelList = channelList;
    }

    /**
     * One channel's id, stream and fps values. The three-int constructor takes them in that order.
     */
    public static class Channel {
        private int id;
        private int stream;
        private int fps;

        public Channel() {
        }

        public Channel(int id, int stream, int fps) {
            this.id = id;
            this.stream = stream;
            this.fps = fps;
        }

        public int getFps() {
            return fps;
        }

        public int getId() {
            return id;
        }

        public int getStream() {
            return stream;
        }

        public void setFps(int fps) {
            this.fps = fps;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setStream(int stream) {
            this.stream = stream;
        }
    }
}
