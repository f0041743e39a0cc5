/*
 * Checks the unlock password through QvDeviceSDK and sets the no-password and biological unlock
 * switches on the device object.
 */
package com.taltalia.qvfun.device_setting.manage.model;

import com.taltalia.eye.device.manage.common.BaseDeviceModel;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.qvfun.device_setting.manage.contract.DeviceUnlockConfigContract;

public class DeviceUnlockConfigModel extends BaseDeviceModel implements DeviceUnlockConfigContract.Model {
    @Override
    public void checkUnlockPassword(String password, LoadListener<Boolean> listener) {
        // Keyed by the device cid rather than uid; the Boolean answer arrives through the
        // listener.
        QvDeviceSDK.getInstance().checkUnlockPassword(getDevice().getCid(), password, listener);
    }

    @Override
    public void setQuickUnlockStatus(boolean enable) {
        // No SDK call is made; the flag is set on the device and then update() is called so the
        // change is applied.
        getDevice().setDeviceSwitchStateNoPasswordUnlock(enable);
        getDevice().update();
    }

    @Override
    public void setBiologicalUnlockStatus(boolean enable) {
        getDevice().setDeviceSwitchStateBiologicalUnlock(enable);
        getDevice().update();
    }
}
