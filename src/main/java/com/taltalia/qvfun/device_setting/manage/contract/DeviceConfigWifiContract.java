/*
 * Contract for the device's Wi-Fi screen. The presenter asks for the network list or sets a
 * network, and the model answers through listeners.
 */
package com.taltalia.qvfun.device_setting.manage.contract;

import com.taltalia.eye.device.manage.common.IDeviceModel;
import com.taltalia.eye.device.manage.common.IDevicePresenter;
import com.taltalia.eye.device.manage.common.IDeviceView;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvweb.device.entity.QvDeviceWifiInfo;
import java.util.List;

public interface DeviceConfigWifiContract {
    interface View extends IDeviceView {
        /**
         * isEncrypt is a boxed Boolean, so it can be null, unlike isHiddenLock.
         */
        void showCurrentStatus(String ssid, int strength, Boolean isEncrypt, boolean isHiddenLock);

        void showRefresh(boolean isRefresh);

        void showSetWifiSuccess();

        void showWifiList(List<QvDeviceWifiInfo> infos);
    }

    interface Model extends IDeviceModel {
        void getAllInfo(SimpleLoadListener listener);

        /**
         * The network list arrives through a LoadListener.
         */
        void getWifiList(LoadListener<List<QvDeviceWifiInfo>> listener);

        void setWifi(String ssid, String password, SimpleLoadListener listener);
    }

    interface Presenter extends IDevicePresenter {
        void setWifi(String ssid, String password);

        void getWifiList();
    }
}
