/*
 * Deletes a device through the helper's unbind call and renames devices through the open SDK.
 */
package com.taltalia.qvfun.device_setting.manage.model;

import com.taltalia.eye.device.manage.common.BaseDeviceModel;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvfun.device_setting.manage.contract.DeviceConfigContract;

public class DeviceConfigModel extends BaseDeviceModel
        implements DeviceConfigContract.Model {

    @Override
    public void deleteDevice(SimpleLoadListener listener) {
        DeviceHelper.getInstance().unbindDevice(getDevice(), listener);
    }

    @Override
    public void modifyDeviceName(String deviceName, SimpleLoadListener listener) {
        // Devices added over LAN skip the server rename and get code 0 at once, the code the
        // static IP model treats as success.
        if (!getDevice().isLanAddType()) {
            QvOpenSDK.getInstance().deviceModifyName(uid, deviceName, listener);
        } else {
            listener.onResult(0);
        }
    }
}
