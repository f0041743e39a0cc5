/*
 * Drives the main device settings screen, renaming and deleting the device through the model and
 * deciding which setting entries the view shows. queryCurrentState first shows the name and entry
 * visibility from the cached Device. It then asks DeviceHelper.checkBindState to verify binding,
 * and when that returns it recomputes visibility. If config abilities were never fetched, it also
 * loads the full device info and recomputes again. Most entries require isIpOrBindToServer,
 * control, alarm and record also need DEVICE_MODEL_IOT, and a null device shows every entry except
 * night vision.
 */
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

public class DeviceConfigPresenter extends BaseDevicePresenter<DeviceConfigContract.Model, DeviceConfigContract.View>
        implements DeviceConfigContract.Presenter {

    public DeviceConfigPresenter(DeviceConfigContract.Model model, DeviceConfigContract.View view) {
        super(model, view);
    }

    @Override
    public void modifyDeviceName(String deviceName) {
        // An empty name is rejected before any request, and deviceName must be non-null because
        // length() is called on it.
        if (deviceName.length() == 0) {
            showInputEmpty();
            return;
        }
        getV().showLoading();
        Device device = getDevice();
        // The Device and its channel records are updated before the view check, so a successful
        // rename is persisted even if the screen has already closed.
        getM().modifyDeviceName(deviceName, code -> {
            if (code == 0) {
                device.setDeviceName(deviceName);
                device.update();
                if (device.isHaveMultiChannel()) {
                    // Channels get 1-based suffixes: renaming to Front with three channels gives
                    // Front:1, Front:2 and Front:3.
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
            // UI updates and the change event happen only while the view is attached. On success
            // the view shows the name read back from the Device.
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
        // Success shows the delete-success state, and any other code is reported with the
        // delete-failure message.
        getM().deleteDevice(getSimpleLoadListener(code -> {
            if (code == 0) {
                getV().showDeleteSuccess();
            } else {
                getV().showError(code, R.string.key_delete_fail);
            }
        }));
    }

    /**
     * Control entry: shown for a null device, otherwise only for DEVICE_MODEL_IOT devices with
     * isIpOrBindToServer true.
     */
    private void setControlStatus() {
        Device device = getDevice();
        if (device == null) {
            getV().showOrHideView(DeviceConfigContract.SHOW_OR_HIDE_CONTROL, true);
        } else {
            if (device.getDeviceModel() != Device.DEVICE_MODEL_IOT) {
                getV().showOrHideView(DeviceConfigContract.SHOW_OR_HIDE_CONTROL, false);
            } else {
                if (!device.isIpOrBindToServer()) {
                    getV().showOrHideView(DeviceConfigContract.SHOW_OR_HIDE_CONTROL, false);
                } else {
                    getV().showOrHideView(DeviceConfigContract.SHOW_OR_HIDE_CONTROL, true);
                }
            }
        }
    }

    /**
     * Same outcome as the control entry, though binding is tested before the model here.
     */
    private void setAlarmStatus() {
        Device device = getDevice();
        if (device == null) {
            getV().showOrHideView(DeviceConfigContract.SHOW_OR_HIDE_ALARM_SETTINGS, true);
        } else {
            if (!device.isIpOrBindToServer()) {
                getV().showOrHideView(DeviceConfigContract.SHOW_OR_HIDE_ALARM_SETTINGS, false);
            } else {
                if (device.getDeviceModel() != Device.DEVICE_MODEL_IOT) {
                    getV().showOrHideView(DeviceConfigContract.SHOW_OR_HIDE_ALARM_SETTINGS, false);
                } else {
                    getV().showOrHideView(DeviceConfigContract.SHOW_OR_HIDE_ALARM_SETTINGS, true);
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
            getV().showOrHideView(DeviceConfigContract.SHOW_OR_HIDE_DELETE, false);
        } else {
            getV().showOrHideView(DeviceConfigContract.SHOW_OR_HIDE_DELETE, true);
        }
    }

    /**
     * Also hidden when the ability reports isOnlyAlarmRecord, so devices that only record on alarm
     * get no record entry.
     */
    private void setRecordStatus() {
        Device device = getDevice();
        if (device == null) {
            getV().showOrHideView(DeviceConfigContract.SHOW_OR_HIDE_RECORD, true);
        } else {
            if (!device.isIpOrBindToServer() || device.getDeviceModel() != Device.DEVICE_MODEL_IOT||device.getDeviceAbility().isOnlyAlarmRecord()) {
                getV().showOrHideView(DeviceConfigContract.SHOW_OR_HIDE_RECORD, false);
            } else {
                getV().showOrHideView(DeviceConfigContract.SHOW_OR_HIDE_RECORD, true);
            }
        }
    }

    /**
     * Advance and detail entries depend only on isIpOrBindToServer once a device exists.
     */
    private void setAdvanceStatus() {
        Device device = getDevice();
        if (device == null) {
            getV().showOrHideView(DeviceConfigContract.SHOW_OR_HIDE_ADVANCE, true);
        } else {
            if (!device.isIpOrBindToServer()) {
                getV().showOrHideView(DeviceConfigContract.SHOW_OR_HIDE_ADVANCE, false);
            } else {
                getV().showOrHideView(DeviceConfigContract.SHOW_OR_HIDE_ADVANCE, true);
            }
        }
    }

    private void setShareStatus() {
        getV().showOrHideView(DeviceConfigContract.SHOW_OR_HIDE_SHARE, ShareHelper.isCanShare(getDevice()));
    }

    private void setDetailStatus() {
        Device device = getDevice();
        if (device == null) {
            getV().showOrHideView(DeviceConfigContract.SHOW_OR_HIDE_DETAIL, true);
        } else {
            if (!device.isIpOrBindToServer()) {
                getV().showOrHideView(DeviceConfigContract.SHOW_OR_HIDE_DETAIL, false);
            } else {
                getV().showOrHideView(DeviceConfigContract.SHOW_OR_HIDE_DETAIL, true);
            }
        }
    }

    /**
     * Unlike the other entries, night vision defaults to hidden for a null device. When bound, it
     * follows the CONFIG_ABILITY_NIGHT_VISION config state.
     */
    private void setDetailNightVision() {
        Device device = getDevice();
        if (device == null) {
            getV().showOrHideView(DeviceConfigContract.SHOW_OR_HIDE_NIGHT_VISION, false);
        } else {
            if (!device.isIpOrBindToServer()) {
                getV().showOrHideView(DeviceConfigContract.SHOW_OR_HIDE_NIGHT_VISION, false);
            } else {
                getV().showOrHideView(DeviceConfigContract.SHOW_OR_HIDE_NIGHT_VISION, device.getConfigState(Device.CONFIG_ABILITY_NIGHT_VISION));
            }
        }
    }

    private void setBatterStatus() {
        getDevice();
        getV().showOrHideView(DeviceConfigContract.SHOW_OR_HIDE_BATTER, false);
    }

    /**
     * Recomputes the six entries that depend on binding and abilities. It runs up to three times
     * per query as fresher data arrives.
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
        // The name is shown only when a device exists, while showAllInfo covers the null case
        // through its own defaults.
        if (getDevice() != null)
            getV().showName(getDevice().getDeviceName());
        showAllInfo();
        // The view's activity is cast to BaseActivity, so the view must be hosted by one.
        DeviceHelper.getInstance().checkBindState((BaseActivity) getV().getActivity()
                , getDevice(), () -> {
                    LogUtil.i("check");
                    // The bind check completes asynchronously, so the screen may have closed by
                    // then.
                    if (!isViewAttached()) {
                        return;
                    }
                    showAllInfo();
                    // Full info is fetched only when config abilities were never queried, and its
                    // listener reruns showAllInfo with the refreshed abilities.
                    if (!getDevice().haveQueryConfigAbilityInfo()) {
                        getV().showLoading();
                        DeviceHelper.getInstance().getDeviceAllInfo(getDevice(), getSuccessSimpleLoadListener(code -> {
                            showAllInfo();
                        }));
                    }
                });

    }
}
