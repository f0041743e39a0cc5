package com.taltalia.publico.entity;

import java.io.Serializable;

/**
 * A device's (or sub device's) alarm push setting: whether pushing is on, whether it was set for a
 * shared device, and which alarm events are pushed, one bit per event number in detail. The
 * expanded form names the pushed events in detailPlus ("ALL", "NONE" or a list).
 */
public class QvAlarmStatus implements Serializable {

    private long detail;

    private String detailPlus;

    private boolean ifShare;

    private boolean enable;

    public QvAlarmStatus() {
    }

    public QvAlarmStatus(long detail) {
        this.detail = detail;
    }

    public QvAlarmStatus(long detail, boolean ifShare, boolean enable) {
        this.detail = detail;
        this.ifShare = ifShare;
        this.enable = enable;
    }

    public QvAlarmStatus(String detailPlus, long detail, boolean ifShare, boolean enable) {
        this(detail, ifShare, enable);
        this.detailPlus = detailPlus;
    }

    /**
     * Whether alarm event number property is pushed.
     */
    public boolean getStatus(int property) {
        if (property < 0 || property > 63) {
            return false;
        }
        return (detail & (1L << property)) != 0;
    }

    public QvAlarmStatus setStatus(int property, boolean status) {
        if (property < 0 || property > 63) {
            return this;
        }
        if (status) {
            detail |= 1L << property;
        } else {
            detail &= ~(1L << property);
        }
        return this;
    }

    public long getDetail() {
        return detail;
    }

    public void setDetail(long detail) {
        this.detail = detail;
    }

    public String getDetailPlus() {
        return detailPlus;
    }

    public void setDetailPlus(String detailPlus) {
        this.detailPlus = detailPlus;
    }

    public boolean getIfShare() {
        return ifShare;
    }

    public void setIfShare(boolean ifShare) {
        this.ifShare = ifShare;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
