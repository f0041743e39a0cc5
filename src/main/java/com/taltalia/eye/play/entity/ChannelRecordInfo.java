package com.taltalia.eye.play.entity;

import com.taltalia.publico.entity.QvDeviceRecordInfo;

/**
 * The record state a device reports for one channel, kept with the player core (pCamera) it came
 * from so the live view can find the window.
 */
public class ChannelRecordInfo {
    private long pCamera;
    private int channelNo;
    private int recordType;
    private int recordState;

    public ChannelRecordInfo(QvDeviceRecordInfo info) {
        this.pCamera = info.getpCamera();
        this.channelNo = info.getChannelNo();
        this.recordType = info.getRecordType();
        this.recordState = info.getRecordState();
    }

    public long getpCamera() {
        return pCamera;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public int getRecordType() {
        return recordType;
    }

    /**
     * 0 means not recording.
     */
    public int getRecordState() {
        return recordState;
    }
}
