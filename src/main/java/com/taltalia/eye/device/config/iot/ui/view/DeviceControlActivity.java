/*
 * Shows the control settings screen for one device and sends each user action to a presenter,
 * which calls back the show* methods to set switches, labels and which rows are visible. At
 * startup, processLogic queries the current state and the device info only when the network is up.
 * Otherwise it swaps the settings scroll area for a network-unavailable panel with a retry button.
 * Each click handler first checks connectivity and that the device is registered, then toggles a
 * setting through the presenter or opens a sub-screen with the device id. The infrared mode and
 * the auto reboot day and hour are cached in fields so later requests can pass them on.
 */
package com.taltalia.eye.device.config.iot.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.taltalia.core.ui.activity.PublicChooseActivity;
import com.taltalia.eye.device.config.iot.R;
import com.taltalia.eye.device.config.iot.databinding.DciActivityDeviceControlBinding;
import com.taltalia.eye.device.config.iot.ui.contract.DeviceControlContract;
import com.taltalia.eye.device.config.iot.ui.model.DeviceControlModel;
import com.taltalia.eye.device.config.iot.ui.presenter.DeviceControlPresenter;
import com.taltalia.eye.device.manage.common.BaseDeviceActivity;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.qvlib.util.QvNetUtil;

public class DeviceControlActivity extends BaseDeviceActivity<DciActivityDeviceControlBinding, DeviceControlContract.Presenter> implements DeviceControlContract.View {
    /**
     * Holds the most recent audio-recording confirmation dialog so onPause can dismiss it; null
     * until that dialog is first shown.
     */
    private MyDialog2 myDialog2;

    /**
     * Request code for the mode picker started by switchInfraredLightMode; onActivityResult acts
     * only on results carrying this code.
     */
    private static final int FUNCTION_CHOOSE_INFRARED_LIGHT_MODE = 0;

    // 0 night, 1 daylight, 2 automatic
    private int currentInfraredLightMode = 0;

    /**
     * Device id read from the launching intent in initView and forwarded to the volume, summer
     * time, auto reboot and privacy mode screens.
     */
    private String uId;
    /**
     * Set with rebootDay by showAutoRebootState and null before that call; both are passed as
     * extras to the auto reboot screen.
     */
    private String rebootHour;
    private String rebootDay;

    @Override
    public DeviceControlContract.Presenter createPresenter() {
        // The presenter receives a fresh model plus this activity as its view, so its results come
        // back through the show* callbacks below.
        return new DeviceControlPresenter(new DeviceControlModel(),this);
    }

    @Override
    protected DciActivityDeviceControlBinding getViewBinding() {
        return DciActivityDeviceControlBinding.inflate(getInflater());
    }

