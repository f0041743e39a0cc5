/*
 * Passes push queries and updates straight to QvDeviceSDK, keyed by the uid the caller supplies
 * and not by the model's current device, so the presenter decides which device is read or written.
 * Results reach the listener unchanged.
 */
package com.taltalia.eye.device.config.iot.ui.model;

import com.taltalia.eye.device.config.iot.ui.contract.DevicePushContract;
import com.taltalia.eye.device.manage.common.BaseDeviceModel;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvweb.device.entity.QvAlarmQueryThirdPushInfo;

/**
 * Reads and sends a device's third-party push settings.
 */
public class DevicePushModel extends BaseDeviceModel implements DevicePushContract.Model {

    @Override
    public void getPushMessageInfo(String uid, LoadListener<QvAlarmQueryThirdPushInfo> listener) {
        QvDeviceSDK.getInstance().getPushMessageInfo(uid, listener);
    }

    @Override
    public void setPushMessageInfo(String uid, QvAlarmQueryThirdPushInfo info, SimpleLoadListener listener) {
        QvDeviceSDK.getInstance().setPushMessageInfo(uid, info, listener);
    }
}
