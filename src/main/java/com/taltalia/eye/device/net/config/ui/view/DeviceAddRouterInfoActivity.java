/*
 * Collects the Wi-Fi name and password that a device is configured with. The current phone Wi-Fi
 * is fetched from the presenter whenever the page resumes or regains window focus, and a click
 * filter keeps those two triggers from fetching twice in a row. Both inputs are trimmed to a UTF-8
 * byte limit as the user types. Next hands the raw texts to the presenter's setWifi. The presenter
 * answers with a validation message or by opening the AP or voice setup page. The SSID field's end
 * button leaves for either the system Wi-Fi settings or the in-app Wi-Fi list.
 */
package com.taltalia.eye.device.net.config.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.taltalia.eye.device.add.common.BaseDeviceAddActivity;
import com.taltalia.eye.device.add.entity.DeviceAddInfo;
import com.taltalia.eye.device.net.config.R;
import com.taltalia.eye.device.net.config.databinding.DncActivityDeviceAddRouterInfoBinding;
import com.taltalia.eye.device.net.config.ui.contract.DeviceAddRouterInfoContract;
import com.taltalia.eye.device.net.config.ui.model.DeviceAddRouterInfoModel;
import com.taltalia.eye.device.net.config.ui.presenter.DeviceAddRouterInfoPresenter;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.util.InputCheckUtil;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvClickFilter;
import com.taltalia.qvlib.util.QvSystemUtil;

import java.nio.charset.StandardCharsets;

