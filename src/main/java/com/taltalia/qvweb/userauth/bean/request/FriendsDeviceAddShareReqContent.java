/*
 * Maps a request that shares one device with several accounts at once. The content root carries an
 * optional device-id, a be-friend value that is always written, an optional is-hs-device value,
 * and a friends block. FriendsContent holds a required count and inline Item entries. Each Item
 * names an account by id, by name or by both, and gives that account's powers, weekdays and
 * periods strings. Callers build the Item list, wrap it with its size in FriendsContent, and pass
 * it to one of the outer constructors for Simple XML to serialize.
 */
package com.taltalia.qvweb.userauth.bean.request;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "content", strict = false)
public class FriendsDeviceAddShareReqContent {

    /**
     * One account's share settings for the device; all of them travel together in the inline list
     * of FriendsContent.
     */
    @Root(strict = false)
    public static class Item {
        /**
         * Every field is optional, so a null account, powers, weekdays or periods value is left
         * out of that entry.
         */
        @Element(name = "account-id", required = false)
        private String accountId;

        @Element(name = "account", required = false)
        private String account;

        /**
         * Powers, weekdays and periods are passed through as strings, with no parsing or
         * validation here.
         */
        @Element(name = "powers", required = false)
        private String powers;

        @Element(name = "weekdays", required = false)
        private String weekdays;

        @Element(name = "periods", required = false)
        private String periods;

        public Item(String accountId, String account, String powers, String weekdays, String periods) {
            this.accountId = accountId;
            this.account = account;
            this.powers = powers;
            this.weekdays = weekdays;
            this.periods = periods;
        }

        public Item() {
        }

        public String getAccount() {
            return account;
        }

        public String getAccountId() {
            return accountId;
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

        public void setAccount(String account) {
            this.account = account;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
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

    @Root(name = "friends", strict = false)
    public static class FriendsContent {

        /**
         * Required and set by the caller; it is not derived from items, so two accounts need a
         * count of 2.
         */
        @Element(name = "count")
        private int count;

        /**
         * Inline list, so entries are placed straight under friends with no wrapper.
         */
        @ElementList(inline = true, name = "item")
        private List<Item> items;

        public FriendsContent(int count, List<Item> items) {
            this.count = count;
            this.items = items;
        }

        public FriendsContent() {
        }

        public int getCount() {
            return count;
        }

        public List<Item> getItems() {
            return items;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setItems(List<Item> items) {
            this.items = items;
        }
    }

    @Element(name = "device-id", required = false)
    private String deviceId;

    @Element(name = "friends", required = false)
    private FriendsContent friends;

    /**
     * A primitive int can never be null, so despite required=false be-friend is always written, as
     * 0 when unset.
     */
    @Element(name = "be-friend", required = false)
    private int beFriend;

    /**
     * Integer, unlike beFriend, so null does omit is-hs-device.
     */
    @Element(name = "is-hs-device", required = false)
    private Integer isHsDevice;

    /**
     * Leaves isHsDevice null, so this form sends no is-hs-device element.
     */
    public FriendsDeviceAddShareReqContent(String deviceId, FriendsContent friends, int beFriend) {
        this.deviceId = deviceId;
        this.friends = friends;
        this.beFriend = beFriend;
    }

    public FriendsDeviceAddShareReqContent(String deviceId, FriendsContent friends, int beFriend, Integer isHsDevice) {
        this.deviceId = deviceId;
        this.friends = friends;
        this.beFriend = beFriend;
        this.isHsDevice = isHsDevice;
    }

    /**
     * Leaves beFriend at 0 and all object fields null; the serializer fills the instance when
     * reading.
     */
    public FriendsDeviceAddShareReqContent() {
    }

    public int getBeFriend() {
        return beFriend;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public FriendsContent getFriends() {
        return friends;
    }

    public Integer getIsHsDevice() {
        return isHsDevice;
    }

    public void setBeFriend(int beFriend) {
        this.beFriend = beFriend;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setFriends(FriendsContent friends) {
        this.friends = friends;
    }

    public void setIsHsDevice(Integer isHsDevice) {
        this.isHsDevice = isHsDevice;
    }
}
