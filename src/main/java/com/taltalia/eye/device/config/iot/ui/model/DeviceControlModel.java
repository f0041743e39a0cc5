/*
 * Thin model for the device control screen. Each method forwards one request to QvDeviceSDK, or to
 * DeviceHelper for the full info refresh, and hands the caller's listener over unchanged. SDK
 * calls are keyed by the inherited uid, while the DeviceHelper call takes the Device itself. It
 * holds no state, so ordering and threading follow whatever the SDK and the presenter impose.
 */
package com.taltalia.eye.device.config.iot.ui.model;

import com.taltalia.eye.device.config.iot.ui.contract.DeviceControlContract;
import com.taltalia.eye.device.manage.common.BaseDeviceModel;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvweb.device.bean.json.respond.HdrConfig;
import com.taltalia.qvweb.device.bean.respond.DeviceAllInfoResp;
import com.taltalia.qvweb.device.bean.respond.GetAutoRebootResp;

public class DeviceControlModel extends BaseDeviceModel implements DeviceControlContract.Model {

    @Override
    public void getDeviceInfo(LoadListener<DeviceAllInfoResp> listener) {
        // Returns the typed DeviceAllInfoResp to the caller, unlike getDeviceAllInfo below, whose
        // listener only receives a result code.
        QvDeviceSDK.getInstance().getDeviceAllInfoIot(uid, listener);
    }

    @Override
    public void getDeviceAllInfo(SimpleLoadListener listener) {
        DeviceHelper.getInstance().getDeviceAllInfo(getDevice(), listener);
    }

    @Override
    public void setAudioRecordSetting(int state, SimpleLoadListener listener) {
        // The second argument is fixed at 1, and only the state varies per call.
        QvDeviceSDK.getInstance().setAudioRecording(uid, 1, state, listener);
    }

    @Override
    public void reboot(SimpleLoadListener listener) {
        QvDeviceSDK.getInstance().setDeviceReboot(uid, listener);
    }

    @Override
    public void setDeviceCallState(String calls, SimpleLoadListener listener) {
        QvDeviceSDK.getInstance().setIotDeviceCallConfig(uid, calls, listener);
    }

    @Override
    public void setLedLightState(boolean isOpen, SimpleLoadListener listener) {
        // The boolean is passed through as-is, with no conversion to a numeric state as the other
        // setters take.
        QvDeviceSDK.getInstance().deviceSetLedState(uid, isOpen, listener);
    }

    @Override
    public void setHdrState(int state, SimpleLoadListener listener) {
        QvDeviceSDK.getInstance().setHdrConfig(uid, state, listener);
    }

    @Override
    public void getHdrState(LoadListener<HdrConfig> listener) {
        QvDeviceSDK.getInstance().getHdrConfig(uid, listener);
    }

    @Override
    public void getAutoRebootConfig(LoadListener<GetAutoRebootResp> listener) {
        QvDeviceSDK.getInstance().getAutoRebootConfig(uid, listener);
    }

    @Override
    public void setScreenFlipState(int state, SimpleLoadListener listener) {
        QvDeviceSDK.getInstance().setScreenFlipState(uid, state, listener);
    }

    @Override
    public void setInfraredLightMode(int model, SimpleLoadListener listener) {
        // The parameter named model is a mode value, forwarded unchanged to setInfraredLight.
        QvDeviceSDK.getInstance().setInfraredLight(uid, model, listener);
    }

    @Override
    public void setVideoSwitchState(int state, SimpleLoadListener listener) {
        QvDeviceSDK.getInstance().setVideoSwitchState(uid, state, listener);
    }
}
