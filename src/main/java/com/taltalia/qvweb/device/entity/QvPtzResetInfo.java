/*
 * Carries one channel number, set in the constructor and replaceable through the setter, with no
 * range check.
 */
package com.taltalia.qvweb.device.entity;

public class QvPtzResetInfo {
    private int channelnum;

    public QvPtzResetInfo(int channelnum) {
        this.channelnum = channelnum;
    }

    public int getChannelnum() {
        return channelnum;
    }

    public void setChannelnum(int channelnum) {
        this.channelnum = channelnum;
    }
}
