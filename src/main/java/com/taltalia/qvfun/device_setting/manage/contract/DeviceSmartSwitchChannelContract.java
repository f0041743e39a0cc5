/*
 * Declares the view, model and presenter roles for a screen that lists smart switch channels,
 * toggles a channel's state, deletes a switch and renames channels. The presenter takes plain ids
 * or a channel object. The model takes request entities along with a load listener. The view is
 * told about querying, refreshing, success and deletion, and the smart switch info entity is the
 * data shared between model and presenter.
 */
package com.taltalia.qvfun.device_setting.manage.contract;

import com.taltalia.eye.device.manage.common.IDeviceModel;
import com.taltalia.eye.device.manage.common.IDevicePresenter;
import com.taltalia.eye.device.manage.common.IDeviceView;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvweb.device.entity.QvDeviceModifySmartSwitchName;
import com.taltalia.qvweb.device.entity.QvDeviceSmartSwitchControl;
import com.taltalia.qvweb.device.entity.QvDeviceSmartSwitchInfo;

import java.util.HashMap;

public interface DeviceSmartSwitchChannelContract {

    interface View extends IDeviceView {
        void showQuerying();

        void showRefresh(boolean show);

        void showOperateSuccess();

        /**
         * Receives the list position of the removed item, not the switch id that was passed to
         * deleteSmartSwitch.
         */
        void showDeleteSuccess(int position);

        void refreshData();

        void setRefreshNameState();
    }

    interface Model extends IDeviceModel {
        void getRoomsInfo(LoadListener<QvDeviceSmartSwitchInfo> listener);

        void setSwitchChannelState(QvDeviceSmartSwitchControl smartSwitchControl, SimpleLoadListener listener);

        void deleteSmartSwitch(int roomId, int switchId, SimpleLoadListener listener);

        void modifySwitchChannelName(QvDeviceModifySmartSwitchName smartSwitch, SimpleLoadListener listener);
    }

    interface Presenter extends IDevicePresenter {
        void getRoomsInfo();

        /**
         * The model's version of this call takes one control entity instead of these three
         * arguments.
         */
        void setSwitchChannelState(int roomId, int switchId, QvDeviceSmartSwitchInfo.SwitchChannel switchChannel);

        void deleteSmartSwitch(int roomId, int switchId);

        void modifySwitchChannelName(QvDeviceModifySmartSwitchName smartSwitch, HashMap<Integer, String> deviceSmartSwitchNameMap);
    }
}
