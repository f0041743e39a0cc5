/*
 * Declares only a model, whose getAllInfo reports completion through a SimpleLoadListener.
 */
package com.taltalia.qvfun.device_setting.manage.contract;

import com.taltalia.eye.device.manage.common.IDeviceModel;
import com.taltalia.publico.common.SimpleLoadListener;

public interface DeviceAlarmConfigContract {
    interface Model extends IDeviceModel {
        void getAllInfo(SimpleLoadListener listener);
    }
}
