package com.taltalia.eye.device.config.iot.ui.presenter;

import com.taltalia.eye.device.config.iot.R;
import com.taltalia.eye.device.config.iot.ui.contract.DeviceConfigContract;
import com.taltalia.eye.device.manage.common.BaseDevicePresenter;
import com.taltalia.eye.publico.base.BaseActivity;
import com.taltalia.eye.publico.entity.Channel;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.event.MessageDeviceChangeEvent;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.share.helper.ShareHelper;
import com.taltalia.qvlib.util.LogUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Presenter for the device settings page. Slot visibility is driven by reachability, device model
 * and abilities.
 */
public class DeviceConfigPresenter extends BaseDevicePresenter<DeviceConfigContract.Model, DeviceConfigContract.View>
        implements DeviceConfigContract.Presenter {

    public DeviceConfigPresenter(DeviceConfigContract.Model model, DeviceConfigContract.View view) {
        super(model, view);
    }

    @Override
    public void modifyDeviceName(String deviceName) {
        // An empty name returns before the loading indicator is shown, so nothing needs hiding.
        if (deviceName.length() == 0) {
            showInputEmpty();
            return;
        }
        getV().showLoading();
        Device device = getDevice();
        getM().modifyDeviceName(deviceName, code -> {
            // The stored device and channels are updated on success even if the view has detached,
            // so saved names stay consistent without the screen.
            if (code == 0) {
                device.setDeviceName(deviceName);
                device.update();
                if (device.isHaveMultiChannel()) {
                    // Channels are renamed "name:index", counting from 1. For example, "Door" with
                    // 3 channels gives "Door:1", "Door:2" and "Door:3".
                    for (int i = 1; i <= device.getChannelList().size(); i++) {
                        Channel channel = device.getChannelList().get(i - 1);
                        channel.setChanName(deviceName + ":" + i);
                        channel.update();
                    }
                } else {
                    device.getOnlyChannel().setChanName(deviceName);
                    device.getOnlyChannel().update();
                }
            }
            // UI work happens only while the view is attached. Loading is hidden on both success
            // and failure.
            if (isViewAttached()) {
                getV().hideLoading();
                if (code == 0) {
                    EventBus.getDefault().post(new MessageDeviceChangeEvent(device.getCid(), false));
                    getV().showName(device.getDeviceName());
                } else {
                    getV().showResult(code);
                }
            }
        });
    }

    @Override
    public void deleteDevice() {
        getV().showLoading();
        getM().deleteDevice(getSimpleLoadListener(code -> {
            if (code == 0) {
                getV().showDeleteSuccess();
            } else {
                getV().showError(code, R.string.key_delete_fail);
            }
        }));
    }

    private void setControlStatus() {
        Device device = getDevice();
        // With no device the slot stays visible. Otherwise it needs device model 2 and a device
        // reachable by IP or bound to the server.
        if (device == null) {
            getV().showOrHideView(1, true);
        } else {
            if (device.getDeviceModel() != 2) {
                getV().showOrHideView(1, false);
            } else {
                if (!device.isIpOrBindToServer()) {
                    getV().showOrHideView(1, false);
                } else {
                    getV().showOrHideView(1, true);
                }
            }
        }
    }

    private void setAlarmStatus() {
        Device device = getDevice();
        if (device == null) {
            getV().showOrHideView(4, true);
        } else {
            if (!device.isIpOrBindToServer()) {
                getV().showOrHideView(4, false);
            } else {
                // Alarm slot 4 uses the same rule as control slot 1, checked in the other order.
                boolean status2 = device.getDeviceModel() != 2;
                if (status2) {
                    getV().showOrHideView(4, false);
                } else {
                    getV().showOrHideView(4, true);
                }
            }
        }
    }

    private void setNameStatus() {
        Device device = getDevice();
        if (device.isIpOrBindToServer() && !device.isLocalMode()) {
            getV().showNameStatus(true);
        } else {
            getV().showNameStatus(false);
        }
    }

    private void setDeleteStatus() {
        Device device = getDevice();
        if (device.isLocalMode()) {
            getV().showOrHideView(8, false);
        } else {
            getV().showOrHideView(8, true);
        }
    }

    private void setRecordStatus() {
        Device device = getDevice();
        if (device == null) {
            getV().showOrHideView(5, true);
        } else {
            // Record slot 5 is also hidden when the device only records on alarm.
            if (!device.isIpOrBindToServer() || device.getDeviceModel() != 2||device.getDeviceAbility().isOnlyAlarmRecord()) {
                getV().showOrHideView(5, false);
            } else {
                getV().showOrHideView(5, true);
            }
        }
    }

    private void setAdvanceStatus() {
        Device device = getDevice();
        if (device == null) {
            getV().showOrHideView(6, true);
        } else {
            if (!device.isIpOrBindToServer()) {
                getV().showOrHideView(6, false);
            } else {
                getV().showOrHideView(6, true);
            }
        }
    }

    private void setShareStatus() {
        getV().showOrHideView(2, ShareHelper.isCanShare(getDevice()));
    }

    private void setDetailStatus() {
        Device device = getDevice();
        if (device == null) {
            getV().showOrHideView(7, true);
        } else {
            if (!device.isIpOrBindToServer()) {
                getV().showOrHideView(7, false);
            } else {
                getV().showOrHideView(7, true);
            }
        }
    }

    private void setDetailNightVision() {
        Device device = getDevice();
        if (device == null) {
            // Unlike the other slots, a missing device hides night vision slot 10.
            getV().showOrHideView(10, false);
        } else {
            if (!device.isIpOrBindToServer()) {
                getV().showOrHideView(10, false);
            } else {
                // Visibility follows config state 34.
                getV().showOrHideView(10, device.getConfigState(34));
            }
        }
    }

    private void setBatterStatus() {
        getDevice();
        // Battery slot 9 is always hidden.
        getV().showOrHideView(9, false);
    }

    /**
     * Only these slots are redrawn here. Name, delete and share visibility are not refreshed by
     * this method.
     */
    private void showAllInfo() {
        setControlStatus();
        setAlarmStatus();
        setRecordStatus();
        setAdvanceStatus();
        setDetailStatus();
        setDetailNightVision();
    }

    @Override
    public void queryCurrentState() {
        // The name is shown only for a non-null device. showAllInfo then handles a null device
        // slot by slot.
        if (getDevice() != null)
            getV().showName(getDevice().getDeviceName());
        showAllInfo();
        // The callback returns early once the view has detached, so a closed screen is never
        // updated.
        DeviceHelper.getInstance().checkBindState((BaseActivity) getV().getActivity()
                , getDevice(), () -> {
                    LogUtil.i("check");
                    if (!isViewAttached()) {
                        return;
                    }
                    showAllInfo();
                    // The full device info is fetched only if the config abilities were never
                    // queried. The slots are redrawn after it arrives.
                    if (!getDevice().haveQueryConfigAbilityInfo()) {
                        getV().showLoading();
                        DeviceHelper.getInstance().getDeviceAllInfo(getDevice(), getSuccessSimpleLoadListener(code -> {
                            showAllInfo();
                        }));
                    }
                });

    }
}
