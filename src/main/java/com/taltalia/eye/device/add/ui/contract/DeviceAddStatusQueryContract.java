package com.taltalia.eye.device.add.ui.contract;

import com.taltalia.eye.device.add.common.IDeviceAddModel;
import com.taltalia.eye.device.add.common.IDeviceAddPresenter;
import com.taltalia.eye.device.add.common.IDeviceAddView;
import com.taltalia.eye.publico.entity.DeviceQueryInfo;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.publico.QvResetInfo;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.entity.QvDeviceBindInfo;

import io.reactivex.Observable;

/**
 * Contract for the step that asks whether the device being added is online and bound, and then
 * binds it. The Model works on the add info it shares with the presenter.
 */
public interface DeviceAddStatusQueryContract {
    interface Model extends IDeviceAddModel {
        Observable<QvDeviceBindInfo> queryDeviceBindState();

        /**
         * Bind state and online state together.
         */
        Observable<DeviceQueryInfo> queryDeviceState();

        void bindDevice(LoadListener<DeviceHelper.BindRet> listener);

        void getResetCode(LoadListener<QvResetInfo> listener);
    }

    interface View extends IDeviceAddView {
        void showQuerying();

        void showChooseConfigWay();

        void showDeviceAddAble();

        void showDeviceBound(boolean isBySelf, String ownerName);

        void showDeviceNeverOnline();

        void showDeviceOffline(boolean isSupportBleConfig);

        void showDeviceOnline(boolean showReset);

        void showDeviceAdded();

        void showQueryFail();

        void showDirectAdd();

        void showPasswordError();

        void showBindSuccess(boolean isPhoneBinded);

        void showConnectDeviceFail(boolean isPasswordError);
    }

    interface Presenter extends IDeviceAddPresenter {
        void queryStatus();

        /**
         * Re-reads the add type after the user picked another way to configure the device.
         */
        void setAddType();

        void bindDevice(String safePwd);

        void connectDevice(String authCode);

        void checkDeviceAddType(boolean isConfigNewDevice);
    }
}
