/*
 * Pairs a channel number with an int audio-record switch; the only constructor takes both, so an
 * instance always starts with explicit values.
 */
package com.taltalia.qvweb.device.entity;

/**
 * The content of "set.audioenable.state": whether a channel records audio.
 */
public class QvAudioRecordEnableInfo {
    /**
     * An int rather than a boolean, stored exactly as passed.
     */
    private int enable;
    private int channel;

    public QvAudioRecordEnableInfo(int enable, int channel) {
        this.enable = enable;
        this.channel = channel;
    }

    public int getEnable() {
        return enable;
    }

    public int getChannel() {
        return channel;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }
}
