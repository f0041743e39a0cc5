package com.taltalia.eye.device.add.common;

import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.eye.device.add.entity.DeviceAddInfo;

/**
 * Model of an add-device step. It shares the presenter's DeviceAddInfo object, so what one of them
 * writes into it the other sees.
 */
public abstract class BaseDeviceAddModel extends BaseModel implements IDeviceAddModel {
    private DeviceAddInfo deviceAddInfo;
    private int addType;

    @Override
    public void initData(DeviceAddInfo deviceAddInfo, int addType) {
        this.deviceAddInfo = deviceAddInfo;
        this.addType = addType;
    }

    public DeviceAddInfo getDeviceAddInfo() {
        return deviceAddInfo;
    }

    public int getAddType() {
        return addType;
    }
}
