/*
 * Renaming model that extends IModel rather than IDeviceModel, so the Device to rename is passed
 * in on each call.
 */
package com.taltalia.qvfun.device_setting.manage.contract;

import com.taltalia.eye.publico.entity.Device;
import com.taltalia.publico.common.SimpleLoadListener;
import com.velvelix.mvpart.mvp.IModel;

public interface DeviceNameModifyContract {
    interface Model extends IModel {
        void modifyDeviceName(Device device, String deviceName, SimpleLoadListener listener);
    }
}
