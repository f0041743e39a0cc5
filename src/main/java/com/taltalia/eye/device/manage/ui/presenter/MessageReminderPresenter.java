/*
 * Drives the notification switches screen for one device. queryAlarmEventList chooses between the
 * call-push path and the alarm-server switch path, loads the supported event list and fetches the
 * current state into alarmStatus. Switch taps either go through applyPushType, which snapshots the
 * confirmed state before changing alarmStatus and sending it, or through updateAlarmSwitchStatus.
 * checkMessageState and checkCallState read alarmStatus for the view. Both return false until a
 * state has been loaded or created.
 */
package com.taltalia.eye.device.manage.ui.presenter;

import android.text.TextUtils;

import com.taltalia.eye.alarm.entity.AlarmEvent;
import com.taltalia.eye.device.manage.ui.contract.MessageReminderContract;
import com.taltalia.eye.device.manage.ui.view.MessageReminderDetailActivity;
import com.taltalia.eye.publico.base.CustomObserver;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.sdk.qv.base.QvBasePresenter;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.entity.QvAlarmStatus;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvweb.Alarm.bean.request.AlarmQueryDeviceContent;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter of a device's notification switches. The "message" switch is the push enable flag of
 * the device's alarm status; the "call" switch is the subscription of the call event types (19,
 * 20, 38, 39, 45 and 46, which are always set together). Devices that can call (VDP with talk,
 * IoT with call) keep this status per cid; other devices only have the alarm-server push switch.
 */
