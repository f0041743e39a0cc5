/*
 * Screen for changing a device's password, changing its unlock password, or setting an initial
 * password, chosen by the intent's modify type. processLogic wires the new and confirm fields to a
 * check that updates status, and showOrHideOldPassword, a contract view method, sets the
 * old-password rule that drives statusOld. The confirm button stays enabled only while both flags
 * are true. Tapping it passes the old and new text to the presenter's modify, which reports back
 * through showModifySuccess. Device-change events for this device go to a listener registered
 * through setDeviceStateChangeListener. In the initial-password flow, back navigation and the
 * success exit go to the main screen.
 */
package com.taltalia.qvfun.device_setting.manage.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.taltalia.core.export.RouterService;
import com.taltalia.eye.device.manage.common.BaseDeviceActivity;
import com.taltalia.eye.publico.common.InputCheckHelper;
import com.taltalia.eye.publico.event.MessageDeviceChangeEvent;
import com.taltalia.eye.publico.util.Utils;
import com.taltalia.qvfun.device_setting.R;
import com.taltalia.qvfun.device_setting.databinding.ActivityDevVerificationCodeModifyBinding;
import com.taltalia.qvfun.device_setting.manage.contract.DeviceVerificationCodeModifyContract;
import com.taltalia.qvfun.device_setting.manage.model.DeviceVerifyCodeModifyModel;
import com.taltalia.qvfun.device_setting.manage.presenter.DeviceVerifyCodeModifyPresenter;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvSoftKeyBoardListener;

