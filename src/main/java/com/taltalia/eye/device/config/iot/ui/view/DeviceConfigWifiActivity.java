/*
 * Lets the user move an IoT device onto another Wi-Fi network, either by picking from the list the
 * device reports or by typing an SSID and password by hand. The list field is handed to the
 * adapter in initView and later refilled in place by showWifiList, so initView must create the
 * adapter before setListener or any list callback uses it. processLogic and the swipe-to-refresh
 * gesture both ask the presenter for the list; picks and manual entries are checked in dialogs and
 * then sent with setWifi, and showSetWifiSuccess closes the screen. showCurrentStatus switches
 * between the llCurrentLine view and the Wi-Fi views from the device's network-mode codes.
 */
package com.taltalia.eye.device.config.iot.ui.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.taltalia.eye.device.config.iot.R;
import com.taltalia.eye.device.config.iot.databinding.DciActivityDeviceConfigWifiBinding;
import com.taltalia.eye.device.config.iot.ui.adapter.DeviceWifiListAdapter;
import com.taltalia.eye.device.config.iot.ui.contract.DeviceConfigWifiContract;
import com.taltalia.eye.device.config.iot.ui.model.DeviceConfigWifiModel;
import com.taltalia.eye.device.config.iot.ui.presenter.DeviceConfigWifiPresenter;
import com.taltalia.eye.device.manage.common.BaseDeviceActivity;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.widget.dialog.ModifyUserAndPwdDialog;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.eye.publico.util.InputCheckUtil;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvlib.util.QvNetUtil;
import com.taltalia.qvweb.device.entity.QvDeviceWifiInfo;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class DeviceConfigWifiActivity extends BaseDeviceActivity<DciActivityDeviceConfigWifiBinding, DeviceConfigWifiContract.Presenter> implements
        DeviceConfigWifiContract.View {

    /**
     * Shared with the adapter; it is cleared and refilled rather than replaced, so the adapter
     * keeps working on the same object.
     */
    private List<QvDeviceWifiInfo> list = new ArrayList<>();
    private DeviceWifiListAdapter adapter;

    @Override
    public DeviceConfigWifiContract.Presenter createPresenter() {
        return new DeviceConfigWifiPresenter(new DeviceConfigWifiModel(), this);
    }

    @Override
    protected DciActivityDeviceConfigWifiBinding getViewBinding() {
        return DciActivityDeviceConfigWifiBinding.inflate(getInflater());
    }

    /**
     * Caps the dialog's edit text at 28 bytes of UTF-8, which counts multi-byte characters by
     * their encoded size rather than by length(); for example 26 bytes plus a three-byte character
     * gives 29 and trips the cap, while 26 plus a one-byte letter gives 27 and is kept.
     */
    private void addWatcher(MyDialog2 dialog) {
        dialog.getEditTextView().addTextChangedListener(new TextWatcher() {
            private int editEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Records the index just past the text inserted by this edit; typing "ab" at
                // position 3 gives 5, which afterTextChanged uses to pick the character to remove.
                editEnd = start + count;
            }

            @Override
            public void afterTextChanged(Editable s) {
                int byteLen = s.toString().getBytes(StandardCharsets.UTF_8).length;
                if (byteLen > 28) {
                    // This drops the whole character just before the edit position.
                    InputCheckUtil.deleteCharBefore(s, editEnd);
                }
            }
        });
    }

    private void showChangeWifi(QvDeviceWifiInfo info) {
        QvDeviceWifiInfo wifiInfo = info;
        // The network's SSID is put into the localized title string.
        String title = String.format(getString(R.string.key_switch_device_network), wifiInfo.getSsid());
        // Only encrypted networks get a password field; open networks confirm with a plain dialog
        // and send an empty password.
        if (wifiInfo.isEncrypt()) {
            MyDialog2 dialog = new MyDialog2(mContext);
            dialog.setTitle(title);
            dialog.setEditHintText(R.string.key_enter_password);
            dialog.setShowOrHideEdit(true);
            dialog.setPositiveClickListener(R.string.key_confirm, () -> {
                // An empty field returns without feedback, so the dialog stays open until text is
                // entered or it is cancelled.
                if (dialog.getEditText().length() < 1) {
                    return;
                }
                if (!QvNetUtil.isNetworkConnected(mContext)) {
                    showMessage(R.string.key_network_unavailable);
                    return;
                }
                if (!TextUtils.isEmpty(dialog.getEditText())) {
                    // Passwords shorter than eight characters are refused with a hint, and the
                    // dialog stays open so the user can correct the entry.
                    if (dialog.getEditText().length() < 8) {
                        showMessage(R.string.key_password_too_short_hint);
                        return;
                    }
                }
                dialog.dismiss();
                getP().setWifi(wifiInfo.getSsid(), dialog.getEditText());
            });
            dialog.setNegativeClickListener(R.string.key_cancel, () -> {
                dialog.dismiss();
            });
            dialog.show();
            addWatcher(dialog);
        } else {
            MyDialog2 dialog = MyDialog2.Builder.GenerateCommonDialog(mContext, title, () -> {
                // On this path the empty password is passed straight to the presenter with no
                // further checks.
                getP().setWifi(wifiInfo.getSsid(), "");
            });
            dialog.show();
            addWatcher(dialog);
        }
    }

    /**
     * Manual entry: the SSID is required, the password is optional but must be at least eight
     * characters when given, and the watchers below cap typing at 32 UTF-8 bytes for the SSID and
     * 28 for the password.
     */
    private void showInputWifiInfo() {
        final ModifyUserAndPwdDialog dialog = new ModifyUserAndPwdDialog(this);
        dialog.setNegativeClickListener(dialog::dismiss);
        dialog.setPositiveClickListener(() -> {
            String ssid = dialog.getEditUserNameText();
            if (TextUtils.isEmpty(ssid)) {
                showMessage(R.string.key_input_empty);
                return;
            }
            String password = dialog.getEditPasswordText();
            if (!TextUtils.isEmpty(password)) {
                if (password.length() < 8) {
                    showMessage(R.string.key_password_too_short_hint);
                    return;
                }
            }
            // Dismissed only after the values reach the presenter; a failed check above leaves the
            // dialog open with its input intact.
            getP().setWifi(ssid, password);
            dialog.dismiss();
        });
        // Back presses and outside taps cannot close the dialog, so only its two buttons end it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.getEditUserNameView().setHint(R.string.key_ssid);
        dialog.getEditPwdView().setHint(R.string.key_password);
        dialog.getEditUserNameView().addTextChangedListener(new TextWatcher() {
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
                int byteLen = s.toString().getBytes(StandardCharsets.UTF_8).length;
                if (byteLen > 32) {
                    InputCheckUtil.deleteCharBefore(s, editEnd);
                }
            }
        });

        dialog.getEditPwdView().addTextChangedListener(new TextWatcher() {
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
                int byteLen = s.toString().getBytes(StandardCharsets.UTF_8).length;
                if (byteLen > 28) {
                    InputCheckUtil.deleteCharBefore(s, editEnd);
                }
            }
        });
    }

    @Override
    public void showCurrentStatus(String name, int signal, Boolean isLock) {
        // Each getter in the chain is null-checked first, so a device without network-mode data
        // takes the else branch; when the current mode code is "1", only llCurrentLine is shown
        // and the Wi-Fi rows and list are hidden.
        if (device.getNetworkmode() != null
                && device.getNetworkmode().getCurrentmode() != null
                && device.getNetworkmode().getCurrentmode().equals("1")) {
            binding.llCurrent.setVisibility(View.GONE);
            binding.llCurrentLine.setVisibility(View.VISIBLE);
            binding.llCurrentLineList.setVisibility(View.GONE);
            binding.cvLlWifi.setVisibility(View.GONE);
        } else {
            binding.llCurrentLine.setVisibility(View.GONE);
            // llCurrentLineList is only made visible here and never hidden in this branch, so it
            // keeps its earlier visibility when supportmode lacks "1".
            if (device.getNetworkmode() != null && device.getNetworkmode().getSupportmode().contains("1")) {
                binding.llCurrentLineList.setVisibility(View.VISIBLE);
            }
            binding.llCurrent.setVisibility(View.VISIBLE);
            binding.cvLlWifi.setVisibility(View.VISIBLE);
            binding.tvCurrent.setText(name);
        }
        // The signal and lock icons are updated in both branches.
        DeviceHelper.getInstance().showDeviceSign(signal, binding.ivSign);
        // A null lock flag is treated as locked; INVISIBLE rather than GONE keeps the icon's
        // space, so the row does not shift.
        binding.ivLock.setVisibility((isLock == null || isLock) ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void showWifiList(List<QvDeviceWifiInfo> infos) {
        // Replaces the shown entries wholesale, so an empty infos list empties the view.
        list.clear();
        list.addAll(infos);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showSetWifiSuccess() {
        showMessage(R.string.key_config_success);
        finish();
    }

    @Override
    public void showRefresh(boolean isRefresh) {
        binding.srlMain.setRefreshing(isRefresh);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.key_me_wifi));
        adapter = new DeviceWifiListAdapter(mContext, list);
        binding.rvList.setAdapter(adapter);
        binding.rvList.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @Override
    public void processLogic() {
        super.processLogic();
        getP().getWifiList();
    }

    @Override
    public void setListener() {
        super.setListener();
        binding.srlMain.setOnRefreshListener(() -> {
            // Offline refreshes stop here, so the spinner is switched off by hand, since the
            // presenter is never asked and cannot end it.
            if (!QvNetUtil.isNetworkConnected(mContext)) {
                showMessage(R.string.key_network_unavailable);
                showRefresh(false);
                return;
            }
            getP().getWifiList();
        });
        adapter.setOnItemClickListener(item -> {
            LogUtil.i("info: " + item.toString());
            showChangeWifi(item);
        });
        binding.btManual.setOnClickListener(v -> showInputWifiInfo());
        // Tapping llCurrentLineList asks the presenter to change the network mode instead of
        // choosing a Wi-Fi network.
        binding.llCurrentLineList.setOnClickListener(v -> getP().setNetWorkMode());
    }
}
