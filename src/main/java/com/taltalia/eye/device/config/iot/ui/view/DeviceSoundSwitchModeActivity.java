/*
 * Lets the user pick one of four warning-light flash modes (Solid, Fast, Medium, Slow) for a
 * device's sound-and-light settings. initView reads the device settings object from the launching
 * intent, setListener checks the row matching its stored mode and wires each row to rewrite that
 * mode on the first channel and hand the whole object to the presenter to save. The presenter
 * reports back through showSoundAndLightInfoView, which replaces the held object, and through
 * showView/hideView, which swap the settings area with a network-unavailable overlay. Every save
 * and retry first checks connectivity and only shows a message when offline.
 */
package com.taltalia.eye.device.config.iot.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.taltalia.core.ui.activity.PublicChooseActivity;
import com.taltalia.eye.device.config.iot.R;
import com.taltalia.eye.device.config.iot.databinding.DciActivityDeviceSoundSwitchModeBinding;
import com.taltalia.eye.device.config.iot.ui.contract.DeviceSoundAndLightContract;
import com.taltalia.eye.device.config.iot.ui.model.DeviceSoundAndLightModel;
import com.taltalia.eye.device.config.iot.ui.presenter.DeviceSoundAndLightPresenter;
import com.taltalia.eye.device.manage.common.BaseDeviceActivity;
import com.taltalia.qvlib.util.QvNetUtil;
import com.taltalia.qvweb.device.entity.QvDeviceSoundLightControlInfo;

/**
 * 设备声光 > IOT
 *      警示灯模式
 */
