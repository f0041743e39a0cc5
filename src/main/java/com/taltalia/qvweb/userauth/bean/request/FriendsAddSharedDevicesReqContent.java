/*
 * Maps a request body that shares devices with one account. The content root carries the target
 * account-id and account, an optional be-friend value, and a devices block holding a count and a
 * flat run of item elements. Each Item pairs a device-id with its powers, weekdays and periods
 * strings and an optional is-hs-device value. Callers build Item objects, wrap them in Devices
 * with a count, and pass that to the outer constructor. Simple XML then serializes the tree, and
 * because every Root is non-strict, reading ignores elements not mapped here.
 */
package com.taltalia.qvweb.userauth.bean.request;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "content",strict = false)
public class FriendsAddSharedDevicesReqContent {

    @Root(name = "devices",strict = false)
    public static class Devices {
        /**
         * Count is a separate required element that nothing here derives from the list, so whoever
         * builds Devices sets it to match: three items means 3.
         */
        @Element(name = "count")
        private int count;

        /**
         * Inline means there is no wrapper element, so each Item is written as a sibling item
         * element directly under devices.
         */
        @ElementList(entry = "item", inline = true)
        private List<Item> item;

        /**
         * Stores the caller's list reference without copying it, so changes made to that list
         * before serializing show up in the output.
         */
        public Devices(int count, List<Item> item) {
            this.count = count;
            this.item = item;
        }

        /**
         * Leaves count at 0 and item null; the serializer uses this form to create an instance it
         * fills while reading.
         */
        public Devices() {
        }

        public int getCount() {
            return count;
        }

        public List<Item> getItem() {
            return item;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setItem(List<Item> item) {
            this.item = item;
        }
    }

    /**
     * No name is given here, so the element name comes from the entry setting of the enclosing
     * inline list.
     */
    @Root(strict = false)
    public static class Item {
        /**
         * Every Item field is optional, so a null field is left out of the XML rather than written
         * empty.
         */
        @Element(name = "device-id", required = false)
        private String deviceId;

        @Element(name = "powers", required = false)
        private String powers;

        @Element(name = "weekdays", required = false)
        private String weekdays;

        @Element(name = "periods", required = false)
        private String periods;

        @Element(name = "is-hs-device", required = false)
        private Integer isHsDevice;

        /**
         * Leaves isHsDevice null, so this form sends no is-hs-device element at all.
         */
        public Item(String deviceId, String powers, String weekdays, String periods) {
            this.deviceId = deviceId;
            this.powers = powers;
            this.weekdays = weekdays;
            this.periods = periods;
        }

        /**
         * Same as the four-argument form but also sets is-hs-device; passing null gives the
         * four-argument behaviour.
         */
        public Item(String deviceId, String powers, String weekdays, String periods, Integer isHsDevice) {
            this.deviceId = deviceId;
            this.powers = powers;
            this.weekdays = weekdays;
            this.periods = periods;
            this.isHsDevice = isHsDevice;
        }

        public Item() {
        }

        public String getDeviceId() {
            return deviceId;
        }

        public Integer getIsHsDevice() {
            return isHsDevice;
        }

        public String getPeriods() {
            return periods;
        }

        public String getPowers() {
            return powers;
        }

        public String getWeekdays() {
            return weekdays;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setIsHsDevice(Integer isHsDevice) {
            this.isHsDevice = isHsDevice;
        }

        public void setPeriods(String periods) {
            this.periods = periods;
        }

        public void setPowers(String powers) {
            this.powers = powers;
        }

        public void setWeekdays(String weekdays) {
            this.weekdays = weekdays;
        }
    }

    /**
     * account-id and account are required elements, so a document lacking either fails to read.
     */
    @Element(name = "account-id")
    private String account_id;

    @Element(name = "account")
    private String account;

    /**
     * When devices is null the whole devices block is omitted.
     */
    @Element(name = "devices", required = false)
    private Devices devices;

    /**
     * Integer rather than int, so a null leaves be-friend out of the request instead of sending 0.
     */
    @Element(name = "be-friend", required = false)
    private Integer beFriend;

    public FriendsAddSharedDevicesReqContent(String account_id, String account, Devices devices, Integer beFriend) {
        this.account_id = account_id;
        this.account = account;
        this.devices = devices;
        this.beFriend = beFriend;
    }

    public FriendsAddSharedDevicesReqContent() {
    }

    public String getAccount() {
        return account;
    }

    public String getAccount_id() {
        return account_id;
    }

    public Integer getBeFriend() {
        return beFriend;
    }

    public Devices getDevices() {
        return devices;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    public void setBeFriend(Integer beFriend) {
        this.beFriend = beFriend;
    }

    public void setDevices(Devices devices) {
        this.devices = devices;
    }
}
