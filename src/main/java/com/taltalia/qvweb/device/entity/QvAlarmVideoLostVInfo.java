/*
 * Holds the video-lost alarm switch of one channel as a flat pair of channel number and flag,
 * without the nested blocks of QvAlarmVideoLostInfo; the no-argument constructor leaves channel 0
 * and the switch off.
 */
package com.taltalia.qvweb.device.entity;

/**
 * The video-lost alarm switch of one channel.
 */
public class QvAlarmVideoLostVInfo {
    private int channelNo;
    private boolean enabled;

    public QvAlarmVideoLostVInfo() {
    }

    public QvAlarmVideoLostVInfo(int channelNo, boolean enabled) {
        this.channelNo = channelNo;
        this.enabled = enabled;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
