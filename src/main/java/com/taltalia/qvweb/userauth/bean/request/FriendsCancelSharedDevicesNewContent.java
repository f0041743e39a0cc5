/*
 * Maps a request that removes shared devices from one account, where each device is an object
 * rather than a bare string. Devices holds a required count and an inline list of Device entries,
 * each with a mandatory device-id and an optional is-hs-device value. Callers create Device
 * objects, collect them with their count into Devices, and pass that with the account-id and
 * account to the outer constructor for Simple XML to serialize.
 */
package com.taltalia.qvweb.userauth.bean.request;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "content",strict = false)
public class FriendsCancelSharedDevicesNewContent {

    @Root(name = "devices",strict = false)
    public static class Devices {
        /**
         * Starts as an empty list, so an instance from the no-argument constructor can be filled
         * through getDeviceList().add without calling a setter first.
         */
        @ElementList(inline = true,name = "device")
        private List<Device> deviceList = new ArrayList<>();

        /**
         * Count is stored separately, and the builder keeps it equal to the list size, for example
         * 1 for a single device.
         */
        @Element(name = "count")
        private int count;

        /**
         * Replaces the default empty list with the caller's list reference, which is not copied.
         */
        public Devices(int count, List<Device> deviceList) {
            this.count = count;
            this.deviceList = deviceList;
        }

        public Devices() {
        }

        public int getCount() {
            return count;
        }

        public List<Device> getDeviceList() {
            return deviceList;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setDeviceList(List<Device> deviceList) {
            this.deviceList = deviceList;
        }
    }

    @Root(name = "device",strict = false)
    public static class Device{
        /**
         * device-id is a required element, so reading an entry without it fails.
         */
        @Element(name = "device-id")
        private String deviceId;

        /**
         * Null leaves is-hs-device out of that device's element.
         */
        @Element(name = "is-hs-device",required = false)
        private Integer isHsDevice;

        public Device() {
        }

        public Device(String deviceId, Integer isHsDevice) {
            this.deviceId = deviceId;
            this.isHsDevice = isHsDevice;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public Integer getIsHsDevice() {
            return isHsDevice;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setIsHsDevice(Integer isHsDevice) {
            this.isHsDevice = isHsDevice;
        }
    }

    @Element(name = "account-id")
    private String account_id;

    @Element(name = "account")
    private String account;

    /**
     * Optional; null drops the whole devices block.
     */
    @Element(name = "devices", required = false)
    private Devices devices;

    public FriendsCancelSharedDevicesNewContent(String account_id, String account, Devices devices) {
        this.account_id = account_id;
        this.account = account;
        this.devices = devices;
    }

    public FriendsCancelSharedDevicesNewContent() {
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
