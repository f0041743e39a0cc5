/*
 * Sends the target router credentials to a device over its hotspot by wrapping the SDK's
 * callback-based AP configuration call in an Observable that runs on the io scheduler. On success
 * it stores any reset code returned by the device in the shared add info and emits the result
 * code. On failure it emits an error built from that code.
 */
package com.taltalia.eye.device.net.config.ui.model;

import com.taltalia.eye.device.add.common.BaseDeviceAddModel;
import com.taltalia.eye.device.add.entity.DeviceAddInfo;
import com.taltalia.eye.device.net.config.ui.contract.DeviceAddApWifiSetContract;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.utils.EmitterUtils;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class DeviceAddApWifiSetModel extends BaseDeviceAddModel implements DeviceAddApWifiSetContract.Model {

    @Override
    public Observable<Integer> setWifi() {
        // The add info is read when setWifi is called, not at subscription, and the reset code is
        // written back into that same object.
        DeviceAddInfo deviceAddInfo = getDeviceAddInfo();
        return Observable.<Integer>create(emitter -> {
            QvDeviceSDK.getInstance().configWifiByApEx(
                    deviceAddInfo.getUid(), deviceAddInfo.getAuthCode(), deviceAddInfo.getTargetName(),
                    deviceAddInfo.getTargetPassword(), deviceAddInfo.getCloudType(), result -> {
                        // Only a successful result emits and completes. Any other result ends the
                        // stream through onError, and subscribers such as the presenter's pipeline
                        // take that path.
                        if (result.retSuccess()) {
                            if (result.getResult().getResetCode() != null) {
                                deviceAddInfo.setResetCode(result.getResult().getResetCode().getCode());
                            }
                            emitter.onNext(result.getCode());
                            emitter.onComplete();
                        } else {
                            EmitterUtils.onError(emitter, result.getCode());
                        }
                    }
            );
        }).subscribeOn(Schedulers.io());
    }
}
