/*
 * Declares the roles for a night vision setting: the presenter loads a DeviceNightVisionContent
 * for a device id and saves an edited one back. The view shows the loaded content, toggles its
 * content and can close the screen.
 */
package com.taltalia.eye.device.config.iot.ui.contract;

import com.taltalia.eye.device.manage.common.IDeviceModel;
import com.taltalia.eye.device.manage.common.IDevicePresenter;
import com.taltalia.eye.device.manage.common.IDeviceView;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvweb.device.bean.json.respond.DeviceNightVisionContent;

public interface DeviceNightVisionContract {
    interface Model extends IDeviceModel {
        void queryNightVisionMode(String deviceId, LoadListener<DeviceNightVisionContent> listener);

        /**
         * Saving reports only success or failure; no updated content is returned.
         */
        void saveNightVisionMode(String deviceId, DeviceNightVisionContent content, SimpleLoadListener listener);
    }

    interface View extends IDeviceView {
        void showNightVisionModeInfo(DeviceNightVisionContent content);

        /**
         * The view exposes closing the screen, which the presenter can call, for example after a
         * save.
         */
        void finishActivity();

        void showView();

        void hideView();
    }

    interface Presenter extends IDevicePresenter {
        void queryNightVisionMode(String deviceId);

        void saveNightVisionMode(String deviceId, DeviceNightVisionContent content);
    }
}
