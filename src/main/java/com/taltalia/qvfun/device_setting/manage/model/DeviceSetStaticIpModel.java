/*
 * Reads and writes a device's network configuration through the device SDK, and keeps the device
 * object's copy in step with what the SDK accepted.
 */
package com.taltalia.qvfun.device_setting.manage.model;

import com.taltalia.eye.device.manage.common.BaseDeviceModel;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvNetworkConfigInfo;
import com.taltalia.qvfun.device_setting.manage.contract.DeviceSetStaticIpContract;

public class DeviceSetStaticIpModel extends BaseDeviceModel implements DeviceSetStaticIpContract.Model {

    @Override
    public void getDeviceNetworkSetting(LoadListener<QvNetworkConfigInfo> listener){
        QvDeviceSDK.getInstance().getNetworkConfig(uid, result -> {
            // Caches the config on the device only on success; the listener gets the result either
            // way.
            if(result.retSuccess()){
                getDevice().setNetworkConfigInfo(result.getResult());
            }
            listener.onResult(result);
        });
    }

    @Override
    public void setDeviceNetworkSetting(QvNetworkConfigInfo networkConfigInfo, SimpleLoadListener listener)
    {
        QvDeviceSDK.getInstance().setNetworkConfig(uid, networkConfigInfo, code -> {
            // Stores the submitted config only when the code is 0; the caller still receives every
            // code.
            if(code == 0){
                getDevice().setNetworkConfigInfo(networkConfigInfo);
            }
            listener.onResult(code);
        });

    }

}
