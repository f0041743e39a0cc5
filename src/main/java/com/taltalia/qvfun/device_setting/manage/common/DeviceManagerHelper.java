package com.taltalia.qvfun.device_setting.manage.common;

import android.text.TextUtils;

import com.taltalia.eye.publico.entity.Device;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvweb.device.entity.QvDeviceUpgradeStatusInfo;

public class DeviceManagerHelper {

    /**
     * Asks the device for its upgrade state. On success the state, and a non-empty latest version
     * and release time, are copied onto device before listener hears the result.
     */
    public static void getUpgradeStatus(Device device, LoadListener<QvDeviceUpgradeStatusInfo> listener) {
        QvDeviceSDK.getInstance().getUpgradeStatus(device.getCid(), (QvResult<QvDeviceUpgradeStatusInfo> result) -> {
            if (result.retSuccess() && result.getResult() != null) {
                QvDeviceUpgradeStatusInfo info = result.getResult();
                device.setUpgradeStatus(info.getStatus());
                if (!TextUtils.isEmpty(info.getVersion())) device.setLatestVersion(info.getVersion());
                if (!TextUtils.isEmpty(info.getTime())) device.setLatestVersionReleaseTime(info.getTime());
            }
            listener.onResult(result);
        });
    }
}
