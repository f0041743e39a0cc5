/*
 * Shows and edits a device's IP settings: automatic or manual address, gateway, subnet mask and up
 * to two DNS servers. processLogic loads the current settings unless the phone is offline, in
 * which case the form is swapped for a network-unavailable panel with a retry button.
 * showNetworkSettingStatus fills the form and records which DNS values the device has. Saving
 * validates the fields, then hands every value to the presenter; showConfigSuccess writes the
 * saved IP into the intent and closes the screen.
 */
package com.taltalia.eye.device.config.ui.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltalia.eye.device.config.R;
import com.taltalia.eye.device.config.databinding.DcActivityDeviceSetStaticIpBinding;
import com.taltalia.eye.device.config.ui.contract.DeviceSetStaticIpContract;
import com.taltalia.eye.device.config.ui.model.DeviceSetStaticIpModel;
import com.taltalia.eye.device.config.ui.presenter.DeviceSetStaticIpPresenter;
import com.taltalia.eye.device.manage.common.BaseDeviceActivity;
import com.taltalia.eye.publico.util.ToastUtils;
import com.taltalia.qvlib.util.QvNetUtil;

import java.util.regex.Pattern;

@Route(path = "/deviceConfig/staticIpActivity")
public class DeviceSetStaticIpActivity extends
        BaseDeviceActivity<DcActivityDeviceSetStaticIpBinding, DeviceSetStaticIpContract.Presenter> implements
        DeviceSetStaticIpContract.View {
    /**
     * Non-empty only when the device reported a value; only then is the matching DNS row shown and
     * checked on save.
     */
    private String currentDns;
    private String currentSecondarydns;
    private int index;
    private String typeExtra;
    private String ipRules = "((2(5[0-5]|[0-4]\\d))|((1\\d{2})|[1-9]\\d|[0-9]))(\\.((2(5[0-5]|[0-4]\\d))|((1\\d{1,2})|[1-9]\\d|[0-9]))){3}";

    @Override
    public DeviceSetStaticIpContract.Presenter createPresenter() {
        return new DeviceSetStaticIpPresenter(new DeviceSetStaticIpModel(), this);
    }

    @Override
    protected DcActivityDeviceSetStaticIpBinding getViewBinding() {
        return DcActivityDeviceSetStaticIpBinding.inflate(getInflater());
    }

    public static boolean isSubMask(String str) {
        if (str == null) {
            return false;
        }

        // split takes a regex, so the dot is quoted; a bare "." would match every character.
        final String[] fields = str.split(Pattern.quote("."));

        if (fields.length != 4) {
            return false;
        }

        int mask = 0;
        for (final String field : fields) {
            if (field.isEmpty()) return false;
            try {
                int value = Integer.parseInt(field);
                if (value < 0 || value > 255) {
                    return false;
                }
                mask = (mask << 8) | value;
            } catch (NumberFormatException err) {
                return false;
            }
        }

        // The set bits must be contiguous from the top.
        return (~mask & (~mask + 1)) == 0;
    }

    @Override
    public void hideView() {
        binding.svWindow.setVisibility(View.GONE);
        binding.clNetworkUnavailable.getRoot().setVisibility(View.VISIBLE);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.key_ip_address));
        typeExtra = getIntent().getStringExtra("intent_device_type");
        index = getIntent().getIntExtra("index", 1);

        // Sets result code 205 on the launch intent before any save, then seeds the config extra
        // with the incoming address type.
        setResult(205, getIntent());
        getIntent().putExtra("intent_device_control_ip_config", getIntent().getStringExtra("intent_ip_address_type"));
    }

    public boolean isIp(String ip) {
        return ip.matches(ipRules);
    }

    /**
     * Works only on input already checked by isIp or isSubMask, since parseInt throws on anything
     * else. The fourth shift can carry into the sign bit; that does not matter for the bitwise
     * compare below.
     */
    private static int ipToInt(String address) {
        int value = 0;
        for (String field : address.split(Pattern.quote("."))) {
            value = (value << 8) | Integer.parseInt(field);
        }
        return value;
    }

    @Override
    public void processLogic() {
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            hideView();
            showMessage(R.string.key_network_unavailable);
            return;
        }
        getP().getDeviceNetWorkSetting(index, typeExtra);
    }

    @Override
    public void setListener() {
        // Consumes every touch on the unavailable panel so the form underneath cannot be used
        // while it shows.
        binding.clNetworkUnavailable.clNetworkUnavailable.setOnTouchListener((v, event) -> true);
        binding.rgType.setOnCheckedChangeListener((group, checkedId) -> {
            // Automatic mode locks the IP, mask and gateway fields in both ways the custom fields
            // offer; manual mode unlocks them.
            if (checkedId == R.id.rb_auto_set) {
                binding.etIp.setEditEnable(false);
                binding.etSubMask.setEditEnable(false);
                binding.etGateway.setEditEnable(false);
                binding.etIp.setEnabled(false);
                binding.etSubMask.setEnabled(false);
                binding.etGateway.setEnabled(false);
            } else if (checkedId == R.id.rb_manual_set) {
                binding.etIp.setEditEnable(true);
                binding.etSubMask.setEditEnable(true);
                binding.etGateway.setEditEnable(true);
                binding.etIp.setEnabled(true);
                binding.etSubMask.setEnabled(true);
                binding.etGateway.setEnabled(true);
            }
            binding.etSecondarydns.setSelectIndex();
        });

        binding.btSave.setOnClickListener(view -> {
            if (!QvNetUtil.isNetworkConnected(mContext)) {
                hideView();
                showMessage(R.string.key_network_unavailable);
                return;
            }
            // The address fields are checked only in manual mode; automatic mode sends them
            // unchecked.
            if (binding.rbManualSet.isChecked()) {
                //判断ip
                if (!isIp(binding.etIp.getIpAddress())) {
                    ToastUtils.showS(getString(R.string.key_ip_format_error));
                    return;
                }

                //判断网关
                if (!isIp(binding.etGateway.getIpAddress())) {
                    ToastUtils.showS(getString(R.string.key_config_gateway_format_error));
                    return;
                }
                //判断子网掩码
                if (!isSubMask(binding.etSubMask.getIpAddress())) {
                    showMessage(getString(R.string.key_subnetmask_cannot_error));
                    return;
                }
            }

            //判断 dns1
            if (!TextUtils.isEmpty(currentDns)) {
                if (!isIp(binding.etDns.getIpAddress())) {
                    ToastUtils.showS(getString(R.string.K9337_Hon_PreferredDNSError));
                    return;
                }
            }
            //判断 dns2
            if (!TextUtils.isEmpty(currentSecondarydns)) {
                if (!isIp(binding.etSecondarydns.getIpAddress())) {
                    ToastUtils.showS(getString(R.string.K9338_Hon_AlternateDNSError));
                    return;
                }
            }

            //判断 IP段
            if (binding.rbManualSet.isChecked()) {
                int mask = ipToInt(binding.etSubMask.getIpAddress());
                //自动设置不改
                if ((ipToInt(binding.etIp.getIpAddress()) & mask) != (ipToInt(binding.etGateway.getIpAddress()) & mask)) {
                    ToastUtils.showS(getString(R.string.taltalia_key_savefailed));
                    return;
                }
            }

            // Both DNS fields are read and sent even when their rows are hidden.
            getP().setDeviceNetworkSetting(index,
                    typeExtra,
                    binding.rgType.getCheckedRadioButtonId() == R.id.rb_auto_set,
                    binding.etIp.getIpAddress(),
                    binding.etGateway.getIpAddress(),
                    binding.etSubMask.getIpAddress(),
                    binding.etDns.getIpAddress(),
                    binding.etSecondarydns.getIpAddress());
        });
        binding.llBackground.setOnClickListener(view -> hideSoftInput());
        binding.clNetworkUnavailable.btRetry1.setOnClickListener(v -> {
            if (!QvNetUtil.isNetworkConnected(mContext)) {
                hideView();
                showMessage(R.string.key_network_unavailable);
                return;
            }
            getP().getDeviceNetWorkSetting(index, typeExtra);
        });
    }

    @Override
    public void showConfigSuccess() {
        showMessage(R.string.taltalia_key_savesuccessfully);
        getIntent().putExtra("intent_device_control_ip_config", binding.etIp.getIpAddress());
        getIntent().putExtra("index", index);
        finish();
    }

    @Override
    public void showNetworkSettingStatus(boolean isAutoGet, String ipAddress, String gateway, String subNetMask, String dns1, String dns2) {
        binding.rbAutoSet.setChecked(isAutoGet);
        binding.rbManualSet.setChecked(!isAutoGet);
        binding.etIp.setIpAddress(ipAddress);
        binding.etGateway.setIpAddress(gateway);
        binding.etSubMask.setIpAddress(subNetMask);
        // Rows are only ever shown here, never hidden again, so an empty value leaves the row and
        // stored value from an earlier call.
        if (!TextUtils.isEmpty(dns1)) {
            currentDns = dns1;
            binding.etDns.setIpAddress(currentDns);
            binding.llDns.setVisibility(View.VISIBLE);
            binding.llLine.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(dns2)) {
            currentSecondarydns = dns2;
            binding.etSecondarydns.setIpAddress(currentSecondarydns);
            binding.llSeconddns.setVisibility(View.VISIBLE);
            binding.llLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showView() {
        binding.svWindow.setVisibility(View.VISIBLE);
        binding.clNetworkUnavailable.getRoot().setVisibility(View.GONE);
    }
}
