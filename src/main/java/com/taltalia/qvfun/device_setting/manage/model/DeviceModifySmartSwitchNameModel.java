/*
 * Renames a smart switch by passing the inherited uid, the rename entity and the caller's listener
 * straight to the device SDK. DeviceRoomModel.modifyDeviceRoomName makes the same call.
 */
package com.taltalia.qvfun.device_setting.manage.model;

import com.taltalia.eye.device.manage.common.BaseDeviceModel;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvfun.device_setting.manage.contract.DeviceModifySmartSwitchNameContract;
import com.taltalia.qvweb.device.entity.QvDeviceModifySmartSwitchName;

public class DeviceModifySmartSwitchNameModel extends BaseDeviceModel implements DeviceModifySmartSwitchNameContract.Model {

    @Override
    public void modifySwitchName(QvDeviceModifySmartSwitchName smartSwitch, SimpleLoadListener listener) {
        QvDeviceSDK.getInstance().modifySmartSwitchName(uid,smartSwitch,listener);
    }
}
