package com.taltalia.eye.device.add.ui.contract;

import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;

/**
 * Contract for the details of a device found on the LAN. The screen reads the device from
 * DeviceAddVariate, so the Model and Presenter add nothing.
 */
public interface SearchOnlineDeviceDetailContract {
    interface Model extends IModel {
    }

    interface View extends IView {
        void jumpToAddIpDeviceView(boolean isVsu);
    }

    interface Presenter extends IPresenter {
    }
}
