package com.taltalia.eye.device.manage.common;

import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.eye.publico.entity.Channel;
import com.taltalia.eye.publico.entity.Device;

/**
 * Model for one device. It keeps what BaseDevicePresenter passes in initData; uid is the device's
 * cid, or null when there is no device.
 */
public abstract class BaseDeviceModel extends BaseModel implements IDeviceModel {
    protected Device device;
    protected Channel channel;
    protected String uid;
    protected int deviceConnectMode;

    @Override
    public void initData(Device device, Channel channel, int deviceConnectMode) {
        this.device = device;
        this.channel = channel;
        this.deviceConnectMode = deviceConnectMode;
        this.uid = device != null ? device.getCid() : null;
    }

    public Device getDevice() {
        return device;
    }

    public Channel getChannel() {
        return channel;
    }

    public int getDeviceConnectMode() {
        return deviceConnectMode;
    }
}
