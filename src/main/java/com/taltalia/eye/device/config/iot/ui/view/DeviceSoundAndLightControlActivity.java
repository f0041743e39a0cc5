/*
 * Shows and edits the sound-and-light alarm linkage of a device's first channel: the warning-light
 * switch, the alarm-siren switch, the warning-light mode label and a link to alarm-sound settings.
 * On resume, if a connection exists, the presenter loads the configuration and hands it back
 * through showSoundAndLightInfoView. That call stores it in controlInfo, which both switch
 * handlers then edit in place and send back whole through saveSoundLightConfig. Until that first
 * load arrives, controlInfo is null, so toggling a switch changes only what is on screen.
 */
package com.taltalia.eye.device.config.iot.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.taltalia.eye.device.config.iot.R;
import com.taltalia.eye.device.config.iot.databinding.DciActivityDeviceSoundLightControlBinding;
import com.taltalia.eye.device.config.iot.ui.contract.DeviceSoundAndLightContract;
import com.taltalia.eye.device.config.iot.ui.model.DeviceSoundAndLightModel;
import com.taltalia.eye.device.config.iot.ui.presenter.DeviceSoundAndLightPresenter;
import com.taltalia.eye.device.manage.common.BaseDeviceActivity;
import com.taltalia.qvlib.util.QvNetUtil;
import com.taltalia.qvweb.device.entity.QvDeviceSoundLightControlInfo;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.List;

/**
 * 声光控制界面
 */
public class DeviceSoundAndLightControlActivity extends BaseDeviceActivity<DciActivityDeviceSoundLightControlBinding, DeviceSoundAndLightContract.Presenter> implements DeviceSoundAndLightContract.View{

    /**
     * Comes from the presenter and is shared with the click handlers, which edit it in place
     * before saving. It is also passed to the mode screen as an intent extra.
     */
    private QvDeviceSoundLightControlInfo controlInfo;
    /**
     * Read from the launching intent. It is forwarded to the mode and alarm-sound screens, while
     * queries and saves use uid.
     */
    private String uId;

    @Override
    public DeviceSoundAndLightContract.Presenter createPresenter() {
        return new DeviceSoundAndLightPresenter(new DeviceSoundAndLightModel(), this);
    }

    @Override
    protected DciActivityDeviceSoundLightControlBinding getViewBinding() {
        return DciActivityDeviceSoundLightControlBinding.inflate(getInflater());
    }

    @Override
    public void finishActivity() {

    }

