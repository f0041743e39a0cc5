/*
 * Declares only a model here: getRoomsInfo hands a QvDeviceSmartSwitchInfo back through a
 * LoadListener instead of returning it.
 */
package com.taltalia.qvfun.device_setting.manage.contract;

import com.taltalia.eye.device.manage.common.IDeviceModel;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.qvweb.device.entity.QvDeviceSmartSwitchInfo;

public interface DeviceAddSmartSwitchQueryContract {
    interface Model extends IDeviceModel {
        void getRoomsInfo(LoadListener<QvDeviceSmartSwitchInfo> listener);
    }
}
