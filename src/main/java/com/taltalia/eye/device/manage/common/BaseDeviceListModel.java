package com.taltalia.eye.device.manage.common;

import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.core.QvCore;
import com.taltalia.qvnet.device.QvOnlineDeviceHelper;

/**
 * Model of the device list screens: online status listeners go to QvCore. A null listener is
 * ignored.
 */
public abstract class BaseDeviceListModel extends BaseModel implements BaseDeviceListContract.Model {

    @Override
    public void addDeviceOnlineStatusListener(QvOnlineDeviceHelper.DeviceOnlineStatusListener listener) {
        if (listener == null) {
            return;
        }
        QvCore.getInstance().addOnlineListener(listener);
    }

    @Override
    public void removeDeviceOnlineStatusListener(QvOnlineDeviceHelper.DeviceOnlineStatusListener listener) {
        if (listener == null) {
            return;
        }
        QvCore.getInstance().removeOnlineListener(listener);
    }
}
