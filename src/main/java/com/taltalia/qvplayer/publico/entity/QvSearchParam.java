/*
 * Search criteria as a Serializable bean with public fields and matching getters and setters. A
 * new instance searches media type 1, every record type, stream 1 and channel 0, with no time span
 * until one is set. newInstance gives a copy whose time objects can be changed without touching
 * this one.
 */
package com.taltalia.qvplayer.publico.entity;

import com.taltalia.publico.entity.QvAlarmMsgItem;

import java.io.Serializable;

/**
 * What to search on a device's records: kind of media, record type (255 is all), stream, channel
 * (0-based) and time span, optionally the alarm that the records belong to and the code of a sub
 * device.
 */
public class QvSearchParam implements Serializable {

    public int mediaType = 1;
    public int recordType = 255;
    public int streamType = 1;
    public int chNo;
    /**
     * Either time may be null; newInstance and toString both handle that.
     */
    public QvDateTime startTime;
    public QvDateTime endTime;
    private QvAlarmMsgItem alarmInfo;
    private String subCode;

    public QvSearchParam() {
    }

    public QvSearchParam(int mediaType, int recordType, int streamType, int chNo, QvDateTime startTime, QvDateTime endTime) {
        this.mediaType = mediaType;
        this.recordType = recordType;
        this.streamType = streamType;
        this.chNo = chNo;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /**
     * A copy with its own time objects.
     */
    public QvSearchParam newInstance() {
        // Times are copied by formatting and reparsing, so the copy relies on QvDateTime's
        // constructor accepting its own toString output.
        QvSearchParam param = new QvSearchParam(mediaType, recordType, streamType, chNo,
                startTime == null ? null : new QvDateTime(startTime.toString()),
                endTime == null ? null : new QvDateTime(endTime.toString()));
        // alarmInfo is shared with the copy, not duplicated.
        param.alarmInfo = alarmInfo;
        param.subCode = subCode;
        return param;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public int getRecordType() {
        return recordType;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public int getStreamType() {
        return streamType;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public int getChNo() {
        return chNo;
    }

    public void setChNo(int chNo) {
        this.chNo = chNo;
    }

    public QvDateTime getStartTime() {
        return startTime;
    }

    public void setStartTime(QvDateTime startTime) {
        this.startTime = startTime;
    }

    public QvDateTime getEndTime() {
        return endTime;
    }

    public void setEndTime(QvDateTime endTime) {
        this.endTime = endTime;
    }

    public QvAlarmMsgItem getAlarmInfo() {
        return alarmInfo;
    }

    public void setAlarmInfo(QvAlarmMsgItem alarmInfo) {
        this.alarmInfo = alarmInfo;
    }

    public String getSubCode() {
        return subCode;
    }

    public void setSubCode(String subCode) {
        this.subCode = subCode;
    }

    @Override
    public String toString() {
        // alarmInfo is left out of the text.
        return "QvSearchParam{mediaType=" + mediaType + ", recordType=" + recordType + ", streamType=" + streamType
                + ", chNo=" + chNo + ", startTime=" + startTime + ", endTime=" + endTime + ", subCode=" + subCode + "}";
    }
}
