/*
 * Forwards Wi-Fi screen requests for the current device to the DeviceHelper and QvDeviceSDK
 * singletons, passing the caller's listener straight through so results go wherever those
 * singletons deliver them; the class keeps no state of its own.
 */
package com.taltalia.eye.device.config.iot.ui.model;

import com.taltalia.eye.device.config.iot.ui.contract.DeviceConfigWifiContract;
import com.taltalia.eye.device.manage.common.BaseDeviceModel;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvweb.device.entity.QvDeviceWifiInfo;

import java.util.List;

public class DeviceConfigWifiModel extends BaseDeviceModel implements DeviceConfigWifiContract.Model {

    @Override
    public void getAllInfo(SimpleLoadListener listener) {
        DeviceHelper.getInstance().getDeviceAllInfo(getDevice(), listener);
    }

    @Override
    public void getWifiList(LoadListener<List<QvDeviceWifiInfo>> listener) {
        QvDeviceSDK.getInstance().getWifiList(getDevice().getCid(), listener);
    }

    @Override
    public void setNetWorkMode(SimpleLoadListener listener) {
        // The mode argument is fixed at 1, and this call is keyed by the inherited uid, while the
        // scan and setWifi calls key on the device's cid.
        QvDeviceSDK.getInstance().setNetWorkMode(uid, 1, listener);
    }

    @Override
    public void setWifi(String ssid, String psd, SimpleLoadListener listener) {
        QvDeviceSDK.getInstance().setWifiInfo(getDevice().getCid(), ssid, psd, listener);
    }
}
