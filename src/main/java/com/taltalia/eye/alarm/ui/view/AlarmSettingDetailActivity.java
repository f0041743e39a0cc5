/*
 * Shows and edits the alarm push switch and the alarm event types of one device channel, with a
 * presenter doing the queries and saves. The ChannelCard from the intent gives the device id, and
 * processLogic turns the card and device kind into the channel object and the channel number sent
 * to the presenter. Presenter callbacks set the push switch, the event list and the select-all
 * box, and the save button sends the edited channel back. Each edit first goes through
 * checkPermission for shared devices. The screen returns RESULT_OK with an isSave flag on leaving.
 */
package com.taltalia.eye.alarm.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.taltalia.eye.alarm.R;
import com.taltalia.eye.alarm.databinding.AlarmActivityAlarmSettingDetailBinding;
import com.taltalia.eye.alarm.entity.AlarmEvent;
import com.taltalia.eye.alarm.ui.adapter.AlarmEventAdapter;
import com.taltalia.eye.alarm.ui.contract.AlarmSettingDetailContract;
import com.taltalia.eye.alarm.ui.model.AlarmSettingDetailModel;
import com.taltalia.eye.alarm.ui.presenter.AlarmSettingDetailPresenter;
import com.taltalia.eye.device.manage.entity.card.ChannelCard;
import com.taltalia.eye.publico.base.TitlebarBaseActivity;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.SharePermissionUtil;

import java.util.List;
import java.util.Objects;

public class AlarmSettingDetailActivity extends TitlebarBaseActivity<AlarmActivityAlarmSettingDetailBinding, AlarmSettingDetailPresenter> implements AlarmSettingDetailContract.View {

    /**
     * Set to false just before the code sets the push switch itself, so the change listener
     * swallows that one callback and then sets it back to true.
     */
    boolean isFromUser = true;
    /**
     * Filled from the intent in getIntentData; the title, device id and every later lookup read
     * from it.
     */
    private ChannelCard mChannelCard;
    /**
     * Channel number sent with push-state queries and saves; null means no channel is sent.
     */
    private Integer mChannelNo = null;
    private SubChannel mChannel;
    private AlarmEventAdapter mAdapter;
    private String mDevUid;
    private Device device;
    /**
     * Becomes true once the save button is tapped and goes back to the caller in the result
     * intent.
     */
    private boolean isSave;


    @Override
    public AlarmSettingDetailPresenter createPresenter() {
        return new AlarmSettingDetailPresenter(new AlarmSettingDetailModel(), this);
    }

    @Override
    protected AlarmActivityAlarmSettingDetailBinding getViewBinding() {
        return AlarmActivityAlarmSettingDetailBinding.inflate(getInflater());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initView();
        getIntentData();
        // Tapping back in the title bar returns the same result as onBackPressed.
        setTitlebar(mChannelCard.getChanName(), R.drawable.publico_selector_btn_back, v -> {
            Intent intent = new Intent();
            intent.putExtra("isSave", isSave);
            setResult(RESULT_OK, intent);
            finish();
        });
        setTitlebarRightBtn(R.drawable.publico_selector_save, v -> {
            isSave = true;
            if (!checkPermission()) {
                return;
            }
            // These three branches match the query branches in processLogic, so the state is saved
            // the same way it was read: sub-share devices with a sub code by code, VDP devices
            // with no channel, and the rest with mChannelNo.
            if (device.isSubShareDevice() && !TextUtils.isEmpty(mChannelCard.getSubCode())) {
                getP().setSubDeviceAlarmPushState(mDevUid, mChannelNo, mChannelCard.getSubCode());
            } else if (device.isVdpDevice()) {
                getP().updateAlarmSetting(mChannel, null);
            } else {
                getP().updateAlarmSetting(mChannel, mChannelNo);
            }
        });
    }

    private void initView() {

    }

