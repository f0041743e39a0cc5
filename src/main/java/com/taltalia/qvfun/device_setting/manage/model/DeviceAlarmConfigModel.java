/*
 * Loads all info for the current device by handing the device and the caller's listener to the
 * shared device helper, which reports back to the listener with a status code.
 */
package com.taltalia.qvfun.device_setting.manage.model;

import com.taltalia.eye.device.manage.common.BaseDeviceModel;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvfun.device_setting.manage.contract.DeviceAlarmConfigContract;

public class DeviceAlarmConfigModel extends BaseDeviceModel implements DeviceAlarmConfigContract.Model {

    @Override
    public void getAllInfo(SimpleLoadListener listener) {
        DeviceHelper.getInstance().getDeviceAllInfo(getDevice(), listener);
    }
}
