/*
 * Shows the result of checking a device before it is added, and leads to the next step from there.
 * processLogic asks the presenter to query the status, and the presenter answers through the show*
 * callbacks. Most callbacks rewrite the same hint text, bottom button, reset link and status
 * images, so the button's action is whatever the last callback set. showDeviceType switches
 * between the looping search animation and the device-type icon with its online or offline badge.
 * The inherited deviceAddInfo gives the device category and is passed on to the next screen, and
 * the injected services give the animation and the network-configuration flow.
 */
package com.taltalia.eye.device.add.ui.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.bumptech.glide.Glide;
import com.taltalia.core.export.service.DeviceAddService;
import com.taltalia.core.export.service.DeviceNetConfigService;
import com.taltalia.eye.device.add.R;
import com.taltalia.eye.device.add.common.BaseDeviceAddActivity;
import com.taltalia.eye.device.add.databinding.DaActivityDeviceAddStatusQueryBinding;
import com.taltalia.eye.device.add.ui.contract.DeviceAddStatusQueryContract;
import com.taltalia.eye.device.add.ui.model.DeviceAddStatusQueryModel;
import com.taltalia.eye.device.add.ui.presenter.DeviceAddStatusQueryPresenter;
import com.taltalia.eye.publico.entity.DeviceConfigInfo;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvNetUtil;
import com.taltalia.qvlib.util.QvRxJavaUtils;
import com.taltalia.qvlib.util.QvToastUtil;

/**
 * 查询设备状态的页面/添加设备失败也在这个页面
 */
