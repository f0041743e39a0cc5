package com.taltalia.eye.device.config.ui.contract;

import com.taltalia.eye.device.manage.common.IDeviceModel;
import com.taltalia.eye.device.manage.common.IDevicePresenter;
import com.taltalia.eye.device.manage.common.IDeviceView;
import com.taltalia.publico.common.SimpleLoadListener;

/**
 * MVP contract for changing a device's verification code or its unlock password.
 */
public interface DeviceVerificationCodeModifyContract {

    interface Model extends IDeviceModel {
        void modify(String oldPwd, String newPwd, SimpleLoadListener listener);

        void modifyUnlock(String oldPwd, String newPwd, SimpleLoadListener listener);
    }

    interface View extends IDeviceView {
        void showModifySuccess();

        void showOrHideOldPassword(boolean isShow);

        /**
         * A null listener clears the one set before.
         */
        void setDeviceStateChangeListener(DeviceStateChangeListener deviceStateChangeListener);
    }

    interface Presenter extends IDevicePresenter {
        void modify(String oldPassword, String password);

        void setDevice(int modifyType);
    }

    /**
     * Told when the device reports a state change (e.g. it came back online after the change).
     */
    interface DeviceStateChangeListener {
        void onChange();
    }
}
