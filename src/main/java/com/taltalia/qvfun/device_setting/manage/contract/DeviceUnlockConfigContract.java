/*
 * Declares the roles for an unlock configuration screen with quick unlock and biological unlock
 * switches, password change and password checking, plus integer ids for its option rows.
 */
package com.taltalia.qvfun.device_setting.manage.contract;

import com.taltalia.eye.device.manage.common.IDeviceModel;
import com.taltalia.eye.device.manage.common.IDevicePresenter;
import com.taltalia.eye.device.manage.common.IDeviceView;
import com.taltalia.publico.common.LoadListener;

public interface DeviceUnlockConfigContract {

    /**
     * Row type ids 0 to 5 are passed to View.showOrHideView to show or hide each option, so each
     * value must stay distinct.
     */
    int TYPE_QUICK_UNLOCK = 0;
    int TYPE_MODIFY_UNLOCK = 1;
    int TYPE_UNLOCK_QR_CODE = 2;
    int TYPE_BIOLOGICAL_UNLOCK = 3;
    int TYPE_UNLOCK_TIME = 4;
    int TYPE_SHORTCUT_UNLOCK = 5;

    interface View extends IDeviceView {
        void showModifyPassword();

        void showQuickUnlockStatus(boolean isOpen);

        void showOrHideView(int type, boolean show);

        void showBiologicalStatus(boolean isOpen);

        void showPasswordError();
    }

    interface Model extends IDeviceModel {
        /**
         * Reports the check result as a Boolean through the listener rather than returning it.
         */
        void checkUnlockPassword(String password, LoadListener<Boolean> listener);

        void setQuickUnlockStatus(boolean isOpen);

        void setBiologicalUnlockStatus(boolean isOpen);
    }

    interface Presenter extends IDevicePresenter {
        void queryCurrentState();

        void modifyPassword();

        void onPasswordCheck();

        void checkPassword(String password);

        void switchQuickUnlockStatus();

        void switchBiologicalUnlockStatus();
    }
}
