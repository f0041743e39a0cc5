/*
 * Serves the device detail screen. Device info goes through DeviceHelper, while the upgrade status
 * is requested from QvDeviceSDK by the device's cid and, when it arrives, merged into the same
 * Device object the model holds.
 */
package com.taltalia.eye.device.config.iot.ui.model;

import android.text.TextUtils;

import com.taltalia.eye.device.config.iot.ui.contract.DeviceDetailContract;
import com.taltalia.eye.device.manage.common.BaseDeviceModel;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvweb.device.entity.QvDeviceUpgradeStatusInfo;

/**
 * Detail queries of the current device.
 */
public class DeviceDetailModel extends BaseDeviceModel implements DeviceDetailContract.Model {

    @Override
    public void getDeviceAllInfo(SimpleLoadListener listener) {
        DeviceHelper.getInstance().getDeviceAllInfo(getDevice(), listener);
    }

    @Override
    public void getUpgradeStatus(LoadListener<QvDeviceUpgradeStatusInfo> listener) {
        Device device = getDevice();
        QvDeviceSDK.getInstance().getUpgradeStatus(device.getCid(), result -> {
            // A failed call or a null result leaves the device unchanged but still reaches the
            // listener, which must check retSuccess itself.
            if (result.retSuccess() && result.getResult() != null) {
                // The presenter reads the status back from the device, so it is stored first.
                QvDeviceUpgradeStatusInfo info = result.getResult();
                device.setUpgradeStatus(info.getStatus());
                // An empty version or time string keeps the value already stored, so a success
                // always overwrites the status but these two fields only when they have text.
                if (!TextUtils.isEmpty(info.getVersion())) device.setLatestVersion(info.getVersion());
                if (!TextUtils.isEmpty(info.getTime())) device.setLatestVersionReleaseTime(info.getTime());
            }
            listener.onResult(result);
        });
    }
}
