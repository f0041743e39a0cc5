/*
 * Applies advanced device settings: talk mode is set on the device object, and time sync goes
 * through the device helper.
 */
package com.taltalia.qvfun.device_setting.manage.model;

import com.taltalia.eye.device.manage.common.BaseDeviceModel;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvfun.device_setting.manage.contract.DeviceAdvanceConfigContract;

public class DeviceAdvanceConfigModel extends BaseDeviceModel implements DeviceAdvanceConfigContract.Model {

    @Override
    public void setTalkMode(int talkMode) {
        getDevice().setTalkMode(talkMode);
        // Runs after setTalkMode so that update sees the new mode; no listener is involved, so
        // callers get no result back.
        getDevice().update();
    }

    @Override
    public void timeSync(SimpleLoadListener listener) {
        DeviceHelper.getInstance().timeSync(getDevice(), listener);
    }
}
