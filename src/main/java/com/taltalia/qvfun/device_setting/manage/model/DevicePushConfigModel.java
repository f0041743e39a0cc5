/*
 * Reads and writes the alarm push status for one channel of the device through the open SDK, keyed
 * by the inherited uid and a channel number.
 */
package com.taltalia.qvfun.device_setting.manage.model;

import com.taltalia.eye.device.manage.common.BaseDeviceModel;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvAlarmStatus;
import com.taltalia.qvfun.device_setting.manage.contract.DevicePushConfigContract;

public class DevicePushConfigModel extends BaseDeviceModel implements DevicePushConfigContract.Model {

    @Override
    public void getPushStatus(int channelNum, LoadListener<QvAlarmStatus> listener) {
        QvOpenSDK.getInstance().getAlarmStatus(uid, channelNum, listener);
    }

    @Override
    public void setPushStatus(boolean status, int channelNum, SimpleLoadListener listener) {
        // Builds a fresh status object with only the enable flag set from status, so all other
        // fields keep their defaults.
        QvAlarmStatus alarmStatus = new QvAlarmStatus();
        alarmStatus.setEnable(status);
        QvOpenSDK.getInstance().setAlarmStatus(uid, channelNum, alarmStatus, listener);
    }
}
