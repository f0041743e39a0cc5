/*
 * Connects the shared device-add presenter base to the AP Wi-Fi connection contract, passing the
 * model and view to it without adding state or behavior.
 */
package com.taltalia.eye.device.net.config.ui.presenter;

import com.taltalia.eye.device.add.common.BaseDeviceAddPresenter;
import com.taltalia.eye.device.net.config.ui.contract.DeviceAddApWifiConContract;

public class DeviceAddApWifiConPresenter extends BaseDeviceAddPresenter<DeviceAddApWifiConContract.Model, DeviceAddApWifiConContract.View>
        implements DeviceAddApWifiConContract.Presenter{
    public DeviceAddApWifiConPresenter(DeviceAddApWifiConContract.Model model, DeviceAddApWifiConContract.View view) {
        super(model, view);
    }
}