public class DeviceAddStatusQueryActivity extends BaseDeviceAddActivity<DaActivityDeviceAddStatusQueryBinding, DeviceAddStatusQueryContract.Presenter>
        implements DeviceAddStatusQueryContract.View {

    /**
     * Plays the search animation while the query runs. In the cannot-add state it also shows the
     * static device-type icon.
     */
    private LottieAnimationView ivStatus;
    private ImageView ivStatusStatus;
    private ImageView ivDeviceTypeIcon;
    private TextView tvQuerying, tvHint;
    private Button btBottom;
    private TextView tvResetHint;

    /**
     * Set by the ARouter injector and may be null, so showQuerying checks it and skips setting the
     * animation when it is missing.
     */
    @Autowired
    DeviceAddService deviceAddService;

    /**
     * Also injected. When it is null, showDeviceOffline goes back to the main screen instead of
     * starting network configuration.
     */
    @Autowired
    DeviceNetConfigService deviceNetConfigService;

    @Override
    public DeviceAddStatusQueryContract.Presenter createPresenter() {
        return new DeviceAddStatusQueryPresenter(new DeviceAddStatusQueryModel(), this);
    }

    @Override
    protected DaActivityDeviceAddStatusQueryBinding getViewBinding() {
        return DaActivityDeviceAddStatusQueryBinding.inflate(getInflater());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTransparentTitleBar();
        ivStatus = binding.ivStatus;
        tvQuerying = binding.tvQuerying;
        tvHint = binding.tvHint;
        btBottom = binding.btBottom;
        tvResetHint = binding.tvResetHint;
        ivStatusStatus = binding.ivStatusStatus;
        ivDeviceTypeIcon = binding.ivDeviceTypeIcon;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 is handled. A cancelled result with data sets the default config
        // type from the "type_add" extra (0 if the extra is missing) and then calls the
        // presenter's setAddType. A cancelled result without data only logs. Any other result code
        // closes this screen.
        switch (requestCode) {
            case 0:
                if (resultCode == RESULT_CANCELED) {
                    if (data == null) {
                        LogUtil.e("data is null!");
                        return;
                    }
                    deviceAddInfo.getDeviceConfigInfo().setConfigDefault(data.getIntExtra("type_add", 0));
                    getP().setAddType();
                    return;
                }
                finish();
                break;
        }
    }

    @Override
    public void processLogic() {
        // The status query starts after the base class's processLogic has run.
        super.processLogic();
        getP().queryStatus();
    }

    @Override
    public void showQuerying() {
        tvQuerying.setVisibility(View.VISIBLE);
        tvHint.setVisibility(View.GONE);
        btBottom.setVisibility(View.GONE);
        tvResetHint.setVisibility(View.GONE);
        // Without the service the view keeps whatever animation it already had, but it still loops
        // and plays it.
        if (deviceAddService != null) {
            ivStatus.setAnimation(deviceAddService.getLottieSearchRes(deviceAddInfo));
        }
        ivStatus.setRepeatCount(LottieDrawable.INFINITE);
        ivStatus.playAnimation();
        // Passing false shows the animation and hides both the type icon and the status badge.
        showDeviceType(false);
    }

    @Override
    public void showChooseConfigWay() {
        QvToastUtil.showS("Currently,Ap configuration is not supported");
    }

    @Override
    public void showDeviceAddAble() {
        tvQuerying.setVisibility(View.GONE);
        tvHint.setVisibility(View.VISIBLE);
        Glide.with(this).load(R.drawable.device_add_status_status_online).into(ivStatusStatus);
        tvHint.setText(R.string.key_add_device_add_directly);
        // Binding starts with a null password. If it fails on the password, showPasswordError
        // retries with the one the user types.
        btBottom.setOnClickListener(v -> getP().bindDevice(null));
        btBottom.setVisibility(View.VISIBLE);
        tvResetHint.setVisibility(View.GONE);

        showDeviceType(true);
        Glide.with(this).load(getDeviceAddTypeIcon(deviceAddInfo.getDeviceConfigInfo())).into(ivDeviceTypeIcon);
    }

    @Override
    @SuppressLint("StringFormatInvalid")
    public void showDeviceBound(boolean isBySelf, String ownerName) {
        // isBySelf picks between two message sets. A null ownerName uses the text with no name
        // placeholder, because String.format would print "null".
        String string;
        if (isBySelf) {
            if (ownerName != null) {
                string = String.format(getString(R.string.key_sdk_device_bind_by_others2), ownerName);
            } else {
                string = getString(R.string.key_sdk_device_bind_by_others_null_name);
            }
        } else {
            if (ownerName != null) {
                string = String.format(getString(R.string.key_sdk_device_bind_by_others), ownerName);
            } else {
                string = getString(R.string.key_sdk_device_bind_by_null_name);
            }
        }
        tvHint.setText(string);
        // Uses the shared cannot-add layout, whose button only closes the screen.
        showCannotAddView();
    }

    @Override
    public void showDeviceNeverOnline() {
        MyDialog2.Builder.GenerateInfoDialog(this, R.string.key_sdk_device_never_online).show();
    }

    @Override
    public void showDeviceOffline(boolean isSupportBleConfig) {
        Glide.with(this).load(R.drawable.device_add_status_status_offline).into(ivStatusStatus);
        showDeviceType(true);
        Glide.with(this).load(getDeviceAddTypeIcon(deviceAddInfo.getDeviceConfigInfo())).into(ivDeviceTypeIcon);
        // If the device supports BLE configuration, this screen passes its own intent to the
        // net-config service and closes. If that service is missing, it returns to the main
        // screen.
        if (isSupportBleConfig) {
            if (deviceNetConfigService != null) {
                deviceNetConfigService.configure(this, getIntent());
                finish();
            } else {
                backToMain();
            }
        } else {
            tvQuerying.setVisibility(View.GONE);
            tvHint.setVisibility(View.VISIBLE);
            // The hint tells an offline device apart from a phone with no network. Connectivity is
            // checked at the moment of this callback.
            int constraint = QvNetUtil.isNetworkConnected(getContext()) ? R.string.key_device_offline : R.string.networkerro;
            tvHint.setText(constraint);
            btBottom.setText(R.string.key_confirm);
            btBottom.setOnClickListener(v -> finish());
            btBottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * With isOk true, the animation is hidden with INVISIBLE, so it keeps its layout space, and
     * the type icon and badge are shown. With false, the animation is shown and both are removed
     * with GONE.
     */
    private void showDeviceType(boolean isOk) {
        ivStatus.setVisibility(isOk ? View.INVISIBLE : View.VISIBLE);
        ivDeviceTypeIcon.setVisibility(isOk ? View.VISIBLE : View.GONE);
        ivStatusStatus.setVisibility(!isOk ? View.GONE : View.VISIBLE);
    }

    /**
     * Maps the device category to a type drawable, and several categories share one picture. For
     * example, 6 through 10 all give the IPC icon, and 2 and -100 both give the IDS icon. A null
     * config, or a category not listed such as 14, keeps the default online drawable.
     */
    public int getDeviceAddTypeIcon(DeviceConfigInfo deviceConfigInfo) {
        int image = R.drawable.device_add_status_online;
        if (deviceConfigInfo != null) {
            switch (deviceConfigInfo.getCategory()) {
                case 0:
                case 1:
                case 3:
                case 4:
                    image = R.drawable.device_add_status_type_iot;
                    break;

                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                    image = R.drawable.device_add_status_type_ipc;
                    break;
                case 16:
                    image = R.drawable.device_add_status_type_ips;
                    break;
                case 2:
                    image = R.drawable.device_add_status_type_ids;
                    break;
                case 13:
                    image = R.drawable.device_add_status_type_ods;
                    break;
                case 12:
                    image = R.drawable.device_add_status_type_box;
                    break;
                case 5:
                case 11:
                    image = R.drawable.device_add_status_type_xvr;
                    break;
                case -100:
                    image = R.drawable.device_add_status_type_ids;
                    break;
            }
        } else {
            LogUtil.i("device category is null");
        }
        return image;
    }

    @Override
    public void showDeviceOnline(boolean showReset) {
        Glide.with(this).load(R.drawable.device_add_status_status_online).into(ivStatusStatus);
        tvQuerying.setVisibility(View.GONE);
        tvHint.setVisibility(View.VISIBLE);
        tvHint.setText(R.string.key_add_device_online);
        btBottom.setOnClickListener(v -> getP().bindDevice(null));
        btBottom.setVisibility(View.VISIBLE);
        btBottom.setText(R.string.key_add);
        // showReset only decides whether the reset link is visible. Its listener is set either way
        // and asks the presenter to check the add type again with true.
        tvResetHint.setVisibility(showReset ? View.VISIBLE : View.GONE);
        tvResetHint.setOnClickListener(v -> getP().checkDeviceAddType(true));

        showDeviceType(true);
        Glide.with(this).load(getDeviceAddTypeIcon(deviceAddInfo.getDeviceConfigInfo())).into(ivDeviceTypeIcon);
    }

    @Override
    public void showDeviceAdded() {
        tvHint.setText(R.string.key_share_device_exist);
        showCannotAddView();
    }

    /**
     * Called by showDeviceBound and showDeviceAdded after they set the hint. It stops the
     * animation and loads the type icon into the animation view itself, because
     * showDeviceType(false) hides the separate type-icon view.
     */
    private void showCannotAddView() {
        tvQuerying.setVisibility(View.GONE);
        tvHint.setVisibility(View.VISIBLE);
        btBottom.setText(R.string.key_confirm);
        btBottom.setOnClickListener(v -> finish());
        btBottom.setVisibility(View.VISIBLE);
        showDeviceType(false);
        ivStatus.cancelAnimation();
        Glide.with(this).load(getDeviceAddTypeIcon(deviceAddInfo.getDeviceConfigInfo())).into(ivStatus);
    }

    @Override
    public void showQueryFail() {
        tvHint.setText(R.string.key_ret_connect_service_fail);
        tvHint.setVisibility(View.VISIBLE);
        tvQuerying.setVisibility(View.GONE);
        Glide.with(this).load(R.drawable.device_add_status_status_offline).into(ivStatusStatus);
        btBottom.setText(R.string.key_retry);
        // Retry runs the same status query that processLogic started.
        btBottom.setOnClickListener(v -> getP().queryStatus());
        btBottom.setVisibility(View.VISIBLE);

        showDeviceType(true);
        Glide.with(this).load(getDeviceAddTypeIcon(deviceAddInfo.getDeviceConfigInfo())).into(ivDeviceTypeIcon);
    }

    @Override
    public void showDirectAdd() {
        // After a delay of 2, as QvRxJavaUtils.Wait counts it, opens AddDeviceActivity with
        // deviceAddInfo under "deviceBindQrCodeInfo". The btBottom check skips this navigation
        // when that view field is not set.
        QvRxJavaUtils.Wait(2, () -> {
            if (btBottom != null) {
                startActivity(AddDeviceActivity.class, intent -> {
                    intent.putExtra("deviceBindQrCodeInfo", deviceAddInfo);
                });
                // Closing this screen means going back does not return to the status page.
                finish();
            }
        });
    }

    @Override
    public void showPasswordError() {
        showMessage(R.string.taltalia_key_sdk_password_error);
        MyDialog2 myDialog = new MyDialog2(mContext);
        myDialog.setTitle(R.string.key_enter_password);
        // 密码最长16位
        myDialog.setEtInputMaxLength(16);
        myDialog.setShowOrHideEdit(true);
        myDialog.setEditHintText(R.string.key_password_length_hint);
        myDialog.setPositiveClickListener(R.string.key_confirm, () -> {
            String passwordString = myDialog.getEditText();
            // An empty entry returns without dismissing, so the dialog stays open until something
            // is typed. A non-empty entry retries the bind with that password.
            if (TextUtils.isEmpty(passwordString)) return;
            myDialog.dismiss();
            getP().bindDevice(passwordString);
        });
        myDialog.show();
    }

    @Override
    public void showBindSuccess(boolean isPhoneBinded) {
        // If the phone is not bound, the flow ends on the main screen. Otherwise it goes on to
        // DeviceAddConfigActivity and this page closes.
        if (!isPhoneBinded) {
            backToMain();
        } else {
            startActivity(DeviceAddConfigActivity.class);
            finish();
        }
    }

    @Override
    public void showConnectDeviceFail(boolean isPasswordError) {
        tvQuerying.setVisibility(View.GONE);
        tvHint.setVisibility(View.VISIBLE);
        Glide.with(this).load(R.drawable.device_add_status_status_offline).into(ivStatusStatus);
        Glide.with(this).load(getDeviceAddTypeIcon(deviceAddInfo.getDeviceConfigInfo())).into(ivDeviceTypeIcon);
        tvHint.setText(R.string.key_ret_connect_device_fail);
        // The bottom button retries the connection with a null password.
        btBottom.setOnClickListener(v -> getP().connectDevice(null));
        btBottom.setVisibility(View.VISIBLE);
        tvResetHint.setVisibility(View.GONE);
        showDeviceType(true);

        // On a password error, a dialog also opens and cannot be cancelled by the system. Confirm
        // retries the connection with the typed password. Cancel only closes the dialog and leaves
        // the retry button on the page.
        if (isPasswordError) {
            showMessage(R.string.taltalia_key_sdk_password_error);
            MyDialog2 myDialog = new MyDialog2(mContext);
            myDialog.setTitle(R.string.key_enter_password);
            // 密码最长16位
            myDialog.setEtInputMaxLength(16);
            myDialog.setCancelable(false);
            myDialog.setShowOrHideEdit(true);
            myDialog.setEditHintText(R.string.key_password_length_hint);
            myDialog.setPositiveClickListener(R.string.key_confirm, () -> {
                String passwordString = myDialog.getEditText();
                // An empty entry leaves the dialog open.
                if (TextUtils.isEmpty(passwordString)) return;
                myDialog.dismiss();
                getP().connectDevice(passwordString);
            });
            myDialog.setNegativeClickListener(R.string.key_cancel, myDialog::dismiss);
            myDialog.show();
        }
    }
}
