/*
 * Contract for renaming smart switch entries. The presenter takes raw values and the model takes a
 * QvDeviceModifySmartSwitchName.
 */
package com.taltalia.qvfun.device_setting.manage.contract;

import com.taltalia.eye.device.manage.common.IDeviceModel;
import com.taltalia.eye.device.manage.common.IDevicePresenter;
import com.taltalia.eye.device.manage.common.IDeviceView;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvweb.device.entity.QvDeviceModifySmartSwitchName;

public interface DeviceModifySmartSwitchNameContract {
    interface View extends IDeviceView {
        void showModifyNameSuccess();
    }

    interface Model extends IDeviceModel {
        void modifySwitchName(QvDeviceModifySmartSwitchName smartSwitch, SimpleLoadListener listener);
    }

    interface Presenter extends IDevicePresenter {
        /**
         * Takes a number, a type and an array of names, and does not build the request object
         * itself.
         */
        void editName(int roomNumber,int type,String[] roomNameArray);
    }
}
