/*
 * Shows the progress of sending Wi-Fi settings to a device over its access point. processLogic
 * starts the presenter's configuration and onDestroy stops it. Status codes arrive in
 * showConfigStatus, which rebuilds the text in sbConfigInfo and switches the Lottie icon between a
 * configuring, a querying and a failure state. isConfig stops the icon from restarting an
 * animation that is already playing. Success hands the device on to deviceAddService; the back key
 * and the title bar's right button both open the cancel dialog.
 */
package com.taltalia.eye.device.net.config.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.taltalia.core.export.service.DeviceAddService;
import com.taltalia.eye.device.add.common.BaseDeviceAddActivity;
import com.taltalia.eye.device.net.config.R;
import com.taltalia.eye.device.net.config.databinding.ActivityDeviceAddApWifiSetBinding;
import com.taltalia.eye.device.net.config.ui.contract.DeviceAddApWifiSetContract;
import com.taltalia.eye.device.net.config.ui.model.DeviceAddApWifiSetModel;
import com.taltalia.eye.device.net.config.ui.presenter.DeviceAddAPWifiSetPresenter;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.qvlib.util.LogUtil;

import com.alibaba.android.arouter.launcher.ARouter;

public class DeviceAddApWifiSetActivity
    extends BaseDeviceAddActivity<ActivityDeviceAddApWifiSetBinding, DeviceAddApWifiSetContract.Presenter>
    implements DeviceAddApWifiSetContract.View {

    @Autowired
    DeviceAddService deviceAddService;

    /**
     * Text shown in tvStatus. Progress statuses rebuild it from scratch, and status -1 appends to
     * it.
     */
    private final StringBuilder sbConfigInfo = new StringBuilder();
    /**
     * True while the configuring animation is chosen and false while the query animation is.
     * Combined with isAnimating, it keeps setConfigIcon and setQueryIcon from reloading the
     * animation already playing.
     */
    private boolean isConfig = true;

    @Override
    public DeviceAddApWifiSetContract.Presenter createPresenter() {
        return new DeviceAddAPWifiSetPresenter(new DeviceAddApWifiSetModel(), this, this);
    }

    @Override
    protected ActivityDeviceAddApWifiSetBinding getViewBinding() {
        return ActivityDeviceAddApWifiSetBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTransparentTitleBar(false);
        setRightBackBtn();
        mTitlebar.getRightImageButton().setOnClickListener(v -> showCancelAddDialog());
    }

    @Override
    public void processLogic() {
        super.processLogic();
        // Starts configuration in the presenter; configStop in onDestroy ends it.
        getP().configStart();
    }

    @Override
    public void setListener() {
        super.setListener();
        binding.btNext.setOnClickListener(v -> reconfigure());
        // The button stays unclickable while configuration runs and showCountdownInfo writes
        // numbers on it. resetNext turns it into a clickable reconfigure button after a failure.
        binding.btNext.setClickable(false);
    }

    @Override
    public void onBackPressed() {
        showCancelAddDialog();
    }

    private void resetNext() {
        binding.btNext.setClickable(true);
        binding.btNext.setText(R.string.key_reconfigure);
    }

    private void setConfigIcon() {
        // Returns early only when the config animation is already playing. Coming from the query
        // state, or from a stopped animation, reloads and restarts it.
        if (isConfig && binding.ivIcon.isAnimating()) return;
        isConfig = true;
        // Categories 2 and -100 share one animation, 12 and 13 each have their own, and every
        // other category uses the IoT animation.
        switch (deviceAddInfo.getDeviceConfigInfo().getCategory()) {
            case 2:
                binding.ivIcon.setAnimation(R.raw.lottie_ids_ap_config);
                break;
            case 12:
                binding.ivIcon.setAnimation(R.raw.lottie_box_ap_config);
                break;
            case -100:
                binding.ivIcon.setAnimation(R.raw.lottie_ids_ap_config);
                break;
            case 13:
                binding.ivIcon.setAnimation(R.raw.lottie_ods_ap_config);
                break;
            default:
                binding.ivIcon.setAnimation(R.raw.lottie_iot_ap_config);
                break;
        }
        binding.llAddFailHint.getRoot().setVisibility(View.GONE);
        binding.tvStatus.setVisibility(View.VISIBLE);
        binding.ivIcon.setVisibility(View.VISIBLE);
        binding.ivIcon.playAnimation();
    }

    private void setQueryIcon() {
        if (!isConfig && binding.ivIcon.isAnimating()) return;
        isConfig = false;
        binding.llAddFailHint.getRoot().setVisibility(View.GONE);
        binding.tvStatus.setVisibility(View.VISIBLE);
        binding.ivIcon.setVisibility(View.VISIBLE);
        binding.ivIcon.setAnimation(deviceAddInfo.getLottieQueryRes());
        binding.ivIcon.playAnimation();
    }

    private void setFailIcon() {
        // Failure hides the animation, status text and network error and shows the fail hint. The
        // next setConfigIcon or setQueryIcon call hides the hint again.
        binding.ivIcon.pauseAnimation();
        binding.ivIcon.setVisibility(View.GONE);
        binding.llAddFailHint.getRoot().setVisibility(View.VISIBLE);
        binding.tvStatus.setVisibility(View.GONE);
        binding.tvNetError.setVisibility(View.GONE);
    }

    @Override
    public void showConfigStatus(boolean result, int status) {
        // negative statuses are failures and keep the text shown so far
        if (status != -1 && status != -2) {
            sbConfigInfo.delete(0, sbConfigInfo.length());
        }
        // After the clear above, a progress status shows only its own step. Status 2 leaves
        // tvStatus as a newline followed by the send-data text, and an unlisted status leaves it
        // empty. Status -1 appends two spaces and the fail text to the text already shown.
        switch (status) {
            case -2:
                resetNext();
                setFailIcon();
                break;
            case -1:
                sbConfigInfo.append("  ").append(getString(R.string.key_fail));
                resetNext();
                setFailIcon();
                break;
            case 3:
                sbConfigInfo.append("\n").append(getString(R.string.key_add_device_connecting_to_server));
                setQueryIcon();
                break;
            case 4:
                // For an IoT device the screen routes to /addDevice/ with deviceAddInfo and
                // finishes. The case then still appends the binding text and switches to the query
                // animation.
                if (deviceAddInfo.isIotDevice()) {
                    ARouter.getInstance().build("/addDevice/").withParcelable("deviceBindQrCodeInfo", deviceAddInfo).navigation(mContext);
                    finish();
                }
                sbConfigInfo.append("\n").append(getString(R.string.key_binding));
                setQueryIcon();
                break;
            case 1:
                sbConfigInfo.append(getString(R.string.key_device_config_status_connect));
                setConfigIcon();
                break;
            case 2:
                sbConfigInfo.append("\n").append(getString(R.string.key_device_config_status_send_data));
                setConfigIcon();
                break;
        }
        binding.tvStatus.setText(sbConfigInfo.toString());
    }

    @Override
    protected void onDestroy() {
        // Stops the configuration begun in processLogic before the base class runs its own
        // onDestroy.
        getP().configStop();
        super.onDestroy();
    }

    @Override
    public void showCountdownInfo(int num) {
        binding.btNext.setText(String.valueOf(num));
    }

    @Override
    public void showConfigSuccess() {
        // Passes the intent from createIntent to configDevice, then closes this screen in every
        // case.
        if (deviceAddService != null) deviceAddService.configDevice(this, createIntent());
        finish();
    }


    @Override
    public void showOrHideNetError(boolean show) {
        // The network error line appears only beside visible status text. In the failure state
        // tvStatus is gone, so the error is kept hidden whatever show says.
        if (binding.tvStatus.getVisibility() == View.VISIBLE) {
            binding.tvNetError.setVisibility(show ? View.VISIBLE : View.GONE);
        } else {
            binding.tvNetError.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNetworkError() {
        // runOnUiThread lets this be called from a background thread. It returns to the AP
        // connection screen and closes this one.
        runOnUiThread(() -> {
            startActivity(DeviceAddApWifiConActivity.class);
            finish();
        });
    }

    @Override
    public void showNoPermission() {
        MyDialog2 myDialog = new MyDialog2(mContext);
        myDialog.setTitle(R.string.key_request_permission_failure);
        myDialog.setMessage(R.string.key_permission_message_permission_failed);
        myDialog.setPositiveClickListener(R.string.key_setting, () -> {
            myDialog.dismiss();
            // The dialog is dismissed before the system write-settings screen opens; if that start
            // fails, the exception is only logged.
            try {
                startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS));
            } catch (Exception e) {
                LogUtil.printStackTrace(e);
            }
        });
        myDialog.setNegativeClickListener(R.string.key_cancel, myDialog::dismiss);
        myDialog.show();
    }

    @Override
    public void backToMainActivity() {
        backToMain();
    }
}
