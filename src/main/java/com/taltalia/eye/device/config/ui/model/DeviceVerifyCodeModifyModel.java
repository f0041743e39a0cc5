/*
 * Sends password changes for the current device to QvDeviceSDK, addressed by getDevice().getCid(),
 * with the listener passed through unchanged. One call changes the auth code, passing -1 as its
 * fourth argument; the other changes the unlock password.
 */
package com.taltalia.eye.device.config.ui.model;

import com.taltalia.eye.device.config.ui.contract.DeviceVerificationCodeModifyContract;
import com.taltalia.eye.device.manage.common.BaseDeviceModel;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.common.SimpleLoadListener;

public class DeviceVerifyCodeModifyModel extends BaseDeviceModel implements DeviceVerificationCodeModifyContract.Model {

    @Override
    public void modify(String oldPwd, String newPwd, SimpleLoadListener listener) {
        QvDeviceSDK.getInstance().modifyAuthCode(getDevice().getCid(), oldPwd, newPwd, -1, listener);
    }

    @Override
    public void modifyUnlock(String oldPwd, String newPwd, SimpleLoadListener listener) {
        QvDeviceSDK.getInstance().modifyUnlockPassword(getDevice().getCid(), oldPwd, newPwd, listener);
    }
}
