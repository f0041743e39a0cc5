/*
 * Forwards a device's ability and alarm-voice queries to the QvDeviceSDK singleton. The caller's
 * listener is passed straight through, so results reach it unchanged. Two overloads take a channel
 * number and two do not.
 */
package com.taltalia.eye.device.config.ui.model;

import com.taltalia.eye.device.config.ui.contract.DeviceConfigVContract;
import com.taltalia.eye.device.manage.common.BaseDeviceModel;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.qvweb.device.bean.respond.DeviceIsSupportAlarmVoiceResp;
import com.taltalia.qvweb.device.bean.respond.DeviceSystemAudioResp;

public class DeviceConfigVModel extends BaseDeviceModel implements DeviceConfigVContract.Model {

    @Override
    public void getDeviceAbility(String deviceId, LoadListener<DeviceSystemAudioResp> listener) {
        QvDeviceSDK.getInstance().getDeviceAbility(deviceId, listener);
    }

    @Override
    public void getIsSupportAlarmVoiceAbility(String deviceId, int channnelList, LoadListener<DeviceIsSupportAlarmVoiceResp.Ability> listener) {
        QvDeviceSDK.getInstance().getIsSupportAlarmVoiceInfo(deviceId, channnelList, listener);
    }

    @Override
    public void getDeviceAbility(String deviceId, int channelNo, LoadListener<DeviceSystemAudioResp> listener) {
        QvDeviceSDK.getInstance().getDeviceAbility(deviceId, channelNo, listener);
    }

    @Override
    public void getIsSupportAlarmVoiceAbility(String deviceId, LoadListener<DeviceIsSupportAlarmVoiceResp.Ability> listener) {
        // Without a channel the alarm voice query always targets channel 1, whereas the
        // channel-less ability query calls an SDK overload that takes no channel at all.
        QvDeviceSDK.getInstance().getIsSupportAlarmVoiceInfo(deviceId, 1, listener);
    }
}
