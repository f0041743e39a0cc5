/*
 * Declares the roles for an automatic reboot setting: the presenter takes type, time and week as
 * strings, the model sends them to a device with a completion listener, and the view shows the
 * time and week.
 */
package com.taltalia.eye.device.config.iot.ui.contract;

import com.taltalia.eye.device.manage.common.IDeviceModel;
import com.taltalia.eye.device.manage.common.IDevicePresenter;
import com.taltalia.eye.device.manage.common.IDeviceView;
import com.taltalia.publico.common.SimpleLoadListener;

public interface DeviceAutoRebootContract {
    interface Model extends IDeviceModel {
        void setAutoRebootConfig(String deviceId, int type, String time, SimpleLoadListener listener);
    }

    interface View extends IDeviceView {
        void showRebootInfo(String time, String week);
    }

    interface Presenter extends IDevicePresenter {
        /**
         * The model takes the type as an int and a device id, so the presenter has to convert the
         * string type and supply the id itself.
         */
        void setAutoRebootConfig(String type, String time, String week);
    }
}
