/*
 * Runs the device control screen by reading and writing one shared Device from getDevice(), which
 * every private show helper reads to decide a row's visibility and content. Each toggle reads the
 * cached flag, sends the inverse to the model with a loading indicator, and only in the callback
 * writes the new value back to the Device and redraws that row. queryCurrentState loads all device
 * info and then renders every row through showAllInfo. queryDeviceInfo uses the reported status to
 * show or hide the audio recording, HDR and auto reboot rows, and it starts a separate HDR state
 * fetch when HDR is supported.
 */
package com.taltalia.eye.device.config.iot.ui.presenter;

import android.text.TextUtils;

import com.taltalia.eye.device.config.iot.R;
import com.taltalia.eye.device.config.iot.ui.contract.DeviceControlContract;
import com.taltalia.eye.device.manage.common.BaseDevicePresenter;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.util.ConversionDataUtil;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvNetUtil;
import com.taltalia.qvweb.device.bean.respond.DeviceAllInfoResp;

public class DeviceControlPresenter extends BaseDevicePresenter<DeviceControlContract.Model, DeviceControlContract.View>
        implements DeviceControlContract.Presenter {
    public DeviceControlPresenter(DeviceControlContract.Model model, DeviceControlContract.View view) {
        super(model, view);
    }

    @Override
    public void audioRecordSetting(int status) {
        getV().showLoading();
        getM().setAudioRecordSetting(status, getSuccessSimpleLoadListener(code -> {
            getV().hideLoading();
            // Loading is hidden before the code check, so a failed call still clears it. The
            // switch is redrawn only when the callback reports code 0, and status 1 is shown as on
            // while any other value is shown as off.
            if (code != 0) return;
            getV().showAudioRecordingSwitch(status == 1);
        }));
    }

    @Override
    public void deviceCallSwitch() {
        getV().showLoading();
        Device device = getDevice();
        // The requested state is the inverse of the cached flag and is sent to the model as the
        // string "on" or "off". For example, an enabled call gives first = false and sends "off".
        boolean first = !device.isDeviceCallEnable();
        String second = first ? "on" : "off";
        getM().setDeviceCallState(second, getSuccessSimpleLoadListener(code -> {
            // The cached Device keeps its old value until the model answers. This callback does
            // not check the code itself before writing the flag and redrawing.
            getDevice().setDeviceCallEnable(first);
            showDeviceCallStatus();
        }));
    }

    @Override
    public void getAutoRebootConfig() {
        getM().getAutoRebootConfig(resp -> {
            // A failed response is dropped without touching the view. On success, the day and hour
            // from the server's automaintenance block are converted by ConversionDataUtil before
            // they are displayed.
            if (!resp.retSuccess()) return;
            getV().showAutoRebootState(
                    ConversionDataUtil.INSTANCE.serverDayDataToLocal(getContext(), resp.getResult().getBody().getContent().getSystem().getAutomaintenance().getRebootday()),
                    ConversionDataUtil.INSTANCE.serverHourDataToLocal(resp.getResult().getBody().getContent().getSystem().getAutomaintenance().getReboothour())
            );
        });
    }

    @Override
    public void hdrSwitch() {
        getV().showLoading();
        Device device = getDevice();
        // HDR is sent as an int: 0 when the flag is currently enabled and 1 when it is disabled.
        // The callback maps it back with status != 0, so an enabled device sends 0 and caches
        // false.
        int status = device.isHdrEnable() ? 0 : 1;
        getM().setHdrState(status, getSuccessSimpleLoadListener(code -> {
            getDevice().setHdrEnable(status != 0);
            showHdrStatus();
        }));
    }

    @Override
    public void ledSwitch() {
        getV().showLoading();
        Device device = getDevice();
        boolean result = !device.isLedLightEnable();
        // Unlike HDR, flip and video, the LED state is passed to the model as a boolean.
        getM().setLedLightState(result, getSuccessSimpleLoadListener(code -> {
            getDevice().setLedLightEnable(result);
            showLedStatus();
        }));
    }

    @Override
    public void queryCurrentState() {
        getV().showLoading();
        getM().getDeviceAllInfo(getSimpleLoadListener(result -> {
            // Result 0 shows the content and redraws every row from the refreshed Device, while
            // any other result hides the content.
            if (result == 0) {
                getV().showView();
                showAllInfo();
            } else {
                getV().hideView();
            }
        }));
    }

    @Override
    public void queryDeviceInfo() {
        getM().getDeviceInfo(resp -> {
            // A failed or empty response leaves every row as it was.
            if (!resp.retSuccess() || resp.getResult() == null) return;

            DeviceAllInfoResp info = resp.getResult();
            Boolean hdr = info.getBody().getContent().getStatus().getHdr();
            Boolean audiocodec = info.getBody().getContent().getStatus().getAudiocodec();
            // A missing hdr value is treated as unsupported, which hides the HDR row and skips the
            // HDR state query below.
            if (hdr == null) {
                hdr = false;
            }
            // A missing audiocodec value hides the audio recording switch. Otherwise its value
            // both shows the switch and sets its position.
            if (audiocodec == null) {
                getV().showOrHideView(DeviceControlContract.SHOW_OR_HIDE_AUDIO_RECORDING_SWITCH, false);
            } else {
                getV().showOrHideView(DeviceControlContract.SHOW_OR_HIDE_AUDIO_RECORDING_SWITCH, true);
                getV().showAudioRecordingSwitch(audiocodec);
            }
            getV().showOrHideView(DeviceControlContract.SHOW_OR_HIDE_HDR_SWITCH, hdr);
            if (hdr) {
                // HDR state is fetched only when HDR is supported. State 1 means enabled, and the
                // flag is written to the Device and update() is called on it before the row is
                // redrawn.
                getM().getHdrState(hdrResp -> {
                    if (!hdrResp.retSuccess() || hdrResp.getResult() == null) return;
                    Device device = getDevice();
                    device.setHdrEnable(hdrResp.getResult().body.content.state == 1);
                    device.update();
                    showHdrStatus();
                });
            }

            DeviceAllInfoResp.AutoMaintenance autoMaintenance = info.getBody().getContent().getStatus().getAutomaintenance();
            // This method shows the auto reboot row only when automaintenance data is present, and
            // it does not hide the row otherwise.
            if (autoMaintenance != null) {
                getV().showOrHideView(DeviceControlContract.SHOW_OR_HIDE_AUTO_REBOOT_SWITCH, true);
                getV().showAutoRebootState(
                        ConversionDataUtil.INSTANCE.serverDayDataToLocal(getContext(), autoMaintenance.getRebootday()),
                        ConversionDataUtil.INSTANCE.serverHourDataToLocal(autoMaintenance.getReboothour())
                );
            }
        });
    }

    @Override
    public void reboot() {
        LogUtil.i("reboot");
        boolean isNetConnected = QvNetUtil.isNetworkConnected(getContext());
        Device device = getDevice();
        // A reboot needs a network connection and a device that is either in local mode or shown
        // online. Otherwise the message depends on the connection: "device offline" when
        // connected, "network unavailable" when not.
        if ((device.isLocalMode() || device.isShowOnline()) && isNetConnected) {
            getV().showLoading();
            getM().reboot(getSimpleLoadListener(result -> {
                LogUtil.i("reboot ret: " + result);
                // Only result 0 reports success, and other results show nothing extra here.
                if (result == 0) {
                    getV().showRebootSuccess();
                }
            }));
        } else {
            int resid = isNetConnected ? R.string.key_device_offline : R.string.key_general_network_unavailable;
            getV().showMessage(resid);
        }
    }

    @Override
    public void setInfraredLightMode(int mode) {
        getV().showLoading();
        getM().setInfraredLightMode(mode, getSuccessSimpleLoadListener(code -> {
            // The mode is cached only once the model callback runs, and showInfraredLight then
            // redraws from it.
            getDevice().setInfraredLightMode(mode);
            showInfraredLight();
        }));
    }

    @Override
    public void showAllInfo() {
        // Each helper decides both the visibility and the content of its row from the cached
        // Device. None of them writes to the Device, so their order does not change the outcome.
        showVideoStatus();
        showVideoFlipStatus();
        showLedStatus();
        showSdStatus();
        showRebootStatus();
        showInfraredLight();
        showSmartSwitch();
        showVoiceControl();
        showSummertimeConfig();
        showHdrStatus();
        showDeviceCallStatus();
        showDevicePrivacyModeStatus();
    }

    @Override
    public void videoFlipSwitch() {
        getV().showLoading();
        Device device = getDevice();
        int status = device.isScreenFlip() ? 0 : 1;
        // Uses the same inverse 0/1 scheme as hdrSwitch.
        getM().setScreenFlipState(status, getSuccessSimpleLoadListener(code -> {
            getDevice().setScreenFlip(status != 0);
            showVideoFlipStatus();
        }));
    }

    @Override
    public void videoSwitch() {
        getV().showLoading();
        Device device = getDevice();
        int result = device.isVideoSwitch() ? 0 : 1;
        getM().setVideoSwitchState(result, getSuccessSimpleLoadListener(code -> {
            getDevice().setVideoSwitch(result != 0);
            showVideoStatus();
        }));
    }

    private void showDeviceCallStatus() {
        Device device = getDevice();
        getV().showDeviceCallSwitch(device.isDeviceCallEnable());
        // The row's visibility follows the device-call config ability, independent of the switch
        // position.
        getV().showOrHideView(DeviceControlContract.SHOW_OR_HIDE_DEVICE_CALL_SWITCH, device.getConfigState(Device.CONFIG_ABILITY_DEVICE_CALL));
    }

    private void showDevicePrivacyModeStatus() {
        Device device = getDevice();
        getV().showOrHideView(DeviceControlContract.SHOW_OR_HIDE_PRIVACY_MODE_SWITCH, device.getConfigState(Device.CONFIG_ABILITY_DEVICE_PRIVACY_MODE));
    }

    private void showHdrStatus() {
        Device device = getDevice();
        getV().showHdrSwitch(device.isHdrEnable());
        getV().showOrHideView(DeviceControlContract.SHOW_OR_HIDE_HDR_SWITCH, device.getConfigState(Device.CONFIG_ABILITY_DEVICE_HDR));
    }

    private void showInfraredLight() {
        Device device = getDevice();
        // Without infrared support the row is hidden and no mode is drawn.
        if (!device.getDeviceAbility().isSupportInfraredLight()) {
            getV().showOrHideView(DeviceControlContract.SHOW_OR_HIDE_INFRARED_LIGHT, false);
            return;
        }
        getV().showOrHideView(DeviceControlContract.SHOW_OR_HIDE_INFRARED_LIGHT, true);
        // The second argument is true only when the cached mode is zero or greater.
        getV().showInfraredLight(device.getInfraredLightMode(), device.getInfraredLightMode() >= 0);
    }

    private void showLedStatus() {
        Device device = getDevice();
        if (!device.getDeviceAbility().isSupportLedLight()) {
            getV().showOrHideView(DeviceControlContract.SHOW_OR_HIDE_LED_SWITCH, false);
            return;
        }
        getV().showOrHideView(DeviceControlContract.SHOW_OR_HIDE_LED_SWITCH, true);
        getV().showLedSwitch(device.isLedLightEnable());
    }

    private void showRebootStatus() {
        // The reboot row is shown only for IOT-model devices.
        getV().showOrHideView(DeviceControlContract.SHOW_OR_HIDE_REBOOT, getDevice().getDeviceModel() == Device.DEVICE_MODEL_IOT);
    }

    private void showSdStatus() {
        Device device = getDevice();
        // The SD card row appears only on IOT-model devices.
        if (device.getDeviceModel() != Device.DEVICE_MODEL_IOT) {
            getV().showOrHideView(DeviceControlContract.SHOW_OR_HIDE_SD_CARD, false);
            return;
        }
        getV().showOrHideView(DeviceControlContract.SHOW_OR_HIDE_SD_CARD, true);

        String sdCardState = device.getSdCardState();
        // An empty state is shown as the no-SD-card text, with isAvailable false and the button
        // enabled.
        if (TextUtils.isEmpty(sdCardState)) {
            getV().showSdCardStatus(false, true, getString(R.string.key_no_sd_card));
            return;
        }

        // && binds tighter than ||, so the card counts as available when the state has exactly two
        // "/"-separated parts, such as "1.5GB/29GB". It also counts as available when the state is
        // neither the no-card text nor the formatting text.
        boolean isAvailable = sdCardState.split("/").length == 2
                || !sdCardState.equals(getString(R.string.key_no_sd_card))
                && !sdCardState.equals(getString(R.string.key_device_manager_format_sd_formatting));
        String noSdCard = getString(R.string.key_no_sd_card);
        String notFormat = getString(R.string.key_device_manager_format_sd_not_format);
        String sdCardError = getString(R.string.key_device_manager_format_sd_card_error);
        // The button is enabled only for the no-card, not-formatted and card-error texts. A
        // used/total string or the formatting text leaves it disabled.
        boolean isButtonEnable = sdCardState.equals(noSdCard) || sdCardState.equals(notFormat)
                || sdCardState.equals(sdCardError);
        getV().showSdCardStatus(isAvailable, isButtonEnable, sdCardState);
    }

    private void showSmartSwitch() {
        getDevice();
        // The smart switch row is hidden for every device.
        getV().showOrHideView(DeviceControlContract.SHOW_OR_HIDE_SMART_SWITCH, false);
    }

    private void showSummertimeConfig() {
        getV().showOrHideView(DeviceControlContract.SHOW_OR_HIDE_SUMMER_TIME, getDevice().isSummerTimeConfig());
    }

    private void showVideoFlipStatus() {
        Device device = getDevice();
        if (device.getDeviceModel() != Device.DEVICE_MODEL_IOT) {
            getV().showOrHideView(DeviceControlContract.SHOW_OR_HIDE_VIDEO_FLIP_SWITCH, false);
            return;
        }
        getV().showOrHideView(DeviceControlContract.SHOW_OR_HIDE_VIDEO_FLIP_SWITCH, true);
        // Visibility here depends only on the device model, and the switch position comes from the
        // cached screen-flip flag.
        getV().showVideoFlipSwitch(device.isScreenFlip());
    }

    private void showVideoStatus() {
        Device device = getDevice();
        if (device.getDeviceModel() != Device.DEVICE_MODEL_IOT) {
            getV().showOrHideView(DeviceControlContract.SHOW_OR_HIDE_VIDEO_SWITCH, false);
            return;
        }

        //privacy mode config is available, hide video switch
        if (device.getConfigState(Device.CONFIG_ABILITY_DEVICE_PRIVACY_MODE)) {
            getV().showOrHideView(DeviceControlContract.SHOW_OR_HIDE_VIDEO_SWITCH, false);
        } else {
            getV().showOrHideView(DeviceControlContract.SHOW_OR_HIDE_VIDEO_SWITCH, true);
            getV().showVideoSwitch(device.isVideoSwitch());
        }
    }

    private void showVoiceControl() {
        boolean isCanShow = getDevice().getConfigState(Device.CONFIG_ABILITY_VOLUME);
        getV().showOrHideView(DeviceControlContract.SHOW_OR_HIDE_VOLUME_SWITCH, isCanShow);
    }

}
