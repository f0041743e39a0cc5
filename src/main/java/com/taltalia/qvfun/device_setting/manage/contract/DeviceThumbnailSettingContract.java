/*
 * Declares empty view, model and presenter roles for a thumbnail setting screen, so it relies
 * entirely on the inherited base device interfaces.
 */
package com.taltalia.qvfun.device_setting.manage.contract;

import com.taltalia.eye.device.manage.common.IDeviceModel;
import com.taltalia.eye.device.manage.common.IDevicePresenter;
import com.taltalia.eye.device.manage.common.IDeviceView;

public interface DeviceThumbnailSettingContract {

    interface View extends IDeviceView{

    }

    interface Model extends IDeviceModel{

    }

    interface Presenter extends IDevicePresenter {

    }
}
