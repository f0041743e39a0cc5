/*
 * Manages the rooms of a smart switch device: loading room info, adding or deleting a room, and
 * renaming. Each action forwards the inherited uid to the device SDK.
 */
package com.taltalia.qvfun.device_setting.manage.model;

import com.taltalia.eye.device.manage.common.BaseDeviceModel;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvfun.device_setting.manage.contract.DeviceRoomContract;
import com.taltalia.qvweb.device.entity.QvDeviceModifySmartSwitchName;
import com.taltalia.qvweb.device.entity.QvDeviceSmartSwitchInfo;

public class DeviceRoomModel extends BaseDeviceModel implements DeviceRoomContract.Model {

    @Override
    public void getRoomsInfo(LoadListener<QvDeviceSmartSwitchInfo> listener) {
        QvDeviceSDK.getInstance().getDeviceSmartSwitchInfo(uid, listener);
    }

    @Override
    public void roomSetting(boolean isAdd, String roomName, int pos, SimpleLoadListener listener) {
        // One call covers both actions, with isAdd choosing between add and delete; roomName and
        // pos are passed along in either case.
        QvDeviceSDK.getInstance().addOrDeleteRoom(uid,isAdd,roomName,pos,listener);
    }

    @Override
    public void modifyDeviceRoomName(QvDeviceModifySmartSwitchName smartSwitch, SimpleLoadListener listener) {
        // Room renaming uses the smart switch rename call and entity.
        QvDeviceSDK.getInstance().modifySmartSwitchName(uid,smartSwitch,listener);
    }
}
