/*
 * Defines the router information step, where the user supplies the target Wi-Fi name and password.
 * The Model keeps passwords per router name and a flag for whether the app saves them. The View's
 * callbacks cover length errors, an unavailable network, and the AP or voice setup screen to open
 * next.
 */
package com.taltalia.eye.device.net.config.ui.contract;

import com.taltalia.eye.device.add.common.IDeviceAddModel;
import com.taltalia.eye.device.add.common.IDeviceAddPresenter;
import com.taltalia.eye.device.add.common.IDeviceAddView;

public interface DeviceAddRouterInfoContract {
    /**
     * Passwords are keyed by router name, so set, get and remove must use the same name string to
     * reach the same entry.
     */
    interface Model extends IDeviceAddModel {
        String getRouterPassword(String routerName);
        void setRouterPassword(String routerName, String password);
        void removeRouterPassword(String routerName);
        boolean isAppIsSavePassword();
        void setAppIsSavePassword(boolean transfer);
    }

    interface View extends IDeviceAddView {
        void showCurrentWifiInfo(String routerName, String password);
        void showPasswordTooLong();
        void showPasswordTooShort();
        void showNetworkUnavailable();
        void showApWifiSet(boolean isIotDevice);
        void showVoiceWifiSet();
        void showWifiTooLong();
    }

    interface Presenter extends IDeviceAddPresenter {
        void setAppIsSavePassword(boolean transfer);
        boolean isAppIsSavePassword();
        void getCurrentWifiInfo();
        void setWifi(String routerName, String password);
    }
}
