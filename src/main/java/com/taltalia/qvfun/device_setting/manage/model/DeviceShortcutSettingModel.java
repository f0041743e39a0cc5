/*
 * Forwards sub-device edits made on the settings screen: renaming goes to QvDeviceSDK with the
 * parent device's uid and the sub-device code, and visibility goes to DeviceHelper with the parent
 * device. Both calls are asynchronous and report back only through the given listener.
 */
package com.taltalia.qvfun.device_setting.manage.model;

import com.taltalia.eye.device.manage.common.BaseDeviceModel;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvfun.device_setting.manage.contract.DeviceShortcutSettingContract;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class DeviceShortcutSettingModel extends BaseDeviceModel implements DeviceShortcutSettingContract.Model {

    @Override
    public void modifyName(SubDevice subDevice, String name, SimpleLoadListener listener) {
        QvDeviceSDK.getInstance().setSubDeviceName(uid, subDevice.getCode(), name, listener);
    }

    @Override
    public void setSubDeviceVisibility(SubDevice subDevice, boolean isVisible, SimpleLoadListener listener) {
        // When isVisible is false this set stays empty, but the list still names the sub-device,
        // so DeviceHelper gets the sub-device with no code marked as shown.
        Set<String> showSet = new HashSet<>();
        if (isVisible) {
            showSet.add(subDevice.getCode());
        }
        DeviceHelper.getInstance().setSubDeviceVisibility(getDevice(), Collections.singletonList(subDevice), showSet, listener);
    }
}
