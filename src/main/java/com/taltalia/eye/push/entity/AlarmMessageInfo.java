/*
 * Holds one push message, which may be a camera alarm, a share request or a notification, and
 * passes it between Android components as a Parcelable. It is filled in one of three ways: through
 * setters, in one step from a QvPushInfo plus a push mode, or rebuilt from a Parcel through
 * CREATOR. writeToParcel and the Parcel constructor must keep the same field order and types,
 * because a Parcel stores values by position only. Getters such as getTitle and getAlarmId turn a
 * null field into an empty string and store it, so later reads of that field see the empty string
 * too.
 */
package com.taltalia.eye.push.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.taltalia.publico.entity.QvPushInfo;

public class AlarmMessageInfo implements Parcelable {
    public static final String NAME = "alarm_message_info";

    /**
     * Codes compared against alarmEvent. This block runs from 1 to 53, and further codes run from
     * 54 to 72 below. There are also two negative codes for call outcomes and two six-digit codes
     * for messages that are not device alarms.
     */
    public static final int ALARM_TYPE_DEVICE_MALFUNCTION = 1;// 设备故障
    public static final int ALARM_TYPE_MOTION = 2; //移动侦测
    public static final int ALARM_TYPE_VIDEO_OCCLUSION = 3; // 视频遮挡
    public static final int ALARM_TYPE_VIDEO_LOSS = 4; // 视频丢失
    public static final int ALARM_TYPE_PROBE = 5; //探头报警
    public static final int ALARM_TYPE_HUMAN_BODY_INDUCTION = 6; // 人体感应
    public static final int ALARM_TYPE_DOOR_BELL = 7; // 门铃
    public static final int ALARM_TYPE_DISK_ERROR = 8; // 磁盘错误
    public static final int ALARM_TYPE_DISK_FULL = 9;// 磁盘满
    public static final int ALARM_TYPE_CROSS_LINE_DETECTION = 10; // 越界侦测
    public static final int ALARM_TYPE_REGIONAL_INVASION = 11; // 区域入侵
    public static final int ALARM_TYPE_REGIONAL_ENTRY = 12; // 进入区域
    public static final int ALARM_TYPE_REGIONAL_LEAVE = 13; // 离开区域
    public static final int ALARM_TYPE_ITEM_LEFT = 14; // 物品遗留
    public static final int ALARM_TYPE_ITEM_PICKING = 15; // 拿取物品
    public static final int ALARM_TYPE_DOOR_MAGNETIC = 16; // 门磁
    public static final int ALARM_TYPE_INFRARED = 17; // 红外线
    public static final int ALARM_TYPE_TAMPER = 18; // 防拆
    public static final int ALARM_TYPE_CALL = 19; // 呼叫
    public static final int ALARM_TYPE_CALL_RECEIVED = 20; // 接收呼叫
    public static final int ALARM_TYPE_CRY_DETECTION = 21; // 哭声侦测
    public static final int ALARM_TYPE_MOBILE_TRACKING = 22; // 物体跟踪
    public static final int ALARM_TYPE_HUMANOID_DETECTION = 23; // 人形侦测
    public static final int ALARM_TYPE_MOVE_QUICKLY = 24; // 移动侦测-快
    public static final int ALARM_TYPE_FACE_DETECTION = 25; // 人脸侦测
    public static final int ALARM_TYPE_EXCURSE_DETECTION = 26; // 徘徊侦测
    public static final int ALARM_TYPE_PARKING_DETECTION = 27; // 停车侦测
    public static final int ALARM_TYPE_PEOPLE_GATHER = 28; // 人员聚集
    public static final int ALARM_TYPE_VIRTUAL_FOCUS_DETECTION = 29; // 虚焦侦测
    public static final int ALARM_TYPE_SCENE_CHANGE = 30; // 场景变化
    public static final int ALARM_TYPE_AUDIO_INPUT_IS_ABNORMAL = 31; // 音频输入异常
    public static final int ALARM_TYPE_SOUND_INTENSITY_RISES = 32; // 音强突变
    public static final int ALARM_TYPE_SOUND_INTENSITY_REDUCE = 33; // 音强突降
    public static final int ALARM_TYPE_GAS = 34; // 燃气
    public static final int ALARM_TYPE_SMOKE = 35; // 烟雾
    public static final int ALARM_TYPE_WATER = 36; // 浸水
    public static final int ALARM_TYPE_CUSTOM = 37; // 自定义
    public static final int ALARM_TYPE_INDOOR_CALL = 38; //室内机呼叫
    public static final int ALARM_TYPE_INDOOR_CALL_RECEIVED = 39; //室内机接收呼叫
    public static final int ALARM_TYPE_ALARM_IN = 40; //报警输入
    public static final int TYPE_NO_HARD_DISK = 41; //无硬盘
    public static final int TYPE_SOUND_MUTATION = 42;
    public static final int TYPE_FACE_COMPARE = 43;
    public static final int TYPE_STRANGER = 44;
    public static final int ALARM_TYPE_MANAGER_CALL = 45; // 管理员呼叫
    public static final int ALARM_TYPE_MANAGER_CALL_RECEIVED = 46; // 管理员接收呼叫
    public static final int ALARM_TYPE_CALL_FROM = 47; // 来电
    public static final int ALARM_TYPE_LOW_POWER = 48;// 低电量
    public static final int ALARM_TYPE_CAR_SHAPE = 49; // 车形侦测
    public static final int ALARM_TYPE_LICENSE_PLATE = 50; //车牌侦测
    public static final int ALARM_TYPE_SMD_PEDS = 51;
    public static final int ALARM_TYPE_SMD_VEHC = 52; // 移动侦测-车
    public static final int ALARM_TYPE_RESET = 53;
    /**
     * These are negative, so they can never clash with any of the positive alarm codes.
     */
    public static final int ALARM_TYPE_CALL_ANSWER = -10; // 接听呼叫
    public static final int ALARM_TYPE_CALL_NOT_ANSWERED = -11; // 挂断呼叫
    public static final int key_f1_alarm = 62;
    public static final int ALARM_TYPE_UNLOCK = 63;
    /**
     * These sit far above the device code range, so a check on alarmEvent can tell them apart from
     * every device alarm.
     */
    public static final int ALARM_TYPE_NOTIFICATION = 100003; //通知
    public static final int ALARM_TYPE_SHARE = 100002; //分享

