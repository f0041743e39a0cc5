/*
 * Screen for changing a device's verification code (its hints speak of old and new passwords),
 * reached through the router path below with one intent extra choosing the mode and another
 * marking a shared device. processLogic reads those extras, gives the mode to the presenter and
 * attaches input checks whose results feed statusOld and statusNew, which together gate the
 * confirm button. The confirm and retry buttons pass the old and new input to the presenter's
 * modify call only when the network is connected. The contract's view callbacks further down set
 * the outcome. Device-change events from the event bus are remembered so that a listener
 * registered later still receives them.
 */
package com.taltalia.eye.device.config.ui.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltalia.eye.device.config.R;
import com.taltalia.eye.device.config.databinding.DcActivityDevVerificationCodeModifyBinding;
import com.taltalia.eye.device.config.ui.contract.DeviceVerificationCodeModifyContract;
import com.taltalia.eye.device.config.ui.contract.DeviceVerificationCodeModifyContract.DeviceStateChangeListener;
import com.taltalia.eye.device.config.ui.model.DeviceVerifyCodeModifyModel;
import com.taltalia.eye.device.config.ui.presenter.DeviceVerifyCodeModifyPresenter;
import com.taltalia.eye.device.manage.common.BaseDeviceActivity;
import com.taltalia.eye.publico.common.InputCheckHelper;
import com.taltalia.eye.publico.event.MessageDeviceChangeEvent;
import com.taltalia.eye.publico.util.LanguageUtil;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvNetUtil;
import com.taltalia.qvlib.util.QvSoftKeyBoardListener;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;

@Route(path = "/deviceConfig/passwordModifyActivity")
public class DeviceVerificationCodeModifyActivity extends BaseDeviceActivity<DcActivityDevVerificationCodeModifyBinding, DeviceVerificationCodeModifyContract.Presenter> implements DeviceVerificationCodeModifyContract.View {
    /**
     * Null until setDeviceStateChangeListener runs; events that arrive before that are only
     * recorded in isDeviceChangeMessage and replayed when the listener is registered.
     */
    private DeviceStateChangeListener deviceStateChangeListener;

    /**
     * Values of the INTENT_MODIFY_TYPE extra; a missing extra falls back to TYPE_DEVICE, and of
     * these only TYPE_INIT changes the flow here.
     */
    public static final int TYPE_DEVICE = 0;
    public static final int TYPE_UNLOCK = 1;
    public static final int TYPE_INIT = 3;
    /**
     * True once an event for this screen's device arrives; cleared on each confirm tap, so a late
     * listener is only replayed events that came after the latest modify request.
     */
    private boolean isDeviceChangeMessage;
    public static final String INTENT_MODIFY_TYPE = "intent_modify_type";
    public static final String INTENT_IS_SHARE_DEVICE = "intent_is_share_device";

    /**
     * Validity of the old and new inputs as reported by the check callbacks; statusOld is forced
     * true when the old field is hidden, so the button then depends on the new and confirm fields
     * alone.
     */
    private boolean statusOld;
    private boolean statusNew;
    int modifyType;
    private boolean isShareDevice;
    /**
     * Set only in TYPE_INIT mode; it routes back presses and a successful modify of a non-shared
     * device to backToMain instead of a plain finish.
     */
    private boolean isInit;

    @Override
    public DeviceVerificationCodeModifyContract.Presenter createPresenter() {
        return new DeviceVerifyCodeModifyPresenter(new DeviceVerifyCodeModifyModel(), this);
    }

    @Override
    protected DcActivityDevVerificationCodeModifyBinding getViewBinding() {
        return DcActivityDevVerificationCodeModifyBinding.inflate(getInflater());
    }

    private void checkStatus() {
        // Both flags must be true; each check callback re-runs this, so the button always follows
        // the latest state of both fields.
        binding.btConfirm.setEnabled(statusOld && statusNew);
    }

    @Override
    public void initView(Bundle savedInstance) {
        // Starts disabled until the check callbacks report valid input.
        binding.btConfirm.setEnabled(false);
        if (LanguageUtil.isRussian()) {
            binding.cevConfirm.setEtHintTextSize(10);
        }
    }