public class DeviceSoundSwitchModeActivity extends BaseDeviceActivity<DciActivityDeviceSoundSwitchModeBinding, DeviceSoundAndLightContract.Presenter>
        implements DeviceSoundAndLightContract.View{

    /**
     * Request code passed to startActivityForResult when opening the chooser in
     * switchInfraredLightMode.
     */
    private static final int FUNCTION_CHOOSE_INFRARED_LIGHT_MODE = 0;

    /**
     * Index of the currently chosen infrared mode, sent to the chooser so it can mark that entry;
     * it stays 0 in this class.
     */
    private int currentInfraredLightMode = 0;

    private String uId;
    /**
     * Settings object that the mode rows edit in place and that is sent whole to
     * saveSoundLightConfig; null when the intent carried none, in which case every mode click does
     * nothing.
     */
    private QvDeviceSoundLightControlInfo controlInfo;

    @Override
    public DeviceSoundAndLightContract.Presenter createPresenter() {
        return new DeviceSoundAndLightPresenter(new DeviceSoundAndLightModel(), this);
    }

    @Override
    protected DciActivityDeviceSoundSwitchModeBinding getViewBinding() {
        return DciActivityDeviceSoundSwitchModeBinding.inflate(getInflater());
    }

    // 切换红外灯模式
    private void switchInfraredLightMode() {
        // Opens the shared chooser screen with a title, three labels built from one format string
        // (night, daylight, automatic) and the current index, so index 0 is night, 1 daylight and
        // 2 automatic.
        startActivityForResult(PublicChooseActivity.class, FUNCTION_CHOOSE_INFRARED_LIGHT_MODE, intent->{
            intent.putExtra("intent_title", getString(R.string.key_infrared_light));
            intent.putExtra("intent_items", new String[]{
                    String.format(getString(R.string.key_mode_x), getString(R.string.key_night)),
                    String.format(getString(R.string.key_mode_x), getString(R.string.key_daylight)),
                    String.format(getString(R.string.key_mode_x), getString(R.string.key_automatic))
            });
            intent.putExtra("intent_current_choose", currentInfraredLightMode);
        });
    }

    /**
     * Puts the checked icon on exactly one of the four rows and the unchecked icon on the other
     * three; the match is exact and case-sensitive, so any other string (for example "solid")
     * falls through with no case and leaves the icons as they were.
     */
    private void switchMode(String mode) {
        switch (mode){
            case "Solid":
                binding.ovSolidMode.setEndIcon(R.drawable.btn_checkbox_pre);
                binding.ovFastMode.setEndIcon(R.drawable.btn_checkbox_n);
                binding.ovMediumMode.setEndIcon(R.drawable.btn_checkbox_n);
                binding.ovSlowMode.setEndIcon(R.drawable.btn_checkbox_n);
                break;
            case "Fast":
                binding.ovSolidMode.setEndIcon(R.drawable.btn_checkbox_n);
                binding.ovFastMode.setEndIcon(R.drawable.btn_checkbox_pre);
                binding.ovMediumMode.setEndIcon(R.drawable.btn_checkbox_n);
                binding.ovSlowMode.setEndIcon(R.drawable.btn_checkbox_n);
                break;
            case "Medium":
                binding.ovSolidMode.setEndIcon(R.drawable.btn_checkbox_n);
                binding.ovFastMode.setEndIcon(R.drawable.btn_checkbox_n);
                binding.ovMediumMode.setEndIcon(R.drawable.btn_checkbox_pre);
                binding.ovSlowMode.setEndIcon(R.drawable.btn_checkbox_n);
                break;
            case "Slow":
                binding.ovSolidMode.setEndIcon(R.drawable.btn_checkbox_n);
                binding.ovFastMode.setEndIcon(R.drawable.btn_checkbox_n);
                binding.ovMediumMode.setEndIcon(R.drawable.btn_checkbox_n);
                binding.ovSlowMode.setEndIcon(R.drawable.btn_checkbox_pre);
                break;
        }
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void hideView() {
        // Hides the settings scroll area and shows the offline overlay; showView does the reverse,
        // so only one of the two is visible at a time.
        binding.svWindow.setVisibility(View.GONE);
        binding.clNetworkUnavailable.getRoot().setVisibility(View.VISIBLE);
    }

    @Override
    public void initView(Bundle bundle) {
        setTitlebar(getString(R.string.K9621_WarningLight_Mode));
        uId = getIntent().getStringExtra("intent_device_uid");
        // The cast assumes the extra was stored as this type; a missing extra gives null and
        // leaves controlInfo null.
        controlInfo = (QvDeviceSoundLightControlInfo) getIntent().getSerializableExtra("intent_iot_sound_light_mode");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Whatever the chooser returns, only connectivity is checked here, and a message is shown
        // when offline; the result data is not read.
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            showMessage(R.string.key_network_unavailable);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void processLogic() {
        super.processLogic();
        // When offline at start-up the overlay replaces the settings area before any listener can
        // act.
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            hideView();
            showMessage(R.string.key_network_unavailable);
        }
    }

    @Override
    public void setListener() {
        super.setListener();
        // Returning true consumes every touch on the overlay so taps do not reach the settings
        // rows underneath it.
        binding.clNetworkUnavailable.clNetworkUnavailable.setOnTouchListener((v, event) -> true);
        // Sets the initial checkmark from the first channel's stored mode; it reads controlInfo as
        // initView filled it, and any null along the chain (object, list, first channel, link
        // state, mode, mode name) leaves all four rows unchecked.
        if (controlInfo != null && controlInfo.getChannelList() != null && !controlInfo.getChannelList().isEmpty() && controlInfo.getChannelList().get(0) != null) {
            QvDeviceSoundLightControlInfo.ChannelInfo channelInfo = controlInfo.getChannelList().get(0);
            QvDeviceSoundLightControlInfo.WarningLightLinkState warningLightLinkState = channelInfo.getWarningLightLinkState();
            if (warningLightLinkState != null && warningLightLinkState.getLightMode() != null) {
                QvDeviceSoundLightControlInfo.LightMode lightMode = warningLightLinkState.getLightMode();
                if (lightMode.getSelectMode() != null) {
                    switchMode(lightMode.getSelectMode());
                }
            }
        }

        binding.clNetworkUnavailable.btRetry1.setOnClickListener(v -> {
            if (!QvNetUtil.isNetworkConnected(mContext)) {
                showMessage(R.string.key_network_unavailable);
            } else {
                // Re-queries the settings through the presenter; the reply arrives in
                // showSoundAndLightInfoView.
                getP().querySoundLightConfig(uid);
            }
        });
        binding.ovSolidMode.setClickListener(v -> {
            if (!QvNetUtil.isNetworkConnected(mContext)) {
                showMessage(R.string.key_network_unavailable);
            } else {
                // Same guard as the initial checkmark: only the first channel is edited, and with
                // no usable channel the click is silently ignored, with no icon change and no
                // save.
                if (controlInfo != null && controlInfo.getChannelList() != null && !controlInfo.getChannelList().isEmpty() && controlInfo.getChannelList().get(0) != null) {
                    QvDeviceSoundLightControlInfo.ChannelInfo channelInfo = controlInfo.getChannelList().get(0);
                    QvDeviceSoundLightControlInfo.WarningLightLinkState warningLightLinkState = channelInfo.getWarningLightLinkState();
                    if (warningLightLinkState != null) {
                        // A fresh LightMode carrying only the mode name replaces the old one, so
                        // any other fields the old LightMode held are not carried over into the
                        // save.
                        QvDeviceSoundLightControlInfo.LightMode lightMode = new QvDeviceSoundLightControlInfo.LightMode();
                        lightMode.setSelectMode("Solid");
                        warningLightLinkState.setLightMode(lightMode);
                    }
                    // The icons change and the save starts even when the link state was null, in
                    // which case controlInfo is sent unchanged; e.g. with a link state whose mode
                    // is "Slow", tapping Solid sets it to "Solid", checks the Solid row and saves.
                    switchMode("Solid");
                    getP().saveSoundLightConfig(uid, controlInfo);
                }
            }
        });
        binding.ovFastMode.setClickListener(v -> {
            if (!QvNetUtil.isNetworkConnected(mContext)) {
                showMessage(R.string.key_network_unavailable);
            } else {
                // Same steps as the Solid row with "Fast" as the mode name.
                if (controlInfo != null && controlInfo.getChannelList() != null && !controlInfo.getChannelList().isEmpty() && controlInfo.getChannelList().get(0) != null) {
                    QvDeviceSoundLightControlInfo.ChannelInfo channelInfo = controlInfo.getChannelList().get(0);
                    QvDeviceSoundLightControlInfo.WarningLightLinkState warningLightLinkState = channelInfo.getWarningLightLinkState();
                    if (warningLightLinkState != null) {
                        QvDeviceSoundLightControlInfo.LightMode lightMode = new QvDeviceSoundLightControlInfo.LightMode();
                        lightMode.setSelectMode("Fast");
                        warningLightLinkState.setLightMode(lightMode);
                    }
                    switchMode("Fast");
                    getP().saveSoundLightConfig(uid, controlInfo);
                }
            }
        });
        binding.ovMediumMode.setClickListener(v -> {
            if (!QvNetUtil.isNetworkConnected(mContext)) {
                showMessage(R.string.key_network_unavailable);
            } else {
                // Same steps as the Solid row with "Medium" as the mode name.
                if (controlInfo != null && controlInfo.getChannelList() != null && !controlInfo.getChannelList().isEmpty() && controlInfo.getChannelList().get(0) != null) {
                    QvDeviceSoundLightControlInfo.ChannelInfo channelInfo = controlInfo.getChannelList().get(0);
                    QvDeviceSoundLightControlInfo.WarningLightLinkState warningLightLinkState = channelInfo.getWarningLightLinkState();
                    if (warningLightLinkState != null) {
                        QvDeviceSoundLightControlInfo.LightMode lightMode = new QvDeviceSoundLightControlInfo.LightMode();
                        lightMode.setSelectMode("Medium");
                        warningLightLinkState.setLightMode(lightMode);
                    }
                    switchMode("Medium");
                    getP().saveSoundLightConfig(uid, controlInfo);
                }
            }
        });
        binding.ovSlowMode.setClickListener(v -> {
            if (!QvNetUtil.isNetworkConnected(mContext)) {
                showMessage(R.string.key_network_unavailable);
            } else {
                // Same steps as the Solid row with "Slow" as the mode name.
                if (controlInfo != null && controlInfo.getChannelList() != null && !controlInfo.getChannelList().isEmpty() && controlInfo.getChannelList().get(0) != null) {
                    QvDeviceSoundLightControlInfo.ChannelInfo channelInfo = controlInfo.getChannelList().get(0);
                    QvDeviceSoundLightControlInfo.WarningLightLinkState warningLightLinkState = channelInfo.getWarningLightLinkState();
                    if (warningLightLinkState != null) {
                        QvDeviceSoundLightControlInfo.LightMode lightMode = new QvDeviceSoundLightControlInfo.LightMode();
                        lightMode.setSelectMode("Slow");
                        warningLightLinkState.setLightMode(lightMode);
                    }
                    switchMode("Slow");
                    getP().saveSoundLightConfig(uid, controlInfo);
                }
            }

        });
    }

    @Override
    public void showSoundAndLightInfoView(QvDeviceSoundLightControlInfo controlInfo) {
        // Only replaces the held object; the checkmarks are not redrawn here, so the rows keep
        // showing the last selection until the next click, which edits and saves this new object.
        this.controlInfo = controlInfo;
    }

    @Override
    public void showView() {
        binding.svWindow.setVisibility(View.VISIBLE);
        binding.clNetworkUnavailable.getRoot().setVisibility(View.GONE);
    }
}
