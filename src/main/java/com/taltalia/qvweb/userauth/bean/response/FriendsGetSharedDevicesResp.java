/*
 * Maps the XML reply listing the devices one friend shares: the header goes in the field inherited
 * from UserAuthComResp, and the optional content names the friend by account-id and account and
 * wraps a devices element. Devices carries a count and a flat run of item elements, each parsed
 * into an Item with the device id, name, share settings as raw strings and an is-hs-device flag.
 * Parsing fills FriendsRespContent, then Devices, then each Item; strict = false on every root
 * lets unknown elements pass.
 */
package com.taltalia.qvweb.userauth.bean.response;

import com.taltalia.qvweb.Alarm.bean.response.RespHeader;
import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * 请求获取好友分享设备列表应答
 */
@Root(name = "envelope",strict = false)
public class FriendsGetSharedDevicesResp extends UserAuthComResp{

    /**
     * Optional, so null when content is missing; check it before reading devices.
     */
    @Element(name = "content",required = false)
    private FriendsRespContent content;

    public FriendsGetSharedDevicesResp(RespHeader header,FriendsRespContent content){
        this.header = header;
        this.content = content;
    }

    public FriendsGetSharedDevicesResp(){}

    public FriendsRespContent getContent() {
        return content;
    }

    @Override
    public RespHeader getHeader() {
        return header;
    }

    public void setContent(FriendsRespContent content) {
        this.content = content;
    }

    @Override
    public void setHeader(RespHeader header) {
        this.header = header;
    }

    @Root(name = "content", strict = false)
    public static class FriendsRespContent{
        /**
         * These three are required: once content is present, a missing account-id, account or
         * devices element makes the parser reject the reply.
         */
        @Element(name = "account-id")
        private String account_id;
        @Element(name = "account")
        private String account;
        @Element(name = "devices")
        private Devices devices;

        public FriendsRespContent(String account_id,String account,Devices devices){
            this.account_id = account_id;
            this.account = account;
            this.devices = devices;
        }

        public FriendsRespContent(){}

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

    @Root(strict = false)
    public static class Item{
        @Element(name = "device-id",required = false)
        private String deviceId;
        @Element(name = "device-name",required = false)
        private String deviceName;
        @Element(name = "powers", required = false)
        private String powers;
        @Element(name = "weekdays", required = false)
        private String weekdays;
        @Element(name = "periods",required = false)
        private String periods;
        /**
         * Boxed Integer, so null when the element is absent rather than 0.
         */
        @Element(name ="is-hs-device",required = false)
        private Integer isHsDevice;

        /**
         * Sets every field, for building an Item in code.
         */
        public Item(String deviceId,String deviceName,String powers,String weekdays,String periods,Integer isHsDevice){
            this.deviceId = deviceId;
            this.deviceName = deviceName;
            this.powers = powers;
            this.weekdays = weekdays;
            this.periods = periods;
            this.isHsDevice = isHsDevice;
        }

        public Item(){}

        public String getDeviceId() {
            return deviceId;
        }

        public String getDeviceName() {
            return deviceName;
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

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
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

    @Root(name = "devices", strict = false)
    public static class Devices{
        /**
         * Read from the count element, 0 if missing, and not checked against deviceList; a reply
         * saying count 2 while listing one item keeps both values.
         */
        @Element(name = "count",required = false)
        private int count;

        /**
         * Inline: item elements sit directly inside devices with no wrapper and become Items in
         * document order. Starts as an empty ArrayList, so a Devices from the no-argument
         * constructor has a non-null list.
         */
        @ElementList(inline = true,name = "item", required = false)
        private List<Item> deviceList = new ArrayList<>();

        /**
         * Keeps the list passed in as is, including null.
         */
        public Devices(int count,List<Item> deviceList){
            this.count = count;
            this.deviceList = deviceList;
        }

        public Devices(){}

        public int getCount() {
            return count;
        }

        public List<Item> getDeviceList() {
            return deviceList;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setDeviceList(List<Item> deviceList) {
            this.deviceList = deviceList;
        }
    }

}