public class DeviceAddRouterInfoActivity extends BaseDeviceAddActivity<DncActivityDeviceAddRouterInfoBinding, DeviceAddRouterInfoContract.Presenter>
        implements DeviceAddRouterInfoContract.View {
    /**
     * Throttles getCurrentWifi, because onResume and regaining focus often both fire when
     * returning to this page.
     */
    private final QvClickFilter filter = new QvClickFilter(500);

    @Override
    public DeviceAddRouterInfoContract.Presenter createPresenter() {
        return new DeviceAddRouterInfoPresenter(new DeviceAddRouterInfoModel(), this);
    }

    @Override
    protected DncActivityDeviceAddRouterInfoBinding getViewBinding() {
        return DncActivityDeviceAddRouterInfoBinding.inflate(getInflater());
    }

    private void getCurrentWifi(){
        // A true result from the filter means a fetch just ran, so this call is skipped.
        if(filter.filter()){
            return;
        }
        getP().getCurrentWifiInfo();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The title depends on addType and on the "intent_device_add_cam" extra. Only addType 3
        // adds a cancel button that returns to the main page.
        if (addType == 3) {
            setTitlebar(getString(R.string.key_device_config_three));
            setRightBtn(R.drawable.publico_selector_btn_cancel, view ->backToMain());
        } else if(addType == 0
                && getIntent().getIntExtra("intent_device_add_cam",0) == 2){
            setTitlebar(getString(R.string.key_add_cam_to_app3));
        } else {
            setTransparentTitleBar();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no data closes this page. Data carrying device_add_info copies only the
        // target name and refetches Wi-Fi directly, bypassing the click filter.
        if(data != null){
            DeviceAddInfo addInfo = data.getParcelableExtra("device_add_info");
            if(addInfo != null){
                deviceAddInfo.setTargetName(addInfo.getTargetName());
                getP().getCurrentWifiInfo();
            }
        } else {
            finish();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        getCurrentWifi();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if(hasFocus){
            getCurrentWifi();
        }
    }

    @Override
    public void processLogic() {
        super.processLogic();
        hideSoftInput();
    }

    @Override
    public void setListener() {
        super.setListener();
        setTopMoveView(binding.tbMain);
        // The saved state is applied before the listener is attached, so this initial setChecked
        // does not call setAppIsSavePassword.
        binding.cbSavePassword.setChecked(getP().isAppIsSavePassword());
        binding.cbSavePassword.setOnCheckedChangeListener((buttonView, isChecked) -> getP().setAppIsSavePassword(isChecked));
        binding.etSsid.setEndClickListener(v -> switchWifi());
        // Texts are passed unchecked; length and network checks happen in the presenter.
        binding.btNext.setOnClickListener(v -> getP().setWifi(binding.etSsid.getInputText(),binding.etPassword.getInputText()));
        binding.clBackground.setOnClickListener(v -> hideSoftInput());
        binding.etSsid.getEtInput().addTextChangedListener(new TextWatcher() {
            private int editEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // start + count is the end of the text just inserted, which is where
                // deleteCharBefore trims.
                editEnd = start + count;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The SSID is capped at 32 UTF-8 bytes, so multi-byte characters count more than
                // one. Deleting the whole character before the edit position edits the text again,
                // which re-enters this callback until it fits. A 3-byte character added at 31 bytes
                // gives 34 and is removed.
                if (s.toString().getBytes(StandardCharsets.UTF_8).length > 32) {
                    InputCheckUtil.deleteCharBefore(s, editEnd);
                }
            }
        });
        binding.etPassword.getEtInput().addTextChangedListener(new TextWatcher() {
            private int editEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                editEnd = start + count;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This uses the same trimming scheme with a 28-byte cap. For example, 28 ASCII
                // characters are kept, and a 29th character is removed.
                if (s.toString().getBytes(StandardCharsets.UTF_8).length > 28) {
                    InputCheckUtil.deleteCharBefore(s, editEnd);
                }
            }
        });
    }

    private void switchWifi() {
        // Android 10.0或禁止精确定位时直接跳转到wifi设置页
        if (QvSystemUtil.IsAndroidQ() || AppConfig.IS_FORBID_ACCESS_FINE_LOCATION) {
            // The system settings screen may not resolve on every device, so a failure here is
            // only logged.
            try {
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
            } catch (Exception e) {
                LogUtil.printStackTrace(e);
            }
        } else {
            // The in-app list receives "switch_phone_wifi" = 1.
            startActivity(DeviceWifiListActivity.class, intent -> intent.putExtra("switch_phone_wifi",1));
        }
    }

    @Override
    public void showApWifiSet(boolean isConnected2Ap) {
        startActivity(isConnected2Ap ? DeviceAddApWifiConActivity.class : DeviceAddApWifiSetActivity.class);
    }

    @Override
    public void showCurrentWifiInfo(String ssid, String password) {
        LogUtil.i("showCurrentWifiInfo");
        // The check is taken before the field is overwritten. When the field already holds this
        // SSID, the password field is left alone, keeping whatever the user typed.
        boolean isSavedSsid = binding.etSsid.getInputText().equals(ssid);
        if (!TextUtils.isEmpty(ssid)) {
            binding.etSsid.setEditText(ssid);
        }
        // With no stored password, the field is cleared only for a different SSID, and focus moves
        // to it so the user can enter one.
        if (TextUtils.isEmpty(password)) {
            if (!isSavedSsid) {
                binding.etPassword.setEditText("");
            }
            binding.etPassword.requestFocus();
        } else {
            if (!isSavedSsid) {
                binding.etPassword.setEnabled(false);
                binding.etPassword.setEditText(password);
                binding.etPassword.setEnabled(true);
            }
            // With a prefilled password, focus leaves the inputs and the keyboard is hidden, so
            // Next can be tapped directly.
            binding.clBackground.requestFocus();
            hideSoftInput();
        }
    }

    @Override
    public void showNetworkUnavailable() {
        showMessage(R.string.key_network_unavailable);
    }

    @Override
    public void showPasswordTooLong() {
        showMessage(R.string.key_password_too_long_hint);
    }

    @Override
    public void showPasswordTooShort() {
        showMessage(R.string.key_password_too_short_hint);
    }

    @Override
    public void showVoiceWifiSet() {
        startActivity(DeviceAddVoiceWifiSetActivity.class);
    }

    @Override
    public void showWifiTooLong() {
        showMessage(R.string.key_wifi_too_long_hint);
    }
}
