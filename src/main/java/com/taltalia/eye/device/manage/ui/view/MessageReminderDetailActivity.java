/*
 * Shows and toggles a device's message and call push switches. processLogic finds the device by
 * the "dev_uId" extra, finishing if it is unknown, and asks the presenter for its alarm events;
 * the presenter answers through showAlarmStateView and isSupportDeviceCall. A tap checks the
 * network and share permissions, flips the tapped switch locally, works out a push type, and sends
 * the change through one of three presenter calls chosen by device kind.
 * showAlarmDeviceSuccessView then brings the switches in line with the outcome.
 */
package com.taltalia.eye.device.manage.ui.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.taltalia.eye.alarm.entity.AlarmEvent;
import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.device.manage.databinding.DmActivityMessageReminderDetailBinding;
import com.taltalia.eye.device.manage.ui.contract.MessageReminderContract;
import com.taltalia.eye.device.manage.ui.model.MessageReminderModel;
import com.taltalia.eye.device.manage.ui.presenter.MessageReminderPresenter;
import com.taltalia.eye.publico.base.TitlebarBaseActivity;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.SharePermissionUtil;
import com.taltalia.qvlib.util.QvNetUtil;

import java.util.List;

public class MessageReminderDetailActivity extends TitlebarBaseActivity<DmActivityMessageReminderDetailBinding, MessageReminderPresenter>
        implements MessageReminderContract.View {

    /**
     * Push type sent with each change: 1 and 2 name the tapped switch, and 3 or 4 replace them
     * when both switches end up on or both off.
     */
    public static final int PUSH_TYPE_MESSAGE = 1;
    public static final int PUSH_TYPE_CALL = 2;
    public static final int PUSH_TYPE_ALL_OPEN = 3;
    public static final int PUSH_TYPE_ALL_CLOSE = 4;
    /**
     * Type and state of the latest requested change; the type is -1 before any tap.
     */
    public int currentType = -1;
    public boolean currentState = false;
    private String uid;
    private Device device;

    @Override
    public MessageReminderPresenter createPresenter() {
        return new MessageReminderPresenter(new MessageReminderModel(), this);
    }

    @Override
    protected DmActivityMessageReminderDetailBinding getViewBinding() {
        return DmActivityMessageReminderDetailBinding.inflate(getInflater());
    }

    private void initView() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initView();
        // processLogic depends on the uid read here to find the device.
        getIntentData();
        setTitlebar(getString(R.string.key_notification), R.drawable.publico_selector_btn_back, view -> finish());
        setTitlebarRightBtn(R.drawable.publico_selector_btn_cancel, view -> finish());
    }

    private void clickView(View v) {
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            showMessage(R.string.key_network_unavailable);
            return;
        }
        // Shared devices need permission type "4", and checkHavePermissionChannel returning true
        // for "4" also blocks the change with the no-period message.
        if (device.isShareDevice()) {
            SharePermissionUtil util = SharePermissionUtil.INSTANCE;
            boolean checkMessageNotification = util.checkPermissionType(device, "4");
            boolean checkDevMessageNotification = util.checkHavePermissionChannel(device, "4");
            if (!checkMessageNotification) {
                showMessage(com.taltalia.core.R.string.key_download_nopermission);
                return;
            }
            if (checkDevMessageNotification) {
                showMessage(com.taltalia.core.R.string.sdk_err_share_no_period);
                return;
            }
        }
        if (v == binding.ovNotification) {
            currentType = PUSH_TYPE_MESSAGE;
            // The switch flips before the request is sent, so the UI shows the requested state
            // right away.
            currentState = !binding.ovNotification.getSwitchStatus();
            binding.ovNotification.setSwitchStatus(currentState);
        } else if (v == binding.ovCall) {
            currentType = PUSH_TYPE_CALL;
            currentState = !binding.ovCall.getSwitchStatus();
            binding.ovCall.setSwitchStatus(currentState);
        }
        // Example: notification on, call off, and the user turns call on; both are now on, so type
        // 2 becomes 3. Turning notification off while call is off gives type 4.
        if (!binding.ovNotification.getSwitchStatus() && !binding.ovCall.getSwitchStatus()) {
            currentType = PUSH_TYPE_ALL_CLOSE;
        } else if (binding.ovNotification.getSwitchStatus() && binding.ovCall.getSwitchStatus()) {
            currentType = PUSH_TYPE_ALL_OPEN;
        }

        // Talk-capable VDP and IoT-call devices set push state by cid; this requires at least one
        // sub channel, and sub-shared devices whose first channel has a code use the sub-device
        // call.
        if (((device.isVdpDevice() && device.getDeviceAbility().isSupportTalk())
                || (device.isIotDevice() && device.getDeviceAbility().isSupportIotCall()))) {
            SubDevice subDevice = device.getSubChannelList().get(0);
            if (device.isSubShareDevice() && !TextUtils.isEmpty(subDevice.getCode())) {
                getP().setSubDeviceAlarmPushState(device.getCid(), null, subDevice.getCode(), currentState, currentType);
            } else {
                getP().setAlarmPushState(device.getCid(), null, currentState, currentType);
            }
        } else {
            // All other devices update the alarm switch with the whole Device.
            getP().updateAlarmSwitchStatus(device, currentState, currentType);
        }
    }

    private void getIntentData() {
        uid = getIntent().getStringExtra("dev_uId");
    }

    @Override
    public void isSupportDeviceCall(boolean isSupport) {
        // Hides the call row when the device does not support calls.
        binding.ovCall.setVisibility(isSupport ? View.VISIBLE : View.GONE);
    }

    @Override
    public void processLogic() {
        // The device is resolved here rather than in initView, and an unknown uid closes the
        // screen.
        device = DeviceManager.getDevice(uid);
        if (device == null) {
            showMessage(R.string.key_ret_no_device);
            finish();
            return;
        }

        getP().queryAlarmEventList(device);
    }

    @Override
    public void setListener() {
        binding.ovNotification.setOnClickListener(this::clickView);
        binding.ovCall.setOnClickListener(this::clickView);
    }

    @Override
    public void showAlarmDeviceSuccessView(boolean isSwitchOn) {
        if (null != device) {
            // For talk and call devices only an off result changes the UI, forcing both switches
            // off; an on result keeps the user's choices. Other devices set both switches to the
            // result.
            if ((device.isVdpDevice() && device.getDeviceAbility().isSupportTalk())
                    || (device.isIotDevice() && device.getDeviceAbility().isSupportIotCall())) {
                if (!isSwitchOn) {
                    binding.ovCall.setSwitchStatus(false);
                    binding.ovNotification.setSwitchStatus(false);
                }
            } else {
                binding.ovCall.setSwitchStatus(isSwitchOn);
                binding.ovNotification.setSwitchStatus(isSwitchOn);
            }
        }

    }

    @Override
    public void showAlarmStateView(List<AlarmEvent> response) {
        // Switch states come from the presenter's checkCallState and checkMessageState.
        binding.ovCall.setSwitchStatus(getP().checkCallState());
        binding.ovNotification.setSwitchStatus(getP().checkMessageState());
    }
}
