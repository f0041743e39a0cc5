/*
 * Holds the criteria for filtering alarm messages, such as a time range, event types, status
 * values, device and channel identifiers and a cloud type, and carries them between Android
 * components as a Parcelable or through Serializable. Callers fill it through setters or the
 * setEventType toggle, and updateDeviceInfo copies a device selection from another filter. Only
 * beginTime, endTime, eventType, qvDevIdList, nodeName, deviceId, channelNo and filterCloudType
 * travel through a Parcel. writeToParcel and the Parcel constructor must keep the same field
 * order. reset restores the defaults that the no-argument constructor starts from.
 */
package com.taltalia.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AlarmMsgFilter implements Serializable, Parcelable {

    /**
     * Values for filterCloudType. updateDeviceInfo treats FILTER_CLOUD_TYPE_HS as channel-based
     * and every other value as list-based.
     */
    public static final int FILTER_CLOUD_TYPE_ALL = 0;
    public static final int FILTER_CLOUD_TYPE_QV = 1;
    public static final int FILTER_CLOUD_TYPE_HS = 2;


    private String beginTime;// 起始时间
    private String endTime;// 结束时间
    /**
     * Created eagerly so that reset and the Parcel constructor can clear or fill it in place.
     */
    private List<Integer> eventType = new ArrayList<Integer>();// 消息类型
    private String nodeName;
    private String deviceId;
    private int channelNo;
    private Integer answered;
    private Integer msgstate;
    private List<Integer> status = new ArrayList<Integer>();
    private List<String> channelNoList;
    private List<String> qvDevIdList = new ArrayList<>();
    private int filterCloudType = FILTER_CLOUD_TYPE_ALL;
    public int seq = 0;

    public AlarmMsgFilter() {
        reset();
    }

    /**
     * Adds or removes one event code without creating duplicates. Removal goes through
     * Integer.valueOf so that List.remove(Object) drops the value rather than the element at that
     * index; for example, event 3 removes the entry 3, not the fourth item.
     */
    public void setEventType(int event, boolean add) {
        if (add) {
            if (!eventType.contains(event)) {
                eventType.add(Integer.valueOf(event));
            }
        } else {
            if (eventType.contains(event)) {
                eventType.remove(Integer.valueOf(event));
            }
        }
    }

    public void setEventType(List<Integer> event) {
        this.eventType = event;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. readList appends into the list
     * built by the field initializer, while qvDevIdList is replaced by a new list. Fields that are
     * not parcelled keep their initializer values, because reset is not called here.
     */
    protected AlarmMsgFilter(Parcel in) {
        beginTime = in.readString();
        endTime = in.readString();
        in.readList(eventType, Integer.class.getClassLoader());
        qvDevIdList = in.createStringArrayList();
        nodeName = in.readString();
        deviceId = in.readString();
        channelNo = in.readInt();
        filterCloudType = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Integer getAnswered() {
        return answered;
    }

    public String getBeginTime() {
        // Setters accept null, so the string getters substitute an empty string and store it.
        if (beginTime == null)
            beginTime = "";
        return beginTime;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public List<String> getChannelNoList() {
        return channelNoList;
    }

    public String getDeviceId() {
        if (deviceId == null)
            deviceId = "";
        return deviceId;
    }

    public String getEndTime() {
        if (endTime == null)
            endTime = "";
        return endTime;
    }

    public List<Integer> getEventType() {
        return eventType;
    }

    public int getFilterCloudType() {
        return filterCloudType;
    }

    public Integer getMsgstate() {
        return msgstate;
    }

    public String getNodeName() {
        if (nodeName == null)
            nodeName = "";
        return nodeName;
    }

    public List<String> getQvDevIdList() {
        // Recreates the list if setQvDevIdList was given null, so callers can add to the result
        // without a null check.
        if (qvDevIdList == null)
            qvDevIdList = new ArrayList<>();
        return qvDevIdList;
    }

    public List<Integer> getStatus() {
        return status;
    }

    /**
     * Clears the lists in place, so references returned earlier by getEventType or getQvDevIdList
     * also become empty. It leaves answered, msgstate, status, channelNoList and seq unchanged.
     */
    public void reset() {
        deviceId = "";
        beginTime = "";
        endTime = "";
        eventType.clear();
        nodeName = "";
        channelNo = 0;
        qvDevIdList.clear();
        filterCloudType = FILTER_CLOUD_TYPE_ALL;
    }

    public void setAnswered(Integer answered) {
        this.answered = answered;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public void setChannelNoList(List<String> channelNoList) {
        this.channelNoList = channelNoList;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setFilterCloudType(int filterCloudType) {
        this.filterCloudType = filterCloudType;
    }

    public void setMsgstate(Integer msgstate) {
        this.msgstate = msgstate;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public void setQvDevIdList(List<String> qvDevIdList) {
        this.qvDevIdList = qvDevIdList;
    }

    public void setStatus(List<Integer> status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "AlarmInfo [deviceId=" + deviceId + ", beginTime=" + beginTime + ", endTime=" + endTime
                + ", eventType = " + eventType + ", nodeName = " + nodeName + "]";
    }

    /**
     * Copies the cloud type, device id and node name, with nulls turned into empty strings by the
     * getters. For FILTER_CLOUD_TYPE_HS it takes the channel number. Otherwise it narrows
     * qvDevIdList to that one device; for example, type 1 with device id "A" leaves the list as
     * ["A"].
     */
    public void updateDeviceInfo(AlarmMsgFilter info) {
        filterCloudType = info.getFilterCloudType();
        deviceId = info.getDeviceId();
        nodeName = info.getNodeName();
        if (filterCloudType == FILTER_CLOUD_TYPE_HS) {
            channelNo = info.getChannelNo();
        } else {
            qvDevIdList.clear();
            qvDevIdList.add(deviceId);
        }
    }

    /**
     * A new parcelled field has to be written here and read in the Parcel constructor at the same
     * position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(beginTime);
        dest.writeString(endTime);
        dest.writeList(eventType);
        dest.writeStringList(qvDevIdList);
        dest.writeString(nodeName);
        dest.writeString(deviceId);
        dest.writeInt(channelNo);
        dest.writeInt(filterCloudType);
    }

    /**
     * The Parcelable contract requires this creator to rebuild instances through the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<AlarmMsgFilter> CREATOR = new Parcelable.Creator<AlarmMsgFilter>() {
        @Override
        public AlarmMsgFilter createFromParcel(Parcel source) {
            return new AlarmMsgFilter(source);
        }

        @Override
        public AlarmMsgFilter[] newArray(int size) {
            return new AlarmMsgFilter[size];
        }
    };
}
