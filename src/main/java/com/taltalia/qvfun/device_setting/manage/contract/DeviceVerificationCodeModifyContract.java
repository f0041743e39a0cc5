/*
 * Declares the roles for changing a device verification code or unlock password from an old value
 * to a new one, plus a listener the view registers to hear about device state changes.
 */
package com.taltalia.qvfun.device_setting.manage.contract;

import com.taltalia.eye.device.manage.common.IDeviceModel;
import com.taltalia.eye.device.manage.common.IDevicePresenter;
import com.taltalia.eye.device.manage.common.IDeviceView;
import com.taltalia.publico.common.SimpleLoadListener;

public interface DeviceVerificationCodeModifyContract {

    interface View extends IDeviceView {
        void showModifySuccess();

        void showOrHideOldPassword(boolean isDelete);

        void setDeviceStateChangeListener(DeviceStateChangeListener listener);
    }

    interface Model extends IDeviceModel {
        /**
         * Takes the new password before the old one; swapping the arguments would still compile,
         * since both are strings.
         */
        void modify(String newPassword, String oldPassword, SimpleLoadListener listener);
        void modifyUnlock(String newPassword, String oldPassword, SimpleLoadListener listener);
    }

    interface Presenter extends IDevicePresenter {
        void modify(String newPassword, String oldPassword);

        void setDevice(int id);
    }

    interface DeviceStateChangeListener {
        void onChange();
    }
}
