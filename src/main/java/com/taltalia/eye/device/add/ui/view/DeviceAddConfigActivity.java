/*
 * Final naming step of adding a device: the user picks a preset room button or types a name, then
 * saves through the presenter. Intent extras choose the variant. An intent_device_add_type of 3
 * relabels the presets and makes Save bind the device as a channel at a given IP. An
 * intent_device_add_cam of 2 changes the title and icon. Any other case shows a transparent title
 * bar. Back and cancel both lead to backToMain, and the presenter answers through
 * showConfigCompleted or showConfigPassword.
 */
package com.taltalia.eye.device.add.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.taltalia.core.export.RouterServiceVdp;
import com.taltalia.core.export.service.DeviceSettingService;
import com.taltalia.eye.device.add.R;
import com.taltalia.eye.device.add.databinding.DaActivityDeviceAddConfigBinding;
import com.taltalia.eye.device.add.ui.contract.DeviceAddConfigContract;
import com.taltalia.eye.device.add.ui.model.DeviceAddConfigModel;
import com.taltalia.eye.device.add.ui.presenter.DeviceAddConfigPresenter;
import com.taltalia.eye.device.manage.common.BaseDeviceActivity;
import com.taltalia.eye.publico.common.InputCheckHelper;

public class DeviceAddConfigActivity extends BaseDeviceActivity<DaActivityDeviceAddConfigBinding, DeviceAddConfigContract.Presenter> implements DeviceAddConfigContract.View, View.OnClickListener  {

    @Override
    protected boolean isInitNeedChannel() {
        return false;
    }

    @Override
    public void onBackPressed() {
        backToMain();
    }

    @Override
    protected DaActivityDeviceAddConfigBinding getViewBinding() {
        return DaActivityDeviceAddConfigBinding.inflate(getInflater());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Type 3 is checked before the camera flag, so when both extras are set the type-3 layout
        // and labels win.
        if (getIntent().getIntExtra("intent_device_add_type", 0) == 3) {
            setTitlebar(getString(R.string.key_device_config_five), false);
            binding.etName.setHint(R.string.key_device_config_five_hint_text);
            binding.ivIcon.setImageResource(R.drawable.add_cam_successful);
            binding.btLiving.setText(getString(R.string.key_garden));
            binding.btBed.setText(getString(R.string.key_kitchen));
            binding.btFront.setText(getString(R.string.key_children));
            binding.btGarden.setText(getString(R.string.key_saloon));
            binding.btBack.setText(getString(R.string.key_hall));
            binding.btOffice.setText(getString(R.string.key_garaje));
            setRightBtn(R.drawable.publico_selector_btn_cancel, v -> backToMain());
        } else if (getIntent().getIntExtra("intent_device_add_cam", 0) == 2) {
            setTitlebar(getString(R.string.key_add_cam_to_app4), false);
            binding.ivIcon.setImageResource(R.drawable.add_cam_successful);
            setRightBtn(R.drawable.publico_selector_btn_cancel, v -> backToMain());
        } else {
            setTransparentTitleBar(false);
            binding.ivIcon.setImageResource(R.drawable.icon_edit);
        }
        // Sets the cancel button again after every branch, so the default branch gets it too.
        setRightBtn(R.drawable.publico_selector_btn_cancel, v -> backToMain());
        // Save starts disabled and is enabled by the input listener only while the name has at
        // least one character.
        binding.btSave.setEnabled(false);
    }

    @Override
    public void setListener() {
        binding.etName.setOnInputChangeListener(text -> binding.btSave.setEnabled(text.length() > 0));
        InputCheckHelper.setDefaultInputFilterVdp(binding.etName.getEtInput());
        binding.btLiving.setOnClickListener(this);
        binding.btBed.setOnClickListener(this);
        binding.btFront.setOnClickListener(this);
        binding.btGarden.setOnClickListener(this);
        binding.btBack.setOnClickListener(this);
        binding.btOffice.setOnClickListener(this);
        binding.btSave.setOnClickListener(this);
        binding.clBackground.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Any preset button copies its current label into the name field; in the type-3 variant
        // that is the relabeled text set in initView.
        if (id == R.id.bt_living || id == R.id.bt_bed || id == R.id.bt_front ||
                id == R.id.bt_garden || id == R.id.bt_back || id == R.id.bt_office) {
            binding.etName.setEditText(((Button) v).getText().toString());

        } else if (id == R.id.bt_save) {
            // Type 3 binds the device as a channel using the IP from the intent and returns, so no
            // rename is sent.
            if (getIntent().getIntExtra("intent_device_add_type", 0) == 3) {
                getP().bindDeviceAsChannel(getIntent().getStringExtra("intent_bind_device_channel_ip"), binding.etName.getInputText().trim());
                return;
            }
            getP().modifyDeviceName(binding.etName.getInputText().trim());
        } else if (id == R.id.cl_background) {
            hideSoftInput();
        }
    }

    @Override
    public void showConfigCompleted() {
        backToMain();
    }

    @Override
    public void showConfigPassword() {
        // Opens the verification-code modify screen for this device's cid with modify type 3,
        // marked as not shared; finish() runs right after the request, without waiting for that
        // screen's result.
        RouterServiceVdp.INSTANCE.mDeviceSetting((DeviceSettingService deviceSettingService) -> {
            Intent intent = new Intent();
            intent.putExtra("intent_device_uid", device.getCid());
            intent.putExtra("intent_modify_type", 3);
            intent.putExtra("intent_is_share_device", false);
            deviceSettingService.startDeviceVerificationCodeModifyActivityForResult(mContext, intent);
        });
        finish();
    }

    @Override
    public DeviceAddConfigContract.Presenter createPresenter() {
        return new DeviceAddConfigPresenter(new DeviceAddConfigModel(),this);
    }
}
