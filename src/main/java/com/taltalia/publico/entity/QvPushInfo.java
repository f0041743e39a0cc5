/*
 * Carries one alarm push as a plain mutable value. The twelve-argument constructor sets the core
 * alarm fields. The twenty-argument one chains to it, then adds the display text, record links,
 * sound, entrance key and place. Every other member is an unchecked getter or setter, so nothing
 * here validates, parses or converts a field.
 */
package com.taltalia.publico.entity;

import java.io.Serializable;

/**
 * One alarm push as the push service delivers it: which device (cid) and channel, the alarm
 * event and its time, where it came from and how many messages are unread.
 */
public class QvPushInfo implements Serializable {

    private String alarmId;
    private String cid;
    /**
     * A separate field from channelNo; this class never copies one into the other.
     */
    private int channel;
    private String cameraName;
    /**
     * Only carried as delivered; this class never counts or updates it.
     */
    private int notReadCount;
    private int alarmEvent;
    /**
     * Stored as text exactly as received; nothing here parses it into a time.
     */
    private String alarmTime;
    private String source;
    private String sourceName;
    private String alarmInfo;
    /**
     * Only carried; this class gives no meaning to its numbers.
     */
    private int state;
    private int cloudType;
    private String title;
    private String body;
    private String recordResUrl;
    private String recordSubResUrl;
    /**
     * Set only by the twenty-argument constructor or its setter, and 0 otherwise.
     */
    private int channelNo;
    private String sound;
    private String entranceKeyName;
    private String placeId;

    /**
     * Leaves every string null and every number 0 until the setters fill them.
     */
    public QvPushInfo() {
    }

    /**
     * Leaves the eight later fields, title through placeId, null, with channelNo 0.
     */
    public QvPushInfo(String alarmId, String cid, int channel, String cameraName, int notReadCount, int alarmEvent, String alarmTime, String source, String sourceName, String alarmInfo, int state, int cloudType) {
        this.alarmId = alarmId;
        this.cid = cid;
        this.channel = channel;
        this.cameraName = cameraName;
        this.notReadCount = notReadCount;
        this.alarmEvent = alarmEvent;
        this.alarmTime = alarmTime;
        this.source = source;
        this.sourceName = sourceName;
        this.alarmInfo = alarmInfo;
        this.state = state;
        this.cloudType = cloudType;
    }

    public QvPushInfo(String alarmId, String cid, int channel, String cameraName, int notReadCount, int alarmEvent, String alarmTime, String source, String sourceName, String alarmInfo, int state, int cloudType, String title, String body, String recordResUrl, String recordSubResUrl, int channelNo, String sound, String entranceKeyName, String placeId) {
        // Chaining keeps the twelve core fields assigned in one place, so both constructors fill
        // them the same way.
        this(alarmId, cid, channel, cameraName, notReadCount, alarmEvent, alarmTime, source, sourceName, alarmInfo, state, cloudType);
        this.title = title;
        this.body = body;
        this.recordResUrl = recordResUrl;
        this.recordSubResUrl = recordSubResUrl;
        this.channelNo = channelNo;
        this.sound = sound;
        this.entranceKeyName = entranceKeyName;
        this.placeId = placeId;
    }

    public String getAlarmId() {
        return alarmId;
    }

    public void setAlarmId(String alarmId) {
        this.alarmId = alarmId;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public int getChannel() {
        return channel;
    }

    /**
     * Changes channel alone; channelNo keeps its own value.
     */
    public void setChannel(int channel) {
        this.channel = channel;
    }

    public String getCameraName() {
        return cameraName;
    }

    public void setCameraName(String cameraName) {
        this.cameraName = cameraName;
    }

    public int getNotReadCount() {
        return notReadCount;
    }

    /**
     * Overwrites the count outright; nothing adds to or checks it.
     */
    public void setNotReadCount(int notReadCount) {
        this.notReadCount = notReadCount;
    }

    public int getAlarmEvent() {
        return alarmEvent;
    }

    public void setAlarmEvent(int alarmEvent) {
        this.alarmEvent = alarmEvent;
    }

    public String getAlarmTime() {
        return alarmTime;
    }

    public void setAlarmTime(String alarmTime) {
        this.alarmTime = alarmTime;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getAlarmInfo() {
        return alarmInfo;
    }

    public void setAlarmInfo(String alarmInfo) {
        this.alarmInfo = alarmInfo;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getCloudType() {
        return cloudType;
    }

    public void setCloudType(int cloudType) {
        this.cloudType = cloudType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getRecordResUrl() {
        return recordResUrl;
    }

    /**
     * Stored as given; this class neither checks nor opens the link.
     */
    public void setRecordResUrl(String recordResUrl) {
        this.recordResUrl = recordResUrl;
    }

    public String getRecordSubResUrl() {
        return recordSubResUrl;
    }

    public void setRecordSubResUrl(String recordSubResUrl) {
        this.recordSubResUrl = recordSubResUrl;
    }

    public int getChannelNo() {
        return channelNo;
    }

    /**
     * Changes channelNo alone; channel is untouched.
     */
    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public String getSound() {
        return sound;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public String getEntranceKeyName() {
        return entranceKeyName;
    }

    public void setEntranceKeyName(String entranceKeyName) {
        this.entranceKeyName = entranceKeyName;
    }

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    @Override
    public String toString() {
        // Prints only alarmId, cid, channel, alarmEvent and alarmTime. The title, body, record
        // links and other fields never reach logs that use it.
        return "QvPushInfo{alarmId='" + alarmId + "', cid='" + cid + "', channel=" + channel + ", alarmEvent=" + alarmEvent
                + ", alarmTime='" + alarmTime + "'}";
    }
}
