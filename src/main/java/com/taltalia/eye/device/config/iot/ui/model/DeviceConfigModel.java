package com.taltalia.eye.device.config.iot.ui.model;

import com.taltalia.eye.device.config.iot.ui.contract.DeviceConfigContract;
import com.taltalia.eye.device.manage.common.BaseDeviceModel;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.publico.common.SimpleLoadListener;

/**
 * Name change and removal of the current device.
 */
public class DeviceConfigModel extends BaseDeviceModel implements DeviceConfigContract.Model {

    /**
     * Unbinds the device from the account (when bound) and removes it from the local lists.
     */
    @Override
    public void deleteDevice(SimpleLoadListener listener) {
        DeviceHelper.getInstance().unbindDevice(getDevice(), listener);
    }

    @Override
    public void modifyDeviceName(String deviceName, SimpleLoadListener listener) {
        QvOpenSDK.getInstance().deviceModifyName(getDevice().getCid(), deviceName, listener);
    }
}
