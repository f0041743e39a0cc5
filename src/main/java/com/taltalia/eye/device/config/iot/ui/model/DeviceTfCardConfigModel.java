/*
 * Serves the TF card screen. Both calls go to QvDeviceSDK with the current device's cid, and
 * formatting also passes the card id stored on that device. Each call reports back through the
 * callback type the contract defines.
 */
package com.taltalia.eye.device.config.iot.ui.model;

import com.taltalia.eye.device.config.iot.ui.contract.DeviceTfCardConfigContract;
import com.taltalia.eye.device.manage.common.BaseDeviceModel;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.common.QvProgressCallBack;
import com.taltalia.qvweb.device.entity.QvDeviceAllInfo;

/**
 * TF card of the current device.
 */
public class DeviceTfCardConfigModel extends BaseDeviceModel implements DeviceTfCardConfigContract.Model {

    /**
     * The device reports no progress for a format, so only onSuccess or onFail is called.
     */
    @Override
    public void setTfCardFormat(QvProgressCallBack callBack) {
        Device device = getDevice();
        QvDeviceSDK.getInstance().setCardFormat(device.getCid(), device.getTfCardId(), code -> {
            // Code 0 means success. Any other code is passed on unchanged to onFail.
            if (code == 0) {
                callBack.onSuccess();
            } else {
                callBack.onFail(code);
            }
        });
    }

    @Override
    public void getSdCardState(DeviceTfCardConfigContract.SdCardStateListener listener) {
        QvDeviceSDK.getInstance().getDeviceAllInfo(getDevice().getCid(), result -> {
            if (result.retSuccess() && result.getResult() != null) {
                listener.onResult(result.getResult());
            } else {
                // Both paths call onResult exactly once with a non-null info, so callers need no
                // null check.
                listener.onResult(new QvDeviceAllInfo());
            }
        });
    }
}
