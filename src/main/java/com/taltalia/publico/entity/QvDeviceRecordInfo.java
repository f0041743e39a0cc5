package com.taltalia.publico.entity;

/**
 * A device's report that a channel started or stopped recording (device order 10): byte 0 is the
 * channel, byte 1 the record state (non-zero while recording) and byte 2 the record type.
 * High-channel devices carry the channel in bytes 3 and 4 instead, which the caller reads. pCamera
 * names the player core that the report came through.
 */
public class QvDeviceRecordInfo {

    private final long pCamera;
    private final boolean valid;
    private int channelNo;
    private int recordState;
    private int recordType;

    public QvDeviceRecordInfo(byte[] data, long pCamera) {
        this.pCamera = pCamera;
        this.valid = data != null && data.length >= 3;
        if (valid) {
            channelNo = data[0] & 0xFF;
            recordState = data[1] & 0xFF;
            recordType = data[2] & 0xFF;
        }
    }

    public boolean isValid() {
        return valid;
    }

    public long getpCamera() {
        return pCamera;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public int getRecordState() {
        return recordState;
    }

    public int getRecordType() {
        return recordType;
    }
}
