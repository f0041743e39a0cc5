/*
 * Shares chosen sub devices of one device (duid) with one user (uuid). memo covers the share as a
 * whole, while each Items entry has its own submemo next to its powers, weekdays and periods. The
 * per-item fields match those of GenerateSubDevsShareInviteReqContent.Item, plus the per-item
 * submemo.
 */
package com.taltalia.qvweb.userauth.bean.json.request;

import java.util.List;

/**
 * Shares some sub devices (items) of a device with a user.
 */
public class ShareSubDevicesReqContent {

    private String duid;
    private String memo;
    /**
     * uuid is an int here, while IsAcceptShareRepContent and GetShareApplyDeviceListResp keep user
     * ids as Strings, so an id taken from those must be parsed before it is set; left unset it is
     * 0.
     */
    private int uuid;
    private List<Items> items;

    public ShareSubDevicesReqContent() {
    }

    public String getDuid() {
        return duid;
    }

    public void setDuid(String duid) {
        this.duid = duid;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public int getUuid() {
        return uuid;
    }

    public void setUuid(int uuid) {
        this.uuid = uuid;
    }

    public List<Items> getItems() {
        return items;
    }

    public void setItems(List<Items> items) {
        this.items = items;
    }

    /**
     * One entry per shared sub device; powers, weekdays and periods are passed through as Strings
     * with no checks.
     */
    public static class Items {

        private String subcode;
        private String submemo;
        private String powers;
        private String weekdays;
        private String periods;

        public Items() {
        }

        public String getSubcode() {
            return subcode;
        }

        public void setSubcode(String subcode) {
            this.subcode = subcode;
        }

        public String getSubmemo() {
            return submemo;
        }

        public void setSubmemo(String submemo) {
            this.submemo = submemo;
        }

        public String getPowers() {
            return powers;
        }

        public void setPowers(String powers) {
            this.powers = powers;
        }

        public String getWeekdays() {
            return weekdays;
        }

        public void setWeekdays(String weekdays) {
            this.weekdays = weekdays;
        }

        public String getPeriods() {
            return periods;
        }

        public void setPeriods(String periods) {
            this.periods = periods;
        }

    }

}
