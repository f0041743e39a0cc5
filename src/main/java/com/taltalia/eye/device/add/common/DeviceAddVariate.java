package com.taltalia.eye.device.add.common;

import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.DeviceLanSearchInfo;

/**
 * Hands the device picked from a search, and its LAN search info, to the next add screens. The
 * values stay until they are replaced.
 */
public class DeviceAddVariate {
    private static Device device;
    private static DeviceLanSearchInfo deviceLanSearchInfo;

    public static Device getDevice() {
        return device;
    }

    public static void setDevice(Device device) {
        DeviceAddVariate.device = device;
    }

    public static DeviceLanSearchInfo getDeviceLanSearchInfo() {
        return deviceLanSearchInfo;
    }

    public static void setDeviceLanSearchInfo(DeviceLanSearchInfo deviceLanSearchInfo) {
        DeviceAddVariate.deviceLanSearchInfo = deviceLanSearchInfo;
    }
}
