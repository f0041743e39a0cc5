package com.taltalia.eye.device.net.config.ui.contract;

import android.net.wifi.ScanResult;

import com.taltalia.eye.device.add.common.IDeviceAddModel;
import com.taltalia.eye.device.add.common.IDeviceAddPresenter;
import com.taltalia.eye.device.add.common.IDeviceAddView;

import java.util.List;

import io.reactivex.Observable;

/**
 * Contract for picking the Wi-Fi network the phone (or the device) should join.
 */
public interface DeviceWifiListContract {
    interface Model extends IDeviceAddModel {
        /**
         * The networks the phone sees, strongest first, after a fresh scan.
         */
        Observable<List<ScanResult>> getScanList();

        /**
         * Remembers the password of a network the phone joined.
         */
        void saveWifiInfo(String ssid, String password);
    }

    interface View extends IDeviceAddView {
        void showRefresh();

        void hideRefresh();

        void showWifiList(List<ScanResult> wifiList);

        void showGetWifiListFail(String cause);

        void showInputPasswordDialog(ScanResult scanResult);

        void showConnectWifiSuccess();

        void showConnectWifiFailDialog(boolean passwordFault, String cause);
    }

    interface Presenter extends IDeviceAddPresenter {
        void getWifiList();

        void checkCurrentWifi();

        void connectTargetWifi(ScanResult scanResult);

        void connectTargetWifi(ScanResult scanResult, String password);
    }
}
