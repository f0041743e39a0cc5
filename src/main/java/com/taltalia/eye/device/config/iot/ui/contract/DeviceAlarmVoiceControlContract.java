/*
 * Declares Model, View and Presenter roles that add no methods, so each carries only what
 * IDeviceModel, IDeviceView and IDevicePresenter define.
 */
package com.taltalia.eye.device.config.iot.ui.contract;

import com.taltalia.eye.device.manage.common.IDeviceModel;
import com.taltalia.eye.device.manage.common.IDevicePresenter;
import com.taltalia.eye.device.manage.common.IDeviceView;

public interface DeviceAlarmVoiceControlContract {
    interface Model extends IDeviceModel {

    }

    interface View extends IDeviceView {

    }

    interface Presenter extends IDevicePresenter {

    }
}
