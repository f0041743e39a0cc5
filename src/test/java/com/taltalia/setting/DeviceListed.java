package com.taltalia.setting;

import com.taltalia.eye.publico.entity.Channel;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.openapi.QvVariates;
import com.taltalia.publico.entity.QvDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts a device bound in the (stand-in) cloud on the app's and the SDK's device lists, online, with
 * one channel, as a refresh of the device list leaves them: test support (the SDK's list call
 * answers -10025 in this build, see the report).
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
        device.setDevOnlineState(1);
        List<Device> list = new ArrayList<>(DeviceManager.getDeviceList());
        list.removeIf(d -> cid.equals(d.getCid()));
        list.add(device);
        DeviceManager.setDeviceList(list);
        // The SDK's own list, which its device calls look the device up in.
        QvDevice sdkDevice = new QvDevice();
        sdkDevice.setUmid(cid);
        sdkDevice.setDevName(name);
        sdkDevice.setChannelNum(1);
        List<QvDevice> sdkList = new ArrayList<>(QvVariates.getDeviceList());
        sdkList.removeIf(d -> cid.equals(d.getUmid()));
        sdkList.add(sdkDevice);
        QvVariates.setDeviceList(sdkList);
        return device;
    }
}
