package com.taltalia.eye.device.manage.common;

import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.qvnet.device.QvOnlineDeviceHelper;

import java.util.List;

/**
 * Shared contract of the screens that show the device list. BaseDeviceListPresenter registers an
 * online status listener through the Model and redraws the View's list on each change.
 */
public interface BaseDeviceListContract {
    interface View extends IView {
        void showQueryDeviceListSucceedView(List<Device> deviceList);
    }

    interface Presenter extends IPresenter {
    }

    interface Model extends IModel {
        void addDeviceOnlineStatusListener(QvOnlineDeviceHelper.DeviceOnlineStatusListener listener);

        void removeDeviceOnlineStatusListener(QvOnlineDeviceHelper.DeviceOnlineStatusListener listener);
    }
}
