package com.taltalia.eye.device.add.ui.presenter;

import com.taltalia.eye.device.add.common.BaseDeviceAddPresenter;
import com.taltalia.eye.device.add.ui.contract.DeviceAddTypeSelectContract;

/**
 * Presenter of the type list; all of its behaviour comes from the base device-add presenter.
 */
public class DeviceAddTypeSelectPresenter extends BaseDeviceAddPresenter<DeviceAddTypeSelectContract.Model, DeviceAddTypeSelectContract.View>
        implements DeviceAddTypeSelectContract.Presenter {
    public DeviceAddTypeSelectPresenter(DeviceAddTypeSelectContract.Model model, DeviceAddTypeSelectContract.View view) {
        super(model, view);
    }
}
