package com.taltalia.eye.device.add.ui.contract;

import com.taltalia.eye.device.add.common.IDeviceAddModel;
import com.taltalia.eye.device.add.common.IDeviceAddPresenter;
import com.taltalia.eye.device.add.common.IDeviceAddView;
import com.taltalia.eye.device.add.entity.DeviceAddInfo;
import com.taltalia.eye.device.manage.entity.card.DeviceCard;

import io.reactivex.Observable;

/**
 * Contract for adding an IoT device by typing its IP address and auth code.
 */
public interface DeviceInfoInputContract {
    interface Model extends IDeviceAddModel {
        /**
         * Emits the cid of the added device.
         */
        Observable<String> addDevice(DeviceCard deviceCard);
    }

    interface View extends IDeviceAddView {
        void showAddIpIotDeviceSucceedView(String cid);
    }

    interface Presenter extends IDeviceAddPresenter {
        void addIpIotDevice(DeviceAddInfo deviceAddInfo);

        DeviceAddInfo getManualIpAddDefaultIotDeviceAddInfo();
    }
}
