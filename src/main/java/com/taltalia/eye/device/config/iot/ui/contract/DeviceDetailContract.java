package com.taltalia.eye.device.config.iot.ui.contract;

import com.taltalia.eye.device.manage.common.IDeviceModel;
import com.taltalia.eye.device.manage.common.IDevicePresenter;
import com.taltalia.eye.device.manage.common.IDeviceView;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvweb.device.entity.QvDeviceUpgradeStatusInfo;

/**
 * MVP contract for the device detail screen (uid, model, IP address, firmware version).
 */
public interface DeviceDetailContract {

    interface Model extends IDeviceModel {
        void getDeviceAllInfo(SimpleLoadListener listener);

        /**
         * A successful result is also copied onto the current device before the listener runs.
         */
        void getUpgradeStatus(LoadListener<QvDeviceUpgradeStatusInfo> listener);
    }

    interface View extends IDeviceView {
        void showBatterInfo(int iconId, int percent);

        void showIpAddressInfo(boolean isClickable, String ipAddress);

        void showModelInfo(String modelName);

        void showOrHideView(int viewId, boolean show);

        void showUid(String uid);

        void showVersionInfo(int upgradeStatus, boolean clickable, String version);

        void showView();

        void hideView();
    }

    interface Presenter extends IDevicePresenter {
        void queryCurrentState();

        void showDeviceInfo();
    }
}
