package com.taltalia.eye.device.net.config.ui.contract;

import com.taltalia.eye.device.add.common.IDeviceAddModel;
import com.taltalia.eye.device.add.common.IDeviceAddPresenter;
import com.taltalia.eye.device.add.common.IDeviceAddView;
import com.taltalia.eye.publico.entity.DeviceLanSearchInfo;
import com.taltalia.publico.entity.QvResult;

import io.reactivex.Observable;

import java.util.List;

/**
 * Contract for the step that asks the user to reset the device, then picks the way to put it on
 * the network. In standalone mode the phone joins the device's hotspot and looks for it there.
 */
public interface DeviceAddResetContract {
    interface Model extends IDeviceAddModel {
        /**
         * Devices answering a LAN search, emitted on the main thread.
         */
        Observable<QvResult<List<DeviceLanSearchInfo>>> searchHotspotDevice();
    }

    interface View extends IDeviceAddView {
        void showHint(int iotType);

        void showChooseConfigWay();

        void showStandaloneModeDialog();

        void jumpToInputRouterInfoPage();

        void showSearchStandaloneDeviceSucceedView(DeviceLanSearchInfo lanInfo);
    }

    interface Presenter extends IDeviceAddPresenter {
        void init();

        void next();

        void searchHotspotDevice();
    }
}
