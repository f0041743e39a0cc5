/*
 * Ties the thumbnail-setting model and view together through BaseDevicePresenter. It declares no
 * methods of its own, so all of its behaviour comes from the base class.
 */
package com.taltalia.qvfun.device_setting.manage.presenter;

import com.taltalia.eye.device.manage.common.BaseDevicePresenter;
import com.taltalia.qvfun.device_setting.manage.contract.DeviceThumbnailSettingContract;

public class DeviceThumbnailSettingPresenter extends BaseDevicePresenter<DeviceThumbnailSettingContract.Model, DeviceThumbnailSettingContract.View> implements DeviceThumbnailSettingContract.Presenter {

    public DeviceThumbnailSettingPresenter(DeviceThumbnailSettingContract.Model m, DeviceThumbnailSettingContract.View v) {
        super(m, v);
    }
}
