package com.taltalia.eye.device.add.ui.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.taltalia.eye.device.add.R;
import com.taltalia.eye.device.add.common.BaseDeviceAddActivity;
import com.taltalia.eye.device.add.common.DeviceAddHelper;
import com.taltalia.eye.device.add.databinding.DaActivityAddDeviceBinding;
import com.taltalia.eye.device.add.entity.DeviceAddInfo;
import com.taltalia.eye.device.add.ui.contract.DeviceInfoInputContract;
import com.taltalia.eye.device.add.ui.model.DeviceInfoInputModel;
import com.taltalia.eye.device.add.ui.presenter.DeviceInfoInputPresenter;
import com.taltalia.eye.publico.common.InputCheckHelper;
import com.taltalia.eye.publico.entity.DeviceConfigInfo;

/**
 * Adds an IoT device by its IP address (or domain) and auth code, on the add-device form with only
 * the name, IP and auth code rows shown. An IP from a LAN search ("device_add_info") is filled in;
 * a "device_config_info" extra sets the device's config info.
 */
public class DeviceInfoInputActivity extends BaseDeviceAddActivity<DaActivityAddDeviceBinding, DeviceInfoInputContract.Presenter>
        implements DeviceInfoInputContract.View {

    @Override
    public DeviceInfoInputContract.Presenter createPresenter() {
        return new DeviceInfoInputPresenter(new DeviceInfoInputModel(), this);
    }

    @Override
    protected DaActivityAddDeviceBinding getViewBinding() {
        return DaActivityAddDeviceBinding.inflate(getInflater());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.taltalia_key_adddevice));
        setTitlebarRightBtn(R.drawable.selector_devadd_save, v -> addDevice());
        // Only the name, IP and auth code rows belong to this form.
        binding.tvSerial.setVisibility(View.GONE);
        binding.flSerial.setVisibility(View.GONE);
        binding.tvUname.setVisibility(View.GONE);
        binding.flUname.setVisibility(View.GONE);
        binding.tvPwd.setVisibility(View.GONE);
        binding.flPwd.setVisibility(View.GONE);
        binding.tvPort.setVisibility(View.GONE);
        binding.flPort.setVisibility(View.GONE);
        binding.tvHttpPort.setVisibility(View.GONE);
        binding.flHttpPort.setVisibility(View.GONE);
        binding.tvHttpsPort.setVisibility(View.GONE);
        binding.flHttpsPort.setVisibility(View.GONE);
        binding.tvIp.setVisibility(View.VISIBLE);
        binding.flIp.setVisibility(View.VISIBLE);
        binding.deviceTvAuthCode.setVisibility(View.VISIBLE);
        binding.flDeviceEtAuthCode.setVisibility(View.VISIBLE);
    }

    @Override
    public void processLogic() {
        if (deviceAddInfo != null && !TextUtils.isEmpty(deviceAddInfo.getIp())) {
            binding.etIp.setText(deviceAddInfo.getIp());
        }
    }

    /**
     * Checks run in order and stop at the first failure, which shows its message: name, IP format,
     * auth code, then whether the same IP and ports are already added.
     */
    private void addDevice() {
        hideSoftInput();
        String devName = binding.deviceEtDevName.getText().toString().trim();
        String ip = binding.etIp.getText().toString().trim();
        String authCode = binding.deviceEtAuthCode.getText().toString().trim();
        if (TextUtils.isEmpty(devName)) {
            showMessage(R.string.key_device_nicknameempty);
            return;
        }
        if (!InputCheckHelper.checkIpOrDomainFormat(ip)) {
            showMessage(R.string.key_ip_format_error);
            return;
        }
        if (TextUtils.isEmpty(authCode)) {
            showMessage(R.string.device_input_auth_code);
            return;
        }
        DeviceAddInfo addInfo = getP().getManualIpAddDefaultIotDeviceAddInfo();
        DeviceConfigInfo deviceConfigInfo = getIntent().getParcelableExtra("device_config_info");
        if (deviceConfigInfo != null) {
            addInfo.setDeviceConfigInfo(deviceConfigInfo);
        }
        addInfo.setIp(ip);
        addInfo.setUid(ip);
        addInfo.setAuthCode(authCode);
        addInfo.setName(devName);
        if (!DeviceAddHelper.getInstance().checkDeviceIpAddIotAble(this, ip, addInfo.getStreamPort() + "",
                addInfo.getHttpsPort() + "")) {
            showMessage(R.string.key_ip_device_exist);
            return;
        }
        getP().addIpIotDevice(addInfo);
    }

    @Override
    public void showAddIpIotDeviceSucceedView(String cid) {
        backToMain();
    }
}
