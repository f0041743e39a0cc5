/*
 * Declares the MVP roles for a device detail screen on top of the device-management base
 * interfaces. The Model fetches upgrade status and all device info through listener callbacks. The
 * Presenter shows device info and queries current state. The View displays uid, model, version, IP
 * address, and battery, and can toggle views by an integer type.
 */
package com.taltalia.eye.setting.ui.contract;

import com.taltalia.eye.device.manage.common.IDeviceModel;
import com.taltalia.eye.device.manage.common.IDevicePresenter;
import com.taltalia.eye.device.manage.common.IDeviceView;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvweb.device.entity.QvDeviceUpgradeStatusInfo;

public interface DeviceDetailContract {
    /**
     * Interface constants are implicitly public static final and shared by every implementer; the
     * values 0 to 3 must stay distinct so the codes can be told apart.
     */
    int TYPE_MODEL = 0;
    int TYPE_IP_ADDRESS = 1;
    int TYPE_VERSION = 2;
    int SHOW_OR_HIDE_BATTER = 3;

    interface Model extends IDeviceModel {
        void getUpgradeStatus(LoadListener<QvDeviceUpgradeStatusInfo> listener);
        void getDeviceAllInfo(SimpleLoadListener loadListener);
    }

    interface View extends IDeviceView {
        void showUid(String uid);
        void showModelInfo(String model);
        void showVersionInfo(int versionType, boolean newVersionDisplayStatus, String newVersion);
        void showIpAddressInfo(boolean result, String ipAddress);
        void showBatterInfo(int battery, int state);
        void showOrHideView(int type, boolean display);
    }

    interface Presenter extends IDevicePresenter {
        void showDeviceInfo();
        void queryCurrentState();
    }
}
