/*
 * Fetches the unlock QR code info for this device's uid from QvDeviceSDK and hands it to the
 * caller's listener; nothing is cached here.
 */
package com.taltalia.qvfun.device_setting.manage.model;

import com.taltalia.eye.device.manage.common.BaseDeviceModel;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.qvfun.device_setting.manage.contract.DeviceUnlockQrCodeContract;
import com.taltalia.qvweb.device.entity.QvDeviceUnlockQrCodeInfo;

public class DeviceUnlockQrCodeModel extends BaseDeviceModel implements DeviceUnlockQrCodeContract.Model {

    @Override
    public void getUnlockQrCode(LoadListener<QvDeviceUnlockQrCodeInfo> listener) {
        QvDeviceSDK.getInstance().getUnlockQrCodeInfo(uid, listener);
    }

}
