/*
 * Contract for the advanced device settings screen, split into View, Model and Presenter for talk
 * mode, time sync, Wi-Fi setup and showing or hiding items.
 */
package com.taltalia.qvfun.device_setting.manage.contract;

import com.taltalia.eye.device.add.entity.DeviceAddInfo;
import com.taltalia.eye.device.manage.common.IDeviceModel;
import com.taltalia.eye.device.manage.common.IDevicePresenter;
import com.taltalia.eye.device.manage.common.IDeviceView;
import com.taltalia.publico.common.SimpleLoadListener;

public interface DeviceAdvanceConfigContract {
    interface View extends IDeviceView {
        void showOrHideView(int item, boolean show);

        void showTalkMode(int index);

        void showWifiConfig(DeviceAddInfo addInfo);
    }

    interface Model extends IDeviceModel {
        /**
         * setTalkMode takes no listener, so the model reports no result for it.
         */
        void setTalkMode(int talkMode);

        /**
         * timeSync reports through a SimpleLoadListener.
         */
        void timeSync(SimpleLoadListener listener);
    }

    interface Presenter extends IDevicePresenter {
        void queryCurrentState();

        void timeSync();

        void setTalkMode(int talkMode);

        void wifiConfig();
    }
}
