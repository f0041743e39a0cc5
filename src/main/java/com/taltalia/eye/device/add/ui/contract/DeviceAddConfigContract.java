/*
 * Declares the view, presenter and model roles for the device-add configuration step: binding a
 * device under a root device as a channel and renaming it.
 */
package com.taltalia.eye.device.add.ui.contract;

import com.taltalia.eye.device.manage.common.IDeviceModel;
import com.taltalia.eye.device.manage.common.IDevicePresenter;
import com.taltalia.eye.device.manage.common.IDeviceView;
import com.taltalia.publico.common.SimpleLoadListener;

public interface DeviceAddConfigContract {

    interface View extends IDeviceView {

        void showConfigPassword();

        void showConfigCompleted();

    }

    interface Presenter extends IDevicePresenter {

        void bindDeviceAsChannel(String deviceId, String rootDeviceId);

        void modifyDeviceName(String devName);

    }

    interface Model extends IDeviceModel {

        /**
         * Model methods report through a SimpleLoadListener instead of a return value, while the
         * matching Presenter methods take no listener.
         */
        void bindDeviceAsChannel(String deviceId, String rootDeviceId, SimpleLoadListener listener);

        void modifyDeviceName(String devName, SimpleLoadListener listener);

    }

}
