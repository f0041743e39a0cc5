/*
 * Shows an incoming device share and lets the user accept or refuse it. The share arrives through
 * the static AppVariate.shareInfo, which processLogic takes and clears. If it is absent the screen
 * closes. Accepting audits the share through QvShareSDK with operation 1. Refusing deletes the
 * device through QvOpenSDK by its cid. Both finish the screen only when the SDK returns 0. There
 * is no presenter, since createPresenter returns null.
 */
package com.taltalia.eye.device.manage.ui.view;

import android.os.Bundle;

import com.velvelix.mvpart.mvp.IPresenter;
import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.device.manage.databinding.DmActivityFriendAcceptShareBinding;
import com.taltalia.eye.publico.base.TitlebarBaseActivity;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil;
import com.taltalia.eye.share.entity.ShareInfo;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.openapi.QvShareSDK;

public class FriendAcceptShareActivity extends TitlebarBaseActivity<DmActivityFriendAcceptShareBinding, IPresenter> {

    private ShareInfo shareInfo;

    @Override
    protected DmActivityFriendAcceptShareBinding getViewBinding() {
        return DmActivityFriendAcceptShareBinding.inflate(getInflater());
    }

    /**
     * Refusal is done by deleting the shared device, not by an audit call. A non-zero result shows
     * the SDK error text and keeps the screen open.
     */
    private void refused() {
        showLoading();
        QvOpenSDK.getInstance().deleteDevice(shareInfo.getDevice().getCid(), result -> {
            hideLoading();
            if (result == 0) {
                finish();
            } else {
                showMessage(QvSdkErrorUtil.getSdkResult(result));
            }
        });
    }

    /**
     * The operation code is 1 for accept and 2 for reject. The result message is shown for every
     * outcome, including success.
     */
    private void setShareStatus(boolean accept) {
        showLoading();
        int operation = accept ? 1 : 2;
        QvShareSDK.getInstance().deviceAuditShare(
                shareInfo.getDevice().getCid(), "", operation,
                AppConfig.AUTO_CLOSE_QV_DEVICE_PUSH, result -> {
                    hideLoading();
                    showMessage(QvSdkErrorUtil.getSdkResult(result));
                    if (result == 0) {
                        // On success the same code is stored on the device, and isShareInfoChange
                        // is set so that other screens can tell the share data changed.
                        shareInfo.getDevice().setShareStatus(accept ? 1 : 2);
                        AppVariate.isShareInfoChange = true;
                        finish();
                    }
                }
        );
    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    public void initView(Bundle state) {
        setTitlebar(getString(R.string.key_device_share));
    }

    @Override
    public void processLogic() {
        ShareInfo share = AppVariate.shareInfo;
        // A missing share closes the screen before any view is filled in.
        if (share == null) {
            finish();
            return;
        }
        shareInfo = share;
        // The static is cleared right after it is read, so each handed-over share is used once.
        // Reopening without setting it again closes at once.
        AppVariate.shareInfo = null;
        User master = share.getUser();
        binding.tvAccount.setText(master.getAccount());
        // The owner's memo name is shown after the alias label, separated by one space.
        binding.tvMemoName.setText(String.format("%s %s", getString(R.string.key_my_mangemant_alias), master.getMemoName()));
        Device device = shareInfo.getDevice();
        binding.ivDeviceCategory.setImageResource(DeviceHelper.getInstance().getCategoryImageRes(device, true, false));
        binding.tvDevice.setText(shareInfo.getDevice().getDeviceName());
    }

    @Override
    public void setListener() {
        binding.btAccept.setOnClickListener(v -> setShareStatus(true));
        binding.btRefuse.setOnClickListener(v -> refused());
    }
}
