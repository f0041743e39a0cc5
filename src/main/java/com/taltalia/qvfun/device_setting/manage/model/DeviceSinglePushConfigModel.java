/*
 * Reads and writes the device's alarm push state through QvOpenSDK and keeps the device's cached
 * DeviceAlarmState in step with the service. A read copies the returned detail into the cache, and
 * a write copies the sent data only after a zero result code. Every path ends by passing a result
 * code to the listener, with zero meaning success.
 */
package com.taltalia.qvfun.device_setting.manage.model;

import com.taltalia.eye.device.manage.common.BaseDeviceModel;
import com.taltalia.eye.publico.entity.DeviceAlarmState;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvAlarmStatus;
import com.taltalia.qvfun.device_setting.manage.contract.DeviceSinglePushConfigContract;

public class DeviceSinglePushConfigModel extends BaseDeviceModel implements DeviceSinglePushConfigContract.Model {

    @Override
    public void getAlarmState(final SimpleLoadListener listener) {
        QvOpenSDK.getInstance().getAlarmStatus(uid, result -> {
            // A non-zero code is passed on as is, and the cached state is left untouched.
            if (result.getCode() != 0){
                listener.onResult(result.getCode());
            } else {
                QvAlarmStatus alarmStatus = result.getResult();
                DeviceAlarmState state = getDevice().getDeviceAlarmState();
                state.setData(alarmStatus.getDetail());
                // The cache is refreshed before the listener fires, so a caller reacting to 0 sees
                // the new state.
                state.updateDeviceData();
                listener.onResult(0);
            }
        });
    }

    @Override
    public void setAlarmState(DeviceAlarmState alarmState, final SimpleLoadListener listener) {
        QvOpenSDK.getInstance().setAlarmStatus(uid, alarmState.parseQvAlarmStatus(), code -> {
            // The cache changes only on a zero code; the listener receives the code either way.
            if (code == 0) {
                getDevice().getDeviceAlarmState().setData(alarmState.getData());
                getDevice().getDeviceAlarmState().updateDeviceData();
            }
            listener.onResult(code);
        });
    }
}