    @Override
    public void hideView() {
        binding.svWindow.setVisibility(View.GONE);
        binding.clNetworkUnavailable.getRoot().setVisibility(View.VISIBLE);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.key_device_sound_light_control));
        uId = getIntent().getStringExtra("intent_device_uid");
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This only warns the user. onResume, which runs after returning from another screen, is
        // where the configuration is reloaded.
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
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            showMessage(R.string.key_network_unavailable);
            hideView();
            return;
        }
        getP().querySoundLightConfig(uid);
    }

    @Override
    public void processLogic() {
        super.processLogic();
        // Makes the same connectivity check once during setup. It hides the content and warns the
        // user before any resume-time query.
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            hideView();
            showMessage(R.string.key_network_unavailable);
        }
    }

    @Override
    public void setListener() {
        super.setListener();
        // Consuming every touch on the panel keeps taps from reaching the switches hidden beneath
        // it.
        binding.clNetworkUnavailable.clNetworkUnavailable.setOnTouchListener((view , event)->true);
        binding.clNetworkUnavailable.btRetry1.setOnClickListener(view -> {
            if (!QvNetUtil.isNetworkConnected(mContext)) {
                showMessage(R.string.key_network_unavailable);
                return;
            }
            getP().querySoundLightConfig(uid);
        });

        //========= 事件设置 ============================================================
        /* 事件声光报警联动 ===== 警示光开关 */
        binding.ovWarningLightSwitch.setClickListener(view -> {
            // The switch flips on screen before the data check, so with no loaded channel it
            // changes visually and nothing is saved.
            binding.ovWarningLightSwitch.setSwitchStatus(!binding.ovWarningLightSwitch.getSwitchStatus());
            if(controlInfo != null && controlInfo.getChannelList() != null && !controlInfo.getChannelList().isEmpty()) {
                QvDeviceSoundLightControlInfo.WarningLightLinkState state = controlInfo.getChannelList().get(0).getWarningLightLinkState();
                if(state != null) {
                    // Writes 1 for on and 0 for off into the first channel. A null link state
                    // still leads to a save of the unchanged info.
                    state.setCtrlState(binding.ovWarningLightSwitch.getSwitchStatus()?1:0);
                }
                getP().saveSoundLightConfig(uid, controlInfo);
            }
        });

        /* 事件声光报警联动 ===== 警示光模式 */
        binding.ovWarningMode.setClickListener(view -> {
            Intent intent = new Intent(DeviceSoundAndLightControlActivity.this, DeviceSoundSwitchModeActivity.class);
            intent.putExtra("intent_device_uid", uId);
            // This may be null if opened before the first load. The mode is chosen in the other
            // screen, and returning triggers onResume, which reloads the label.
            intent.putExtra("intent_iot_sound_light_mode", controlInfo);
            startActivity(intent);
        });

        /* 事件声光报警联动 ===== 报警声 */
        binding.ovAlarmLinkageSwitch.setClickListener(view -> {
            binding.ovAlarmLinkageSwitch.setSwitchStatus(!binding.ovAlarmLinkageSwitch.getSwitchStatus());
            // Unlike the warning-light handler, this one returns early when there is no channel,
            // but the switch has already flipped on screen.
            if(controlInfo == null || controlInfo.getChannelList() == null || controlInfo.getChannelList().isEmpty()) {
                return;
            }
            QvDeviceSoundLightControlInfo.ChannelInfo channelInfo = controlInfo.getChannelList().get(0);
            QvDeviceSoundLightControlInfo.AlarmLinkageSiren sirenState = channelInfo.getAlarmLinkageSiren();
            if(sirenState != null) {
                sirenState.setCtrlState(binding.ovAlarmLinkageSwitch.getSwitchStatus()?1:0);
            }
            getP().saveSoundLightConfig(uid, controlInfo);
        });

        /* 事件声光报警联动 ===== 报警声音设置 */
        binding.ovAlarmSetting.setClickListener(view -> {
            // Opens the alarm-sound screen through ARouter, passing the device uId together with a
            // fixed push_channel_id of 1 and index of 1.
            ARouter.getInstance().build("/deviceConfig/AlarmVoiceSetting")
                    .withString("intent_device_uid", uId)
                    .withInt("push_channel_id", 1)
                    .withInt("index", 1).navigation(mContext);
        });
    }

    @Override
    public void showSoundAndLightInfoView(QvDeviceSoundLightControlInfo controlInfo) {
        // Stored before any validation, so the handlers hold a reference even when the early
        // returns below skip updating the view.
        this.controlInfo = controlInfo;
        if(controlInfo.getChannelList() == null)    return;

        /* 显示联动报警 */
        List<QvDeviceSoundLightControlInfo.ChannelInfo> channelInfoList = controlInfo.getChannelList();
        // Only the first channel is shown or edited, and an empty list or a null first entry
        // leaves every row as it was.
        if(channelInfoList.isEmpty() || channelInfoList.get(0) == null)    return;

        QvDeviceSoundLightControlInfo.ChannelInfo channelInfo = controlInfo.getChannelList().get(0);
        //报警联动
        if (channelInfo.getAlarmLinkageSiren() != null) {
            // The siren switch is on only when ctrlState is exactly 1. Any other value shows it as
            // off.
            binding.ovAlarmLinkageSwitch.setSwitchStatus(channelInfo.getAlarmLinkageSiren().getCtrlState() == 1);
        }

        // With no warning-light state, both the warning-light switch and the mode label keep their
        // previous contents, while the siren has already been updated above.
        if(channelInfo.getWarningLightLinkState() == null) return;
        // 警示光开关
        binding.ovWarningLightSwitch.setSwitchStatus(channelInfo.getWarningLightLinkState().getCtrlState() == 1);

        // 警示光模式
        if(channelInfo.getWarningLightLinkState().getLightMode() != null) {
            // The presenter turns the raw selected mode into the label text shown at the end of
            // the row.
            binding.ovWarningMode.setNameEnd(getP().convertToShowMode(channelInfo.getWarningLightLinkState().getLightMode().getSelectMode()));
        }
    }

    @Override
    public void showView() {
        binding.svWindow.setVisibility(View.VISIBLE);
        binding.clNetworkUnavailable.getRoot().setVisibility(View.GONE);
    }
}
