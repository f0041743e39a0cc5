/*
 * Drives the factory-reset screen. It offers the view a fixed set of configuration group keys,
 * turns the keys the user picks into a config with the matching flags set to true, and asks the
 * model to restore those groups. The device must exist and be online; if either check fails, a
 * message is shown and no request is sent. The view gets loading and delay-time cues before the
 * call, and the result code decides how those cues are cleared.
 */
package com.taltalia.eye.device.config.ui.ktx.advance.deviceFactoryReset;

import com.taltalia.eye.device.config.R;
import com.taltalia.eye.device.manage.common.BaseDevicePresenter;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.qvweb.device.bean.requset.SetSystemConfigDefaultContent;

import java.util.ArrayList;
import java.util.List;

public class DeviceFactoryResetPresenter extends BaseDevicePresenter<DeviceFactoryResetContract.Model, DeviceFactoryResetContract.View>
        implements DeviceFactoryResetContract.Presenter {
    private volatile List<String> factoryResetList = new ArrayList<>();

    public DeviceFactoryResetPresenter(DeviceFactoryResetContract.Model m, DeviceFactoryResetContract.View v) {
        super(m, v);
    }

    @Override
    public void setDevice(Device device) {
        // The device argument is not read, so every device gets the same twelve keys. These keys
        // must match the case labels in setSystemConfigDefault, or a picked key would set no flag.
        List<String> list = new ArrayList<>();
        list.add("general");
        list.add("channelname");
        list.add("network");
        list.add("record");
        list.add("motiondetect");
        list.add("alarm");
        list.add("ptz");
        list.add("encode");
        list.add("snapshot");
        list.add("storage");
        list.add("smart");
        list.add("imagesetting");
        getV().showList(list);
    }

    @Override
    public void setSystemConfigDefault(String deviceId, List<String> list) {
        Device device = DeviceManager.getDevice(deviceId);
        if (device == null) {
            getV().showMessage(getString(R.string.key_sdk_device_no_exist));
            return;
        }

        if (!device.isShowOnline()) {
            getV().showMessage(getString(R.string.key_device_offline));
            return;
        }

        // Each recognised key switches on one flag. Unknown keys fall through the switch silently,
        // and a repeated key sets the same flag again. An empty list sends a config on which no
        // setter was called.
        SetSystemConfigDefaultContent.System.Config realConfig = new SetSystemConfigDefaultContent.System.Config();
        for (String s : list) {
            switch (s){
                case "general":
                    realConfig.setGeneral(true);
                    break;
                case "channelname":
                    realConfig.setChannelname(true);
                    break;
                case "network":
                    realConfig.setNetwork(true);
                    break;
                case "record":
                    realConfig.setRecord(true);
                    break;
                case "motiondetect":
                    realConfig.setMotiondetect(true);
                    break;
                case "alarm":
                    realConfig.setAlarm(true);
                    break;
                case "ptz":
                    realConfig.setPtz(true);
                    break;
                case "encode":
                    realConfig.setEncode(true);
                    break;
                case "snapshot":
                    realConfig.setSnapshot(true);
                    break;
                case "storage":
                    realConfig.setStorage(true);
                    break;
                case "smart":
                    realConfig.setSmart(true);
                    break;
                case "imagesetting":
                    realConfig.setImagesetting(true);
                    break;
            }
        }

        // Both cues are raised before the request so they stay up while the device works, and
        // every result branch hides the loading again.
        getV().showLoading();
        getV().showDelayTime();

        getM().setSystemConfigDefault(deviceId, realConfig, getSimpleLoadListener(resultCode -> {
            // Code 0 keeps the delay-time cue and shows success. Code -33 disables the cue and
            // shows the K9505_IPprohibitivelist text. Any other code disables the cue without a
            // message.
            if (resultCode == 0) {
                getV().hideLoading();
                getV().showConfigSuccess();
            } else if (resultCode == -33) {
                getV().hideLoading();
                getV().dissableDelayTime();
                getV().showMessage(getString(R.string.K9505_IPprohibitivelist));
            } else {
                getV().hideLoading();
                getV().dissableDelayTime();
            }
        }));
    }

}
