/*
 * Maps a request that deletes devices listed under a devices block as plain strings, each written
 * as one item element next to a required count. No account is named in this body; the content root
 * holds only the optional devices block.
 */
package com.taltalia.qvweb.userauth.bean.request;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "content",strict = false)
public class FriendsDeleteDeviceReqContent {

    @Root(name = "devices",strict = false)
    public static class Devices {
        /**
         * Required and independent of the list, so set it to the list size, for example 2 for two
         * strings.
         */
        @Element(name = "count")
        private int count;

        /**
         * Inline list, so the item elements sit directly under devices.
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

    /**
     * When null, only an empty content element is written.
     */
    @Element(name = "devices", required = false)
    private Devices devices;

    public FriendsDeleteDeviceReqContent(Devices devices) {
        this.devices = devices;
    }

    public FriendsDeleteDeviceReqContent() {
    }

    public Devices getDevices() {
        return devices;
    }

    public void setDevices(Devices devices) {
        this.devices = devices;
    }
}
