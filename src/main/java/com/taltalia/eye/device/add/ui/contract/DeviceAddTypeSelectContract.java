package com.taltalia.eye.device.add.ui.contract;

import com.taltalia.eye.device.add.common.IDeviceAddModel;
import com.taltalia.eye.device.add.common.IDeviceAddPresenter;
import com.taltalia.eye.device.add.common.IDeviceAddView;

/**
 * Contract for picking the type of device to add; the screen only lists the categories, so it adds
 * nothing to the shared device-add roles.
 */
public interface DeviceAddTypeSelectContract {
    interface Model extends IDeviceAddModel {
    }

    interface View extends IDeviceAddView {
    }

    interface Presenter extends IDeviceAddPresenter {
    }
}
