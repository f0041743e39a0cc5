/*
 * switchQuickUnlockStatus and switchBiologicalUnlockStatus read the Device's current flag. A
 * switch that is on is turned off at once; a switch that is off is recorded in pendingSwitch
 * before onPasswordCheck runs. onPasswordCheck either sends the stored password to checkPassword
 * or asks the view for a new one. checkPassword's callback stores a confirmed password on the
 * Device, then applies the waiting switch through the model and view; each reply that reaches an
 * attached view clears pendingSwitch.
 */
package com.taltalia.qvfun.device_setting.manage.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.taltalia.eye.device.manage.common.BaseDevicePresenter;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.qvfun.device_setting.manage.contract.DeviceUnlockConfigContract;
import com.taltalia.qvfun.device_setting.manage.view.DeviceVerificationCodeModifyActivity;

/**
 * Unlock settings of a door device. Turning quick or biometric unlock on needs the device's unlock
 * password: the one stored for the device is checked with the device first; turning them off needs
 * nothing.
 */
public class DeviceUnlockConfigPresenter extends BaseDevicePresenter<DeviceUnlockConfigContract.Model, DeviceUnlockConfigContract.View>
        implements DeviceUnlockConfigContract.Presenter {

    /**
     * Values of pendingSwitch; since it is a single int, only one switch can wait at a time.
     */
    private static final int PENDING_NONE = 0;
    private static final int PENDING_QUICK_UNLOCK = 1;
    private static final int PENDING_BIOLOGICAL_UNLOCK = 2;

    /**
     * The switch waiting for the password check.
     */
    private int pendingSwitch = PENDING_NONE;

    public DeviceUnlockConfigPresenter(DeviceUnlockConfigContract.Model m, DeviceUnlockConfigContract.View v) {
        super(m, v);
    }

    @Override
    public void queryCurrentState() {
        Device device = getDevice();
        getV().showQuickUnlockStatus(device.isDeviceSwitchStateNoPasswordUnlock());
        getV().showBiologicalStatus(device.isDeviceSwitchStateBiologicalUnlock());
        getV().showOrHideView(DeviceUnlockConfigContract.TYPE_QUICK_UNLOCK, true);
        getV().showOrHideView(DeviceUnlockConfigContract.TYPE_BIOLOGICAL_UNLOCK, true);
        // Changing the password and managing QR codes belong to the device's owner.
        getV().showOrHideView(DeviceUnlockConfigContract.TYPE_MODIFY_UNLOCK, !device.isShareDevice());
        getV().showOrHideView(DeviceUnlockConfigContract.TYPE_UNLOCK_QR_CODE, !device.isShareDevice());
        getV().showOrHideView(DeviceUnlockConfigContract.TYPE_UNLOCK_TIME, true);
        getV().showOrHideView(DeviceUnlockConfigContract.TYPE_SHORTCUT_UNLOCK, true);
    }

    /**
     * Opens the unlock password screen; its OK result comes back to the view with request code 1.
     */
    @Override
    public void modifyPassword() {
        Activity activity = getV().getActivity();
        Intent intent = new Intent(activity, DeviceVerificationCodeModifyActivity.class);
        intent.putExtra("intent_device_uid", getDevice().getCid());
        // Channel 1 is sent when no channel is set.
        intent.putExtra("intent_device_channel_num", getChannel() == null ? 1 : getChannel().getChannelNo());
        intent.putExtra("intent_device_connect_mode", getDeviceConnectMode());
        intent.putExtra("intent_modify_type", 1);
        intent.putExtra("intent_is_share_device", getDevice().isShareDevice());
        activity.startActivityForResult(intent, 1);
        getV().showModifyPassword();
    }

    /**
     * Goes on with a waiting switch: the stored unlock password is checked with the device. With
     * no stored password the view is asked to get one.
     */
    @Override
    public void onPasswordCheck() {
        // Nothing waiting means nothing to enable, so no check is started.
        if (pendingSwitch == PENDING_NONE) {
            return;
        }
        String password = getDevice().getUnlockPassword();
        // pendingSwitch stays set here, so a later checkPassword with the new password still
        // applies the same switch.
        if (TextUtils.isEmpty(password)) {
            getV().showModifyPassword();
            return;
        }
        checkPassword(password);
    }

    @Override
    public void checkPassword(String password) {
        getV().showLoading();
        getM().checkUnlockPassword(password, result -> {
            // If the view is gone, pendingSwitch keeps its value and no switch is applied.
            if (!isViewAttached()) {
                return;
            }
            getV().hideLoading();
            // The request itself failed: the waiting switch is dropped and the error code is
            // shown.
            if (!result.retSuccess()) {
                pendingSwitch = PENDING_NONE;
                getV().showResult(result.getCode());
                return;
            }
            // A null answer is treated like false, as a wrong password.
            if (result.getResult() == null || !result.getResult()) {
                pendingSwitch = PENDING_NONE;
                getV().showPasswordError();
                return;
            }
            Device device = getDevice();
            // Saved to the device record so the next onPasswordCheck can use it without asking
            // again.
            device.setUnlockPassword(password);
            device.update();
            // If nothing was waiting, for example when checkPassword is called without a switch,
            // only the password is saved.
            if (pendingSwitch == PENDING_QUICK_UNLOCK) {
                getM().setQuickUnlockStatus(true);
                getV().showQuickUnlockStatus(true);
            } else if (pendingSwitch == PENDING_BIOLOGICAL_UNLOCK) {
                getM().setBiologicalUnlockStatus(true);
                getV().showBiologicalStatus(true);
            }
            pendingSwitch = PENDING_NONE;
        });
    }

    @Override
    public void switchQuickUnlockStatus() {
        if (getDevice().isDeviceSwitchStateNoPasswordUnlock()) {
            getM().setQuickUnlockStatus(false);
            getV().showQuickUnlockStatus(false);
            return;
        }
        // Replaces any switch still waiting, so only the latest request is applied after the
        // check.
        pendingSwitch = PENDING_QUICK_UNLOCK;
        onPasswordCheck();
    }

    @Override
    public void switchBiologicalUnlockStatus() {
        if (getDevice().isDeviceSwitchStateBiologicalUnlock()) {
            getM().setBiologicalUnlockStatus(false);
            getV().showBiologicalStatus(false);
            return;
        }
        pendingSwitch = PENDING_BIOLOGICAL_UNLOCK;
        onPasswordCheck();
    }
}
