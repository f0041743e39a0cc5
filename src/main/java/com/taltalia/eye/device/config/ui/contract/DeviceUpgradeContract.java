/*
 * Contract for a device firmware upgrade screen. The Model starts the upgrade or polls its
 * progress, returns a QvObservable and reports through QvProgressCallBack, and it fetches the
 * upgrade status through LoadListener. The presenter drives the View's version, progress, success
 * and failure callbacks, and the status constants below are the values given to showStatus.
 */
package com.taltalia.eye.device.config.ui.contract;

import com.taltalia.eye.device.manage.common.IDeviceModel;
import com.taltalia.eye.device.manage.common.IDevicePresenter;
import com.taltalia.eye.device.manage.common.IDeviceView;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.QvProgressCallBack;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.qvweb.device.entity.QvDeviceUpgradeStatusInfo;

public interface DeviceUpgradeContract {
    int STATUS_NEW_VERSION = 0;
    int STATUS_UPGRADING = 1;
    int STATUS_UPGRADED = 2;

    interface View extends IDeviceView {
        void showDeviceVersion(String ver);

        void showUpgradeHint();

        void showUpgradeProcess(int progress);

        void showUpgradeSuccess();

        void showUpgradeFail();

        void showStatus(int status);
    }

    interface Model extends IDeviceModel {
        QvObservable getUpgradeProcess(QvProgressCallBack qvProgressCallBack);

        QvObservable setDeviceUpgrade(QvProgressCallBack qvProgressCallBack);

        void getUpgradeStatus(LoadListener<QvDeviceUpgradeStatusInfo> loadListener);
    }

    interface Presenter extends IDevicePresenter {
        void queryDeviceInfo(int deviceNumber);

        void upgrade();
    }
}
