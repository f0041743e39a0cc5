/*
 * Shows a device's details (model, IP address, firmware version, battery and UID), each filled in
 * by a presenter callback. onResume asks the presenter again every time the screen returns to the
 * foreground. Two flags link the version row's click handler to showVersionInfo: isUpgrade records
 * whether the last report allowed an upgrade, and isCheckUpgradeStatus marks a user-started check.
 * When no upgrade is allowed, a tap re-queries state so the next report can say the version is
 * already the latest. When an upgrade is allowed, the tap navigates to the upgrade screen.
 */
package com.taltalia.qvfun.device_setting.manage.view;

import android.os.Bundle;
import android.view.View;

import com.taltalia.eye.device.manage.common.BaseDeviceActivity;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.qvfun.device_setting.R;
import com.taltalia.qvfun.device_setting.databinding.ActivityDeviceDetailBinding;
import com.taltalia.eye.setting.ui.contract.DeviceDetailContract;
import com.taltalia.qvfun.device_setting.manage.model.DeviceDetailModel;
import com.taltalia.qvfun.device_setting.manage.presenter.DeviceDetailPresenter;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvNetUtil;

import java.util.Locale;

public class DeviceDetailActivity extends BaseDeviceActivity<ActivityDeviceDetailBinding, DeviceDetailContract.Presenter>
        implements DeviceDetailContract.View {
    /**
     * Set only by a tap on the version row and cleared in showVersionInfo's default branch. This
     * way the "already latest" message appears once, for a user-started check, and not for the
     * query made in onResume.
     */
    private boolean isCheckUpgradeStatus = false;
    /**
     * Copied from deviceState on each showVersionInfo call. It picks between re-checking and
     * navigating when the version row is tapped.
     */
    private boolean isUpgrade = false;

    @Override
    public DeviceDetailContract.Presenter createPresenter() {
        return new DeviceDetailPresenter(new DeviceDetailModel(), this);
    }

    @Override
    protected ActivityDeviceDetailBinding getViewBinding() {
        return ActivityDeviceDetailBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.key_device_details));
    }

    @Override
    protected void onResume() {
        super.onResume();
        getP().queryCurrentState();
        getP().showDeviceInfo();
    }

    @Override
    public void processLogic() {
        super.processLogic();
    }

    @Override
    public void setListener() {
        super.setListener();
        binding.ovIpAddress.setOnClickListener(v -> {

        });
        binding.ovVersion.setOnClickListener(v -> {
            // Network is checked first, so with no connection neither the re-check nor the
            // navigation happens.
            if (!QvNetUtil.isNetworkConnected(mContext)) {
                showMessage(R.string.key_network_unavailable);
            } else if (!isUpgrade) {
                isCheckUpgradeStatus = true;
                getP().queryCurrentState();
            } else {
                //跳转到升级界面
                navigationView("/deviceConfig/cloudUpgradeIpActivity");
            }
        });
    }

    @Override
    public void showBatterInfo(int iconRes, int percent) {
        // Locale.ENGLISH keeps ASCII digits whatever the device language, and "%%" prints a
        // literal percent sign. For example, 85 becomes "85%".
        String text = String.format(Locale.ENGLISH, "%d%%", percent);
        binding.ovBatter.setEndIcon(iconRes);
        binding.ovBatter.setSubName(text);
    }

    @Override
    public void showIpAddressInfo(boolean isClickable, String ipAddressInfo) {
        binding.ovIpAddress.setClickable(isClickable);
        binding.ovIpAddress.setSubName(ipAddressInfo);
        // Clickability and the arrow follow the same flag, so the row looks tappable exactly when
        // it is.
        binding.ovIpAddress.setShowArrow(isClickable);
    }

    @Override
    public void showModelInfo(String modelInfo) {
        binding.ovDeviceModel.setSubName(modelInfo);
    }

    @Override
    public void showOrHideView(int itemIndex, boolean isShow) {
        int visibleOrGone = isShow ? View.VISIBLE : View.GONE;
        // Indexes map to rows: 0 is model, 1 is IP address, 2 is version and 3 is battery. Any
        // other index changes nothing.
        switch (itemIndex) {
            case 0:
                // The model row needs both the caller's flag and AppConfig.APP_SHOW_DEVICE_MODEL,
                // so the app-wide switch can hide it even when isShow is true.
                binding.ovDeviceModel.setVisibility(AppConfig.APP_SHOW_DEVICE_MODEL && isShow?View.VISIBLE:View.GONE);
                break;
            case 1:
                binding.ovIpAddress.setVisibility(visibleOrGone);
                break;
            case 2:
                binding.ovVersion.setVisibility(visibleOrGone);
                break;
            case 3:
                binding.ovBatter.setVisibility(visibleOrGone);
                break;
            default:
        }
    }

    @Override
    public void showUid(String uid) {
        binding.ovUid.setSubName(uid);
    }

    @Override
    public void showVersionInfo(int upgradeStatus, boolean deviceState, String version) {
        LogUtil.i("showDeviceVersion status = " + upgradeStatus);
        binding.ovVersion.setSubName(version);
        // Clickability first follows deviceState, but the default branch below forces it back to
        // true. Only statuses 4, 2 and 7 keep the deviceState value.
        binding.ovVersion.setClickable(deviceState);
        isUpgrade = deviceState;
        switch (upgradeStatus) {
            // Status 4 shows the new-version icon. Statuses 2 and 7 show the upgrading label
            // instead. Each branch clears the other marker so the two never appear together.
            case 4:
                binding.ovVersion.setEndIcon(R.drawable.publico_icon_new_version);
                binding.ovVersion.setNameEnd(null);
                break;
            case 2:
            case 7:
                binding.ovVersion.setNameEnd(getString(R.string.K8709_Upgrading));
                binding.ovVersion.setEndIcon(null);
                break;
            // For any other status, both markers are cleared. If a user-started check is pending,
            // the "already latest" toast is shown and the flag is reset, so a later refresh will
            // not repeat it.
            default:
                if (isCheckUpgradeStatus) {
                    showMessage(R.string.taltalia_key_already_latest_version);
                    isCheckUpgradeStatus = false;
                }
                binding.ovVersion.setClickable(true);
                binding.ovVersion.setEndIcon(null);
                binding.ovVersion.setNameEnd(null);
                break;
        }
    }
}
