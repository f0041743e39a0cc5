/*
 * Renames a device that is given as an argument, since this model extends the plain base model
 * rather than the device base model.
 */
package com.taltalia.qvfun.device_setting.manage.model;

import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvfun.device_setting.manage.contract.DeviceNameModifyContract;

public class DeviceNameModifyModel extends BaseModel implements DeviceNameModifyContract.Model {

    @Override
    public void modifyDeviceName(Device device, String deviceName, SimpleLoadListener listener) {
        // LAN-added devices get code 0 without any server call.
        if (!device.isLanAddType()) {
            QvOpenSDK.getInstance().deviceModifyName(device.getCid(), deviceName, listener);
        } else {
            listener.onResult(0);
        }
    }
}
