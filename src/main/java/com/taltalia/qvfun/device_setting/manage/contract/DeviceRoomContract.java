/*
 * Contract for the smart switch room list. The presenter adds, deletes, renames and reloads rooms,
 * and the model answers through listeners.
 */
package com.taltalia.qvfun.device_setting.manage.contract;

import com.taltalia.eye.device.manage.common.IDeviceModel;
import com.taltalia.eye.device.manage.common.IDevicePresenter;
import com.taltalia.eye.device.manage.common.IDeviceView;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvweb.device.entity.QvDeviceModifySmartSwitchName;
import com.taltalia.qvweb.device.entity.QvDeviceSmartSwitchInfo;
import java.util.HashMap;

public interface DeviceRoomContract {
    interface View extends IDeviceView {
        void refreshData();

        void showDeleteSuccess(int number);

        void showRefresh(boolean refresh);

        void showRooms(QvDeviceSmartSwitchInfo header);
    }

    interface Model extends IDeviceModel {
        void getRoomsInfo(LoadListener<QvDeviceSmartSwitchInfo> listener);

        /**
         * Takes an isAdd flag, a room name and a position in one call.
         */
        void roomSetting(boolean isAdd, String roomName, int pos, SimpleLoadListener listener);

        void modifyDeviceRoomName(QvDeviceModifySmartSwitchName smartSwitch, SimpleLoadListener listener);
    }

    interface Presenter extends IDevicePresenter {
        void addRoom(String roomName);

        void deleteRoom(int roomNumber);

        /**
         * Takes the rename request together with a map of Integer keys to the previous names.
         */
        void modifyDeviceRoomName(QvDeviceModifySmartSwitchName modifySmartSwitchName,HashMap<Integer,String> oldValueName);

        void getRoomsInfo();
    }
}
