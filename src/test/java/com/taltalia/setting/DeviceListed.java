package com.taltalia.setting;

import com.taltalia.eye.publico.entity.Channel;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.sdk.core.common.SdkStatus;
import com.taltalia.openapi.QvVariates;
import com.taltalia.publico.entity.QvDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes a device bound in the (stand-in) cloud the account's one device on the app's and the SDK's
 * device lists, online, with one channel, as a refresh of the device list leaves them (the lists are
 * static and still hold the devices of an earlier test's account): test support.
 */
public final class DeviceListed {

    private DeviceListed() {
    }

    public static Device put(String cid, String name) {
        Device device = new Device(name, cid);
        Channel channel = new Channel();
        channel.setCid(cid);
        channel.setChannelNo(1);
        List<Channel> channels = new ArrayList<>();
        channels.add(channel);
        device.setChannelList(channels);
        device.setDevOnlineState(SdkStatus.DEV_ONLINE);
        List<Device> list = new ArrayList<>();
        list.add(device);
        DeviceManager.setDeviceList(list);
        // The SDK's own list, which its device calls look the device up in.
        QvDevice sdkDevice = new QvDevice();
        sdkDevice.setUmid(cid);
        sdkDevice.setDevName(name);
        sdkDevice.setChannelNum(1);
        List<QvDevice> sdkList = new ArrayList<>();
        sdkList.add(sdkDevice);
        QvVariates.setDeviceList(sdkList);
        return device;
    }
}
