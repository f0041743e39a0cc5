package com.taltalia.eye.device.config.iot.ui.model;

import com.taltalia.eye.device.config.iot.ui.contract.DevicePushContract;
import com.taltalia.eye.device.manage.common.BaseDeviceModel;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvweb.device.entity.QvAlarmQueryThirdPushInfo;

/**
 * Sends a device's push settings (the event types pushed).
 */
public class DevicePushModel extends BaseDeviceModel implements DevicePushContract.Model {

    @Override
    public void setPushMessageInfo(String uid, QvAlarmQueryThirdPushInfo info, SimpleLoadListener listener) {
        QvDeviceSDK.getInstance().setPushMessageInfo(uid, info, listener);
    }
}