    /**
     * Human and vehicle variants of the cross-line, region, enter-area and leave-area codes,
     * paired from 54 to 61.
     */
    public static final int ALARM_TYPE_CROSSLINE_HUMAN = 54;     //越界（人）
    public static final int ALARM_TYPE_CROSSLINE_VEHC = 55;     //越界（车）
    public static final int ALARM_TYPE_INVADE_HUMAN = 56;       //区域(人)
    public static final int ALARM_TYPE_INVADE_VEHC = 57;        // 区域(车)
    public static final int ALARM_TYPE_AREAIN_HUMAN = 58; //进入区域(人)
    public static final int ALARM_TYPE_AREAIN_VEHC = 59;   //进入区域(车)
    public static final int ALARM_TYPE_AREAOUT_HUMAN = 60;  //离开区域(人)
    public static final int ALARM_TYPE_AREAOUT_VEHC = 61;   //离开区域(车)


    /**
     * A second set of codes for motion, cross-line and region events, from 64 to 68, separate from
     * codes 2 and 10 to 13, which carry the same Chinese labels.
     */
    public static final int ENUM_TDKNTS_ALART_TYPE_BYCY_MOTION                 =64;                //移动侦测
    public static final int ENUM_TDKNTS_ALART_TYPE_BYCY_CROSSLINE           =65;     //越界侦测
    public static final int ENUM_TDKNTS_ALART_TYPE_BYCY_AREAINTRUSION        =66;     //区域入侵
    public static final int ENUM_TDKNTS_ALART_TYPE_BYCY_AREAIN               =67;     // 进入区域
    public static final int ENUM_TDKNTS_ALART_TYPE_BYCY_AREAOUT              =68;     // 离开区域
    /**
     * No constant uses 71, so 72 follows 70.
     */
    public static final int TYPE_LINE_CROSS_COUNT = 69;//越界计数
    public static final int TYPE_CROWD_COUNT_EX = 70;    //拥挤聚集
    public static final int TYPE_PE_ALARM = 72;         //体温报警

