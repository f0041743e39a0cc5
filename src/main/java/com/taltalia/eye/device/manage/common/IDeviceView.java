package com.taltalia.eye.device.manage.common;

import com.velvelix.mvpart.mvp.IView;
import com.taltalia.eye.publico.entity.Channel;
import com.taltalia.eye.publico.entity.Device;

/**
 * View of a screen for one device. BaseDeviceActivity resolves these values before the presenter
 * is built.
 */
public interface IDeviceView extends IView {
    Device getDevice();

    Channel getChannel();

    int getDeviceConnectMode();
}
