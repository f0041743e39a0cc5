/*
 * Model for reading and writing the device's network configuration as one QvNetworkConfigInfo
 * object.
 */
package com.taltalia.qvfun.device_setting.manage.contract;

import com.taltalia.eye.device.manage.common.IDeviceModel;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvNetworkConfigInfo;

public interface DeviceSetStaticIpContract {
    interface Model extends IDeviceModel {
        void getDeviceNetworkSetting(LoadListener<QvNetworkConfigInfo> listener);

        /**
         * Writes the whole configuration object in one call.
         */
        void setDeviceNetworkSetting(QvNetworkConfigInfo networkConfigInfo, SimpleLoadListener listener);
    }
}
