package com.taltalia.eye.device.config.iot.ui.model;

import com.taltalia.eye.device.config.iot.ui.contract.DeviceAdvanceConfigContract;
import com.taltalia.eye.device.manage.common.BaseDeviceModel;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.publico.common.SimpleLoadListener;

/**
 * Advanced settings of the current device.
 */
public class DeviceAdvanceConfigModel extends BaseDeviceModel implements DeviceAdvanceConfigContract.Model {

    @Override
    public void timeSync(SimpleLoadListener listener) {
        DeviceHelper.getInstance().timeSync(getDevice(), listener);
    }

    @Override
    public void setTalkMode(int mode) {
        // The talk mode is an app-side switch of the device record, saved with it.
        Device device = getDevice();
        device.setTalkMode(mode);
        device.update();
    }
}