    @Override
    public void onBackPressed() {
        if (isInit) {
            backToMain();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceChangeMessage(MessageDeviceChangeEvent event) {
        LogUtil.i("onDeviceChangeMessage");
        // Only events whose uid equals this device's cid count; others are ignored.
        if (device.getCid().equals(event.getUid())) {
            isDeviceChangeMessage = true;
            if (deviceStateChangeListener != null) {
                deviceStateChangeListener.onChange();
            }
        }
    }

    @Override
    public void processLogic() {
        super.processLogic();
        // TYPE_DEVICE applies when the caller passes no mode.
        modifyType = getIntent().getIntExtra(INTENT_MODIFY_TYPE, TYPE_DEVICE);
        isShareDevice = getIntent().getBooleanExtra(INTENT_IS_SHARE_DEVICE, false);
        getP().setDevice(modifyType);
        // Shared by both branches below: the combined new/confirm check result is stored in
        // statusNew.
        InputCheckHelper.OnCheckListener onCheckListener = aBoolean -> {
            statusNew = aBoolean;
            checkStatus();
        };

        if (device.isVdpDevice() || device.isIotDevice()) {
            binding.cevOld.setHint(R.string.taltalia_key_oldpassword);
            binding.cevNew.setHint(R.string.K0944_New_Passwd);
            binding.cevConfirm.setHint(R.string.K9160_ChangePassword);
        }

        // Every mode attaches the same new/confirm check; non-init modes hide the hint and pick a
        // title by device kind, while init mode sets its own hint text, leaves the hint's
        // visibility untouched and records isInit.
        if (modifyType != TYPE_INIT) {
            InputCheckHelper.setDeviceVerificationCodeCheck(device, binding.cevNew, binding.cevConfirm, onCheckListener);
            if (device.isVdpDevice() || device.isIotDevice()) {
                binding.tvHint.setText(R.string.key_modify_check_code);
                binding.tvHint.setVisibility(View.GONE);
                setTitlebar(getString(R.string.K9158_ChangePassword));
            } else {
                binding.tvHint.setText(R.string.key_modify_check_code);
                binding.tvHint.setVisibility(View.GONE);
                setTitlebar(getString(R.string.key_modify_check_code));
            }
        } else {
            isInit = true;
            InputCheckHelper.setDeviceVerificationCodeCheck(device, binding.cevNew, binding.cevConfirm, onCheckListener);
            binding.tvHint.setText(R.string.key_check_code_init_pwd_hint);
        }

        // Init mode gets an opaque title bar plus a right-side back button; other modes use a
        // transparent bar.
        setTransparentTitleBar(!isInit);
        if (isInit) {
            setRightBackBtn();
        }
    }

    @Override
    public void setDeviceStateChangeListener(DeviceStateChangeListener deviceStateChangeListener) {
        this.deviceStateChangeListener = deviceStateChangeListener;
        // Replays an event that arrived before any listener existed, so it is not lost.
        if (isDeviceChangeMessage) {
            deviceStateChangeListener.onChange();
        }
    }

    @Override
    public void setListener() {
        super.setListener();
        // Scrolls the form to its bottom while the keyboard is open and back to the top when it
        // closes.
        QvSoftKeyBoardListener.SetListener(this, (isOpen, keyboardHeight) -> {
            if (isOpen) {
                binding.svWindow.smoothScrollTo(0, binding.svWindow.getHeight());
            } else {
                binding.svWindow.smoothScrollTo(0, 0);
            }
        });
        binding.btConfirm.setOnClickListener((view -> {
            // Cleared before each attempt so a later listener only sees device changes that follow
            // this request.
            isDeviceChangeMessage = false;
            if (!QvNetUtil.isNetworkConnected(mContext)) {
                showMessage(R.string.key_network_unavailable);
                // Shows the network overlay, whose retry button repeats the modify once the
                // network is connected again.
                binding.clNetworkUnavailable.getRoot().setVisibility(View.VISIBLE);
            } else {
                getP().modify(binding.cevOld.getInputText(), binding.cevNew.getInputText());
            }
        }));
        binding.llBackground.setOnClickListener(view -> hideSoftInput());
        // Returning true consumes every touch on the overlay, so taps do not reach the form behind
        // it.
        binding.clNetworkUnavailable.getRoot().setOnTouchListener((v, event) -> true);
        binding.clNetworkUnavailable.btRetry1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!QvNetUtil.isNetworkConnected(mContext)) {
                    showMessage(R.string.key_network_unavailable);
                    binding.clNetworkUnavailable.getRoot().setVisibility(View.VISIBLE);
                } else {
                    binding.clNetworkUnavailable.getRoot().setVisibility(View.GONE);
                    getP().modify(binding.cevOld.getInputText(), binding.cevNew.getInputText());
                }
            }
        });
    }

    @Override
    public void showModifySuccess() {
        showMessage(R.string.key_modify_success);
        // A shared device just finishes with no result set; otherwise init mode returns to the
        // main screen and the normal case reports RESULT_OK to the caller.
        if (isShareDevice) {
            finish();
        } else {
            if (isInit) {
                backToMain();
            } else {
                setResult(Activity.RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void showOrHideOldPassword(boolean isShow) {
        binding.cevOld.setVisibility(isShow ? View.VISIBLE : View.GONE);
        if (isShow) {
            // When shown, the old field must be non-empty, and its check result drives statusOld.
            InputCheckHelper.setNotEmptyCheck(binding.cevOld, aBoolean -> {
                statusOld = aBoolean;
                checkStatus();
            });
        } else {
            statusOld = true;
        }
    }
}
