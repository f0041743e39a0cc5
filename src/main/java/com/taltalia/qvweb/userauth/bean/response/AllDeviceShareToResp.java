package com.taltalia.qvweb.userauth.bean.response;

import com.taltalia.qvweb.Alarm.bean.response.RespHeader;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Answer of get-all-device-share-to: every share of the user's devices, one <item> per device and
 * friend it is shared with.
 */
@Root(name = "envelope", strict = false)
public class AllDeviceShareToResp extends UserAuthComResp {
    @Element(name = "content", required = false)
    private Content content;

    public AllDeviceShareToResp() {
    }

    public Content getContent() {
        return content;
    }

    @Override
    public RespHeader getHeader() {
        return header;
    }

    @Override
    public void setHeader(RespHeader header) {
        this.header = header;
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
        @Element(name = "count", required = false)
        private int count;

        @ElementList(inline = true, name = "item", required = false)
        private List<Item> items = new ArrayList<>();

        public int getCount() {
            return count;
        }

        public List<Item> getItems() {
            return items;
        }
    }

    /**
     * One device shared with one friend; powers, weekdays and periods are the raw strings sent.
     */
    @Root(name = "item", strict = false)
    public static class Item {
        @Element(name = "device-id", required = false)
        private String deviceId;
        @Element(name = "device-name", required = false)
        private String deviceName;
        @Element(name = "account-id", required = false)
        private String accountId;
        @Element(name = "account", required = false)
        private String account;
        @Element(name = "memo-name", required = false)
        private String memoName;
        @Element(name = "powers", required = false)
        private String powers;
        @Element(name = "weekdays", required = false)
        private String weekdays;
        @Element(name = "periods", required = false)
        private String periods;
        @Element(name = "share-state", required = false)
        private Integer shareState;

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

        public String getWeekdays() {
            return weekdays;
        }

        public String getPeriods() {
            return periods;
        }

        public Integer getShareState() {
            return shareState;
        }
    }
}