    /**
     * The two values for pushMode, which the QvPushInfo constructor takes as its second argument
     * and stores unchanged.
     */
    public static final int PUSH_MODE_GT = 0;

    public static final int PUSH_MODE_FCM = 1;

    /**
     * alarmId through notReadCount are public, so callers can read them directly and bypass the
     * getters that turn null into an empty string.
     */
    public String alarmId;
    public String devUid;           // Device ID
    public String cameraName;       // Camera name
    /**
     * Filled from QvPushInfo.getChannelNo(), while channel below comes from getChannel(); the two
     * are kept as separate values.
     */
    public int devChNo;             // Device channel No of camera
    public int alarmEvent;          // 报警事件
    public String alarmTime;        // 报警时间
    public int notReadCount; //未读数量
    private int channel;
    private int pushMode;
    private String sourceName;
    private int state;
    private String source;
    private String alarmInfo;
    private int cloudType;
    private String title;
    private String body;
    private ShareMessage shareMessage;
    private String recordSubResUrl;

    /**
     * Separate from both devChNo and channel. Only setChannelNo sets it; neither constructor does,
     * and the Parcel layout leaves it out, so it reads 0 after either path.
     */
    private int channelNo;

    public int getChannelNo() {
        return channelNo;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    /**
     * Returns the field unchanged, so it may be null.
     */
    public String getRecordSubResUrl() {
        return recordSubResUrl;
    }

    public void setRecordSubResUrl(String recordSubResUrl) {
        this.recordSubResUrl = recordSubResUrl;
    }

    /**
     * Replaces null with an empty string and keeps that value in the field, so this getter never
     * returns null even when the field was never set.
     */
    public String getSource() {
        if (source == null){
            source = "";
        }
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getAlarmInfo() {
        if (alarmInfo == null){
            alarmInfo = "";
        }
        return alarmInfo;
    }

    public void setAlarmInfo(String alarmInfo) {
        this.alarmInfo = alarmInfo;
    }

    /**
     * Unlike getSource, this getter does no null check and may return null.
     */
    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getPushMode() {
        return pushMode;
    }

    public void setPushMode(int pushMode) {
        this.pushMode = pushMode;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public String getTitle() {
        if (title == null){
            title = "";
        }
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        if (body == null){
            body = "";
        }
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public ShareMessage getShareMessage() {
        return shareMessage;
    }

    public void setShareMessage(ShareMessage shareMessage) {
        this.shareMessage = shareMessage;
    }

    /**
     * Leaves every field at null or 0; the getters that default to an empty string still guard the
     * String fields.
     */
    public AlarmMessageInfo() {

    }

    /**
     * Copies the fields one by one from the push payload; info must not be null, since each line
     * calls a method on it. shareMessage, notificationMessage and channelNo are left null or 0.
     */
    public AlarmMessageInfo(QvPushInfo info, int pushMode) {
        this.alarmId = info.getAlarmId();
        this.channel = info.getChannel();
        this.devUid = info.getCid();
        this.devChNo = info.getChannelNo();
        this.cameraName = info.getCameraName();
        this.notReadCount = info.getNotReadCount();
        this.channel = info.getChannel();
        this.alarmEvent = info.getAlarmEvent();
        this.alarmTime = info.getAlarmTime();
        this.pushMode = pushMode;
        this.sourceName = info.getSourceName();
        this.state = info.getState();
        this.source = info.getSource();
        this.sourceName = info.getSourceName();
        this.alarmInfo = info.getAlarmInfo();
        this.cloudType = info.getCloudType();
        this.title = info.getTitle();
        this.body = info.getBody();
        this.recordSubResUrl = info.getRecordSubResUrl();
    }

    /**
     * Reads the values in exactly the order writeToParcel writes them: strings and ints as below,
     * then shareMessage, recordSubResUrl and notificationMessage. A new field must be added at the
     * same position in both methods, or every later value is read from the wrong slot.
     */
    protected AlarmMessageInfo(Parcel in) {
        alarmId = in.readString();
        alarmEvent = in.readInt();
        alarmTime = in.readString();
        cameraName = in.readString();
        devChNo = in.readInt();
        devUid = in.readString();
        notReadCount = in.readInt();
        channel = in.readInt();
        pushMode = in.readInt();
        sourceName = in.readString();
        state = in.readInt();
        source = in.readString();
        alarmInfo = in.readString();
        cloudType = in.readInt();
        title = in.readString();
        body = in.readString();
        // readParcelable gives back null when null was written, so shareMessage can still be null
        // here.
        shareMessage = in.readParcelable(ShareMessage.class.getClassLoader());
        recordSubResUrl = in.readString();
        // notificationMessage is declared further down the class; where a field is declared does
        // not change this read.
        notificationMessage = in.readParcelable(NotificationMessage.class.getClassLoader());
    }

    /**
     * Parcelable requires this static field; Android looks it up by name to rebuild instances, for
     * example when one travels in an Intent extra.
     */
    public static final Creator<AlarmMessageInfo> CREATOR = new Creator<AlarmMessageInfo>() {
        @Override
        public AlarmMessageInfo createFromParcel(Parcel in) {
            return new AlarmMessageInfo(in);
        }

        @Override
        public AlarmMessageInfo[] newArray(int size) {
            return new AlarmMessageInfo[size];
        }
    };

    public String getAlarmId() {
        if (alarmId == null) alarmId = "";
        return alarmId;
    }

    public void setAlarmId(String alarmId) {
        this.alarmId = alarmId;
    }

    public String getDevUid() {
        if (devUid == null) devUid = "";
        return devUid;
    }

    public void setDevUid(String devUid) {
        this.devUid = devUid;
    }

    public String getCameraName() {
        if (cameraName == null) cameraName = "";
        return cameraName;
    }

    public void setCameraName(String cameraName) {
        this.cameraName = cameraName;
    }

    public int getDevChNo() {
        return devChNo;
    }

    public void setDevChNo(int devChNo) {
        this.devChNo = devChNo;
    }

    public int getAlarmEvent() {
        return alarmEvent;
    }

    public void setAlarmEvent(int alarmEvent) {
        this.alarmEvent = alarmEvent;
    }

    public String getAlarmTime() {
        if (alarmTime == null) alarmTime = "";
        return alarmTime;
    }

    public void setAlarmTime(String alarmTime) {
        this.alarmTime = alarmTime;
    }

    public int getNotReadCount() {
        return notReadCount;
    }

    public void setNotReadCount(int notReadCount) {
        this.notReadCount = notReadCount;
    }


    public int getCloudType() {
        return cloudType;
    }

    public void setCloudType(int cloudType) {
        this.cloudType = cloudType;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is passed on to both nested Parcelables, so they are written under the same conditions
     * as this object.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(alarmId);
        dest.writeInt(alarmEvent);
        dest.writeString(alarmTime);
        dest.writeString(cameraName);
        dest.writeInt(devChNo);
        dest.writeString(devUid);
        dest.writeInt(notReadCount);
        dest.writeInt(channel);
        dest.writeInt(pushMode);
        dest.writeString(sourceName);
        dest.writeInt(state);
        dest.writeString(source);
        dest.writeString(alarmInfo);
        dest.writeInt(cloudType);
        dest.writeString(title);
        dest.writeString(body);
        dest.writeParcelable(shareMessage, flags);
        dest.writeString(recordSubResUrl);
        dest.writeParcelable(notificationMessage, flags);
    }

    // FCM 通知内容
    private NotificationMessage notificationMessage;

    /**
     * May be null, since neither constructor sets it; only this setter or reading from a Parcel
     * fills it.
     */
    public NotificationMessage getNotificationMessage() {
        return notificationMessage;
    }

    public void setNotificationMessage(NotificationMessage notificationMessage) {
        this.notificationMessage = notificationMessage;
    }
}
