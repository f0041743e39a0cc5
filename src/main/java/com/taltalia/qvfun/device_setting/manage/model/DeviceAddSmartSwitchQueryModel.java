/*
 * Fetches smart switch room info for the add-switch query screen by passing the inherited uid and
 * the caller's listener straight to the device SDK, with no local handling of the result.
 */
package com.taltalia.qvfun.device_setting.manage.model;

import com.taltalia.eye.device.manage.common.BaseDeviceModel;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.qvfun.device_setting.manage.contract.DeviceAddSmartSwitchQueryContract;
import com.taltalia.qvweb.device.entity.QvDeviceSmartSwitchInfo;

public class DeviceAddSmartSwitchQueryModel extends BaseDeviceModel implements DeviceAddSmartSwitchQueryContract.Model {

    @Override
    public void getRoomsInfo(LoadListener<QvDeviceSmartSwitchInfo> listener) {
        QvDeviceSDK.getInstance().getDeviceSmartSwitchInfo(uid, listener);
    }

}