    @Override
    public void hideView() {
        // Used when offline: the settings scroll view is removed from layout and the
        // network-unavailable panel takes its place; showView reverses both changes.
        binding.svWindow.setVisibility(View.GONE);
        binding.clNetworkUnavailable.getRoot().setVisibility(View.VISIBLE);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.key_device_control));
        // Stays null if the launcher supplied no "intent_device_uid" extra, and that null is then
        // forwarded to the sub-screens.
        uId = getIntent().getStringExtra("intent_device_uid");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The connectivity check comes before the request code test, so while offline every
        // returned result is dropped with a message and nothing is applied.
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            showMessage(R.string.key_network_unavailable);
            return;
        }
        if (requestCode == FUNCTION_CHOOSE_INFRARED_LIGHT_MODE && resultCode == RESULT_OK) {
            if (data != null) {
                // The returned index maps straight to an infrared mode because the picker lists
                // night, daylight and automatic in mode order 0, 1, 2. A missing extra yields 0,
                // which is night mode.
                int resultChoose = data.getIntExtra("intent_ret_choose", 0);
                getP().setInfraredLightMode(resultChoose);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the audio dialog when the screen leaves the foreground so it is not left open
        // over another screen.
        if (myDialog2 != null && myDialog2.isShowing()){
            myDialog2.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from a sub-screen, so values changed there
        // are shown again.
        getP().showAllInfo();
        // The auto reboot config is fetched only while its row is visible, and that visibility is
        // set by the presenter through showOrHideView.
        if (binding.ovAutoRebootOption.getVisibility() == View.VISIBLE) {
            getP().getAutoRebootConfig();
        }
    }

    @Override
    public void processLogic() {
        super.processLogic();
        // When offline, neither query runs and the page is switched to the network-unavailable
        // panel.
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            hideView();
            showMessage(R.string.key_network_unavailable);
            return;
        }
        getP().queryCurrentState();
        getP().queryDeviceInfo();
    }

    @Override
    public void setListener() {
        super.setListener();

        // Returning true consumes touches that reach the panel itself, so they go no further; its
        // retry button still gets its own clicks first.
        binding.clNetworkUnavailable.clNetworkUnavailable.setOnTouchListener((v, event) -> true);

        binding.ovVideo
                .setOnClickListener(v -> {
                    if (!QvNetUtil.isNetworkConnected(mContext)) {
                        showMessage(R.string.key_network_unavailable);
                        return;
                    }
                    // Every device action below uses the same two guards, network and device
                    // registration, and each one stops with a message if either check fails.
                    if (DeviceManager.getDevice(uid) == null) {
                        showMessage(R.string.key_sdk_device_no_exist);
                        return;
                    }
                    getP().videoSwitch();
                });

        binding.ovVideoFlip
                .setOnClickListener(v -> {
                    if (!QvNetUtil.isNetworkConnected(mContext)) {
                        showMessage(R.string.key_network_unavailable);
                        return;
                    }
                    if (DeviceManager.getDevice(uid) == null) {
                        showMessage(R.string.key_sdk_device_no_exist);
                        return;
                    }
                    getP().videoFlipSwitch();
                });

        binding.ovLedControl
                .setOnClickListener(v -> {
                    if (!QvNetUtil.isNetworkConnected(mContext)) {
                        showMessage(R.string.key_network_unavailable);
                        return;
                    }
                    if (DeviceManager.getDevice(uid) == null) {
                        showMessage(R.string.key_sdk_device_no_exist);
                        return;
                    }
                    getP().ledSwitch();
                });

        binding.ovHdrControl
                .setOnClickListener(v -> {
                    if (!QvNetUtil.isNetworkConnected(mContext)) {
                        showMessage(R.string.key_network_unavailable);
                        return;
                    }
                    if (DeviceManager.getDevice(uid) == null) {
                        showMessage(R.string.key_sdk_device_no_exist);
                        return;
                    }
                    getP().hdrSwitch();
                });

        binding.ovSdCard
                .setOnClickListener(v -> {
                    if (!QvNetUtil.isNetworkConnected(mContext)) {
                        showMessage(R.string.key_network_unavailable);
                        return;
                    }
                    if (DeviceManager.getDevice(uid) == null) {
                        showMessage(R.string.key_sdk_device_no_exist);
                        return;
                    }
                    startActivityOnBind(DeviceTfCardConfigActivity.class);
                });

        binding.btReboot
                .setOnClickListener(v -> {
                    if (!QvNetUtil.isNetworkConnected(mContext)) {
                        showMessage(R.string.key_network_unavailable);
                        return;
                    }
                    if (DeviceManager.getDevice(uid) == null) {
                        showMessage(R.string.key_sdk_device_no_exist);
                        return;
                    }
                    // The reboot is sent only after the user confirms the dialog;
                    // showRebootSuccess reports the outcome.
                    MyDialog2.Builder.ShowCommonDialog(mContext, R.string.key_device_restart, () -> getP().reboot());
                });

        binding.ovInfraredLight
                .setOnClickListener(v -> {
                    if (!QvNetUtil.isNetworkConnected(mContext)) {
                        showMessage(R.string.key_network_unavailable);
                        return;
                    }
                    if (DeviceManager.getDevice(uid) == null) {
                        showMessage(R.string.key_sdk_device_no_exist);
                        return;
                    }
                    switchInfraredLightMode();
                });

        binding.ovVolumeSetting
                .setOnClickListener(v -> {
                    if (!QvNetUtil.isNetworkConnected(mContext)) {
                        showMessage(R.string.key_network_unavailable);
                        return;
                    }
                    if (DeviceManager.getDevice(uid) == null) {
                        showMessage(R.string.key_sdk_device_no_exist);
                        return;
                    }
                    // The sub-screen receives uId, the value read from the launching intent.
                    Intent intent = new Intent(this, DeviceVolumSettingActivity.class);
                    intent.putExtra("intent_device_uid", uId);
                    startActivity(intent);
                });

        binding.ovSummerTimeSetting
                .setOnClickListener(v -> {
                    if (!QvNetUtil.isNetworkConnected(mContext)) {
                        showMessage(R.string.key_network_unavailable);
                        return;
                    }
                    if (DeviceManager.getDevice(uid) == null) {
                        showMessage(R.string.key_sdk_device_no_exist);
                        return;
                    }
                    Intent intent = new Intent(this, SummerTimeSettingActivity.class);
                    intent.putExtra("intent_device_uid", uId);
                    startActivity(intent);
                });

        binding.clNetworkUnavailable.btRetry1
                .setOnClickListener(v -> {
                    if (!QvNetUtil.isNetworkConnected(mContext)) {
                        showMessage(R.string.key_network_unavailable);
                        return;
                    }
                    // Retry repeats only the state query, not the device info query done in
                    // processLogic.
                    getP().queryCurrentState();
                });
        binding.ovAutoRebootOption.setOnClickListener(v -> {
            if (!QvNetUtil.isNetworkConnected(mContext)) {
                showMessage(R.string.key_network_unavailable);
                return;
            }
            if (DeviceManager.getDevice(uid) == null) {
                showMessage(R.string.key_sdk_device_no_exist);
                return;
            }
            // 自動重啟選項：周期， 時間
            Intent intent = new Intent(this, DeviceAutoRebootConfigVActivity.class);
            intent.putExtra("intent_device_uid", uId);
            // Passes the cached day and hour from the last showAutoRebootState call, or null if
            // none has arrived yet.
            intent.putExtra("intent_device_robot_day", rebootDay);
            intent.putExtra("intent_device_robot_hour", rebootHour);
            startActivity(intent);
        });
        binding.ovDeviceCall.setOnClickListener(v -> {
            if (!QvNetUtil.isNetworkConnected(mContext)) {
                showMessage(R.string.key_network_unavailable);
                return;
            }
            if (DeviceManager.getDevice(uid) == null) {
                showMessage(R.string.key_sdk_device_no_exist);
                return;
            }
            getP().deviceCallSwitch();
        });
        binding.ovPrivacymode.setOnClickListener(v -> {
            if (!QvNetUtil.isNetworkConnected(mContext)) {
                showMessage(R.string.key_network_unavailable);
                return;
            }
            if (DeviceManager.getDevice(uid) == null) {
                showMessage(R.string.key_sdk_device_no_exist);
                return;
            }
            Intent intent = new Intent(this, DevicePrivacyModeConfigVActivity.class);
            intent.putExtra("intent_device_uid", uId);
            startActivity(intent);
        });
        binding.ovAudioRecord.setOnClickListener(v -> {
            if (!QvNetUtil.isNetworkConnected(mContext)) {
                showMessage(R.string.key_network_unavailable);
                return;
            }
            if (DeviceManager.getDevice(uid) == null) {
                showMessage(R.string.key_sdk_device_no_exist);
                return;
            }
            // Turning the switch on goes straight to the presenter: the status is false, so the
            // argument is 1. Turning it off requires confirmation first.
            if (!binding.ovAudioRecord.getSwitchStatus()) {
                getP().audioRecordSetting(!binding.ovAudioRecord.getSwitchStatus() ? 1 : 0);
            } else {
                showAudioRecordingDialog();
            }

        });
    }

    /**
     * The confirm button checks connectivity again, because the network may drop while the dialog
     * is open. If offline, the dialog stays open.
     */
    private void showAudioRecordingDialog() {
        myDialog2 = new MyDialog2(mContext);
        myDialog2.setMessage(getString(R.string.K9448_AudioSwitch));
        myDialog2.setPositiveClickListener(com.taltalia.core.R.string.key_confirm, () -> {
            if (!QvNetUtil.isNetworkConnected(mContext)) {
                showMessage(R.string.key_network_unavailable);
                return;
            }
            myDialog2.dismiss();
            // The switch is still on when this runs, so the argument is 0, which turns recording
            // off.
            getP().audioRecordSetting(!binding.ovAudioRecord.getSwitchStatus() ? 1 : 0);
        });
        myDialog2.setNegativeClickListener(com.taltalia.core.R.string.key_cancel, myDialog2::dismiss);
        myDialog2.show();
    }

    private void switchInfraredLightMode() {
        // Opens the shared picker with the three mode labels and the cached current mode
        // preselected; the choice comes back through onActivityResult.
        startActivityForResult(PublicChooseActivity.class,FUNCTION_CHOOSE_INFRARED_LIGHT_MODE,intent->{
            intent.putExtra("intent_title", getString(R.string.key_infrared_light));
            intent.putExtra("intent_items", new String[]{
                    String.format(getString(R.string.key_mode_x), getString(R.string.key_night)),
                    String.format(getString(R.string.key_mode_x), getString(R.string.key_daylight)),
                    String.format(getString(R.string.key_mode_x), getString(R.string.key_automatic))});
            intent.putExtra("intent_current_choose", currentInfraredLightMode);
        });
    }

    @Override
    public void showView() {
        binding.svWindow.setVisibility(View.VISIBLE);
        binding.clNetworkUnavailable.getRoot().setVisibility(View.GONE);
    }

    @Override
    public void showLedSwitch(boolean isOn) {
        binding.ovLedControl.setSwitchStatus(isOn);
    }


    @Override
    public void showVideoSwitch(boolean isOn) {
        binding.ovVideo.setSwitchStatus(isOn);
    }

    @Override
    public void showVideoFlipSwitch(boolean isOn) {
        binding.ovVideoFlip.setSwitchStatus(isOn);
    }

    @Override
    public void showSdCardStatus(boolean isEnable, boolean isSdError, String sdErrorGetString) {
        // With no SD error, 0 is passed instead of a drawable id. The row also becomes clickable
        // only when isEnable is true.
        binding.ovSdCard.setIcon(isSdError ? R.drawable.preview_btn_sderror : 0);
        binding.ovSdCard.setClickable(isEnable);
        binding.ovSdCard.setNameEnd(sdErrorGetString);
    }

    @Override
    public void showInfraredLight(int mode, boolean isEnable) {
        // The mode is cached even when it is not 0, 1 or 2. In that case the label keeps its
        // previous text, but the cached value is still sent as the picker's current choice.
        currentInfraredLightMode = mode;
        // A disabled row loses both its arrow and its click handling.
        binding.ovInfraredLight.setShowArrow(isEnable);
        binding.ovInfraredLight.setClickable(isEnable);
        switch (mode) {
            case 0:
                binding.ovInfraredLight.setNameEnd(R.string.key_night);
                break;
            case 1:
                binding.ovInfraredLight.setNameEnd(R.string.key_daylight);
                break;
            case 2:
                binding.ovInfraredLight.setNameEnd(R.string.key_automatic);
                break;
        }
    }

    @Override
    public void showHdrSwitch(boolean isOn) {
        binding.ovHdrControl.setSwitchStatus(isOn);
    }

    @Override
    public void showOrHideView(int type, boolean isShow) {
        // 0.videoSwitch, 1.videoFlipSwitch, 2.ledSwitch, 3.Sd, 4.reboot, 5.infraredLight, 6.smartSwitch, 7.volumeSetting, 8.summerTime, 9.hdrSwitch
        int visibility;
        // Showing uses VISIBLE and hiding uses GONE, so a hidden row takes no space in the layout.
        if (isShow) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }
        // A type that matches no constant below changes nothing.
        switch (type) {
            case DeviceControlContract.SHOW_OR_HIDE_VIDEO_SWITCH:
                binding.ovVideo.setVisibility(visibility);
                break;
            case DeviceControlContract.SHOW_OR_HIDE_VIDEO_FLIP_SWITCH:
                binding.ovVideoFlip.setVisibility(visibility);
                break;
            case DeviceControlContract.SHOW_OR_HIDE_LED_SWITCH:
                binding.ovLedControl.setVisibility(visibility);
                break;
            case DeviceControlContract.SHOW_OR_HIDE_SD_CARD:
                binding.ovSdCard.setVisibility(visibility);
                break;
            case DeviceControlContract.SHOW_OR_HIDE_REBOOT:
                binding.btReboot.setVisibility(visibility);
                break;
            case DeviceControlContract.SHOW_OR_HIDE_INFRARED_LIGHT:
                binding.ovInfraredLight.setVisibility(visibility);
                break;
            case DeviceControlContract.SHOW_OR_HIDE_SMART_SWITCH:
                binding.ovSmartSwitch.setVisibility(visibility);
                break;
            case DeviceControlContract.SHOW_OR_HIDE_VOLUME_SWITCH:
                binding.ovVolumeSetting.setVisibility(visibility);
                break;
            case DeviceControlContract.SHOW_OR_HIDE_SUMMER_TIME:
                binding.ovSummerTimeSetting.setVisibility(visibility);
                break;
            case DeviceControlContract.SHOW_OR_HIDE_HDR_SWITCH:
                binding.ovHdrControl.setVisibility(visibility);
                break;
            case DeviceControlContract.SHOW_OR_HIDE_AUTO_REBOOT_SWITCH:
                binding.ovAutoRebootOption.setVisibility(visibility);
                break;
            case DeviceControlContract.SHOW_OR_HIDE_DEVICE_CALL_SWITCH:
                binding.ovDeviceCall.setVisibility(visibility);
                break;
            case DeviceControlContract.SHOW_OR_HIDE_PRIVACY_MODE_SWITCH:
                binding.ovPrivacymode.setVisibility(visibility);
                break;
            case DeviceControlContract.SHOW_OR_HIDE_AUDIO_RECORDING_SWITCH:
                binding.ovAudioRecord.setVisibility(visibility);
                break;
        }
    }

    @Override
    public void showRebootSuccess() {
        showMessage(R.string.key_device_reboot);
    }

    @Override
    public void showAutoRebootState(String dayState, String hourTime) {
        this.rebootDay = dayState;
        this.rebootHour = hourTime;
        // If dayState equals the localized "never" string, only that string is shown. Otherwise
        // day and hour are joined with a space, so dayState "Mon" and hourTime "03:00" give "Mon
        // 03:00".
        String subName = getResources().getString(R.string.K8915_Never).equals(dayState) ? dayState : (this.rebootDay + " " + this.rebootHour);
        binding.ovAutoRebootOption.setSubName(subName);
    }

    @Override
    public void showDeviceCallSwitch(boolean isOn) {
        binding.ovDeviceCall.setSwitchStatus(isOn);
    }

    @Override
    public void showAudioRecordingSwitch(boolean isOn) {
        // Only the displayed switch changes here; the click handler reads this status to decide
        // whether to send 1 directly or ask for confirmation before sending 0.
        binding.ovAudioRecord.setSwitchStatus(isOn);
    }
}