public class MessageReminderPresenter extends QvBasePresenter<MessageReminderContract.Model, MessageReminderContract.View>
        implements MessageReminderContract.Presenter {
    /**
     * Order matters: entry i of confirmedCall is the saved state of CALL_EVENT_TYPES[i].
     */
    private static final int[] CALL_EVENT_TYPES = {19, 20, 38, 39, 45, 46};

    /**
     * Filled by querySupportEventList and passed to the view on every redraw. A failed or empty
     * load keeps the previous entries.
     */
    private final List<AlarmEvent> alarmEventList = new ArrayList<>();
    /**
     * Null until a state query succeeds. getStatus creates a default when a switch is set before
     * that.
     */
    private QvAlarmStatus alarmStatus;
    /**
     * Snapshot taken in applyPushType before each change. getPushStateResultListener restores it
     * when the server rejects the change.
     */
    private boolean confirmedEnable;
    private final boolean[] confirmedCall = new boolean[CALL_EVENT_TYPES.length];

    public MessageReminderPresenter(MessageReminderContract.Model model, MessageReminderContract.View view) {
        super(model, view);
    }

    /**
     * Each branch needs both the device kind and its ability. For example, a VDP device without
     * talk support is not a call device.
     */
    private static boolean isCallDevice(Device device) {
        return (device.isVdpDevice() && device.getDeviceAbility().isSupportTalk())
                || (device.isIotDevice() && device.getDeviceAbility().isSupportIotCall());
    }

    /**
     * Tells the view whether the call switch applies, then reads the supported events and the
     * current push state; the switches are drawn once the state has arrived.
     */
    @Override
    public void queryAlarmEventList(Device mDevice) {
        boolean callDevice = isCallDevice(mDevice);
        getV().isSupportDeviceCall(callDevice);
        // The event list load is not awaited; the state query starts right after it.
        querySupportEventList(mDevice);
        if (callDevice) {
            List<SubChannel> subChannels = mDevice.getSubChannelList();
            // For a channel-shared device, the first channel's code selects the sub-device query.
            // No channels, or an empty code, falls back to the plain cid query.
            SubDevice subDevice = subChannels.isEmpty() ? null : subChannels.get(0);
            if (mDevice.isSubShareDevice() && subDevice != null && !TextUtils.isEmpty(subDevice.getCode())) {
                getSubDeviceAlarmPushState(mDevice.getCid(), null, subDevice.getCode());
            } else {
                getAlarmPushState(mDevice.getCid(), null);
            }
        } else {
            queryAlarmSwitchState(mDevice.getCid());
        }
    }

    @Override
    public void querySupportEventList(Device mDevice) {
        getM().querySupportAlarmEventList(mDevice)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<QvResult<List<AlarmEvent>>>(this) {
                    @Override
                    public void onCustomNext(QvResult<List<AlarmEvent>> result) {
                        super.onCustomNext(result);
                        // Only a successful, non-null result replaces the list. It is cleared
                        // first so entries are not doubled.
                        if (result.retSuccess() && result.getResult() != null) {
                            alarmEventList.clear();
                            alarmEventList.addAll(result.getResult());
                        }
                    }
                });
    }

    private LoadListener<QvAlarmStatus> getStatusListener() {
        // Loading is shown as soon as the listener is built, so every call here starts one loading
        // cycle that the callback ends.
        getV().showLoading();
        return result -> {
            // A reply after the view is gone is dropped, so loading is neither hidden nor redrawn
            // on a detached view.
            if (!isViewAttached()) return;
            getV().hideLoading();
            if (result.retSuccess()) {
                alarmStatus = result.getResult();
                getV().showAlarmStateView(alarmEventList);
            } else {
                getV().showResult(result.getCode());
            }
        };
    }

    @Override
    public void queryAlarmSwitchState(String uid) {
        Device device = DeviceManager.getDevice(uid);
        // An unknown uid stops here, before any loading is shown.
        if (device == null) return;
        // The device's stored switch value is sent with the query, and getStatusListener stores
        // the reply as alarmStatus.
        getM().queryAlarmSwitchStatus(buildSwitchContent(device, device.isAlarmOpenSwitch()), getStatusListener());
    }

    @Override
    public void getAlarmPushState(String cid, Integer channelNo) {
        getM().queryAlarmPushState(cid, channelNo, getStatusListener());
    }

    @Override
    public void getSubDeviceAlarmPushState(String mCid, Integer mChannelNo, String subCid) {
        getM().querySubDeviceAlarmPushState(mCid, mChannelNo, subCid, getStatusListener());
    }

    /**
     * Applies the tapped switch (id is one of the screen's PUSH_TYPE values) to the stored status
     * and sends the whole status.
     */
    @Override
    public void setAlarmPushState(String cid, Integer channelNo, boolean isOpen, int id) {
        // alarmStatus is changed before the request is sent; if it fails, the listener undoes the
        // change from the snapshot.
        QvAlarmStatus status = applyPushType(isOpen, id);
        getV().showLoading();
        getM().setAlarmPushState(cid, channelNo, status, getPushStateResultListener(isOpen));
    }

    @Override
    public void setSubDeviceAlarmPushState(String mCid, Integer mChannelNo, String subCid, boolean isOpen, int id) {
        QvAlarmStatus status = applyPushType(isOpen, id);
        getV().showLoading();
        getM().setSubDeviceAlarmPushState(mCid, mChannelNo, subCid, status, getPushStateResultListener(isOpen));
    }

    /**
     * Devices without call push have one switch on the alarm server; both switches follow it.
     */
    @Override
    public void updateAlarmSwitchStatus(Device mDevice, boolean isOpen, int itemId) {
        getV().showLoading();
        getM().updateAlarmSwitchStatus(buildSwitchContent(mDevice, isOpen), ret -> {
            if (!isViewAttached()) return;
            getV().hideLoading();
            // Zero is the success code. Only then are the device's local flag and the status's
            // enable flag updated.
            if (ret == 0) {
                mDevice.setAlarmOpenSwitch(isOpen);
                // getStatus creates a status if none was loaded, so checkMessageState reflects
                // this change.
                getStatus().setEnable(isOpen);
                getV().showAlarmDeviceSuccessView(isOpen);
            } else {
                getV().showResult(ret);
                getV().showAlarmStateView(alarmEventList);
            }
        });
    }

    @Override
    public boolean checkMessageState() {
        return alarmStatus != null && alarmStatus.isEnable();
    }

    @Override
    public boolean checkCallState() {
        if (alarmStatus == null) {
            return false;
        }
        // The call switch counts as on if any one of the six types is on. For example, only type
        // 38 on gives true.
        for (int type : CALL_EVENT_TYPES) {
            if (alarmStatus.getStatus(type)) {
                return true;
            }
        }
        return false;
    }

    private QvAlarmStatus getStatus() {
        if (alarmStatus == null) {
            // Created lazily, so a switch set before any successful query still has a status to
            // change.
            alarmStatus = new QvAlarmStatus(0, false, false);
        }
        return alarmStatus;
    }

    private QvAlarmStatus applyPushType(boolean isOpen, int id) {
        QvAlarmStatus status = getStatus();
        // Snapshot of the enable flag and of each call type, taken before the change below.
        confirmedEnable = status.isEnable();
        for (int i = 0; i < CALL_EVENT_TYPES.length; i++) {
            confirmedCall[i] = status.getStatus(CALL_EVENT_TYPES[i]);
        }
        switch (id) {
            case MessageReminderDetailActivity.PUSH_TYPE_MESSAGE:
                status.setEnable(isOpen);
                break;
            case MessageReminderDetailActivity.PUSH_TYPE_CALL:
                setCallStatus(status, isOpen);
                break;
            case MessageReminderDetailActivity.PUSH_TYPE_ALL_OPEN:
                status.setEnable(true);
                setCallStatus(status, true);
                break;
            // Any id not listed also turns everything off, the same as PUSH_TYPE_ALL_CLOSE.
            case MessageReminderDetailActivity.PUSH_TYPE_ALL_CLOSE:
            default:
                status.setEnable(false);
                setCallStatus(status, false);
                break;
        }
        return status;
    }

    private static void setCallStatus(QvAlarmStatus status, boolean isOpen) {
        // Every call type gets the same value, which keeps the six of them in step.
        for (int type : CALL_EVENT_TYPES) {
            status.setStatus(type, isOpen);
        }
    }

    /**
     * On failure the switches are redrawn from the status as the server last confirmed it.
     */
    private com.taltalia.publico.common.SimpleLoadListener getPushStateResultListener(boolean isOpen) {
        return ret -> {
            if (!isViewAttached()) return;
            getV().hideLoading();
            // On success the already-changed alarmStatus stays as the current state.
            if (ret == 0) {
                getV().showAlarmDeviceSuccessView(isOpen);
            } else {
                QvAlarmStatus status = getStatus();
                status.setEnable(confirmedEnable);
                for (int i = 0; i < CALL_EVENT_TYPES.length; i++) {
                    status.setStatus(CALL_EVENT_TYPES[i], confirmedCall[i]);
                }
                getV().showResult(ret);
                getV().showAlarmStateView(alarmEventList);
            }
        };
    }

    /**
     * The alarm-server request for one device: its push flag and, for devices with several
     * channels, each channel.
     */
    private static AlarmQueryDeviceContent buildSwitchContent(Device device, boolean isOpen) {
        AlarmQueryDeviceContent.Device content = new AlarmQueryDeviceContent.Device();
        content.setDevid(device.getCid());
        // Each flag is sent as 1 or 0, and ifdetail is always 1.
        content.setIfshare(device.isShareDevice() ? 1 : 0);
        content.setIfhsdev(device.isHsCloudDevice() ? 1 : 0);
        content.setIfpush(isOpen ? 1 : 0);
        content.setIfdetail(1);
        List<AlarmQueryDeviceContent.Channel> channels = new ArrayList<>();
        // Every sub channel gets the device's push value. A device with no sub channels sends an
        // empty channel list.
        for (SubChannel subChannel : device.getSubChannelList()) {
            channels.add(new AlarmQueryDeviceContent.Channel(subChannel.getId(), isOpen ? 1 : 0));
        }
        content.setChannel(channels);
        List<AlarmQueryDeviceContent.Device> devices = new ArrayList<>();
        devices.add(content);
        // The request holds exactly this one device.
        return new AlarmQueryDeviceContent(devices);
    }
}
