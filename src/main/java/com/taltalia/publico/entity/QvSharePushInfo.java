/*
 * Carries one share request push as a mutable value. It is set whole by its single eight-argument
 * constructor and changed afterwards only through setters. No field is checked, parsed or
 * converted, so devInfo and requestTime stay in the text form they arrived in.
 */
package com.taltalia.publico.entity;

import java.io.Serializable;

/**
 * A share request pushed to the account: who asks (srcAccountId, srcName) whom, of what kind, for
 * which devices, and when.
 */
public class QvSharePushInfo implements Serializable {

    private String destName;
    private String srcAccountId;
    private String srcName;
    /**
     * Only carried; this class gives no meaning to its numbers.
     */
    private int requestType;
    /**
     * Held as one string; this class does not split it into single devices.
     */
    private String devInfo;
    private int notReadCount;
    private String additionalInfo;
    /**
     * Kept as text; nothing here parses it into a time.
     */
    private String requestTime;

    /**
     * There is no no-argument constructor, so every instance starts with all eight values supplied
     * together.
     */
    public QvSharePushInfo(String destName, String srcAccountId, String srcName, int requestType, String devInfo, int notReadCount, String additionalInfo, String requestTime) {
        this.destName = destName;
        this.srcAccountId = srcAccountId;
        this.srcName = srcName;
        this.requestType = requestType;
        this.devInfo = devInfo;
        this.notReadCount = notReadCount;
        this.additionalInfo = additionalInfo;
        this.requestTime = requestTime;
    }

    public String getDestName() {
        return destName;
    }

    public void setDestName(String destName) {
        this.destName = destName;
    }

    public String getSrcAccountId() {
        return srcAccountId;
    }

    public void setSrcAccountId(String srcAccountId) {
        this.srcAccountId = srcAccountId;
    }

    public String getSrcName() {
        return srcName;
    }

    public void setSrcName(String srcName) {
        this.srcName = srcName;
    }

    public int getRequestType() {
        return requestType;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    public String getDevInfo() {
        return devInfo;
    }

    public void setDevInfo(String devInfo) {
        this.devInfo = devInfo;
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

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public String getRequestTime() {
        return requestTime;
    }

    public void setRequestTime(String requestTime) {
        this.requestTime = requestTime;
    }

    @Override
    public String toString() {
        // Leaves out srcName, notReadCount and additionalInfo, so logs that use it do not show
        // them.
        return "QvSharePushInfo{destName='" + destName + "', srcAccountId='" + srcAccountId + "', requestType="
                + requestType + ", devInfo='" + devInfo + "', requestTime='" + requestTime + "'}";
    }
}
