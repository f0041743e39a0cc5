/*
 * Screen for a device upgrade, moving through three states set by showStatus: upgrade available,
 * upgrading and done. processLogic checks the network and asks the presenter for device info. The
 * upgrade button opens a confirmation dialog whose Yes starts getP().upgrade(). Progress, the new
 * version and the success or failure dialogs arrive through the other view methods.
 */
package com.taltalia.eye.device.config.ui.view;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltalia.eye.device.config.R;
import com.taltalia.eye.device.config.databinding.DcActivityDeviceUpgradeBinding;
import com.taltalia.eye.device.config.ui.contract.DeviceUpgradeContract;
import com.taltalia.eye.device.config.ui.model.DeviceUpgradeModel;
import com.taltalia.eye.device.config.ui.presenter.DeviceUpgradePresenter;
import com.taltalia.eye.device.manage.common.BaseDeviceActivity;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvNetUtil;
import com.taltalia.qvlib.util.QvTextUtil;

@Route(path = "/deviceConfig/cloudUpgradeIpActivity")
public class DeviceUpgradeActivity extends BaseDeviceActivity<DcActivityDeviceUpgradeBinding,
        DeviceUpgradeContract.Presenter> implements DeviceUpgradeContract.View {
    @Override
    public DeviceUpgradeContract.Presenter createPresenter() {
        return new DeviceUpgradePresenter(new DeviceUpgradeModel(), this);
    }

    @Override
    protected DcActivityDeviceUpgradeBinding getViewBinding() {
        return DcActivityDeviceUpgradeBinding.inflate(getInflater());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTransparentTitleBar();
    }

    @Override
    public void processLogic() {
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            showMessage(R.string.key_general_network_unavailable);
            return;
        }
        // Left without a query when offline, so nothing loads until the screen is opened again.
        getP().queryDeviceInfo(0);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void showDeviceVersion(String version) {
        LogUtil.i("showDeviceVersion: " + version);
        // A null version becomes "" so the formatted hint and its highlighted block never hold
        // "null".
        String newVersion = version == null ? "" : version;
        String upgradeHint = String.format(getString(R.string.key_new_version_hint), newVersion);
        QvTextUtil.ClickBlock[] clickBlocks = {new QvTextUtil.ClickBlock(newVersion, false, R.color.public_link, null)};
        QvTextUtil.setClickText(binding.tvVersionHint, upgradeHint, clickBlocks);
    }

    @Override
    public void showStatus(int state) {
        // 0: 可升级, 1: 升级中, 2: 升级成功
        switch (state) {
            case 0:
                // The screen may sleep again. The button's click action is set again in each
                // state, so it always matches the latest one.
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                binding.pbState.setVisibility(View.INVISIBLE);
                binding.llProcess.setVisibility(View.INVISIBLE);
                binding.btUpgrade.setVisibility(View.VISIBLE);
                binding.btUpgrade.setText(R.string.key_upgrade);
                binding.btUpgrade.setOnClickListener(view -> {
                    // The network is checked at tap time, not only when the screen opened.
                    if (!QvNetUtil.isNetworkConnected(mContext)) {
                        showMessage(R.string.key_network_unavailable);
                        return;
                    }
                    showUpgradeHint();
                });
                break;
            case 1:
                // Keeps the screen on while upgrading and hides the button; INVISIBLE keeps its
                // layout space.
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                binding.pbState.setVisibility(View.VISIBLE);
                binding.llProcess.setVisibility(View.VISIBLE);
                binding.btUpgrade.setVisibility(View.INVISIBLE);
                break;
            case 2:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                // The version hint is replaced, and the same button becomes OK, which closes the
                // screen.
                binding.tvVersionHint.setText(R.string.key_device_manager_be_latest_version);
                binding.pbState.setVisibility(View.INVISIBLE);
                binding.llProcess.setVisibility(View.INVISIBLE);
                binding.btUpgrade.setVisibility(View.VISIBLE);
                binding.btUpgrade.setText(R.string.key_ok);
                binding.btUpgrade.setOnClickListener(view -> finish());
                break;
            // Unknown states leave the screen unchanged.
            default:
                break;
        }
    }

    @Override
    public void showUpgradeFail() {
        MyDialog2 upgradeFailDialog = new MyDialog2(this);
        upgradeFailDialog.setMessage(getString(R.string.key_upgrade_fail));
        // Taps outside do not close the dialog, so it has to be closed with Yes.
        upgradeFailDialog.setCanceledOnTouchOutside(false);
        upgradeFailDialog.setPositiveClickListener(getString(R.string.K8914_Yes), upgradeFailDialog::dismiss);
        upgradeFailDialog.show();
    }

    @Override
    public void showUpgradeHint() {
        MyDialog2 upgradeDialog = new MyDialog2(this);
        upgradeDialog.setMessage(getString(R.string.key_upgrade_hint));
        upgradeDialog.setPositiveClickListener(getString(R.string.K8914_Yes), () -> {
            // The dialog is closed before the upgrade starts; No only closes it.
            upgradeDialog.dismiss();
            getP().upgrade();
        });
        upgradeDialog.setNegativeClickListener(getString(R.string.key_no), upgradeDialog::dismiss);
        upgradeDialog.show();
    }

    @Override
    public void showUpgradeProcess(int process) {
        // The same number goes to the label and the bar, so 45 shows "45%".
        String percentage = process + "%";
        binding.tvProcess.setText(percentage);
        binding.pbState.setProgress(process);
    }

    @Override
    public void showUpgradeSuccess() {
        MyDialog2 successDialog = new MyDialog2(this);
        successDialog.setMessage(getString(R.string.key_upgrade_success_1));
        successDialog.setCanceledOnTouchOutside(false);
        successDialog.setPositiveClickListener(getString(R.string.K8914_Yes), successDialog::dismiss);
        successDialog.show();
    }
}
