/*
 * Shows a device's unlock settings and sends each row's tap either to the presenter or straight to
 * another screen. The presenter is built with a new model and this activity as its view.
 * processLogic asks it to query the current state. The show* methods are the view side of the
 * contract: they only set switches, change row visibility or show a message.
 */
package com.taltalia.qvfun.device_setting.manage.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.taltalia.eye.device.manage.common.BaseDeviceActivity;
import com.taltalia.qvfun.device_setting.R;
import com.taltalia.qvfun.device_setting.databinding.ActivityDeviceUnlockConfigBinding;
import com.taltalia.qvfun.device_setting.ktx.manage.ui.locktime.DeviceLockTimeActivity;
import com.taltalia.qvfun.device_setting.ktx.manage.ui.shortcuts.DeviceAddUnlockShortcutsActivity;
import com.taltalia.qvfun.device_setting.manage.contract.DeviceUnlockConfigContract;
import com.taltalia.qvfun.device_setting.manage.model.DeviceUnlockConfigModel;
import com.taltalia.qvfun.device_setting.manage.presenter.DeviceUnlockConfigPresenter;

public class DeviceUnlockConfigActivity extends BaseDeviceActivity<ActivityDeviceUnlockConfigBinding, DeviceUnlockConfigContract.Presenter> implements DeviceUnlockConfigContract.View {

    @Override
    protected ActivityDeviceUnlockConfigBinding getViewBinding() {
        return ActivityDeviceUnlockConfigBinding.inflate(getLayoutInflater());
    }

    @Override
    public DeviceUnlockConfigContract.Presenter createPresenter() {
        return new DeviceUnlockConfigPresenter(new DeviceUnlockConfigModel(), this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.key_unlock_settings));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a request code 1 result that came back RESULT_OK starts the password check; other
        // codes and cancelled results stop after the base class handling.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            getP().onPasswordCheck();
        }
    }

    @Override
    public void processLogic() {
        super.processLogic();
        //查询当前设备设置
        getP().queryCurrentState();
    }

    @Override
    public void setListener() {
        super.setListener();
        // Tapping a switch row sets no switch here; the switches change only through
        // showQuickUnlockStatus and showBiologicalStatus.
        binding.ovQuickUnlock.setOnClickListener(v -> getP().switchQuickUnlockStatus());
        binding.ovModifyPassword.setOnClickListener(v -> getP().modifyPassword());
        // The QR-code, unlock-time and shortcut rows open their screens directly, without the
        // presenter.
        binding.ovQrUnlock.setOnClickListener(v -> startActivity(DeviceUnlockQrCodeActivity.class));
        binding.ovBiologicalUnlock.setOnClickListener(v -> getP().switchBiologicalUnlockStatus());
        binding.ovUnlockTime.setOnClickListener(v -> startActivity(DeviceLockTimeActivity.class));
        binding.ovUnlockShortcut.setClickListener(view -> {
            //点击「添加快捷方式」
            startActivity(DeviceAddUnlockShortcutsActivity.class);
        });
    }


    @Override
    public void showModifyPassword() {

    }

    @Override
    public void showQuickUnlockStatus(boolean status) {
        binding.ovQuickUnlock.setSwitchStatus(status);
    }

    @Override
    public void showBiologicalStatus(boolean status) {
        binding.ovBiologicalUnlock.setSwitchStatus(status);
    }

    @Override
    public void showPasswordError() {
        showMessage(R.string.key_sdk_password_error);
    }

    @Override
    public void showOrHideView(int type, boolean isShow) {
        // GONE rather than INVISIBLE, so a hidden row takes no space and the rows below move up.
        int visibility = isShow ? View.VISIBLE : View.GONE;
        // The type code picks one row, 0 to 5 in the order of the cases below; for example
        // showOrHideView(3, false) hides the biometric row, and any other code falls to default
        // and changes nothing.
        switch (type) {
            case 0://快速解锁
                binding.ovQuickUnlock.setVisibility(visibility);
                break;
            case 1://修改密码
                binding.ovModifyPassword.setVisibility(visibility);
                break;
            case 2://扫码解锁
                binding.ovQrUnlock.setVisibility(visibility);
                break;
            case 3://生物识别
                binding.ovBiologicalUnlock.setVisibility(visibility);
                break;
            case 4://解锁有效时间
                binding.ovUnlockTime.setVisibility(visibility);
                break;
            case 5://快捷方式
                binding.ovUnlockShortcut.setVisibility(visibility);
                break;
            default:
                break;
        }
    }
}
