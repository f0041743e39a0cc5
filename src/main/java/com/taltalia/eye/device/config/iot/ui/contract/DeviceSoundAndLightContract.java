/*
 * Declares the roles for a sound and light setting: the presenter loads a
 * QvDeviceSoundLightControlInfo for a device id and saves an edited one. The view shows it,
 * toggles its content and can close the screen.
 */
package com.taltalia.eye.device.config.iot.ui.contract;

import com.taltalia.eye.device.manage.common.IDeviceModel;
import com.taltalia.eye.device.manage.common.IDevicePresenter;
import com.taltalia.eye.device.manage.common.IDeviceView;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvweb.device.entity.QvDeviceSoundLightControlInfo;

public interface DeviceSoundAndLightContract {
    interface Model extends IDeviceModel {
        void querySoundLightConfig(String deviceId, LoadListener<QvDeviceSoundLightControlInfo> listener);

        /**
         * Saving reports only success or failure; no updated info is returned.
         */
        void saveSoundLightConfig(String deviceId, QvDeviceSoundLightControlInfo info, SimpleLoadListener listener);
    }

    interface View extends IDeviceView {
        void showSoundAndLightInfoView(QvDeviceSoundLightControlInfo info);

        void finishActivity();

        void showView();

        void hideView();
    }

    interface Presenter extends IDevicePresenter {
        void querySoundLightConfig(String deviceId);

        void saveSoundLightConfig(String deviceId, QvDeviceSoundLightControlInfo info);

        /**
         * A synchronous string-to-string mapping used to turn a mode type into the text the view
         * displays.
         */
        String convertToShowMode(String type);
    }
}
