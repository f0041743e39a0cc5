/*
 * Decides which rows of a device's main settings screen are visible, and handles renaming and
 * deleting the device. queryCurrentState draws every row at once from cached device data. It then
 * redraws after DeviceHelper checks the bind state, and redraws again after a full info fetch for
 * model-1 devices missing config state 20. Visibility is sent to the view as an integer index and
 * a visible flag.
 */
package com.taltalia.qvfun.device_setting.manage.presenter;

import com.taltalia.eye.device.manage.common.BaseDevicePresenter;
import com.taltalia.eye.publico.base.BaseActivity;
import com.taltalia.eye.publico.entity.Channel;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.event.MessageDeviceChangeEvent;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.share.helper.ShareHelper;
import com.taltalia.qvfun.device_setting.manage.contract.DeviceConfigContract;
import com.taltalia.qvlib.util.LogUtil;

import org.greenrobot.eventbus.EventBus;

public class DeviceConfigPresenter extends BaseDevicePresenter<DeviceConfigContract.Model, DeviceConfigContract.View>
                                   implements DeviceConfigContract.Presenter {

    public DeviceConfigPresenter(DeviceConfigContract.Model m, DeviceConfigContract.View v) {
        super(m, v);
    }

    private void setNameStatus() {
        if (getDevice().isBindDevice() && !getDevice().isLocalMode()) {
            getV().showNameStatus(true);
        } else {
            getV().showNameStatus(false);
        }
    }

    private void setControlStatus() {
        Device device = getDevice();
        if (device.isShareDevice() || !device.isBindDevice() || device.getDeviceAbility().isOnlySupportQRCodeUnlock()) {
            getV().showOrHideView(1, false);
            return;
        }

        // Past the ownership checks, index 1 is shown for device model 2, for smart-switch
        // support, or for sound-message support.
        if (getDevice().getDeviceModel() != 2 && !device.isSupportSmartSwitch() && !device.getDeviceAbility().isSupportSoundMessage()) {
            getV().showOrHideView(1, false);
            return;
        }

        getV().showOrHideView(1, true);
    }

    private void setShareStatus() {
        Device device = getDevice();
        getV().showOrHideView(2, ShareHelper.isCanShare(device));
    }

    private void setPushStatus() {
        Device device = getDevice();
        // Shared devices need alarm permission for index 3. Unbound, local-mode and add-type-4
        // devices are hidden as well.
        if ((device.isShareDevice() && !device.getDevicePermissionInfo().allowAlarm()) || device.getDeviceAbility().isOnlySupportQRCodeUnlock()) {
            getV().showOrHideView(3, false);
            return;
        }

        if (!device.isBindDevice() || device.isLocalMode() || device.getAddType() == 4) {
            getV().showOrHideView(3, false);
            return;
        }
        getV().showOrHideView(3, true);
    }

    private void setAlarmStatus() {
        Device device = getDevice();
        if (device.isShareDevice() || !device.isBindDevice() || device.getDeviceAbility().isOnlySupportQRCodeUnlock()) {
            getV().showOrHideView(4, false);
            return;
        }

        if (device.getDeviceModel() != 2 && !device.getDeviceAbility().isSupportNewAlarmSetting()) {
            getV().showOrHideView(4, false);
            return;
        }

        getV().showOrHideView(4, true);
    }

    private void setRecordStatus() {
        Device device = getDevice();
        if (device.isShareDevice() || !device.isBindDevice() || device.getDeviceAbility().isOnlyAlarmRecord() || device.getDeviceAbility().isOnlySupportQRCodeUnlock()) {
            getV().showOrHideView(5, false);
            return;
        }

        // Except for device model 2, index 5 also needs config state 27.
        if (device.getDeviceModel() != 2 && !device.getConfigState(27)) {
            getV().showOrHideView(5, false);
            return;
        }

        getV().showOrHideView(5, true);
    }

    private void setAdvanceStatus() {
        if (!getDevice().isBindDevice()) {
            getV().showOrHideView(6, false);
            return;
        }
        getV().showOrHideView(6, true);
    }

    private void setDetailStatus() {
        if (!getDevice().isBindDevice()) {
            getV().showOrHideView(7, false);
            return;
        }
        getV().showOrHideView(7, true);
    }

    private void setDeleteStatus() {
        if (getDevice().isLocalMode()) {
            getV().showOrHideView(8, false);
            return;
        }
        getV().showOrHideView(8, true);
    }

    private void setBatterStatus() {
        getDevice();
        // Index 9 is hidden for every device.
        getV().showOrHideView(9, false);
    }

    /**
     * Runs every row rule. It is called up to three times per query, so each setter must stay free
     * of side effects other than view calls.
     */
    private void showAllInfo() {
        setNameStatus();
        setControlStatus();
        setShareStatus();
        setPushStatus();
        setAlarmStatus();
        setRecordStatus();
        setAdvanceStatus();
        setDetailStatus();
        setDeleteStatus();
        setBatterStatus();
    }

    @Override
    public void queryCurrentState() {
        getV().showName(getDevice().getDeviceName());
        showAllInfo();
        // The callback may arrive after the screen has closed, so it checks isViewAttached before
        // redrawing.
        DeviceHelper.getInstance().checkBindState((BaseActivity) getV().getActivity(), getDevice(), () -> {
            LogUtil.i("check");

            if (!isViewAttached()) {
                return;
            }

            showAllInfo();
            if(getDevice().getDeviceModel() == 1 && !getDevice().getConfigState(20)) {
                DeviceHelper.getInstance().getDeviceAllInfo(getDevice(), getSuccessSimpleLoadListener(getV(), resultCode -> showAllInfo()));
            }
        });
    }

    @Override
    public void modifyDeviceName(String name) {
        // name must not be null; an empty name shows the empty-input prompt and sends no request.
        if (name.length() == 0) {
            showInputEmpty();
            return;
        }

        getV().showLoading();
        Device bean = getDevice();
        getM().modifyDeviceName(name, resultCode -> {
            // The local device and channel records are saved before the attached check, so a
            // successful rename is stored even if the screen has closed.
            if (resultCode == 0) {
                bean.setDeviceName(name);
                bean.update();
                if (bean.isHaveMultiChannel()) {
                    // Multi-channel devices get 1-based suffixes: renaming to "Door" with two
                    // channels gives "Door:1" and "Door:2". A single channel takes the plain name.
                    for (int i = 1; i <= bean.getChannelList().size(); i++) {
                        Channel chl = bean.getChannelList().get(i - 1);
                        chl.setChanName(name + ":" + i);
                        chl.update();
                    }
                } else {
                    bean.getOnlyChannel().setChanName(name);
                    bean.getOnlyChannel().update();
                }
            }
            if (!isViewAttached()) {
                return;
            }

            getV().hideLoading();
            if (resultCode == 0) {
                EventBus.getDefault().post(new MessageDeviceChangeEvent(bean.getCid()));
                getV().showName(bean.getDeviceName());
            } else {
                getV().showResult(resultCode);
            }

        });
    }

    @Override
    public void deleteDevice() {
        getV().showLoading();
        getM().deleteDevice(getSimpleLoadListener(resultCode -> {
            if (resultCode == 0) {
                getV().showDeleteSuccess();
            } else {
                // Failures show the result code together with the delete-failed message.
                getV().showError(resultCode, com.taltalia.qvfun.device_setting.R.string.key_delete_fail);
            }
        }));
    }

}
