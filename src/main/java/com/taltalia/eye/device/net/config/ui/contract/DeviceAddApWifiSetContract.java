/*
 * Defines the AP Wi-Fi setup step, in which the presenter drives configuration and pushes progress
 * to the View. The Model's setWifi emits a result code. The int constants are the status values
 * passed to showConfigStatus.
 */
package com.taltalia.eye.device.net.config.ui.contract;

import com.taltalia.eye.device.add.common.IDeviceAddModel;
import com.taltalia.eye.device.add.common.IDeviceAddPresenter;
import com.taltalia.eye.device.add.common.IDeviceAddView;

import io.reactivex.Observable;

public interface DeviceAddApWifiSetContract {
    /**
     * Negative values are end states, and the presenter's retry restarts only from -2 or -1. The
     * values 1 to 4 follow the order in which the steps run.
     */
    int CONFIG_STATUS_WAIT_DEVICE_ONLINE_TIME_OUT = -2;
    int CONFIG_STATUS_FAIL = -1;
    int CONFIG_STATUS_CONNECT_DEVICE = 1;
    int CONFIG_STATUS_SEND_DATA = 2;
    int CONFIG_STATUS_WAIT_DEVICE_ONLINE = 3;
    int CONFIG_STATUS_BIND_DEVICE = 4;

    interface Model extends IDeviceAddModel {
        Observable<Integer> setWifi();
    }

    interface View extends IDeviceAddView{
        void showOrHideNetError(boolean show);
        void showCountdownInfo(int time);
        void showConfigStatus(boolean isStart,int status);
        void showConfigSuccess();
        void showNoPermission();
        void showNetworkError();
        void backToMainActivity();
    }

    interface Presenter extends IDeviceAddPresenter{
        void configStart();
        void configStop();
        void retry();
    }
}
