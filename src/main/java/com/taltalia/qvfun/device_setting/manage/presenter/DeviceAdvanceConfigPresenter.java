/*
 * Decides which rows of a device's advanced-settings screen are visible, and handles time sync,
 * talk mode and Wi-Fi reconfiguration. queryCurrentState runs each visibility rule on the current
 * device and passes the view an integer index and a visible flag. The index numbers here must
 * match what the view expects. The action methods either call the model or build a DeviceAddInfo
 * for the Wi-Fi flow.
 */
package com.taltalia.qvfun.device_setting.manage.presenter;

import android.text.TextUtils;

import com.taltalia.eye.device.add.entity.DeviceAddInfo;
import com.taltalia.eye.device.manage.common.BaseDevicePresenter;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.DeviceConfigInfo;
import com.taltalia.eye.publico.event.MessageDeviceChangeEvent;
import com.taltalia.eye.publico.util.DeviceTypeUtil;
import com.taltalia.qvfun.device_setting.manage.contract.DeviceAdvanceConfigContract;

import org.greenrobot.eventbus.EventBus;

public class DeviceAdvanceConfigPresenter extends BaseDevicePresenter<DeviceAdvanceConfigContract.Model, DeviceAdvanceConfigContract.View>
                                          implements DeviceAdvanceConfigContract.Presenter {

    public DeviceAdvanceConfigPresenter(DeviceAdvanceConfigContract.Model m, DeviceAdvanceConfigContract.View v) {
        super(m, v);
    }

    private void setTimeSynStatus() {
        Device device = getDevice();
        // Index 4 is hidden for shared or unbound devices, for device model 3, when time sync is
        // unsupported, or when the device supports only QR-code unlock.
        if (device.isShareDevice() || !device.isBindDevice() || device.getDeviceModel() == 3
                || !device.getDeviceAbility().isSupportSyncTime() || device.getDeviceAbility().isOnlySupportQRCodeUnlock()) {
            getV().showOrHideView(4, false);
        } else {
            getV().showOrHideView(4, true);
        }
    }

    private void setWifiConfigStatus() {
        Device device = getDevice();
        if (device.isShareDevice() || !device.isBindDevice()|| !device.getDeviceAbility().isSupportWifiInfo()
                || device.getDeviceAbility().isOnlySupportQRCodeUnlock()) {
            getV().showOrHideView(2, false);
            return;
        }
        getV().showOrHideView(2, true);
    }

    private void setShortcutSetting() {
        if (getDevice().isLocalMode()) {
            getV().showOrHideView(5, false);
            return;
        }
        // Outside local mode, index 5 follows isShowDeviceAttachmentAble.
        getV().showOrHideView(5, getDevice().isShowDeviceAttachmentAble());
    }

    private void setModifyStatus() {
        Device device = getDevice();
        // Only here is a null device tolerated: it skips the bound check and shows index 0.
        if(device != null){
            if (!device.isBindDevice()) {
                getV().showOrHideView(0, false);
                return;
            }
        }
        getV().showOrHideView(0, true);
    }

    /**
     * Checks run in order and the first failing one hides index 3. Attachment info is checked only
     * when present, so missing info does not hide the row. The talk mode is pushed to the view
     * only when the row is shown.
     */
    private void setTalkStatus() {
        if (!getDevice().isBindDevice() || getDevice().getDeviceAbility().isOnlySupportQRCodeUnlock()) {
            getV().showOrHideView(3, false);
            return;
        }

        if (!getDevice().getDeviceAbility().isSupportTwoWayTalk()) {
            getV().showOrHideView(3, false);
            return;
        }

        if (getDevice().getDeviceServiceAttachmentInfo() != null && getDevice().getDeviceServiceAttachmentInfo().isOnlyHaveTelephone()) {
            getV().showOrHideView(3, false);
            return;
        }

        if (getDevice().getUseDeviceAttachmentInfo() != null && !getDevice().getUseDeviceAttachmentInfo().isHaveChannel()) {
            getV().showOrHideView(3, false);
            return;
        }
        getV().showOrHideView(3, true);
        getV().showTalkMode(getDevice().getTalkMode());
    }

    private void setUnlockStatus() {
        getV().showOrHideView(1, getDevice().getDeviceAbility().isSupportUnlock() && getDevice().isBindDevice());
    }

    private void setDeviceThumbnail() {
        // Index 6 is shown only for single-channel devices.
        getV().showOrHideView(6, !getDevice().isHaveMultiChannel());
    }

    @Override
    public void queryCurrentState() {
        // With no device the view is left untouched; the private setters assume a non-null device.
        if (getDevice() == null) {
            return;
        }
        setModifyStatus();
        setUnlockStatus();
        setWifiConfigStatus();
        setTalkStatus();
        setTimeSynStatus();
        setShortcutSetting();
        setDeviceThumbnail();

        // Index 10 needs an owned device that supports adding channels; index 7 needs an owned
        // device with config state 24 set.
        getV().showOrHideView(10, !getDevice().isShareDevice()
                && getDevice().getDeviceAbility().isSupportAddChannel());
        getV().showOrHideView(7,
                !getDevice().isShareDevice() && getDevice().getConfigState(24));
    }


    @Override
    public void timeSync() {
        getV().showLoading();
        getM().timeSync(getSimpleLoadListener(resultCode -> {
            // On a connection failure, checkConnectRet gets a retry that reruns timeSync. The
            // result code is still shown in every case.
            checkConnectRet(resultCode, resultInfo -> timeSync());
            getV().showResult(resultCode);
        }));
    }

    @Override
    public void setTalkMode(int talkMode) {
        getM().setTalkMode(talkMode);
        // The mode displayed is read back from the device after the model call, not taken from the
        // argument. The posted event carries the device cid.
        getV().showTalkMode(getDevice().getTalkMode());
        EventBus.getDefault().post(new MessageDeviceChangeEvent(getDevice().getCid()));
    }


    @Override
    public void wifiConfig() {
        Device device = getDevice();
        DeviceAddInfo deviceAddInfo = new DeviceAddInfo();
        DeviceConfigInfo deviceConfigInfo = null;
        // A config looked up by device type string is preferred. Only when the type is empty or
        // unknown does it fall back to the numeric category, and in that case the device name
        // becomes the alias, which is later used as the add-info type.
        if (!TextUtils.isEmpty(device.getDeviceType())) {
            deviceConfigInfo = DeviceTypeUtil.getInstance().getDeviceConfigInfo(device.getDeviceType());
        }
        if (deviceConfigInfo == null) {
            deviceConfigInfo = DeviceTypeUtil.getInstance().getDeviceConfigInfo(device.getDeviceCategory().intValue());
            deviceConfigInfo.setAlias(device.getDeviceName());
        }
        // The device cid is used as both the AP password and the uid.
        deviceAddInfo.setApPassword(device.getCid());
        deviceAddInfo.setUid(device.getCid());
        deviceAddInfo.setAuthCode(device.getDefaultOutAuthCode());
        deviceAddInfo.setType(deviceConfigInfo.getAlias());
        deviceAddInfo.setDeviceConfigInfo(deviceConfigInfo);
        getV().showWifiConfig(deviceAddInfo);
    }

}
