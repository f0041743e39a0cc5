/*
 * Declares the model for one device's push alarm setting: getAlarmState reads and setAlarmState
 * writes a DeviceAlarmState, and both answer through a SimpleLoadListener.
 */
package com.taltalia.qvfun.device_setting.manage.contract;

import com.taltalia.eye.device.manage.common.IDeviceModel;
import com.taltalia.eye.publico.entity.DeviceAlarmState;
import com.taltalia.publico.common.SimpleLoadListener;

public interface DeviceSinglePushConfigContract {
    interface Model extends IDeviceModel {
        void getAlarmState(SimpleLoadListener listener);

        void setAlarmState(DeviceAlarmState alarmState, SimpleLoadListener listener);
    }
}
