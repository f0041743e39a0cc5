package com.taltalia.eye.device.add.ui.contract;

import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;
import com.taltalia.eye.device.add.entity.DeviceAddInfo;

/**
 * Contract for the entry screen that takes a typed or scanned UID. The screen does its checks
 * through DeviceAddHelper, so the Model and Presenter add nothing.
 */
public interface AddDeviceByUidContract {
    interface Model extends IModel {
    }

    interface View extends IView {
        void jumpToAddDevice(DeviceAddInfo qrCodeInfo);

        void jumpToAddDevice(String uId);

        void jumpToScanQrCode();
    }

    interface Presenter extends IPresenter {
    }
}
