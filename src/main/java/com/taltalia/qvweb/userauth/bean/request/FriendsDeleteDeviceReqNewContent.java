/*
 * Maps a device deletion request in which each device is an object with a required device-id and
 * an optional is-hs-device value rather than a bare string. Devices gathers those Device entries
 * inline alongside a required count, and the content root holds only that optional devices block.
 * Callers build the Device list, set the count to its size, and pass the Devices wrapper to the
 * constructor.
 */
package com.taltalia.qvweb.userauth.bean.request;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "content",strict = false)
public class FriendsDeleteDeviceReqNewContent {

    @Root(name = "devices",strict = false)
    public static class Devices {
        /**
         * Initialised empty, so an instance made by the no-argument constructor already has a list
         * to add to.
         */
        @ElementList(inline = true,name = "device")
        private List<Device> deviceList = new ArrayList<>();

        /**
         * Kept by hand: for three devices it must be 3, because nothing recomputes it from the
         * list.
         */
        @Element(name = "count")
        private int count;

        /**
         * Overwrites the default list with the caller's reference; a null argument leaves the
         * field null.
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
         * Required, so reading an entry without device-id fails.
         */
        @Element(name = "device-id")
        private String deviceId;

        /**
         * Integer, so null can leave is-hs-device out of the entry.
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

    /**
     * When null, only an empty content element is written.
     */
    @Element(name = "devices", required = false)
    private Devices devices;

    public FriendsDeleteDeviceReqNewContent(Devices devices) {
        this.devices = devices;
    }

    public FriendsDeleteDeviceReqNewContent() {
    }

    public Devices getDevices() {
        return devices;
    }

    public void setDevices(Devices devices) {
        this.devices = devices;
    }
}
