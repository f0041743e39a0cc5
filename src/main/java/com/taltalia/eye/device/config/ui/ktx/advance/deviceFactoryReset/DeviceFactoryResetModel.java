/*
 * Sends a restore-defaults request through QvDeviceSDK for the chosen configuration groups of one
 * device, and decides which channel number goes with it.
 */
package com.taltalia.eye.device.config.ui.ktx.advance.deviceFactoryReset;

import com.taltalia.eye.device.manage.common.BaseDeviceModel;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.SharePermissionUtil;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvweb.device.bean.requset.SetSystemConfigDefaultContent;

public class DeviceFactoryResetModel extends BaseDeviceModel implements DeviceFactoryResetContract.Model {
    @Override
    public void setSystemConfigDefault(String deviceId, SetSystemConfigDefaultContent.System.Config realConfig, SimpleLoadListener listener) {
        Device device = DeviceManager.getDevice(deviceId);
        int channel;
        // Only shared devices outside the IPC/IoT/fisheye-no-attach group get a concrete channel.
        // A missing device, or any other device, takes the else branch with channel -1.
        if (device != null && device.isShareDevice() && !device.isIpcOrIotOrFishEyeNoAttachDevice()){
            // The channel is the one SharePermissionUtil.checkFirstChannel returns for this
            // device's channel list and the key "15".
            channel = SharePermissionUtil.INSTANCE.checkFirstChannel(device,device.getChannelList(),"15").getChannelNo();
            QvDeviceSDK.getInstance().setSystemConfigDefault(deviceId,channel,realConfig,listener);
        }else {
            QvDeviceSDK.getInstance().setSystemConfigDefault(deviceId, -1, realConfig, listener);
        }
    }
}
