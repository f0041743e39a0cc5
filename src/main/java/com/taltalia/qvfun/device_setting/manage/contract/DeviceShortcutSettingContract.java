/*
 * Declares the MVP contract for a sub-device's shortcut setting screen. The Presenter takes a
 * SubDevice and acts on it, the Model takes the same SubDevice and reports each write's outcome
 * through a SimpleLoadListener, and the View only receives results, messages and the device's
 * DeviceAttachmentInfo.
 */
package com.taltalia.qvfun.device_setting.manage.contract;

import com.taltalia.eye.device.manage.common.IDeviceModel;
import com.taltalia.eye.device.manage.common.IDevicePresenter;
import com.taltalia.eye.device.manage.common.IDeviceView;
import com.taltalia.eye.publico.entity.subDevices.DeviceAttachmentInfo;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.publico.common.SimpleLoadListener;

public interface DeviceShortcutSettingContract {
    interface View extends IDeviceView {
        void showAttachmentInfo(DeviceAttachmentInfo attachmentInfo);

        void showDataChange();

        void showEnableLimit();

        void showEncodeNotSupport();

        void showModifySuccess();
    }

    interface Model extends IDeviceModel {
        void modifyName(SubDevice subDevice, String name, SimpleLoadListener listener);

        void setSubDeviceVisibility(SubDevice subDevice, boolean isVisible, SimpleLoadListener listener);
    }

    interface Presenter extends IDevicePresenter {
        void initData();

        void modifyName(SubDevice subDevice, String name);

        /**
         * Carries no target state, unlike the Model's setSubDeviceVisibility, so the
         * implementation has to work out isVisible itself.
         */
        void switchVisibility(SubDevice subDevice);
    }
}
