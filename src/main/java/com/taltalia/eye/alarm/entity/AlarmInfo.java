/*
 * Carries one alarm message row for a multi-type list. getItemType returns the public itemType
 * field, which defaults to the event row type and can be set to the device or ring row types. The
 * copying constructor takes each field from a QvAlarmMsgItem and derives a numeric date section
 * from its time text. It then applies source, source name and cloud type, raising the channel
 * number by one when the cloud type is 1. Public flags hold list state such as time-header
 * visibility, selection and group expansion.
 */
package com.taltalia.eye.alarm.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.publico.entity.QvAlarmMsgItem;

public class AlarmInfo extends QvAlarmMsgItem implements MultiItemEntity {

    //所有项未读
    public static final int MSG_STATE_UNREAD = 0;
    //所有项已读
    public static final int MSG_STATE_READ = 1;

    // 状态栏的消息状态
    // 未读
    public static final int MESSAGE_STATE_UNREAD_CALL_ACCEPT = 10;
    public static final int MESSAGE_STATE_READ_CALL_ACCEPT = 11;
    /**
     * These codes reuse the values 0 and 1 of the unread/read constants, and MESSAGE_STATE_READ
     * equals MESSAGE_STATE_ANSWERED. A state of 1 therefore cannot be told apart by its value
     * alone.
     */
    public static final int MESSAGE_STATE_UNANSWERED = 0;
    public static final int MESSAGE_STATE_ANSWERED = 1;
    public static final int MESSAGE_STATE_READ = 1;


    /**
     * Starts as ITEM_TYPE_EVENT (2); the values 3 and 4 select device and ring rows through
     * getItemType.
     */
    public int itemType = ITEM_TYPE_EVENT;
    public static final int ITEM_TYPE_EVENT = 2;
    public static final int ITEM_TYPE_DEVICE = 3;
    public static final int ITEM_TYPE_RING = 4;// 【米家】状态栏的数据类型


    private String source;
    private String sourceName;
    private int cloudType;
    private int chNum;
    private String id;
    private String alarmId;
    private String devId;
    private String chName;
    private int event;
    private String time;
    private int alarmState;
    private String alarmInfo;
    private int msgState;
    private int msgSaveType;
    /**
     * Set from the time text by the copying constructor: a time of the form YYYY-MM-DD hh:mm:ss
     * becomes the int whose digits are YYYYMMDD.
     */
    private int section;
    private int sensorChannel;
    private String sensorId;
    private String sensorName;
    private String subResUrl;
    //展示Time
    public boolean isShowTime;
    //是否选择,默认未选择
    public boolean isSelect = false;
    //一级/二级   true隐藏
    public boolean isOpenGroup = false;
    public boolean isOpenFil = false;
    private int unreadcnt;
    public Device device;//真正要删除/标记为已读的主机或通道

    public AlarmInfo() {
    }

    /**
     * Needs the item's time to be non-null and to begin with a hyphen-separated date before its
     * first space. A null time throws NullPointerException. A date part that still holds anything
     * but digits once hyphens are removed makes Integer.parseInt throw NumberFormatException.
     */
    public AlarmInfo(QvAlarmMsgItem alarmMsgItem) {
        this(alarmMsgItem.getId(),
                alarmMsgItem.getAlarmId(),
                alarmMsgItem.getDevId(),
                alarmMsgItem.getChNum(),
                alarmMsgItem.getChName(),
                alarmMsgItem.getEvent(),
                alarmMsgItem.getTime(),
                alarmMsgItem.getAlarmState(),
                alarmMsgItem.getAlarmInfo(),
                alarmMsgItem.getMsgState(),
                alarmMsgItem.getMsgSaveType(),
                Integer.parseInt(alarmMsgItem.getTime().split(" ")[0].replace("-", ""))
                , alarmMsgItem.getSensorChannel()
                , alarmMsgItem.getSensorId()
                , alarmMsgItem.getSensorName()
                , alarmMsgItem.getSubResUrl()
        );
        this.source = alarmMsgItem.getSource();
        this.sourceName = alarmMsgItem.getSourceName();
        this.cloudType = alarmMsgItem.getCloudType();
        // For cloud type 1 the stored channel is one above the received one, so 0 becomes 1. The
        // field constructor and setChNum store the value unchanged.
        if(this.cloudType == 1){
            this.chNum += 1;
        }
    }

    public AlarmInfo(String id, String alarmId, String devId, int chNum, String chName, int event, String time, int alarmState, String alarmInfo, int msgState, int msgSaveType, int section, int sensorChannel, String sensorId, String sensorName, String subResUrl) {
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
        this.subResUrl = subResUrl;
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

    public int getEvent() {
        return event;
    }

    public String getId() {
        return id;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public int getMsgSaveType() {
        return msgSaveType;
    }

    public int getMsgState() {
        return msgState;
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
        // A null source becomes an empty string and is kept, so callers can compare it without a
        // null check.
        if (source == null) source = "";
        return source;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getSubResUrl() {
        return subResUrl;
    }

    public String getTime() {
        // Same null-to-empty rule as getSource; the replacement is stored in the field.
        if (time == null) time = "";
        return time;
    }

    public int getUnreadcnt() {
        return unreadcnt;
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

    public void setUnreadcnt(int unreadcnt) {
        this.unreadcnt = unreadcnt;
    }
}
