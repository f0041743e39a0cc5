/*
 * Passes smart switch management for this device's uid to QvDeviceSDK: fetching the room info,
 * adding a switch to a room, renaming, and deleting one by room and scene index. No state is kept,
 * and each result arrives through the caller's listener.
 */
package com.taltalia.qvfun.device_setting.manage.model;

import com.taltalia.eye.device.manage.common.BaseDeviceModel;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvfun.device_setting.manage.contract.DeviceSmartSwitchContract;
import com.taltalia.qvweb.device.entity.QvDeviceModifySmartSwitchName;
import com.taltalia.qvweb.device.entity.QvDeviceSmartSwitchInfo;

public class DeviceSmartSwitchModel extends BaseDeviceModel implements DeviceSmartSwitchContract.Model {

    @Override
    public void getRoomsInfo(LoadListener<QvDeviceSmartSwitchInfo> listener) {
        QvDeviceSDK.getInstance().getDeviceSmartSwitchInfo(uid, listener);
    }

    /**
     * The scene index picks the entry within the room given by roomIndex; neither is checked here.
     */
    @Override
    public void deleteSmartSwitch(int roomIndex, int sceneIndex, SimpleLoadListener listener) {
        QvDeviceSDK.getInstance().deleteSmartSwitch(uid, roomIndex, sceneIndex, listener);
    }

    @Override
    public void modifyDeviceSmartSwitchName(QvDeviceModifySmartSwitchName smartSwitchName, SimpleLoadListener listener) {
        QvDeviceSDK.getInstance().modifySmartSwitchName(uid, smartSwitchName, listener);
    }

    /**
     * Only a room index is sent; unlike deleteSmartSwitch, no scene index is given.
     */
    @Override
    public void addSmartSwitch(int roomIndex, SimpleLoadListener listener) {
        QvDeviceSDK.getInstance().addSmartSwitch(uid, roomIndex, listener);
    }
}
