/*
 * Guides the user to join the device's own access point before Wi-Fi setup. processLogic shows the
 * AP password and a hint built from the last four characters of the device UID. The next button
 * reads the current Wi-Fi name. If DeviceHelper accepts that name for this UID, it is stored as
 * the AP name and DeviceAddApWifiSetActivity opens; otherwise a snackbar offers to open the system
 * Wi-Fi settings.
 */
package com.taltalia.eye.device.net.config.ui.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import com.google.android.material.snackbar.Snackbar;
import com.taltalia.eye.device.add.common.BaseDeviceAddActivity;
import com.taltalia.eye.device.net.config.R;
import com.taltalia.eye.device.net.config.databinding.ActivityDeviceAddApWifiConBinding;
import com.taltalia.eye.device.net.config.ui.contract.DeviceAddApWifiConContract;
import com.taltalia.eye.device.net.config.ui.model.DeviceAddApWifiConModel;
import com.taltalia.eye.device.net.config.ui.presenter.DeviceAddApWifiConPresenter;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.util.SnackBarUtil;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvNetUtil;

public class DeviceAddApWifiConActivity
    extends BaseDeviceAddActivity<ActivityDeviceAddApWifiConBinding, DeviceAddApWifiConContract.Presenter>
    implements DeviceAddApWifiConContract.View {

    @Override
    public DeviceAddApWifiConContract.Presenter createPresenter() {
        return new DeviceAddApWifiConPresenter(new DeviceAddApWifiConModel(), this);
    }

    @Override
    protected ActivityDeviceAddApWifiConBinding getViewBinding() {
        return ActivityDeviceAddApWifiConBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTransparentTitleBar();
    }

    @Override
    public void processLogic() {
        super.processLogic();
        binding.tvPassword.setText(deviceAddInfo.getApPassword());
        // substring(length - 4) needs a UID of at least four characters. For a UID ending in
        // "A1B2", the hint string is formatted with "A1B2".
        String msg =
            String.format(getString(R.string.key_add_device_connect_wifi), deviceAddInfo.getUid().substring(deviceAddInfo.getUid().length() - 4));
        binding.tvTips.setText(msg);
    }

    private void checkWifi() {
        String currentSSID = QvNetUtil.getCurrentWifiName(this);

        LogUtil.i("Wifi Name: " + currentSSID + "device Ap Name: " + deviceAddInfo.getApName());
        // The current SSID is checked against the device UID, not against the stored AP name. On a
        // match, it replaces the stored AP name before the next screen starts.
        if (DeviceHelper.getInstance().isMyDevice(deviceAddInfo.getUid(), currentSSID)) {
            deviceAddInfo.setApName(currentSSID);
            startActivity(DeviceAddApWifiSetActivity.class);
        } else {
            Snackbar snackbar = SnackBarUtil.getNewInstance(mTitlebar, getString(R.string.key_add_device_connect_specified_wifi), Snackbar.LENGTH_LONG);
            snackbar.setAction(
                R.string.key_open,
                v -> {
                    // Opening the settings is wrapped in try/catch, so a failed start only logs
                    // the exception instead of crashing.
                    try {
                        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                    } catch (Exception e) {
                        LogUtil.printStackTrace(e);
                    }
                }
            );
            snackbar.setActionTextColor(getResources().getColor(R.color.titleText));
            snackbar.show();
        }
    }

    @Override
    public void setListener() {
        setRightBackBtn();
        binding.btNext.setOnClickListener(view -> checkWifi());
        // Clicking the password text copies deviceAddInfo.getUid() as plain text and confirms with
        // a message. Nothing happens when no clipboard service is returned.
        binding.tvPassword.setOnClickListener(v -> {
            ClipboardManager mClipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            if (mClipboardManager != null) {
                ClipData mClipData = ClipData.newPlainText("label", deviceAddInfo.getUid());
                mClipboardManager.setPrimaryClip(mClipData);
                showMessage(getString(R.string.key_share_copy_success));
            }
        });
    }
}
