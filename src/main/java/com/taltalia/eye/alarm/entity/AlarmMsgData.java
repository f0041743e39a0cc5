/*
 * Bundles one page of alarm messages with a max id, unread counts, a filter event string and two
 * public codes. getAlarmInfoList and getMaxId swap a null value for an empty list or empty string.
 * When the list was null, the new empty list is stored, so items added to it are seen by later
 * calls.
 */
package com.taltalia.eye.alarm.entity;

import java.util.ArrayList;
import java.util.List;

public class AlarmMsgData {
    private List<AlarmInfo> alarmInfoList;
    private String maxId;
    private int unreadmax;
    private String filterevent;
    private int unreadCnt;//状态栏总通知数：unreadcnt
    public int eventMode;//消息模式
    public int seq;//seq:参数不合法的提示

    /**
     * Either argument may be null, because the getters substitute empty values on first read. The
     * unread counts and filter start unset until their setters run.
     */
    public AlarmMsgData(String maxId, List<AlarmInfo> alarmInfoList) {
        this.maxId = maxId;
        this.alarmInfoList = alarmInfoList;
    }

    public List<AlarmInfo> getAlarmInfoList() {
        if (alarmInfoList == null) alarmInfoList = new ArrayList<>();
        return alarmInfoList;
    }

    public String getFilterevent() {
        return filterevent;
    }

    public String getMaxId() {
        if (maxId == null) maxId = "";
        return maxId;
    }

    public int getUnreadCnt() {
        return unreadCnt;
    }

    public int getUnreadmax() {
        return unreadmax;
    }

    public void setAlarmInfoList(List<AlarmInfo> alarmInfoList) {
        this.alarmInfoList = alarmInfoList;
    }

    public void setFilterevent(String filterevent) {
        this.filterevent = filterevent;
    }

    public void setMaxId(String maxId) {
        this.maxId = maxId;
    }

    public void setUnreadCnt(int unreadCnt) {
        this.unreadCnt = unreadCnt;
    }

    public void setUnreadmax(int unreadmax) {
        this.unreadmax = unreadmax;
    }
}
