/*
 * Maps a request that withdraws one device's sharing from a set of accounts. The content root
 * holds an optional device-id, an optional is-hs-device value and a friends block. FriendsContent
 * carries a count plus the inline Item entries, each naming an account by id, by name or by both.
 * Callers build the Item list, wrap it with its count in FriendsContent, and hand it to one of the
 * outer constructors before Simple XML serializes the tree.
 */
package com.taltalia.qvweb.userauth.bean.request;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "content", strict = false)
public class FriendsCancelDeviceShareReqContent {

    /**
     * The explicit name gives each list entry its element name inside friends.
     */
    @Root(name = "item", strict = false)
    public static class Item {

        /**
         * Both fields are optional, so an entry may identify the account by id alone, by name
         * alone, or by both; a null field is dropped from the XML.
         */
        @Element(name = "account-id", required = false)
        private String accountId;

        @Element(name = "account", required = false)
        private String account;

        public Item(String accountId, String account) {
            this.accountId = accountId;
            this.account = account;
        }

        public Item() {
        }

        public String getAccount() {
            return account;
        }

        public String getAccountId() {
            return accountId;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }
    }

    @Root(name = "friends", strict = false)
    public static class FriendsContent {

        /**
         * Required and kept apart from the list, so the builder must set it to the number of
         * items, for example 2 for two accounts.
         */
        @Element(name = "count")
        private int count;

        /**
         * Inline, so entries appear directly under friends with no extra wrapper element.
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

    @Element(name = "is-hs-device", required = false)
    private Integer isHsDevice;

    /**
     * Leaves isHsDevice null, which omits is-hs-device from the request.
     */
    public FriendsCancelDeviceShareReqContent(String deviceId, FriendsContent friends) {
        this.deviceId = deviceId;
        this.friends = friends;
    }

    /**
     * The flag is the second argument here, between the device id and the friends block.
     */
    public FriendsCancelDeviceShareReqContent(String deviceId, Integer isHsDevice, FriendsContent friends) {
        this.deviceId = deviceId;
        this.isHsDevice = isHsDevice;
        this.friends = friends;
    }

    /**
     * Empty instance the serializer can fill when reading.
     */
    public FriendsCancelDeviceShareReqContent() {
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
