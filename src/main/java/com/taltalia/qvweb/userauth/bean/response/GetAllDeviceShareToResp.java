/*
 * Read from an <envelope> reply: content holds a devices element, which holds a count and the item
 * elements directly, with no wrapper list element. Each Item is one device-user share, so the same
 * device appears in several items when it is shared with several users. Every element is optional,
 * so content, devices and items may each be null.
 */
package com.taltalia.qvweb.userauth.bean.response;

import com.taltalia.qvweb.Alarm.bean.response.RespHeader;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import java.util.List;

/**
 * 获取所有设备的分享对象应答: one item for each (device, user) share of the signed-in owner.
 */
@Root(name = "envelope", strict = false)
public class GetAllDeviceShareToResp extends UserAuthComResp {

    @Element(name = "content", required = false)
    private Content content;

    public Content getContent() {
        return content;
    }

    /**
     * Returns the header field from the superclass, typed as RespHeader.
     */
    @Override
    public RespHeader getHeader() {
        return header;
    }

    @Root(name = "content", strict = false)
    public static class Content {
        @Element(name = "devices", required = false)
        private Devices devices;

        public Devices getDevices() {
            return devices;
        }
    }

    @Root(name = "devices", strict = false)
    public static class Devices {
        /**
         * Count is read as sent and is not checked against items; it reads as 0 when absent.
         */
        @Element(name = "count", required = false)
        private int count;

        /**
         * inline = true makes each <item> a direct child of <devices>; the list stays null, not
         * empty, when there are none.
         */
        @ElementList(entry = "item", inline = true, required = false)
        private List<Item> items;

        public List<Item> getItems() {
            return items;
        }
    }

    /** One share: the device and the user it is shared with, with the user's rights. */
    @Root(name = "item", strict = false)
    public static class Item {
        @Element(name = "device-id", required = false)
        private String deviceId;
        @Element(name = "device-name", required = false)
        private String deviceName;
        /**
         * account-id and account both describe the user the device is shared with.
         */
        @Element(name = "account-id", required = false)
        private String accountId;
        @Element(name = "account", required = false)
        private String account;
        @Element(name = "memo-name", required = false)
        private String memoName;
        @Element(name = "powers", required = false)
        private String powers;
        /**
         * An int, so an absent share-state reads as 0.
         */
        @Element(name = "share-state", required = false)
        private int shareState;
        /** "whole" (the device) or "subdev"/"channel" (some of its channels), as the device list's share-mode. */
        @Element(name = "share-mode", required = false)
        private String shareMode;

        public String getDeviceId() {
            return deviceId;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getAccountId() {
            return accountId;
        }

        public String getAccount() {
            return account;
        }

        public String getMemoName() {
            return memoName;
        }

        public String getPowers() {
            return powers;
        }

        public int getShareState() {
            return shareState;
        }

        public String getShareMode() {
            return shareMode;
        }
    }
}
