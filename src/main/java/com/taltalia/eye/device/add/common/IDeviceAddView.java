package com.taltalia.eye.device.add.common;

import com.velvelix.mvpart.mvp.IView;
import com.taltalia.eye.device.add.entity.DeviceAddInfo;

/**
 * View of an add-device step. BaseDeviceAddActivity reads both values from the intent before the
 * presenter is built.
 */
public interface IDeviceAddView extends IView {
    int getAddType();

    DeviceAddInfo getDeviceAddInfo();
}
