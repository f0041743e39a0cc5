/*
 * Carries both ends of the bitrate list exchange. The nested Content is the Simple XML request
 * body naming channel, stream, resolution and frame rate, and the outer class holds the reply's
 * bitrate list as raw text. Only Content carries XML annotations.
 */
package com.taltalia.qvweb.device.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The bitrate presets of a stream, as the comma-separated text the device sends.
 */
public class QvChannelFpsInfo {
    /**
     * Kept as the device's comma-separated string, unsplit; for example "512,1024,2048" reaches
     * callers unchanged, and they must split it themselves.
     */
    private String bitratelist;

    public QvChannelFpsInfo() {
    }

    public QvChannelFpsInfo(String bitratelist) {
        this.bitratelist = bitratelist;
    }

    public String getBitratelist() {
        return bitratelist;
    }

    public void setBitratelist(String bitratelist) {
        this.bitratelist = bitratelist;
    }

    /**
     * The content of the bitrate list request: channel, stream (0 main, 1 sub, 2 third, 3
     * alarm), resolution and frame rate.
     */
    @Root(name = "content", strict = false)
    public static class Content {
        /**
         * Every element is optional, so a content element missing one of them parses with 0 or
         * null in its place; strict = false likewise skips elements not declared here.
         */
        @Element(required = false)
        private int channel;
        @Element(required = false)
        private int stream;
        @Element(required = false)
        private String resolution;
        @Element(required = false)
        private int fps;

        public Content() {
        }

        public Content(int channel, int stream, String resolution, int fps) {
            this.channel = channel;
            this.stream = stream;
            this.resolution = resolution;
            this.fps = fps;
        }

        public int getChannel() {
            return channel;
        }

        public int getStream() {
            return stream;
        }

        public String getResolution() {
            return resolution;
        }

        public int getFps() {
            return fps;
        }

        public void setChannel(int channel) {
            this.channel = channel;
        }

        public void setStream(int stream) {
            this.stream = stream;
        }

        public void setResolution(String resolution) {
            this.resolution = resolution;
        }

        public void setFps(int fps) {
            this.fps = fps;
        }
    }
}
