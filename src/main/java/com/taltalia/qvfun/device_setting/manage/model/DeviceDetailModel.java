/*
 * Loads full device info through the device helper and the upgrade status through the manager
 * helper. Both calls use the device returned by getDevice and report to the caller's listener.
 */
package com.taltalia.qvfun.device_setting.manage.model;

import com.taltalia.eye.device.manage.common.BaseDeviceModel;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvfun.device_setting.manage.common.DeviceManagerHelper;
import com.taltalia.eye.setting.ui.contract.DeviceDetailContract;
import com.taltalia.qvweb.device.entity.QvDeviceUpgradeStatusInfo;

public class DeviceDetailModel extends BaseDeviceModel implements DeviceDetailContract.Model {

    /**
     * Has no setup of its own; the device comes from the base model.
     */
    public DeviceDetailModel() {
    }

    @Override
    public void getDeviceAllInfo(SimpleLoadListener listener) {
        DeviceHelper.getInstance().getDeviceAllInfo(getDevice(), listener);
    }

    @Override
    public void getUpgradeStatus(LoadListener<QvDeviceUpgradeStatusInfo> listener) {
        DeviceManagerHelper.getUpgradeStatus(getDevice(), listener);
    }
}
