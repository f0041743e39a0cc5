/*
 * Declares the roles for a privacy mode setting: the presenter loads a DevicePrivacyModeContent
 * for a device id and saves an edited one. The view shows it, toggles its content and can close
 * the screen.
 */
package com.taltalia.eye.device.config.iot.ui.contract;

import com.taltalia.eye.device.manage.common.IDeviceModel;
import com.taltalia.eye.device.manage.common.IDevicePresenter;
import com.taltalia.eye.device.manage.common.IDeviceView;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvweb.device.bean.json.respond.DevicePrivacyModeContent;

public interface DevicePrivacyModeContract {
    interface Model extends IDeviceModel {
        void queryPrivacyMode(String deviceId, LoadListener<DevicePrivacyModeContent> listener);

        /**
         * Saving reports only success or failure through SimpleLoadListener.
         */
        void setDevicePrivacyMode(String deviceId, DevicePrivacyModeContent content, SimpleLoadListener listener);
    }

    interface View extends IDeviceView {
        void showPrivacyModeInfo(DevicePrivacyModeContent content);

        void finishActivity();

        void showView();

        void hideView();
    }

    interface Presenter extends IDevicePresenter {
        void queryPrivacyMode(String deviceId);

        /**
         * Maps onto the model's setDevicePrivacyMode with the same arguments.
         */
        void savePrivacyMode(String deviceId, DevicePrivacyModeContent content);
    }
}
