package com.taltalia.eye.push.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Describes one sharing or ownership-transfer request sent to an account: who sent it, its target
 * name, the device, the kind of request, its time and an unread count. It is Parcelable so it can
 * travel inside AlarmMessageInfo; the Parcel constructor reads the fields in the same order
 * writeToParcel writes them. toString lists every field by name.
 */
public class ShareMessage implements Parcelable {

    // 主动申请接收型推送
    public static final int REQUEST_TYPE_NEW_SHARE = 1;         // 申请添加分享
    public static final int REQUEST_TYPE_CANCEL_SHARE = 2;      // 取消分享

    // 设备所有权转移
    public static final int REQUEST_TYPE_TRANSFER_TRANSFERRED = 8;  // 设备所有权被转移
    public static final int REQUEST_TYPE_TRANSFER_ACCEPTED = 9;     // 转移申请被接受
    public static final int REQUEST_TYPE_TRANSFER_REJECTED = 10;    // 转移申请被拒绝

    public static final int REQUEST_TYPE_ALARM_EVENT = 1000;    // 报警事件
    public static final int REQUEST_TYPE_ALARM_RING = 1001;     // 呼叫铃声通知

    /**
     * Every field is public, so callers can read or change it directly as well as through the
     * getters, and none is checked for null.
     */
    public String DestName;
    public String SrcAccountId;
    public String SrcName;
    public int RequestType;
    public String DevInfo;
    public int NotReadCount;
    public String AdditionalInfo;
    public String RequestTime;

    public String getDestName() {
        return DestName;
    }

    public void setDestName(String DestName) {
        this.DestName = DestName;
    }

    public String getSrcAccountId() {
        return SrcAccountId;
    }

    public void setSrcAccountId(String SrcAccountId) {
        this.SrcAccountId = SrcAccountId;
    }

    public String getSrcName() {
        return SrcName;
    }

    public void setSrcName(String SrcName) {
        this.SrcName = SrcName;
    }

    public int getRequestType() {
        return RequestType;
    }

    public void setRequestType(int RequestType) {
        this.RequestType = RequestType;
    }

    public String getDevInfo() {
        return DevInfo;
    }

    public void setDevInfo(String DevInfo) {
        this.DevInfo = DevInfo;
    }

    public int getNotReadCount() {
        return NotReadCount;
    }

    public void setNotReadCount(int NotReadCount) {
        this.NotReadCount = NotReadCount;
    }

    public String getAdditionalInfo() {
        return AdditionalInfo;
    }

    public void setAdditionalInfo(String AdditionalInfo) {
        this.AdditionalInfo = AdditionalInfo;
    }

    public String getRequestTime() {
        return RequestTime;
    }

    public void setRequestTime(String RequestTime) {
        this.RequestTime = RequestTime;
    }

    /**
     * Stores each lower-case parameter in the matching capitalised field, one to one, with no
     * checks.
     */
    public ShareMessage(String destName, String srcAccountId, String srcName, int requestType, String devInfo, int notReadCount, String additionalInfo, String requestTime) {
        DestName = destName;
        SrcAccountId = srcAccountId;
        SrcName = srcName;
        RequestType = requestType;
        DevInfo = devInfo;
        NotReadCount = notReadCount;
        AdditionalInfo = additionalInfo;
        RequestTime = requestTime;
    }

    /**
     * All fields stay null or 0 until they are set.
     */
    public ShareMessage(){

    }

    /**
     * Eight reads in writeToParcel's order; RequestType and NotReadCount are the fourth and sixth
     * values and are read as ints, the rest as strings.
     */
    protected ShareMessage(Parcel in) {
        DestName = in.readString();
        SrcAccountId = in.readString();
        SrcName = in.readString();
        RequestType = in.readInt();
        DevInfo = in.readString();
        NotReadCount = in.readInt();
        AdditionalInfo = in.readString();
        RequestTime = in.readString();
    }

    public static final Creator<ShareMessage> CREATOR = new Creator<ShareMessage>() {
        @Override
        public ShareMessage createFromParcel(Parcel in) {
            return new ShareMessage(in);
        }

        @Override
        public ShareMessage[] newArray(int size) {
            return new ShareMessage[size];
        }
    };

    /**
     * String values are wrapped in single quotes and ints are not; a null field prints as the word
     * null.
     */
    @Override
    public String toString() {
        return "ShareMessage{" +
                "DestName='" + DestName + '\'' +
                ", SrcAccountId='" + SrcAccountId + '\'' +
                ", SrcName='" + SrcName + '\'' +
                ", RequestType=" + RequestType +
                ", DevInfo='" + DevInfo + '\'' +
                ", NotReadCount=" + NotReadCount +
                ", AdditionalInfo='" + AdditionalInfo + '\'' +
                ", RequestTime='" + RequestTime + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must stay in step with the Parcel constructor: a new field has to be written and read at the
     * same position, or every later value shifts.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(DestName);
        dest.writeString(SrcAccountId);
        dest.writeString(SrcName);
        dest.writeInt(RequestType);
        dest.writeString(DevInfo);
        dest.writeInt(NotReadCount);
        dest.writeString(AdditionalInfo);
        dest.writeString(RequestTime);
    }
}
