package com.taltalia.eye.device.manage.common;

import com.velvelix.mvpart.mvp.IModel;
import com.taltalia.eye.publico.entity.Channel;
import com.taltalia.eye.publico.entity.Device;

/**
 * Model of a screen for one device. BaseDevicePresenter hands it the device, channel and connect
 * mode it took from the view.
 */
public interface IDeviceModel extends IModel {
    void initData(Device device, Channel channel, int deviceConnectMode);
}
