/*
 * Drives the advanced settings screen. queryCurrentState reads the cached Device flags (binding,
 * abilities, model, channel count) and tells the view which numbered rows to show, without any
 * network call. timeSync, setTalkMode and wifiConfig act on user choices. setTalkMode stores the
 * mode through the model, reads it back from the Device and posts a MessageDeviceChangeEvent so
 * other listeners refresh. wifiConfig builds a DeviceAddInfo from the device and its type config
 * and hands it to the view.
 */
package com.taltalia.eye.device.config.iot.ui.presenter;

import android.text.TextUtils;

import com.taltalia.eye.device.add.entity.DeviceAddInfo;
import com.taltalia.eye.device.config.iot.ui.contract.DeviceAdvanceConfigContract;
import com.taltalia.eye.device.manage.common.BaseDevicePresenter;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.DeviceConfigInfo;
import com.taltalia.eye.publico.event.MessageDeviceChangeEvent;
import com.taltalia.eye.publico.util.DeviceTypeUtil;

import org.greenrobot.eventbus.EventBus;

public class DeviceAdvanceConfigPresenter extends BaseDevicePresenter<DeviceAdvanceConfigContract.Model, DeviceAdvanceConfigContract.View>
        implements DeviceAdvanceConfigContract.Presenter {

    public DeviceAdvanceConfigPresenter(DeviceAdvanceConfigContract.Model model, DeviceAdvanceConfigContract.View view) {
        super(model, view);
    }

    private void setUnlockStatus() {
        Device device = getDevice();
        getV().showOrHideView(1, device.getDeviceAbility().isSupportUnlock() && device.isIpOrBindToServer());
    }

    /**
     * Row 0 follows isIpOrBindToServer directly, with no ability check.
     */
    private void setModifyStatus() {
        Device device = getDevice();
        if (!device.isIpOrBindToServer()) {
            getV().showOrHideView(0, false);
        } else {
            getV().showOrHideView(0, true);
        }
    }

    /**
     * Row 2 needs both isIpOrBindToServer and the Wi-Fi info ability.
     */
    private void setWifiConfigStatus() {
        Device device = getDevice();
        if (device.isIpOrBindToServer() && device.getDeviceAbility().isSupportWifiInfo()) {
            getV().showOrHideView(2, true);
        } else {
            getV().showOrHideView(2, false);
        }
    }

    /**
     * Besides toggling row 3, pushes the current talk mode so the view's selection matches the
     * device whenever the row is visible.
     */
    private void setTalkStatus() {
        Device device = getDevice();
        if (device.getDeviceAbility().isSupportTwoWayTalk() && device.isIpOrBindToServer()) {
            getV().showOrHideView(3, true);
            getV().showTalkMode(device.getTalkMode());
        } else {
            getV().showOrHideView(3, false);
        }
    }

    private void setTimeSynStatus() {
        Device device = getDevice();
        // Row 4 stays hidden for DEVICE_MODEL_VSU devices even when isIpOrBindToServer holds.
        if (!device.isIpOrBindToServer()|| device.getDeviceModel()==Device.DEVICE_MODEL_VSU) {
            getV().showOrHideView(4, false);
        } else {
            getV().showOrHideView(4, true);
        }

    }

    private void setDeviceThumbnail() {
        Device device = getDevice();
        // Row 6 is shown only for single-channel devices.
        getV().showOrHideView(6, !device.isHaveMultiChannel());
    }

    private void setShortcutSetting(){

    }

    /**
     * Refreshes rows 0, 2, 4 and 6 synchronously from the cached Device.
     */
    @Override
    public void queryCurrentState() {
        setModifyStatus();
        setWifiConfigStatus();
        setTimeSynStatus();
        setDeviceThumbnail();
    }

    @Override
    public void timeSync() {
        getV().showLoading();
        // Every result code, success or not, is passed to showResult.
        getM().timeSync(getSimpleLoadListener(code -> getV().showResult(code)));
    }

    @Override
    public void setTalkMode(int mode) {
        getM().setTalkMode(mode);
        // The view is updated from getDevice().getTalkMode() rather than from mode, so it shows
        // what the model actually stored.
        getV().showTalkMode(getDevice().getTalkMode());
        EventBus.getDefault().post(new MessageDeviceChangeEvent(getDevice().getCid(), false));
    }

    @Override
    public void wifiConfig() {
        Device device = getDevice();
        DeviceAddInfo info = new DeviceAddInfo();
        DeviceConfigInfo deviceConfigInfo = null;
        // A config for the specific device type is tried first. When the type is empty or has no
        // config, the category config is used and its alias is set to the device name.
        if (!TextUtils.isEmpty(device.getDeviceType())) {
            deviceConfigInfo = DeviceTypeUtil.getInstance().getDeviceConfigInfo(device.getDeviceType());
        }
        if (deviceConfigInfo == null) {
            deviceConfigInfo = DeviceTypeUtil.getInstance().getDeviceConfigInfo(device.getDeviceCategory());
            deviceConfigInfo.setAlias(device.getDeviceName());
        }
        // The cid serves as both AP password and uid. The type comes from the chosen config's
        // alias: with no type-specific config and a device named Porch, info.type becomes Porch.
        info.setApPassword(device.getCid());
        info.setUid(device.getCid());
        info.setAuthCode(device.getDefaultOutAuthCode());
        info.setType(deviceConfigInfo.getAlias());
        info.setDeviceConfigInfo(deviceConfigInfo);

        getV().showWifiConfig(info);
    }
}