import java.nio.charset.StandardCharsets;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceVerificationCodeModifyActivity
        extends BaseDeviceActivity<ActivityDevVerificationCodeModifyBinding, DeviceVerificationCodeModifyContract.Presenter>
        implements DeviceVerificationCodeModifyContract.View {
    /**
     * isInit is set only for modify type 3 and reroutes back navigation and the success exit;
     * isShareDevice comes from the intent and sends a successful change to the share-management
     * screen.
     */
    private boolean isInit, isShareDevice;
    /**
     * status holds the new/confirm check result and statusOld the old-password check; both start
     * false, so confirm stays disabled until each has reported true.
     */
    private boolean status, statusOld;
    /**
     * Records that a change event for this device arrived, so a listener registered later is still
     * told; it is cleared when confirm is tapped.
     */
    private boolean isDeviceChangeMessage;
    int modifyType;
    /**
     * These limits are UTF-8 byte counts, not characters: 32 bytes for the old password, 16 for
     * the new and confirm fields.
     */
    private final int maxLength = 32;
    private final int maxNewLength = 16;

    private DeviceVerificationCodeModifyContract.DeviceStateChangeListener deviceStateChangeListener;

    @Override
    public DeviceVerificationCodeModifyContract.Presenter createPresenter() {
        return new DeviceVerifyCodeModifyPresenter(new DeviceVerifyCodeModifyModel(), this);
    }

    private void checkStatus() {
        binding.btConfirm.setEnabled(statusOld && status);
    }

    private void setEtMaxInput(EditText editText, int maxByteLen) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts bytes rather than characters, so a three-byte UTF-8 character uses three
                // units of the limit.
                int len = s.toString().getBytes(StandardCharsets.UTF_8).length;
                if (len > maxByteLen) {
                    // Removes the last character; changing the Editable here calls this watcher
                    // again, so removal repeats until the text fits. Example with limit 16:
                    // fifteen ASCII letters followed by one three-byte character make 18 bytes, so
                    // that final character is removed, leaving 15.
                    s.delete(s.toString().length() - 1, s.toString().length());
                }
            }
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Starts disabled until both input checks report success.
        binding.btConfirm.setEnabled(false);
        // The visible-password variation shows the old password as plain text; setSingleLine on
        // the next line overrides the multi-line flag.
        binding.cevOld.getEtInput().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        binding.cevOld.getEtInput().setSingleLine();
        Utils.setEditTextInhibitInputSpace(binding.cevOld.getEtInput());

        setEtMaxInput(binding.cevOld.getEtInput(), maxLength);
        setEtMaxInput(binding.cevNew.getEtInput(), maxNewLength);
        setEtMaxInput(binding.cevConfirm.getEtInput(), maxNewLength);
    }

    @Override
    public void onBackPressed() {
        // In the initial-password flow, back goes to the main screen instead of the previous one.
        if (isInit) {
            backToMain();
        } else {
            super.onBackPressed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceChangeMessage(MessageDeviceChangeEvent event) {
        LogUtil.i("onDeviceChangeMessage");
        // Only events whose uid matches this device's cid count; all others are ignored.
        if (device.getCid().equals(event.getUid())) {
            isDeviceChangeMessage = true;
            if (deviceStateChangeListener != null) {
                deviceStateChangeListener.onChange();
            }
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void processLogic() {
        super.processLogic();
        // Type 1 means unlock password, 3 means initial password, and any other value, including
        // the default 0, a normal password change; the type reaches the presenter before the
        // checks are wired.
        modifyType = getIntent().getIntExtra("intent_modify_type", 0);
        isShareDevice = getIntent().getBooleanExtra("intent_is_share_device", false);
        getP().setDevice(modifyType);

        //给编辑框添加检测监听
        InputCheckHelper.OnCheckListener onCheckListener = result -> {
            status = result;
            checkStatus();
        };
        switch (modifyType) {
            case 1: {//修改解锁密码逻辑
                InputCheckHelper.setDeviceUnlockPasswordCheck(device, binding.cevNew, binding.cevConfirm, onCheckListener);
                binding.tvHint.setText(R.string.key_modify_unlock_password);
                setTitlebar(getString(R.string.key_modify_unlock_password));
                break;
            }
            //初始化密码逻辑
            case 3: {
                isInit = true;
                setTitlebar(getString(R.string.key_change_password), false);
                InputCheckHelper.setDevicePasswordCheck(device, binding.cevNew, binding.cevConfirm, onCheckListener);
                binding.tvHint.setText(R.string.key_init_pwd_hint);
                binding.tvHint.setVisibility(View.VISIBLE);
                break;
            }
            default: {//修改密码逻辑
                InputCheckHelper.setDevicePasswordCheck(device, binding.cevNew, binding.cevConfirm, onCheckListener);
                binding.tvHint.setText(R.string.key_change_password);
                setTitlebar(getString(R.string.key_change_password));
                break;
            }
        }

        // Only the initial-password flow gets the right-side back button.
        if (isInit) {
            setRightBackBtn();
        }
    }

    @Override
    public void setDeviceStateChangeListener(DeviceVerificationCodeModifyContract.DeviceStateChangeListener deviceStateChangeListener) {
        this.deviceStateChangeListener = deviceStateChangeListener;
        // Replays an event that arrived before the listener was set, so that event still reaches
        // it.
        if (isDeviceChangeMessage) {
            deviceStateChangeListener.onChange();
        }
    }

    @Override
    public void setListener() {
        super.setListener();
        // Scrolls to an offset equal to the scroll view's height, toward the bottom, when the
        // keyboard opens, and back to the top when it closes.
        QvSoftKeyBoardListener.SetListener(this, (isShow, softKeyBoardHeight) -> {
            if (isShow) {
                binding.svWindow.smoothScrollTo(0, binding.svWindow.getHeight());
            } else {
                binding.svWindow.smoothScrollTo(0, 0);
            }
        });
        binding.btConfirm.setOnClickListener(v -> {
            String oldPwd = binding.cevOld.getInputText();
            String newPwd = binding.cevNew.getInputText();
            // Cleared before the request, so only device-change events after this attempt are
            // replayed to a newly set listener.
            isDeviceChangeMessage = false;
            getP().modify(oldPwd, newPwd);
        });
        // Tapping the background hides the keyboard.
        binding.llBackground.setOnClickListener(view -> hideSoftInput());
    }

    @Override
    public void showModifySuccess() {
        showMessage(R.string.key_modify_success);
        //如果是分享设备修改设备密码成功后
        if (isShareDevice) {
            // Opens share management with this device's uid, then finishes and returns, so the
            // branches below are skipped.
            RouterService.DeviceManage(deviceManageService -> {
                Intent intent = new Intent();
                intent.putExtra("intent_device_uid", device.getCid());
                deviceManageService.deviceShareManager(this, intent);
            });
            finish();
            return;
        }

        // The initial flow returns to the caller when launched from preview and goes to the main
        // screen otherwise; a normal change returns RESULT_OK to the caller.
        if (isInit) {
            if (getIntent().getBooleanExtra("intent_from_preview", false)) {
                finish();
            } else {
                backToMain();
            }
        } else {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public void showOrHideOldPassword(boolean visible) {
        binding.cevOld.setVisibility(visible
                ? View.VISIBLE
                : View.GONE);
        // A visible old field must be non-empty; a hidden one counts as passed, so only the
        // new/confirm check gates confirm.
        if (visible) {
            InputCheckHelper.setNotEmptyCheck(binding.cevOld, (InputCheckHelper.OnCheckListener) result -> {
                statusOld = result;
                checkStatus();
            });
        } else {
            statusOld = true;
        }
    }

    @Override
    protected ActivityDevVerificationCodeModifyBinding getViewBinding() {
        return ActivityDevVerificationCodeModifyBinding.inflate(getLayoutInflater());
    }
}
