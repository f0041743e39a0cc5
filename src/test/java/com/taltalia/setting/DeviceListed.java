package com.taltalia.setting;

import com.taltalia.eye.publico.entity.Channel;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.manager.DeviceManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts a device bound in the (stand-in) cloud on the app's device list, online, with one channel, as the
 * device list shows it after a refresh: test support (the SDK's list call is not served in this
 * build, see the README).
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
        return device;
    }
}
