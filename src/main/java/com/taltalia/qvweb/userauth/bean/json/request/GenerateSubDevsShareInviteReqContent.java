/*
 * Carries one share invitation: a device id and memo for the whole invitation, plus an Item for
 * each sub device, which holds its subcode and its powers, weekdays and periods as unchecked
 * Strings. setItems stores the caller's list itself and getItems hands back that same object, so
 * changes made to the list after setting show up in the request.
 */
package com.taltalia.qvweb.userauth.bean.json.request;

import java.util.List;

/**
 * Makes a share invitation for some sub devices (items) of a device.
 */
public class GenerateSubDevsShareInviteReqContent {

    private String duid;
    private String memo;
    private List<Item> items;

    public GenerateSubDevsShareInviteReqContent() {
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

    public List<Item> getItems() {
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    /**
     * One entry per sub device in the invitation; every field is a String that stays null unless
     * set, since the no-argument constructor sets nothing.
     */
    public static class Item {

        private String subcode;
        private String powers;
        private String weekdays;
        private String periods;

        public Item() {
        }

        public String getSubcode() {
            return subcode;
        }

        public void setSubcode(String subcode) {
            this.subcode = subcode;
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
