/*
 * Contract for the device settings screen, which renames and deletes the device and shows its
 * name, items and battery state. The model reports through SimpleLoadListener callbacks.
 */
package com.taltalia.qvfun.device_setting.manage.contract;

import com.taltalia.eye.device.manage.common.IDeviceModel;
import com.taltalia.eye.device.manage.common.IDevicePresenter;
import com.taltalia.eye.device.manage.common.IDeviceView;
import com.taltalia.publico.common.SimpleLoadListener;

public interface DeviceConfigContract {
    interface View extends IDeviceView {
        void showDeleteSuccess();

        void showName(String name);

        void showNameStatus(boolean enable);

        void showOrHideView(int item, boolean show);

        /**
         * Takes a resource ID and a numeric level as separate values.
         */
        void showBatterInfo(int resId, int batter);
    }

    interface Model extends IDeviceModel {
        void deleteDevice(SimpleLoadListener listener);

        void modifyDeviceName(String deviceName, SimpleLoadListener listener);
    }

    interface Presenter extends IDevicePresenter {
        void queryCurrentState();

        void modifyDeviceName(String name);

        void deleteDevice();
    }
}
