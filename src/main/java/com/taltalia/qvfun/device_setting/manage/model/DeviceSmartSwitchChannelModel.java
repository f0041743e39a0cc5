/*
 * Passes each smart switch channel request straight to QvDeviceSDK for this device's uid, with no
 * local state or checks. The read returns QvDeviceSmartSwitchInfo through a LoadListener, while
 * delete, rename and channel control report only a result through a SimpleLoadListener.
 */
package com.taltalia.qvfun.device_setting.manage.model;

import com.taltalia.eye.device.manage.common.BaseDeviceModel;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvfun.device_setting.manage.contract.DeviceSmartSwitchChannelContract;
import com.taltalia.qvweb.device.entity.QvDeviceModifySmartSwitchName;
import com.taltalia.qvweb.device.entity.QvDeviceSmartSwitchControl;
import com.taltalia.qvweb.device.entity.QvDeviceSmartSwitchInfo;

public class DeviceSmartSwitchChannelModel extends BaseDeviceModel implements DeviceSmartSwitchChannelContract.Model {
    @Override
    public void getRoomsInfo(LoadListener<QvDeviceSmartSwitchInfo> listener) {
        QvDeviceSDK.getInstance().getDeviceSmartSwitchInfo(uid, listener);
    }

    /**
     * Both indices reach the SDK as given; no bounds check is made here.
     */
    @Override
    public void deleteSmartSwitch(int roomIndex, int sceneIndex, SimpleLoadListener listener) {
        QvDeviceSDK.getInstance().deleteSmartSwitch(uid, roomIndex, sceneIndex, listener);
    }

    @Override
    public void modifySwitchChannelName(QvDeviceModifySmartSwitchName name, SimpleLoadListener listener) {
        QvDeviceSDK.getInstance().modifySmartSwitchName(uid, name, listener);
    }

    /**
     * The control object is passed whole; this class neither builds nor changes it.
     */
    @Override
    public void setSwitchChannelState(QvDeviceSmartSwitchControl control, SimpleLoadListener listener) {
        QvDeviceSDK.getInstance().smartSwitchControl(uid, control, listener);
    }
}
