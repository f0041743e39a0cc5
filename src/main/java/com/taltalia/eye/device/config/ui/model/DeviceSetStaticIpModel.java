/*
 * Reads and writes a device's network configuration through QvDeviceSDK, keyed by the inherited
 * uid. Results are mirrored into the device from getDevice() so presenters can read them
 * afterwards. A read caches the entry for the requested channel, and a write caches the submitted
 * info only when the SDK returns 0.
 */
package com.taltalia.eye.device.config.ui.model;

import com.taltalia.eye.device.config.ui.contract.DeviceSetStaticIpContract;
import com.taltalia.eye.device.manage.common.BaseDeviceModel;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvNetworkConfigInfo;

import java.util.List;

public class DeviceSetStaticIpModel extends BaseDeviceModel implements DeviceSetStaticIpContract.Model {

    /**
     * Shared completion for both write paths: it caches info only on result 0, then always
     * forwards the code to the listener, on success or failure.
     */
    private void blockModel(QvNetworkConfigInfo info, int result, SimpleLoadListener listener) {
        if (result == 0) {
            getDevice().setNetworkConfigInfo(info);
        }

        listener.onResult(result);
    }

    @Override
    public void getDeviceNetworkSetting(int channelNo, String dataType, LoadListener<List<QvNetworkConfigInfo>> listener) {
        // On success the list entry at channelNo - 1 is cached, so channelNo must lie between 1
        // and the list size (channel 2 reads index 1). The listener runs after the caching step
        // either way.
        QvDeviceSDK.getInstance().getVsuNetworkConfig(uid, dataType, result -> {
            // channel numbers start at 1
            if (result.retSuccess()) getDevice().setNetworkConfigInfo(result.getResult().get(channelNo - 1));
            listener.onResult(result);
        });
    }

    @Override
    public void setDeviceNetworkSetting(QvNetworkConfigInfo info, int channelNo, String dataType, SimpleLoadListener listener) {
        // Only dataType "vsu" uses the per-channel call; any other value uses setNetworkConfigEx,
        // which does not receive channelNo. A null dataType throws here.
        if (dataType.equals("vsu"))
            QvDeviceSDK.getInstance().setNetworkConfiguration(uid, channelNo, info, result -> blockModel(info, result, listener));
        else QvDeviceSDK.getInstance().setNetworkConfigEx(uid, info, result -> blockModel(info, result, listener));
    }
}
