/*
 * Shows a device's details page: the presenter fills the rows through the show* callbacks, and
 * this screen swaps between the details scroll view and a network-unavailable panel. Every resume,
 * and every tap on Retry, first checks connectivity and then asks the presenter for the current
 * state. The firmware-version row uses two flags to decide whether a tap opens the cloud-upgrade
 * screen or re-queries the state. The "already latest version" message appears only when a query
 * the user started by tapping comes back with no upgrade to offer.
 */
package com.taltalia.eye.device.config.iot.ui.view;

import android.os.Bundle;
import android.view.View;

import com.taltalia.eye.device.config.iot.R;
import com.taltalia.eye.device.config.iot.databinding.DciActivityDeviceDetailBinding;
import com.taltalia.eye.device.config.iot.ui.contract.DeviceDetailContract;
import com.taltalia.eye.device.config.iot.ui.model.DeviceDetailModel;
import com.taltalia.eye.device.config.iot.ui.presenter.DeviceDetailPresenter;
import com.taltalia.eye.device.manage.common.BaseDeviceActivity;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvNetUtil;
import com.taltalia.qvweb.device.entity.QvDeviceUpgradeStatusInfo;

import java.util.Locale;

public class DeviceDetailActivity extends BaseDeviceActivity<DciActivityDeviceDetailBinding, DeviceDetailContract.Presenter> implements DeviceDetailContract.View{
    /**
     * Set only by a version-row tap. It lets showVersionInfo tell a user-started check (which
     * shows the "latest version" message) from the automatic one in onResume (which stays silent).
     */
    private boolean isCheckUpgradeStatus = false;
    /**
     * Mirrors the clickable value that the presenter last passed to showVersionInfo. When true,
     * tapping the version row navigates to the upgrade screen instead of querying again.
     */
    private boolean isUpgrade = false;

    @Override
    public DeviceDetailContract.Presenter createPresenter() {
        return new DeviceDetailPresenter(new DeviceDetailModel(), this);
    }

    @Override
    protected DciActivityDeviceDetailBinding getViewBinding() {
        return DciActivityDeviceDetailBinding.inflate(getInflater());
    }

    @Override
    public void hideView() {
        binding.svWindow.setVisibility(View.GONE);
        binding.clNetworkUnavailable.getRoot().setVisibility(View.VISIBLE);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.device_device_detail));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With no connection the presenter is never called, so the rows keep their last values
        // under the covering panel.
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            hideView();
            showMessage(R.string.key_network_unavailable);
            return;
        }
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
        // The panel's touch listener returns true, which consumes every touch so that nothing
        // reaches the hidden rows beneath it.
        binding.clNetworkUnavailable.clNetworkUnavailable.setOnTouchListener((v, event) -> true);
        binding.ovIpAddress.setOnClickListener(v -> {
            navigationView("/deviceConfig/staticIpActivity","IOT_IPC");
        });
        binding.ovVersion.setOnClickListener(v -> {
            if (!QvNetUtil.isNetworkConnected(mContext)) {
                showMessage(R.string.key_network_unavailable);
                return ;
            }
            // No upgrade is pending, so mark the query as user-started and re-query. The answer
            // comes back through showVersionInfo.
            if (!isUpgrade){
                isCheckUpgradeStatus = true;
                getP().queryCurrentState();
            }else {
                navigationView("/deviceConfig/cloudUpgradeIpActivity");
            }
        });
        binding.clNetworkUnavailable.btRetry1.setOnClickListener(view -> {
            if (!QvNetUtil.isNetworkConnected(mContext)) {
                showMessage(R.string.key_network_unavailable);
                return ;
            }
            getP().queryCurrentState();
        });
    }

    /**
     * 显示电池信息
     * */
    @Override
    public void showBatterInfo(int iconId,int percent) {
        // Locale.ENGLISH keeps the digits ASCII, and %% prints a literal percent sign, so a
        // percent of 85 becomes "85%".
        String battery = String.format(Locale.ENGLISH,"%d%%",percent);
        binding.ovBatter.setEndIcon(iconId);
        binding.ovBatter.setSubName(battery);
    }

    /**
     * 显示IP地址信息
     * */
    @Override
    public void showIpAddressInfo(boolean isClickable,String ipAddress) {
        binding.ovIpAddress.setClickable(isClickable);
        binding.ovIpAddress.setSubName(ipAddress);
        binding.ovIpAddress.setShowArrow(isClickable);
    }

    /**
     * 显示设备型号
     * */
    @Override
    public void showModelInfo(String modelName) {
        binding.ovDeviceModel.setSubName(modelName);
    }

    /**
     * 显示或隐藏设置
     * */
    @Override
    public void showOrHideView(int viewId,boolean show) {
        // Indices 0 to 3 map to the model, IP, version and battery rows in that order. Any other
        // index is ignored.
        int visibility = show ? View.VISIBLE:View.GONE;
        switch (viewId) {
            case 0:
                binding.ovDeviceModel.setVisibility(visibility);
                break;
            case 1:
                binding.ovIpAddress.setVisibility(visibility);
                break;
            case 2:
                binding.ovVersion.setVisibility(visibility);
                break;
            case 3:
                binding.ovBatter.setVisibility(visibility);
                break;
            default:
                break;
        }
    }

    @Override
    public void showUid(String uid) {
        binding.ovUid.setSubName(uid);
    }

    @Override
    public void showVersionInfo(int upgradeStatus,boolean clickable,String version) {
        LogUtil.i("showDeviceVersion status = "+upgradeStatus);
        binding.ovVersion.setSubName(version);
        binding.ovVersion.setClickable(clickable);
        // Recorded before the switch runs. The default branch below makes the row clickable, but
        // isUpgrade keeps the presenter's value, so a tap there re-queries rather than navigating.
        this.isUpgrade = clickable;
        switch (upgradeStatus) {
            case QvDeviceUpgradeStatusInfo.DEVICE_UPGRADE_STATUS_DOWNLOADING:
            case QvDeviceUpgradeStatusInfo.DEVICE_UPGRADE_STATUS_DOWNLOADED:
                binding.ovVersion.setNameEnd(getString(R.string.K8709_Upgrading));
                binding.ovVersion.setEndIcon(null);
                break;
            case QvDeviceUpgradeStatusInfo.DEVICE_UPGRADE_STATUS_NEW_VERSION:
                binding.ovVersion.setEndIcon(R.drawable.publico_icon_new_version);
                binding.ovVersion.setNameEnd(null);
                break;
            default:
                // This covers every status except downloading, downloaded and new version. The
                // message shows only when the user triggered the check.
                if (isCheckUpgradeStatus) {
                    showMessage(R.string.taltalia_key_already_latest_version);
                    isCheckUpgradeStatus = false;
                }
                binding.ovVersion.setClickable(true);
                binding.ovVersion.setEndIcon(null);
                binding.ovVersion.setNameEnd(null);
                break;
        }
        // Cleared on every path, so a later automatic query never shows the message.
        isCheckUpgradeStatus = false;
    }

    @Override
    public void showView() {
        binding.svWindow.setVisibility(View.VISIBLE);
        binding.clNetworkUnavailable.getRoot().setVisibility(View.GONE);
    }

}
