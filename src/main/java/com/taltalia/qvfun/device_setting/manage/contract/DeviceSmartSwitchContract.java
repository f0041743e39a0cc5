/*
 * Declares the view, model and presenter roles for a smart switch screen that loads room info,
 * adds a switch to a room, deletes a switch and renames switches. It mirrors the channel contract,
 * but adds a switch by room id. It also asks the view to redraw through notifyDataSetChange
 * instead of reporting success for each operation.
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

public interface DeviceSmartSwitchContract {

    interface View extends IDeviceView {
        void showQuery();

        void showRefresh(boolean show);

        void notifyDataSetChange();

        void showDeleteSuccess(int position);

        void refreshData();
    }

    interface Model extends IDeviceModel {
        void getRoomsInfo(LoadListener<QvDeviceSmartSwitchInfo> listener);

        /**
         * Only a room id is passed, so the model gets no switch id or name for the new switch.
         */
        void addSmartSwitch(int roomId, SimpleLoadListener listener);

        void deleteSmartSwitch(int roomId, int switchId, SimpleLoadListener listener);

        void modifyDeviceSmartSwitchName(QvDeviceModifySmartSwitchName smartSwitch,
                                         SimpleLoadListener listener);
    }

    interface Presenter extends IDevicePresenter{
        void getRoomsInfo();

        void addSmartSwitch(int roomId);

        void deleteSmartSwitch(int roomId, int switchId);

        void modifyDeviceSmartSwitchName(QvDeviceModifySmartSwitchName smartSwitch, HashMap<Integer, String> deviceSmartSwitchNameMap);
    }
}
