/*
 * Passes volume reads and writes to QvDeviceSDK for the uid the caller supplies, not the model's
 * current device, and hands each result to the listener unchanged. setVolumeData sends a whole
 * QvDeviceVolumeInfo object.
 */
package com.taltalia.eye.device.config.iot.ui.model;

import com.taltalia.eye.device.config.iot.ui.contract.DeviceVolumSettingContract;
import com.taltalia.eye.device.manage.common.BaseDeviceModel;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvweb.device.entity.QvDeviceVolumeInfo;

/**
 * Reads and writes a device's volume levels.
 */
public class DeviceVolumSettingModel extends BaseDeviceModel implements DeviceVolumSettingContract.Model {

    @Override
    public void getVolumeData(String uid, LoadListener<QvDeviceVolumeInfo> listener) {
        QvDeviceSDK.getInstance().getVolumeInfo(uid, listener);
    }

    @Override
    public void setVolumeData(String uid, QvDeviceVolumeInfo info, SimpleLoadListener listener) {
        QvDeviceSDK.getInstance().setVolumeInfo(uid, info, listener);
    }
}
