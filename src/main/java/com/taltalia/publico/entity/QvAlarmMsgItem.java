/*
 * Represents one alarm message as a flat set of String, int and Integer fields, with only getters,
 * setters and a debug toString. It implements Serializable, so items can be passed through Java
 * object serialization.
 */
package com.taltalia.publico.entity;

import java.io.Serializable;

/**
 * All fields are String, int or Integer, which are themselves serializable, so default Java
 * serialization covers the whole object.
 */
public class QvAlarmMsgItem implements Serializable {
    private String id;
    private String alarmId;
    private String devId;
    private String entranceId;
    private String entranceKeyName;
    private String userHouseId;
    private int chNum;
    private String chName;
    private int event;
    /**
     * The timestamp is kept as the raw string it was given; nothing here parses or validates it.
     */
    private String time;
    private int alarmState;
    private String alarmInfo;
    private int msgState;
    private int msgSaveType;
    private int section;
    private int sensorChannel;
    private String sensorId;
    private String sensorName;
    private String source;
    private String sourceName;
    /**
     * The field initializer runs before either constructor body, so every new item starts with
     * cloudType 1. Neither constructor overwrites it; only setCloudType changes it.
     */
    private int cloudType = 1;
    private String resUrl;
    private String subResUrl;
    /**
     * Boxed so it can be null when no value was given; callers that unbox it must check for null
     * first.
     */
    private Integer answered;
    private int unreadMax;
    private int unreadcnt;

    public QvAlarmMsgItem() {

    }

    /**
     * Sets 17 of the 26 fields. entranceId, entranceKeyName, userHouseId, resUrl, subResUrl and
     * answered stay null, unreadMax and unreadcnt stay 0, and cloudType keeps its initial 1.
     */
    public QvAlarmMsgItem(String id, String alarmId, String devId, int chNum, String chName, int event, String time, int alarmState, String alarmInfo, int msgState, int msgSaveType, int section, int sensorChannel, String sensorId, String sensorName, String source, String sourceName) {
        this.id = id;
        this.alarmId = alarmId;
        this.devId = devId;
        this.chNum = chNum;
        this.chName = chName;
        this.event = event;
        this.time = time;
        this.alarmState = alarmState;
        this.alarmInfo = alarmInfo;
        this.msgState = msgState;
        this.msgSaveType = msgSaveType;
        this.section = section;
        this.sensorChannel = sensorChannel;
        this.sensorId = sensorId;
        this.sensorName = sensorName;
        this.source = source;
        this.sourceName = sourceName;
    }

    public String getAlarmId() {
        return alarmId;
    }

    public String getAlarmInfo() {
        return alarmInfo;
    }

    public int getAlarmState() {
        return alarmState;
    }

    public Integer getAnswered() {
        return answered;
    }

    public String getChName() {
        return chName;
    }

    public int getChNum() {
        return chNum;
    }

    public int getCloudType() {
        return cloudType;
    }

    public String getDevId() {
        return devId;
    }

    public String getEntranceId() {
        return entranceId;
    }

    public String getEntranceKeyName() {
        return entranceKeyName;
    }

    public int getEvent() {
        return event;
    }

    public String getId() {
        return id;
    }

    public int getMsgSaveType() {
        return msgSaveType;
    }

    public int getMsgState() {
        return msgState;
    }

    public String getResUrl() {
        return resUrl;
    }

    public int getSection() {
        return section;
    }

    public int getSensorChannel() {
        return sensorChannel;
    }

    public String getSensorId() {
        return sensorId;
    }

    public String getSensorName() {
        return sensorName;
    }

    public String getSource() {
        return source;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getSubResUrl() {
        return subResUrl;
    }

    public String getTime() {
        return time;
    }

    public int getUnreadMax() {
        return unreadMax;
    }

    public int getUnreadcnt() {
        return unreadcnt;
    }

    public String getUserHouseId() {
        return userHouseId;
    }

    public void setAlarmId(String alarmId) {
        this.alarmId = alarmId;
    }

    public void setAlarmInfo(String alarmInfo) {
        this.alarmInfo = alarmInfo;
    }

    public void setAlarmState(int alarmState) {
        this.alarmState = alarmState;
    }

    public void setAnswered(Integer answered) {
        this.answered = answered;
    }

    public void setChName(String chName) {
        this.chName = chName;
    }

    public void setChNum(int chNum) {
        this.chNum = chNum;
    }

    public void setCloudType(int cloudType) {
        this.cloudType = cloudType;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public void setEntranceId(String entranceId) {
        this.entranceId = entranceId;
    }

    public void setEntranceKeyName(String entranceKeyName) {
        this.entranceKeyName = entranceKeyName;
    }

    public void setEvent(int event) {
        this.event = event;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMsgSaveType(int msgSaveType) {
        this.msgSaveType = msgSaveType;
    }

    public void setMsgState(int msgState) {
        this.msgState = msgState;
    }

    public void setResUrl(String resUrl) {
        this.resUrl = resUrl;
    }

    public void setSection(int section) {
        this.section = section;
    }

    public void setSensorChannel(int sensorChannel) {
        this.sensorChannel = sensorChannel;
    }

    public void setSensorId(String sensorId) {
        this.sensorId = sensorId;
    }

    public void setSensorName(String sensorName) {
        this.sensorName = sensorName;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setSubResUrl(String subResUrl) {
        this.subResUrl = subResUrl;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUnreadMax(int unreadMax) {
        this.unreadMax = unreadMax;
    }

    public void setUnreadcnt(int unreadcnt) {
        this.unreadcnt = unreadcnt;
    }

    public void setUserHouseId(String userHouseId) {
        this.userHouseId = userHouseId;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, so a null value prints as 'null' while an
        // empty one prints as '', and the two can be told apart in logs. Numeric fields are
        // printed without quotes.
        return "QvAlarmMsgItem{" +
                "id='" + id + '\'' +
                ", alarmId='" + alarmId + '\'' +
                ", devId='" + devId + '\'' +
                ", entranceId='" + entranceId + '\'' +
                ", entranceKeyName='" + entranceKeyName + '\'' +
                ", userHouseId='" + userHouseId + '\'' +
                ", chNum=" + chNum +
                ", chName='" + chName + '\'' +
                ", event=" + event +
                ", time='" + time + '\'' +
                ", alarmState=" + alarmState +
                ", alarmInfo='" + alarmInfo + '\'' +
                ", msgState=" + msgState +
                ", msgSaveType=" + msgSaveType +
                ", section=" + section +
                ", sensorChannel=" + sensorChannel +
                ", sensorId='" + sensorId + '\'' +
                ", sensorName='" + sensorName + '\'' +
                ", source='" + source + '\'' +
                ", sourceName='" + sourceName + '\'' +
                ", cloudType=" + cloudType +
                ", resUrl='" + resUrl + '\'' +
                ", subResUrl='" + subResUrl + '\'' +
                '}';
    }
}
