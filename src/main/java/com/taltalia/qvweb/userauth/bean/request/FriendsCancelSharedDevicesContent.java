/*
 * Maps a request that removes shared devices from one account, identified by the required
 * account-id and account elements. Unlike the add request, the devices block lists plain strings:
 * each string in the list becomes the text of one item element, next to a required count. Callers
 * fill a string list, wrap it in Devices with its size, and pass it to the constructor.
 */
package com.taltalia.qvweb.userauth.bean.request;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "content",strict = false)
public class FriendsCancelSharedDevicesContent {

    @Root(name = "devices",strict = false)
    public static class Devices {
        /**
         * Not tied to the list, so set it to the list size, for example 4 for four strings.
         */
        @Element(name = "count")
        private int count;

        /**
         * Each string is written as item text directly under devices, with no wrapper list
         * element.
         */
        @ElementList(entry = "item", inline = true)
        private List<String> item;

        public Devices(int count, List<String> item) {
            this.count = count;
            this.item = item;
        }

        public Devices() {
        }

        public int getCount() {
            return count;
        }

        public List<String> getItem() {
            return item;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setItem(List<String> item) {
            this.item = item;
        }
    }

    @Element(name = "account-id")
    private String account_id;

    @Element(name = "account")
    private String account;

    /**
     * Optional; when null the request carries only the two account fields.
     */
    @Element(name = "devices", required = false)
    private Devices devices;

    public FriendsCancelSharedDevicesContent(String account_id, String account, Devices devices) {
        this.account_id = account_id;
        this.account = account;
        this.devices = devices;
    }

    public FriendsCancelSharedDevicesContent() {
    }

    public String getAccount() {
        return account;
    }

    public String getAccount_id() {
        return account_id;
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

    public void setDevices(Devices devices) {
        this.devices = devices;
    }
}
