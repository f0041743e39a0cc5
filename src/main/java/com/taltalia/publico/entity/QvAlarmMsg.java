/*
 * Holds one batch of alarm message items together with unread and total counts, a max id and
 * filter and mode values, all read and written through plain accessors, except seq, which is a
 * public field.
 */
package com.taltalia.publico.entity;

import java.util.ArrayList;
import java.util.List;

public class QvAlarmMsg {
    private int unreadCnt;
    /**
     * totalCnt and maxId are kept as strings, while unreadCnt is an int, so any arithmetic on them
     * needs parsing first.
     */
    private String totalCnt;
    private String maxId;
    /**
     * Starts as an empty ArrayList, so getList on an object made by the no-argument constructor
     * returns an empty list, not null. The four-argument constructor and setList can still replace
     * it with null.
     */
    private List<QvAlarmMsgItem> list = new ArrayList<>();
    private String filterevent;
    /**
     * Public and without accessors, so callers read and write it directly.
     */
    public int seq;
    private int eventMode;
    private int unreadmax;

    public QvAlarmMsg() {
    }

    public QvAlarmMsg(int unreadCnt, String totalCnt, String maxId, List<QvAlarmMsgItem> list) {
        this.unreadCnt = unreadCnt;
        this.totalCnt = totalCnt;
        this.maxId = maxId;
        this.list = list;
    }

    public int getEventMode() {
        return eventMode;
    }

    public String getFilterevent() {
        return filterevent;
    }

    public List<QvAlarmMsgItem> getList() {
        return list;
    }

    public String getMaxId() {
        return maxId;
    }

    public String getTotalCnt() {
        return totalCnt;
    }

    public int getUnreadCnt() {
        return unreadCnt;
    }

    public int getUnreadmax() {
        return unreadmax;
    }

    public void setEventMode(int eventMode) {
        this.eventMode = eventMode;
    }

    public void setFilterevent(String filterevent) {
        this.filterevent = filterevent;
    }

    public void setList(List<QvAlarmMsgItem> list) {
        this.list = list;
    }

    public void setMaxId(String maxId) {
        this.maxId = maxId;
    }

    public void setTotalCnt(String totalCnt) {
        this.totalCnt = totalCnt;
    }

    public void setUnreadCnt(int unreadCnt) {
        this.unreadCnt = unreadCnt;
    }

    public void setUnreadmax(int unreadmax) {
        this.unreadmax = unreadmax;
    }
}
