/*
 * Sends unlock password and auth code changes for this device to QvDeviceSDK, keyed by the device
 * cid and carrying both the old and new values; results come back through the listener.
 */
package com.taltalia.qvfun.device_setting.manage.model;

import com.taltalia.eye.device.manage.common.BaseDeviceModel;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvfun.device_setting.manage.contract.DeviceVerificationCodeModifyContract;

public class DeviceVerifyCodeModifyModel extends BaseDeviceModel  implements DeviceVerificationCodeModifyContract.Model{

    @Override
    public void modifyUnlock(String oldPassword, String newPassword, SimpleLoadListener listener) {
        QvDeviceSDK.getInstance().modifyUnlockPassword(getDevice().getCid(), oldPassword, newPassword, listener);
    }

    /**
     * Changes the auth code, a separate value from the unlock password handled by modifyUnlock.
     */
    @Override
    public void modify(String oldCode, String newCode, SimpleLoadListener listener) {
        QvDeviceSDK.getInstance().modifyAuthCode(getDevice().getCid(), oldCode, newCode, listener);
    }
}