    private boolean checkPermission() {
        // Devices that are not shared always pass. Shared sub-devices are checked for this channel
        // id, and other shared devices for the whole device. On failure it shows a message and
        // returns false.
        if (device.isShareDevice()) {
            if (device.isSubShareDevice()) {
                if (!SharePermissionUtil.INSTANCE.checkChannelPermission(device, "4", mChannel.getId())) {
                    showMessage(R.string.key_download_nopermission);
                    return false;
                }
            } else {
                if (!SharePermissionUtil.INSTANCE.checkPermissionType(device, "4")) {
                    showMessage(R.string.key_download_nopermission);
                    return false;
                }
            }
        }
        return true;
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            mChannelCard = intent.getParcelableExtra("channel_card");
            Device d = DeviceManager.getDevice(mChannelCard.getCid());
            Objects.requireNonNull(d);
            // Fish-eye and VDP devices show the device name as the title instead of the channel
            // name.
            if (d.isFishDevice() || Objects.requireNonNull(DeviceManager.getDevice(mChannelCard.getCid())).isVdpDevice()) {
                mChannelCard.setChanName(Objects.requireNonNull(DeviceManager.getDevice(mChannelCard.getCid())).getDeviceName());
            }
            mDevUid = mChannelCard.getCid();
        } else {
            finish();
        }
    }

    @Override
    public void initAlarmEventAdapter(List<AlarmEvent> data) {
        mAdapter = new AlarmEventAdapter(this, data);
        binding.alarmLvAlarmEvent.setAdapter(mAdapter);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("isSave", isSave);
        setResult(RESULT_OK, intent);
        finish();
        super.onBackPressed();
    }


    @Override
    public void processLogic() {
        // A type-7 card (the alarm input) is not looked up in DeviceManager; it is made again
        // from its device, as the channel list made it, and given id 1.
        if (mChannelCard.getChannelType() == 7) {
            mChannel = DeviceManager.getDevice(mChannelCard.getCid()).generateAlarmInSubChannel();
            mChannel.setId(1);
        } else
            mChannel = DeviceManager.getSubChannel(mChannelCard.getCid(), mChannelCard.getChannelNo());

        device = DeviceManager.getDevice(mChannelCard.getCid());
        if (mChannel != null && device != null) {
            // Later rules below override this first value in order, so the last one that matches
            // wins. For example, a fish device always ends with 1. An IoT device is set to null
            // first, then gets the card's channel number back if it is HsCloud or multi-IoT.
            mChannelNo = mChannelCard.getChannelType() != 7 && (mChannel.getDevice().getDeviceModel() != 2 || mChannel.isHsCloudDevice() || mChannel.getDevice().isHaveMultiChannel())
                    ? Integer.valueOf(mChannelCard.getChannelNo()) : null;

            // 生活类设备和IPC类设备（cid非um开头），统一不传通道
            if (device.isIotDevice() || device.isIpcForCategory() && !device.getCid().startsWith("um")) {
                mChannelNo = null;
            }
            if (device.isHsCloudDevice() && mChannelNo == null) {
                mChannelNo = mChannelCard.getChannelNo();
            }
            if (device.isFishDevice()) {
                mChannelNo = 1;
            }
            if (device.isMultiIotForCategory() && mChannelNo == null) {
                mChannelNo = mChannelCard.getChannelNo();
            }
            if (device.isIpcDevice() && (device.getDeviceAbility().isSupportAttachmentInfo()) && mChannelCard.getChannelType() != 7) {
                mChannelNo = mChannelCard.getChannelNo();
            }
            if (device.isSubShareDevice() && !TextUtils.isEmpty(mChannelCard.getSubCode())) {
                getP().querySubDeviceAlarmPushState(mDevUid, mChannelNo, mChannelCard.getSubCode());
            } else if (device.isVdpDevice()) {
                getP().queryAlarmPushState(mDevUid, null);
            } else {
                getP().queryAlarmPushState(mDevUid, mChannelNo);
            }
            // The event list is queried on every path, whichever push-state query was used.
            getP().queryAlarmEventList(mChannel);
        } else {
            finish();
        }
    }

    @Override
    public void refreshLocalData(@NonNull SubChannel mChannel) {
        // Keeps the channel the presenter has updated, so a later save sends its current state.
        this.mChannel = mChannel;
    }


    @Override
    public void setListener() {
        binding.cbPush.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!isFromUser) {
                isFromUser = true;
                return;
            }
            if (!checkPermission()) {
                // Undoes the toggle so the switch keeps showing the stored state when permission
                // is missing. Set from inside this callback, it does not call the listener again.
                binding.cbPush.setChecked(!isChecked);
                return;
            }
            getP().switchPushState(isChecked);
        });
        binding.alarmLvAlarmEvent.setOnItemClickListener((parent, view, position, id) -> getP().clickAlarmEventListItem(position));
        binding.alarmCbTypeAll.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!checkPermission()) {
                return;
            }
            getP().switchAllSelectAlarmTypeState(isChecked);
        });
    }


    @Override
    public void showAlarmEventListView(List<AlarmEvent> data) {
        if (mAdapter == null) {
            initAlarmEventAdapter(data);
        } else {
            mAdapter.setData(data);
        }
    }

    @Override
    public void showAlarmPushStateView(boolean isOpen) {
        // The flag is only set when the state really changes. setChecked with an unchanged value
        // fires no callback, so the flag would stay false and swallow the user's next tap.
        if (binding.cbPush.isChecked() != isOpen) {
            isFromUser = false;
            binding.cbPush.setChecked(isOpen);
        }
    }

    @Override
    public void showAllSelectAlarmTypeView(boolean isAllSelect) {
        // The listener is detached so setting the value in code does not send a switch request.
        // The lambda put back replaces the one from setListener and, on missing permission, also
        // resets the box.
        binding.alarmCbTypeAll.setOnCheckedChangeListener(null);
        binding.alarmCbTypeAll.setChecked(isAllSelect);
        binding.alarmCbTypeAll.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!checkPermission()) {
                // Reverts the toggle, with the listener detached while the state is set back.
                showAllSelectAlarmTypeView(!isChecked);
                return;
            }
            getP().switchAllSelectAlarmTypeState(isChecked);
        });
    }

}
