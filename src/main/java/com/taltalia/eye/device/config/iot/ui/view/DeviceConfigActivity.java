/*
 * Shows the remote-configuration menu for one IoT device and sends each menu row to its own
 * settings screen. initView reads the device uid from the launching intent, looks the device up in
 * DeviceManager and reveals the optional rows that the device's ability flags allow. processLogic
 * then asks the presenter for the current state, and showOrHideView is the contract callback
 * through which the presenter, which holds this activity as its view, can show or hide the fixed
 * rows. Every click handler in setListener runs the same share-permission guard before navigating,
 * and forwards the uid read in initView, so initView must run before any row is clicked.
 */
package com.taltalia.eye.device.config.iot.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.taltalia.eye.device.config.iot.R;
import com.taltalia.eye.device.config.iot.databinding.DciActivityDeviceConfigBinding;
import com.taltalia.eye.device.config.iot.ui.contract.DeviceConfigContract;
import com.taltalia.eye.device.config.iot.ui.model.DeviceConfigModel;
import com.taltalia.eye.device.config.iot.ui.presenter.DeviceConfigPresenter;
import com.taltalia.eye.device.manage.common.BaseDeviceActivity;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.SharePermissionUtil;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;

import com.alibaba.android.arouter.launcher.ARouter;

public class DeviceConfigActivity extends BaseDeviceActivity<DciActivityDeviceConfigBinding, DeviceConfigContract.Presenter> implements
        DeviceConfigContract.View {
    /**
     * Device uid taken from the "intent_device_uid" extra in initView; it stays null if the extra
     * is absent, and it is passed on unchanged to the child screens.
     */
    private String uId;

    @Override
    public DeviceConfigPresenter createPresenter() {
        // Each presenter gets a fresh model and this activity as its view, so presenter results
        // arrive through the View methods below.
        return new DeviceConfigPresenter(new DeviceConfigModel(), this);
    }

    @Override
    protected DciActivityDeviceConfigBinding getViewBinding() {
        return DciActivityDeviceConfigBinding.inflate(getInflater());
    }

    @Override
    public void showDeleteSuccess() {
        // A completed delete leaves this screen through backToMain rather than a plain finish.
        backToMain();
    }

    @Override
    public void showOrHideView(int index, boolean isShow) {
        // GONE rather than INVISIBLE, so a hidden row gives up its space and the rows below move
        // up; for example showOrHideView(SHOW_OR_HIDE_DETAIL, false) collapses the device-detail
        // row.
        int visibility = isShow? View.VISIBLE: View.GONE;
        // Indices not listed here fall through with no effect, so the rows set only in initView
        // (third-party push, sound and light, manual alarm audio, linked camera) cannot be toggled
        // by this method.
        switch (index) {
            case DeviceConfigContract.SHOW_OR_HIDE_CONTROL: // 控制界面
                binding.ovControl.setVisibility(visibility);
                break;
            case DeviceConfigContract.SHOW_OR_HIDE_ALARM_SETTINGS: // 警报设置
                binding.ovAlarmSetting.setVisibility(visibility);
                break;
            case DeviceConfigContract.SHOW_OR_HIDE_RECORD: // 视频程序
                binding.ovVideoProgram.setVisibility(visibility);
                break;
            case DeviceConfigContract.SHOW_OR_HIDE_ADVANCE: // 高级设置
                binding.ovAdvanceSetting.setVisibility(visibility);
                break;
            case DeviceConfigContract.SHOW_OR_HIDE_DETAIL: // 查看设备信息
                binding.ovDetail.setVisibility(visibility);
                break;
            case DeviceConfigContract.SHOW_OR_HIDE_NIGHT_VISION: // 夜视控制
                binding.ovNightVision.setVisibility(visibility);
                break;
        }
    }

    private void showDeleteDialog() {
        final MyDialog2 dialog = new MyDialog2(this);
        dialog.setMessage(getResources().getString(R.string.device_delete));
        dialog.setPositiveClickListener(getResources().getString(R.string.key_confirm),
                () -> {
                    dialog.dismiss();
                    getP().deleteDevice();
                });
        dialog.show();
    }

    @Override
    public void showBatterInfo(int percent, int status) {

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
    public void showNameStatus(boolean online) {

    }

    @Override
    public void showName(String deviceName) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.device_remote_configuration));

        // With no such extra uId is null, and the device lookup below then decides what is shown.
        uId = getIntent().getStringExtra("intent_device_uid");
        Device device = DeviceManager.getDevice(uId);

        // A null device leaves every optional row untouched.
        if (device != null) {
            //设备拥有的能力等级
            if (device.getDeviceAbility() != null) {
                if (device.getDeviceAbility().isSupportThirdAlarmPush()) {
                    binding.ovThirdPushSetting.setVisibility(View.VISIBLE);
                }

                if (device.getDeviceAbility().isSupportSoundAndLightControl()) {
                    binding.ovSoundLight.setVisibility(View.VISIBLE);
                }
                if (device.getDeviceAbility().isSupportSetManualAlarmAudio()) {
                    binding.ovManualAlarmAudio.setVisibility(View.VISIBLE);
                }
            }
            // Checked apart from the ability object, so the linked-camera row can appear even when
            // getDeviceAbility() is null.
            if (device.isMultiIotForCategory()) {
               binding.ovLinkedCemera.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void processLogic() {
        // Runs once the view is set up; the presenter can answer through the View callbacks it was
        // given in createPresenter.
        getP().queryCurrentState();
    }

    @Override
    public void setListener() {
        /* 远程操作*/
        binding.ovControl.setOnClickListener(v -> {
            // Uses the inherited device field, not the local looked up in initView. When the
            // device is shared and the permission check for channel code "15" returns true, a
            // message is shown and the click goes no further; every handler below repeats this
            // exact guard, so a change to the rule has to be made in all of them.
            if (device.isShareDevice() && SharePermissionUtil.INSTANCE.checkHavePermissionChannel(device, "15")) {
                showMessage(getString(R.string.sdk_err_share_no_period));
                return;
            }
            // The uid travels under "intent_device_uid" so the child screen can resolve the same
            // device.
            Intent intent = new Intent(DeviceConfigActivity.this, DeviceControlActivity.class);
            intent.putExtra("intent_device_uid", uId);
            startActivity(intent);
        });

        /* 警报设置*/
        binding.ovAlarmSetting.setOnClickListener(v -> {
            if (device.isShareDevice() && SharePermissionUtil.INSTANCE.checkHavePermissionChannel(device, "15")) {
                showMessage(getString(R.string.sdk_err_share_no_period));
                return;
            }
            // Unlike the control row, this uses the base class's startActivity(Class) helper and
            // adds no uid extra here.
            startActivity(DeviceAlarmConfigActivity.class);
        });

        /* 视频程序*/
        binding.ovVideoProgram.setOnClickListener(v -> {
            if (device.isShareDevice() && SharePermissionUtil.INSTANCE.checkHavePermissionChannel(device, "15")) {
                showMessage(getString(R.string.sdk_err_share_no_period));
                return;
            }
            Intent intent = new Intent(DeviceConfigActivity.this, DeviceVideoProgramActivity.class);
            intent.putExtra("intent_device_uid", uId);
            startActivity(intent);
        });

        /* 高级设置*/
        binding.ovAdvanceSetting.setOnClickListener(v -> {
            if (device.isShareDevice() && SharePermissionUtil.INSTANCE.checkHavePermissionChannel(device, "15")) {
                showMessage(getString(R.string.sdk_err_share_no_period));
                return;
            }
            startActivity(DeviceAdvanceConfigActivity.class);
        });

        /* 设备详情*/
        binding.ovDetail.setOnClickListener(v -> {
            if (device.isShareDevice() && SharePermissionUtil.INSTANCE.checkHavePermissionChannel(device, "15")) {
                showMessage(getString(R.string.sdk_err_share_no_period));
                return;
            }
            startActivity(DeviceDetailActivity.class);
        });

        /* 第三方推送设置 */
        binding.ovThirdPushSetting.setOnClickListener(v -> {
            if (device.isShareDevice() && SharePermissionUtil.INSTANCE.checkHavePermissionChannel(device, "15")) {
                showMessage(getString(R.string.sdk_err_share_no_period));
                return;
            }
            Intent intent = new Intent(DeviceConfigActivity.this, DeviceThirdAppPushActivity.class);
            intent.putExtra("intent_device_uid", uId);
            startActivity(intent);
        });

        /* 夜视控制*/
        binding.ovNightVision.setOnClickListener(v -> {
            if (device.isShareDevice() && SharePermissionUtil.INSTANCE.checkHavePermissionChannel(device, "15")) {
                showMessage(getString(R.string.sdk_err_share_no_period));
                return;
            }
            Intent intent = new Intent(DeviceConfigActivity.this, DeviceNightVisionActivity.class);
            intent.putExtra("intent_device_uid", uId);
            startActivity(intent);
        });
        /* 声光控制*/
        binding.ovSoundLight.setOnClickListener(v -> {
            if (device.isShareDevice() && SharePermissionUtil.INSTANCE.checkHavePermissionChannel(device, "15")) {
                showMessage(getString(R.string.sdk_err_share_no_period));
                return;
            }
            Intent intent = new Intent(DeviceConfigActivity.this, DeviceSoundAndLightControlActivity.class);
            intent.putExtra("intent_device_uid", uId);
            startActivity(intent);
        });
        /* 自定义警报铃声*/
        binding.ovManualAlarmAudio.setOnClickListener(view -> {
            if(device.isShareDevice() && SharePermissionUtil.INSTANCE.checkHavePermissionChannel(device, "15")){
                showMessage(getString(R.string.sdk_err_share_no_period));
                return;
            }
            // Navigates by router path instead of a class reference; the extras fix
            // push_channel_id at 1, set manual_alarm_audio_upload to 1 and mark the target as
            // opened for an IoT device.
            ARouter.getInstance().build("/deviceConfig/ManualAlarmVoiceSetting")
                    .withString("intent_device_uid", uId)
                    .withInt("push_channel_id", 1)
                    .withInt("manual_alarm_audio_upload", 1)
                    .withBoolean("intent_iot_device", true)
                    .navigation(mContext);
        });
        // 关联摄像机
        binding.ovLinkedCemera.setOnClickListener(view -> {
            if(device.isShareDevice() && SharePermissionUtil.INSTANCE.checkHavePermissionChannel(device, "15")){
                showMessage(getString(R.string.sdk_err_share_no_period));
                return;
            }
            // Same router approach for the linked-camera row, passing only the uid and the IoT
            // flag.
            ARouter.getInstance().build("/deviceConfig/ModifyChannelName")
                    .withString("intent_device_uid", uId)
                    .withBoolean("intent_iot_device", true)
                    .navigation(mContext);
        });
    }
}
