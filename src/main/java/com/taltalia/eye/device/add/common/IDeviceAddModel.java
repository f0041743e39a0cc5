package com.taltalia.eye.device.add.common;

import com.velvelix.mvpart.mvp.IModel;
import com.taltalia.eye.device.add.entity.DeviceAddInfo;

/**
 * Model of an add-device step. BaseDeviceAddPresenter hands it the add info and add type it took
 * from the view.
 */
public interface IDeviceAddModel extends IModel {
    void initData(DeviceAddInfo deviceAddInfo, int addType);
}
