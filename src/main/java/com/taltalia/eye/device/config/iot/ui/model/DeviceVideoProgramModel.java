/*
 * Reads the full IoT device info for a caller-supplied uid and writes a video program type with
 * its entries for the current device's cid, both through QvDeviceSDK.
 */
package com.taltalia.eye.device.config.iot.ui.model;

import com.taltalia.eye.device.config.iot.ui.contract.DeviceVideoProgramContract;
import com.taltalia.eye.device.manage.common.BaseDeviceModel;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvweb.device.bean.respond.DeviceAllInfoResp;
import com.taltalia.qvweb.device.entity.QvDeviceVideoProgramInfo;

import java.util.List;

public class DeviceVideoProgramModel extends BaseDeviceModel implements DeviceVideoProgramContract.Model {

    @Override
    public void getAllInfo(String uid, LoadListener<DeviceAllInfoResp> listener) {
        // The uid parameter shadows the inherited uid, so the caller's value is used, and
        // listener::onResult adapts the given listener to the SDK's callback type.
        QvDeviceSDK.getInstance().getDeviceAllInfoIot(uid, listener::onResult);
    }

    @Override
    public void setVideoProgramType(int programType, List<QvDeviceVideoProgramInfo> programInfo, SimpleLoadListener listener) {
        QvDeviceSDK.getInstance().setVideoProgram(getDevice().getCid(), programType, programInfo, listener);
    }
}
