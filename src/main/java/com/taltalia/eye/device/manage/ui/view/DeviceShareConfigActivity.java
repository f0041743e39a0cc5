/*
 * Lets the user set what a shared account may do on a device: permission checkboxes, up to three
 * daily time periods and weekdays. It serves a new share, an existing share, or the locally stored
 * default. processLogic reads the launch extras and the shared channel group from AppVariate,
 * picks a starting ShareConfigParam and hands it with the user to the presenter, and showShareInfo
 * paints the form from that param's powers, periods and weekdays strings. Clicks only flip view
 * selection state, which holds the edited values until generateCurrentShareConfigParam reads them
 * back into strings. Saving branches on the default flag, editMode and shareMode to store the
 * default, open the friend search screen, return the param to the caller, or ask the presenter to
 * add or modify the share.
 */
package com.taltalia.eye.device.manage.ui.view;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.Nullable;

import com.taltalia.common.helper.RouterCenter;
import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.device.manage.common.BaseDeviceActivity;
import com.taltalia.eye.device.manage.databinding.DmActivityDeviceShareConfigBinding;
import com.taltalia.eye.device.manage.ui.contract.DeviceShareConfigContract;
import com.taltalia.eye.device.manage.ui.model.DeviceShareConfigModel;
import com.taltalia.eye.device.manage.ui.presenter.DeviceShareConfigPresenter;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.AppInfo;
import com.taltalia.eye.publico.entity.DevicePermissionInfo;
import com.taltalia.eye.publico.entity.Group;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.helper.UserHelper;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.eye.publico.widget.item.MyOptionView;
import com.taltalia.eye.share.entity.ShareConfigParam;
import com.taltalia.publico.entity.QvDevicePermission;
import com.taltalia.qvlib.util.LogUtil;

import java.util.Locale;

/**
 * Acts as the contract's View: the presenter drives it through the show* callbacks, and the
 * activity calls back into the presenter through getP().
 */
public class DeviceShareConfigActivity extends BaseDeviceActivity<DmActivityDeviceShareConfigBinding, DeviceShareConfigContract.Presenter> implements DeviceShareConfigContract.View, View.OnClickListener {
    private String shareMode;    //"whole"代表全通道
    /**
     * Read from the "selectType" extra and left at -1 when absent; -1 matches no case in the
     * title, channel text or param switches, so those keep their defaults, but it hides remote
     * config like type 2 does.
     */
    private int channelSelectType;//0：全通道设置，1：多通道设置，2：单通道设置
    /**
     * Taken from AppVariate when the screen starts; position indexes its children when
     * channelSelectType is 2, and it is passed whole to the presenter for per-channel modify and
     * remove.
     */
    private Group mShareChannelGroup;
    /**
     * Left at -1 when the extra is absent; every child lookup in this class checks position >= 0
     * first.
     */
    private int position;//单通道设置时使用的通道索引
    private int editMode;//编辑模式：0为添加，2为修改
    private boolean isAddMode = true;
    private boolean isSetDefaultShareConfig;//是否为设置本地默认分享配置参数
    /**
     * Last user given to showShareUserInfo, null included; sent back in the "user" extra after a
     * modify or alias change.
     */
    private User modifyUser;
    /**
     * Starts at 1, the DEVICE_TYPE_VSU value, and is switched to DEVICE_TYPE_VDP the first time
     * params are generated for a VDP device; nothing resets it.
     */
    public int deviceType = 1;

    private String channelNosStr;
    /**
     * Scratch values for the open time picker dialog: filled from the period texts when it opens,
     * updated by the picker listeners, read by its confirm button.
     */
    private int startHour = 0, startMinute = 0;
    private int endHour = 0, endMinute = 0;

    public static final int DEVICE_TYPE_VSU = 0x01;
    public static final int DEVICE_TYPE_VDP= 0x02;
    public static final int DEVICE_TYPE_IOT= 0x03;
    @Override
    protected DmActivityDeviceShareConfigBinding getViewBinding()
    {
        return DmActivityDeviceShareConfigBinding.inflate(getInflater());
    }

    /**
     * onActivityResult reacts only to this code, and only with RESULT_OK.
     */
    private static final int REQUEST_CODE_SEARCH_SHARED_USER = 1;//查找分享用户请求码
    /**
     * Kept so a second MFA prompt is not stacked on one already showing.
     */
    MyDialog2 googleVerity;

    @Override
    public DeviceShareConfigPresenter createPresenter() {
        return new DeviceShareConfigPresenter(new DeviceShareConfigModel(), this);
    }

    @Override
    public void showShareUserInfo(User user) {
        // Never shown while editing the local default; otherwise shown on the old share flow,
        // while modifying, or for the listed device kinds.
        boolean showUserInfo = !isSetDefaultShareConfig && (AppConfig.IS_USE_OLD_ADD_SHARE_PROCESS
                || (editMode == 2)
                || device.isHsCloudDevice()
                || device.isIpcOrIotOrFishEyeNoAttachDevice());
        binding.clUserInfo.setVisibility(showUserInfo ? View.VISIBLE : View.GONE);
        if (showUserInfo && user != null) {
            binding.tvAccount.setText(user.getAccount());
            String remarkName = getString(R.string.share_remark_name) + ": " + user.getMemoName();
            binding.tvRemark.setText(remarkName);
        }
        // Stored even when the block is hidden or the user is null, so showModifyShareSuccess can
        // return it.
        modifyUser = user;
    }

    @Override
    public void showShareInfo(User user, ShareConfigParam configParam) {
        showShareUserInfo(user);
        // True for a whole-device share or a device with one channel; drives the channel selector
        // and the confirm button label.
        boolean isAllChannel = ("whole".equals(shareMode) || device.isSingleChannelDevice());
        // && binds tighter than ||, so outside default editing a multi-IoT device shows the
        // channel selector even on the old flow or for an all-channel share.
        boolean showSelection = !isSetDefaultShareConfig && (!AppConfig.IS_USE_OLD_ADD_SHARE_PROCESS && !isAllChannel && !device.isHsCloudDevice() && !device.isIpcOrIotOrFishEyeNoAttachDevice() && !device.isVdpDevice()
                || device.isMultiIotForCategory());
        binding.ovSelectChannels.setVisibility(showSelection ? View.VISIBLE : View.GONE);//分享的通道选择
        if (showSelection) {
            // channelNosStr is set in processLogic and stays null when none of its branches
            // matched.
            binding.ovSelectChannels.setNameEnd(channelNosStr);
            binding.ovSelectChannels.getTvEnd().setMaxLines(3);
        }
        String powers = configParam.getPowers();
        String periods = configParam.getPeriods();
        String weekdays = configParam.getWeekdays();
    // Powers string parsing is left to DevicePermissionInfo; each allow result sets one checkbox
    // and its icon.
    DevicePermissionInfo permissionUtils = new DevicePermissionInfo(powers);
    setPermission(binding.ovPreview,permissionUtils.allowPreview());
    setPermission(binding.ovPlayback,permissionUtils.allowPlayback());
    setPermission(binding.ovAlarm,permissionUtils.allowAlarm());
    setPermission(binding.ovPtz,permissionUtils.allowPtz());
    setPermission(binding.ovTwoWayAudio,permissionUtils.allowTalk());
    setPermission(binding.ovOpenDoor,permissionUtils.allowUnlock());
    setPermission(binding.ovRemoteConfig,permissionUtils.allowRemoteConfig());
        //Time permission setting
        if (!TextUtils.isEmpty(periods)) {
            try {
                // Periods come as comma-separated "HH:MM:SS-HH:MM:SS" entries, the form
                // generateCurrentShareConfigParam writes; the loop always visits exactly three
                // slots.
                String[] timeForPeriodStr = periods.split(",");
                String[] hhmmss;
                int i = 1;
                while (i <= 3) {
                    // Each slot is enabled first. For "08:00:00-12:00:59,13:00:00-18:00:59", slots
                    // 1 and 2 show 08:00-12:00 and 13:00-18:00, and slot 3 is then disabled with
                    // the full-day range.
                    setPeriodEnable(i, true);
                    if (i <= timeForPeriodStr.length) {
                        hhmmss = timeForPeriodStr[i - 1].split("-");
                        // An entry without a "-" gets the full-day range but stays enabled.
                        if (hhmmss.length >= 2)
                            setPeriod(i, hhmmss[0], hhmmss[1]);
                        else
                            setDefaultPeriod(i, true);
                    } else {
                        setDefaultPeriod(i, false);
                    }
                    i++;
                }
            } catch (Exception e) {
                // On a parse error, slots already handled keep their new values and later slots
                // keep whatever they showed before.
                LogUtil.printStackTrace(e);
            }
        } else {
            // No stored periods: slot 1 enabled for the full day, slots 2 and 3 disabled.
            setDefaultPeriod(1, true);
            setDefaultPeriod(2, false);
            setDefaultPeriod(3, false);
        }

        //Weeks
        if (TextUtils.isEmpty(weekdays)) {
            binding.btMonday.setSelected(true);
            binding.btTuesday.setSelected(true);
            binding.btWednesday.setSelected(true);
            binding.btThursday.setSelected(true);
            binding.btFriday.setSelected(true);
            binding.btSaturday.setSelected(true);
            binding.btSunday.setSelected(true);
        } else {
            // 0 is Sunday and 1 to 6 are Monday to Saturday, the same digits
            // generateCurrentShareConfigParam writes; contains works because each day is one
            // digit.
            binding.btMonday.setSelected(weekdays.contains("1"));
            binding.btTuesday.setSelected(weekdays.contains("2"));
            binding.btWednesday.setSelected(weekdays.contains("3"));
            binding.btThursday.setSelected(weekdays.contains("4"));
            binding.btFriday.setSelected(weekdays.contains("5"));
            binding.btSaturday.setSelected(weekdays.contains("6"));
            binding.btSunday.setSelected(weekdays.contains("0"));
        }

        //Settings for the cancel-share and positive buttons
        binding.shareBtCancelShare.setVisibility((isSetDefaultShareConfig || (editMode == 0)) ? View.GONE : View.VISIBLE);

        int okBtnStrId;
        if (isSetDefaultShareConfig) {
            okBtnStrId = R.string.key_confirm;
        } else if (editMode == 0) {
            // Confirm is used when saving ends here: the old flow, the listed device kinds, or a
            // multi-channel add that returns the param to the caller.
            if (AppConfig.IS_USE_OLD_ADD_SHARE_PROCESS || !isAllChannel || device.isHsCloudDevice() || device.isIpcOrIotOrFishEyeNoAttachDevice()) {
                okBtnStrId = R.string.key_confirm;
            } else {
                // Next, because saving a whole or single-channel add opens the friend search
                // screen (see dealSaveShareConfig).
                okBtnStrId = R.string.K8720_Next;
            }
        } else if (editMode == 2) {
            if (!isAllChannel && (channelSelectType == 2) && position >= 0) {
                // In single-channel edit, an unchecked channel is not yet shared, so the button
                // reads as confirm share and cancel share is hidden again.
                if (!mShareChannelGroup.getChildItem(position).isChecked()) {
                    okBtnStrId = R.string.device_confirm_share;
                    binding.shareBtCancelShare.setVisibility(View.GONE);
                } else {
                    okBtnStrId = R.string.key_save;
                }
            } else {
                okBtnStrId = R.string.key_save;
            }
        } else {
            okBtnStrId = R.string.key_ok;
        }

        binding.shareBtOk.setText(okBtnStrId);
        //隐藏远程配置选项
        if (!isSetDefaultShareConfig && !"whole".equals(shareMode) && (channelSelectType == 2 || channelSelectType == -1) && (!device.isSingleChannelDevice())) {
            binding.ovRemoteConfig.setVisibility(View.GONE);
        }
    }

    /**
     * Full-day range; setPeriod trims the seconds, so the texts read 00:00 and 23:59.
     */
    private void setDefaultPeriod(int index, boolean isEnable) {
        setPeriod(index, "00:00:00", "23:59:59");
        setPeriodEnable(index, isEnable);
    }

    /**
     * Same display as setDefaultPeriod, given already in HH:MM form; used by the picker's clear
     * button.
     */
    private void setZeroPeriod(int index, boolean isEnable) {
        setPeriod(index, "00:00", "23:59");
        setPeriodEnable(index, isEnable);
    }

    private void setPeriod(int index, String start, String end) {
        LogUtil.i("setPeriod: " + index + " ,start: " + start + " ,end: " + end);
        // Trims to HH:MM only when there are three parts, so "08:15:30" becomes "08:15" and
        // "08:15" is left as it is.
        String[] hhmmss = start.split(":");
        if (hhmmss.length > 2) {
            start = hhmmss[0] + ":" + hhmmss[1];
        }
        hhmmss = end.split(":");
        if (hhmmss.length > 2) {
            end = hhmmss[0] + ":" + hhmmss[1];
        }
        // Indexes other than 1 to 3 fall through and change nothing.
        switch (index) {
            case 1:
                binding.tvPeriodStart1.setText(start);
                binding.tvPeriodEnd1.setText(end);
                break;

            case 2:
                binding.tvPeriodStart2.setText(start);
                binding.tvPeriodEnd2.setText(end);
                break;

            case 3:
                binding.tvPeriodStart3.setText(start);
                binding.tvPeriodEnd3.setText(end);
                break;
        }
    }

    /**
     * The icon's selected state is the flag generateCurrentShareConfigParam checks to include
     * periods 2 and 3; the time texts lose clickability and turn grey when off.
     */
    private void setPeriodEnable(int index, boolean isChecked) {
        switch (index) {
            case 1:
                binding.ivPeriod1.setSelected(isChecked);
                // Period 1 uses the no-change icon because its toggle click does nothing in
                // onClick.
                binding.ivPeriod1.setImageResource(isChecked ? R.drawable.btn_checkbox_nochange : R.drawable.btn_checkbox_n);
                binding.tvPeriodStart1.setClickable(isChecked);
                binding.tvPeriodStart1.setTextColor(getResources().getColor(isChecked ? R.color.public_text : R.color.public_text_ash));
                binding.tvPeriodEnd1.setClickable(isChecked);
                binding.tvPeriodEnd1.setTextColor(getResources().getColor(isChecked ? R.color.public_text : R.color.public_text_ash));
                break;

            case 2:
                binding.ivPeriod2.setSelected(isChecked);
                binding.ivPeriod2.setImageResource(isChecked ? R.drawable.btn_checkbox_pre : R.drawable.btn_checkbox_n);
                binding.tvPeriodStart2.setClickable(isChecked);
                binding.tvPeriodStart2.setTextColor(getResources().getColor(isChecked ? R.color.public_text : R.color.public_text_ash));
                binding.tvPeriodEnd2.setClickable(isChecked);
                binding.tvPeriodEnd2.setTextColor(getResources().getColor(isChecked ? R.color.public_text : R.color.public_text_ash));
                break;

            case 3:
                binding.ivPeriod3.setSelected(isChecked);
                binding.ivPeriod3.setImageResource(isChecked ? R.drawable.btn_checkbox_pre : R.drawable.btn_checkbox_n);
                binding.tvPeriodStart3.setClickable(isChecked);
                binding.tvPeriodStart3.setTextColor(getResources().getColor(isChecked ? R.color.public_text : R.color.public_text_ash));
                binding.tvPeriodEnd3.setClickable(isChecked);
                binding.tvPeriodEnd3.setTextColor(getResources().getColor(isChecked ? R.color.public_text : R.color.public_text_ash));
                break;
        }
    }

    /**
     * Selection is stored on the view itself and read back when params are generated.
     */
    private void setPermission(MyOptionView optionView, boolean isSelected) {
        optionView.setSelected(isSelected);
        // Preview, and two-way audio on IPS devices, use the no-change icon, matching onClick
        // where those two are not toggled.
        if(optionView==binding.ovPreview) {
            optionView.setEndIcon(isSelected ? R.drawable.btn_checkbox_nochange : R.drawable.btn_checkbox_n);
        }else if(optionView==binding.ovTwoWayAudio&&device.isIpsDevice()) {
            optionView.setEndIcon(isSelected ? R.drawable.btn_checkbox_nochange : R.drawable.btn_checkbox_n);
        }else {
            optionView.setEndIcon(isSelected ? R.drawable.btn_checkbox_pre : R.drawable.btn_checkbox_n);
        }
    }

    private void showGoogleVerityDialog() {
        // Returns early so repeated MFA callbacks do not open another dialog.
        if (googleVerity != null && googleVerity.isShowing()) {
            return;
        }
        googleVerity = new MyDialog2(mContext);
        googleVerity.setMessage(getString(R.string.K9473_MFA_GoogleVerifytip));
        googleVerity.setPositiveClickListener(R.string.key_ok, () -> {
            // Opens the verification route with the account and password from AppInfo, a mode of 2
            // or 0 chosen by the visitor-upgrade flag, and 3.
            RouterCenter.INSTANCE.navigationGoogleVerityActivity(
                    this,
                    "/account/googleVerity",
                    AppInfo.getInstance().getAccount(),
                    AppInfo.getInstance().getPassword(),
                    AppConfig.IS_SUPPORT_VISITOR_UPGRADE_ACCOUNT ? 2 : 0,
                    3
            );
            googleVerity.dismiss();
        });
        googleVerity.setNegativeClickListener(R.string.K9474_MFA_Exit, () -> {
            // Exit logs out with a loading indicator until the callback; a nonzero result is shown
            // as an error, zero returns to main and, in merge visitor mode, runs the no-login init
            // with an empty callback.
            showLoading();
            if (AppConfig.IS_SUPPORT_MERGE_VISITORMODE) {
                // Set before the logout call starts, only in merge visitor mode.
                AppVariate.IS_SUPPORT_LOGIN_AGAIN = true;
            }
            UserHelper.getInstance().logout(result -> {
                hideLoading();
                if (result != 0) {
                    showResult(result);
                } else {
                    backToMain();
                    if (AppConfig.IS_SUPPORT_MERGE_VISITORMODE) {
                        UserHelper.getInstance().noLoginInit(false, initResult -> {

                        });
                    }
                }
            });
            googleVerity.dismiss();
        });
        // Neither back nor an outside tap closes the prompt, so one of its two buttons must be
        // chosen.
        googleVerity.setCancelable(false);
        googleVerity.setCanceledOnTouchOutside(false);
        googleVerity.show();
    }

    @Override
    public void showMFADialog() {
        showGoogleVerityDialog();
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void processLogic() {
        Intent intent = getIntent();
        User user = (User) intent.getSerializableExtra("user");
        editMode = intent.getIntExtra("editMode", 0);
        shareMode = intent.getStringExtra("shareMode");
        channelSelectType = intent.getIntExtra("selectType", -1);
        mShareChannelGroup = AppVariate.getShareChannelGroup();
        position = intent.getIntExtra("position", -1);
        isSetDefaultShareConfig = intent.getBooleanExtra("ISDSC", false);

        // device comes from the base activity; without it the screen closes before any view is
        // touched.
        if (device == null) {
            showResult(-4);
            finish();
            return;
        }
        //Show the VDP-specific permissions
        if (device.isVdpDevice()&&!device.isIotDevice()) {
            binding.ovTwoWayAudio.setVisibility(View.VISIBLE);
            binding.ovOpenDoor.setVisibility(View.VISIBLE);
        }
        // IPS devices show talk with a fixed icon and hide preview, playback and alarm.
        if(device.isIpsDevice()) {
            binding.ovTwoWayAudio.setVisibility(View.VISIBLE);
            binding.ovTwoWayAudio.setEndIcon(R.drawable.btn_checkbox_nochange);
            binding.ovPreview.setVisibility(View.GONE);
            binding.ovPlayback.setVisibility(View.GONE);
            binding.ovAlarm.setVisibility(View.GONE);
        }
        //设置标题信息
        String title = getString(R.string.taltalia_key_share_permission_set);
        if (isSetDefaultShareConfig) {
            title = getString(R.string.taltalia_key_share_permission_default);
        } else if (editMode == 2 && !"whole".equals(shareMode)) {
            switch (channelSelectType) {
                case 0:
                    title = getString(R.string.device_modify_all_channels);
                    break;

                case 1:
                    title = getString(R.string.key_device_modify_all_shared_channels);
                    break;

                case 2:
                    if (position >= 0) {
                        SubChannel subChannel = mShareChannelGroup.getChildItem(position).getSubChannel();
                        title = subChannel.getName();
                    }
                    break;
            }
        }
        setTitlebar(title);
        //通道选择显示的通道内容
        if ((!isSetDefaultShareConfig && !"whole".equals(shareMode) && !device.isSingleChannelDevice()) || device.isMultiIotForCategory()) {
            if (editMode == 0) {
                // When adding, the channel count from the extra, default 1, is shown as text.
                channelNosStr = Integer.toString(intent.getIntExtra("intent_device_channel_num", 1));
            } else if (editMode == 2) {
                switch (channelSelectType) {
                    case 0:
                        channelNosStr = getString(R.string.device_all_channel);
                        break;

                    case 1:
                        // The presenter formats the checked channels of the group.
                        channelNosStr = getP().getCheckedChannelNosStr(mShareChannelGroup);
                        break;

                    case 2:
                        if (position >= 0) {
                            SubChannel subChannel = mShareChannelGroup.getChildItem(position).getSubChannel();
                            channelNosStr = Integer.toString(subChannel.getId());
                        }
                        break;
                }
            }
        }

        //获取分享配置参数
        ShareConfigParam configParam = null;
        // Start-up values: the stored default for default editing and whole or single-channel
        // adds, the param passed in for a multi-channel add, and the existing share's values when
        // modifying.
        if (isSetDefaultShareConfig) {
            configParam = getP().getLocalDefaultShareConfigParam();
        } else if (editMode == 0) {
            if ("whole".equals(shareMode) || device.isSingleChannelDevice()) {
                configParam = getP().getLocalDefaultShareConfigParam();
            } else {
                configParam = intent.getParcelableExtra("shareConfigParam");
            }
        } else if (editMode == 2) {
            if ("whole".equals(shareMode)) {
                // A whole-device modify starts from the values stored on the user.
                configParam = new ShareConfigParam(user);
            } else {
                switch (channelSelectType) {
                    case 0:
                    case 1:
                        // Types 0 and 1 both start from the first checked channel's param.
                        configParam = getP().getFirstCheckedConfigParam(mShareChannelGroup);
                        break;

                    case 2:
                        if (position >= 0) {
                            SubChannel subChannel = mShareChannelGroup.getChildItem(position).getSubChannel();
                            configParam = new ShareConfigParam(subChannel);
                        }
                        break;
                }
            }
        }
        // Falls back to an empty param so the presenter never gets null.
        if (configParam == null) configParam = new ShareConfigParam();
        getP().setInfo(user, configParam);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled search leaves this screen open for more editing.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case REQUEST_CODE_SEARCH_SHARED_USER:
                // A finished search means the share is done, so this screen closes with success
                // too.
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    @Override
    public void setListener() {
        binding.ivEdit.setOnClickListener(this);
        binding.ovPreview.setOnClickListener(this);
        binding.ovPlayback.setOnClickListener(this);
        binding.ovAlarm.setOnClickListener(this);
        binding.ovPtz.setOnClickListener(this);
        binding.ivPeriod1.setOnClickListener(this);
        binding.tvPeriodStart1.setOnClickListener(this);
        binding.tvPeriodEnd1.setOnClickListener(this);
        binding.ivPeriod2.setOnClickListener(this);
        binding.tvPeriodStart2.setOnClickListener(this);
        binding.tvPeriodEnd2.setOnClickListener(this);
        binding.ivPeriod3.setOnClickListener(this);
        binding.tvPeriodStart3.setOnClickListener(this);
        binding.tvPeriodEnd3.setOnClickListener(this);
        binding.btMonday.setOnClickListener(this);
        binding.btTuesday.setOnClickListener(this);
        binding.btWednesday.setOnClickListener(this);
        binding.btThursday.setOnClickListener(this);
        binding.btFriday.setOnClickListener(this);
        binding.btSaturday.setOnClickListener(this);
        binding.btSunday.setOnClickListener(this);
        binding.shareBtCancelShare.setOnClickListener(this);
        binding.shareBtOk.setOnClickListener(this);
        binding.ovTwoWayAudio.setOnClickListener(this);
        binding.ovRemoteConfig.setOnClickListener(this);
        binding.ovOpenDoor.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Most branches only flip the view's selected state; nothing is saved until the ok button.
        int id = v.getId();
        if (id == R.id.iv_edit) {
            showNameModify();
        } else if (id == R.id.ov_preview) {
            //preview permission cannot be toggled
        } else if (id == R.id.ov_playback) {
            setPermission(binding.ovPlayback, !binding.ovPlayback.isSelected());
        } else if (id == R.id.ov_alarm) {
            setPermission(binding.ovAlarm, !binding.ovAlarm.isSelected());
        } else if (id == R.id.ov_remote_config) {
            setPermission(binding.ovRemoteConfig, !binding.ovRemoteConfig.isSelected());
        } else if (id == R.id.ov_ptz) {
            setPermission(binding.ovPtz, !binding.ovPtz.isSelected());
        } else if (id == R.id.iv_period_1) {
            //period 1 cannot be toggled
        } else if (id == R.id.tv_period_start_1 || id == R.id.tv_period_end_1) {
            showTimePickView(1, binding.tvPeriodStart1.getText().toString(), binding.tvPeriodEnd1.getText().toString());
        } else if (id == R.id.iv_period_2) {
            setPeriodEnable(2, !binding.ivPeriod2.isSelected());
        } else if (id == R.id.tv_period_start_2 || id == R.id.tv_period_end_2) {
            showTimePickView(2, binding.tvPeriodStart2.getText().toString(), binding.tvPeriodEnd2.getText().toString());
        } else if (id == R.id.iv_period_3) {
            setPeriodEnable(3, !binding.ivPeriod3.isSelected());
        } else if (id == R.id.tv_period_start_3 || id == R.id.tv_period_end_3) {
            showTimePickView(3, binding.tvPeriodStart3.getText().toString(), binding.tvPeriodEnd3.getText().toString());
        } else if (id == R.id.bt_monday) {
            binding.btMonday.setSelected(!binding.btMonday.isSelected());
        } else if (id == R.id.bt_tuesday) {
            binding.btTuesday.setSelected(!binding.btTuesday.isSelected());
        } else if (id == R.id.bt_wednesday) {
            binding.btWednesday.setSelected(!binding.btWednesday.isSelected());
        } else if (id == R.id.bt_thursday) {
            binding.btThursday.setSelected(!binding.btThursday.isSelected());
        } else if (id == R.id.bt_friday) {
            binding.btFriday.setSelected(!binding.btFriday.isSelected());
        } else if (id == R.id.bt_saturday) {
            binding.btSaturday.setSelected(!binding.btSaturday.isSelected());
        } else if (id == R.id.bt_sunday) {
            binding.btSunday.setSelected(!binding.btSunday.isSelected());
        } else if (id == R.id.share_bt_ok) {
            dealSaveShareConfig();
        } else if (id == R.id.share_bt_cancel_share) {
            dealRemoveShare();
        } else if (id == R.id.ov_two_way_audio) {
            if(device.isIpsDevice()) {
                //no reset value
            }else {
                setPermission(binding.ovTwoWayAudio, !binding.ovTwoWayAudio.isSelected());
            }
        } else if (id == R.id.ov_open_door) {
            setPermission(binding.ovOpenDoor, !binding.ovOpenDoor.isSelected());
        }
    }

    private void dealSaveShareConfig() {
        ShareConfigParam configParam = generateCurrentShareConfigParam();
        // The presenter validates the generated param; when it fails this returns with no further
        // effect.
        if (!getP().checkShareConfigParamValid(configParam)) return;
        if (isSetDefaultShareConfig) {
            getP().setLocalDefaultShareConfigParam(configParam);
        } else {
            if (editMode == 0) {
                if ("whole".equals(shareMode)) {
                    if (AppConfig.IS_USE_OLD_ADD_SHARE_PROCESS || device.isHsCloudDevice() || device.isIpcOrIotOrFishEyeNoAttachDevice()) {
                        addDeviceShare();
                    } else {
                        // The param travels to the search screen, and its success result closes
                        // this screen through onActivityResult.
                        startActivityForResult(FriendsDeviceShareSearchActivity.class, REQUEST_CODE_SEARCH_SHARED_USER, config -> {
                            config.putExtra("shareMode", "whole");
                            config.putExtra("shareConfigParam", configParam);
                        });
                    }
                } else {
                    if (device.isSingleChannelDevice()) {
                        //Common channel device
                        AppVariate.setShareChannelGroup(getP().initSingleChannelGroup(configParam));
                        startActivityForResult(FriendsDeviceShareSearchActivity.class, REQUEST_CODE_SEARCH_SHARED_USER, config -> {
                            config.putExtra("shareMode", shareMode);
                        });
                    } else {
                        //Multi channel devices
                        Intent intent = new Intent();
                        // A multi-channel add hands the param back to the caller instead of
                        // sharing here.
                        intent.putExtra("shareConfigParam", configParam);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            } else if (editMode == 2) {
                // Modifying needs the presenter's user; without one it only logs.
                if (getP().getSharedUser() == null) {
                    LogUtil.e("user is null");
                    return;
                }
                if ("whole".equals(shareMode)) {
                    // Whole shares are modified with a user carrying the new values; channel
                    // shares send the param with the selection type, position and group.
                    getP().modifyDeviceShare(generateCurrentUser());
                } else {
                    getP().modifySubDevicesShare(channelSelectType, position, mShareChannelGroup, configParam);
                }
            }
        }
    }

    private void dealRemoveShare() {
        // Removal follows the same whole-versus-channel split as saving.
        if ("whole".equals(shareMode)) {
            getP().removeDeviceShare();
        } else {
            getP().removeSubDeviceShare(channelSelectType, position, mShareChannelGroup);
        }
    }

    private void addDeviceShare() {
        // Used only for a whole-device add on the old flow or the listed device kinds.
        if (getP().getSharedUser() == null) {
            LogUtil.e("user is null");
            return;
        }
        getP().addShare(generateCurrentUser());
    }

    private ShareConfigParam generateCurrentShareConfigParam() {
        //权限值
        QvDevicePermission qvPermission  = new QvDevicePermission("0,1,2,3,4,5");
            if (device.isVdpDevice()) {
                deviceType = DEVICE_TYPE_VDP ;
                // VDP devices also write the talk and door checkboxes, with deviceType passed
                // along and stored as a side effect.
                qvPermission.setPermission("5", binding.ovTwoWayAudio.isSelected(), deviceType);
                qvPermission.setPermission("1001", binding.ovOpenDoor.isSelected(), deviceType);
            }
            qvPermission.setPermission("15", binding.ovRemoteConfig.isSelected(), -1);
            qvPermission.setPermission("3", binding.ovPlayback.isSelected());
            qvPermission.setPermission("2", binding.ovPtz.isSelected());
            qvPermission.setPermission("4", binding.ovAlarm.isSelected());
        String powers = qvPermission.getPermissionInfo();
        //时间段
        StringBuilder periods = new StringBuilder();
        // Period 1 is always included; start "08:00" and end "12:30" become "08:00:00-12:30:59",
        // padding the end to the last second of its minute.
        periods.append(binding.tvPeriodStart1.getText().toString());
        periods.append(":00");
        periods.append("-");
        periods.append(binding.tvPeriodEnd1.getText().toString());
        periods.append(":59");
        // Periods 2 and 3 are appended only while their checkbox is selected.
        if (binding.ivPeriod2.isSelected()) {
            periods.append(",");
            periods.append(binding.tvPeriodStart2.getText().toString());
            periods.append(":00");
            periods.append("-");
            periods.append(binding.tvPeriodEnd2.getText().toString());
            periods.append(":59");
        }
        if (binding.ivPeriod3.isSelected()) {
            periods.append(",");
            periods.append(binding.tvPeriodStart3.getText().toString());
            periods.append(":00");
            periods.append("-");
            periods.append(binding.tvPeriodEnd3.getText().toString());
            periods.append(":59");
        }
        //星期
        StringBuilder weeks = new StringBuilder();
        // Sunday is written first, so Sunday, Monday and Wednesday give "0,1,3".
        appendInfo(weeks, "0", binding.btSunday.isSelected());
        appendInfo(weeks, "1", binding.btMonday.isSelected());
        appendInfo(weeks, "2", binding.btTuesday.isSelected());
        appendInfo(weeks, "3", binding.btWednesday.isSelected());
        appendInfo(weeks, "4", binding.btThursday.isSelected());
        appendInfo(weeks, "5", binding.btFriday.isSelected());
        appendInfo(weeks, "6", binding.btSaturday.isSelected());
        return new ShareConfigParam(powers, periods.toString(), weeks.toString());
    }

    /**
     * Adds the value only when selected, with a comma before every value but the first; if no day
     * is selected the string stays empty, which showShareInfo later shows as all days.
     */
    private void appendInfo(StringBuilder builder, String value, boolean isContain) {
        if (!isContain) return;
        if (builder.length() == 0) {
            builder.append(value);
        } else {
            builder.append(",");
            builder.append(value);
        }
    }

    private User generateCurrentUser() {
        // Builds from newInstance() of the presenter's user, then overwrites powers, periods and
        // weekdays with a fresh read of the form.
        User sharedUser = getP().getSharedUser().newInstance();
        ShareConfigParam configParam = generateCurrentShareConfigParam();
        sharedUser.setPowers(configParam.getPowers());
        sharedUser.setPeriods(configParam.getPeriods());
        sharedUser.setWeekdays(configParam.getWeekdays());
        return sharedUser;
    }

    @Override
    public void showAddShareSuccess() {
        showMessage(R.string.taltalia_key_savesuccessfully);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showCancelShareSuccess() {
        showMessage(R.string.taltalia_key_savesuccessfully);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showModifyShareSuccess() {
        showMessage(R.string.taltalia_key_savesuccessfully);
        Intent intent = new Intent();
        // The user is returned only when one was received; otherwise only the result code is set.
        if (modifyUser != null) {
            intent.putExtra("user", modifyUser);
            setResult(RESULT_OK, intent);
        } else {
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    public void showModifyAliasSuccess() {
        // Alias success sets the result but keeps the screen open, so permission editing can go
        // on.
        showMessage(R.string.key_modify_success);
        Intent intent = new Intent();
        intent.putExtra("user", modifyUser);
        setResult(RESULT_OK, intent);
    }

    @Override
    public void showSetLocalDefaultShareConfigParamCompleteView() {
        // Saving the default closes the screen without setting a result.
        showMessage(R.string.taltalia_key_savesuccessfully);
        finish();
    }

    /**
     * Remark dialog: emoji limited, 60-byte cap, "<" and ">" filtered; blank input after trimming
     * is rejected with the dialog left open, and the untrimmed text is sent.
     */
    private void showNameModify() {
        final User user = getP().getSharedUser();
        if (user == null) {
            LogUtil.e("user is null");
            return;
        }
        MyDialog2 dialog = new MyDialog2(mContext);
        dialog.setLimitEmoji(true);
        dialog.setTitle(R.string.share_modify_remark_name);
        dialog.setEditHintText(R.string.share_remark_name);
        dialog.setEtMessage(getP().getSharedUser().getMemoName());
        dialog.setEtInputMaxBytes(60);
        dialog.setEtInputFilterRegex("[<>]");
        dialog.setPositiveClickListener(R.string.key_confirm, () -> {
            if (TextUtils.isEmpty(dialog.getEditText().trim())) {
                showMessage(R.string.key_input_empty);
            } else {
                dialog.dismiss();
                getP().setAlias(dialog.getEditText());
            }
        });
        dialog.setNegativeClickListener(R.string.key_cancel, () -> dialog.dismiss());
        dialog.show();
    }

    private void showTimePickView(int typeIndex, String startTimeStr, String endTimeStr) {
        final RelativeLayout view = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.dialog_video_program, null);
        final Dialog dialog = new Dialog(this, R.style.MyDialog);
        dialog.setContentView(view);
        // Expects the "HH:MM" text that setPeriod writes; parseInt throws on anything else.
        startHour = Integer.parseInt(startTimeStr.split(":")[0]);
        startMinute = Integer.parseInt(startTimeStr.split(":")[1]);
        endHour = Integer.parseInt(endTimeStr.split(":")[0]);
        endMinute = Integer.parseInt(endTimeStr.split(":")[1]);
        // Looks up the platform's "divider" view id so the separator inside each picker can be
        // recoloured.
        int dividerId = Resources.getSystem().getIdentifier("divider", "id", "android");
        //startTime
        TimePicker timePicker = view.findViewById(R.id.tp_start);
        // Blocking descendant focus keeps the picker's number fields from taking keyboard input.
        timePicker.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);
        timePicker.setCurrentHour(startHour);
        timePicker.setCurrentMinute(startMinute);
        timePicker.setIs24HourView(true);
        // Both pickers write into the shared fields, so confirm reads whatever was last scrolled.
        timePicker.setOnTimeChangedListener((pickerView, hourOfDay, minute) -> {
            startHour = hourOfDay;
            startMinute = minute;
        });
        TextView tvDivider = timePicker.findViewById(dividerId);
        tvDivider.setTextColor(getResources().getColor(R.color.public_text));
        //endTime
        timePicker = view.findViewById(R.id.tp_end);
        timePicker.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);
        timePicker.setCurrentHour(endHour);
        timePicker.setCurrentMinute(endMinute);
        timePicker.setIs24HourView(true);
        timePicker.setOnTimeChangedListener((pickerView, hourOfDay, minute) -> {
            endHour = hourOfDay;
            endMinute = minute;
        });
        ((TextView) timePicker.findViewById(dividerId)).setTextColor(getResources().getColor(R.color.public_text));
        TextView tvClear = view.findViewById(R.id.tv_clear);
        // Clear resets the slot to the full day and enables it.
        tvClear.setOnClickListener(v -> {
            setZeroPeriod(typeIndex, true);
            dialog.dismiss();
        });
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(v -> {
            //startTime < endTime
            if (endHour < startHour || (endHour == startHour && endMinute <= startMinute)) {
                showMessage(R.string.key_video_schedule_time_tip);
                return;
            }
            // Zero-pads each part, so 7 and 5 give "07:05"; Locale.ENGLISH keeps the digits ASCII
            // whatever the device locale.
            setPeriod(typeIndex, String.format(Locale.ENGLISH, "%02d", startHour) + ":" + String.format(Locale.ENGLISH, "%02d", startMinute),
                    String.format(Locale.ENGLISH, "%02d", endHour) + ":" + String.format(Locale.ENGLISH, "%02d", endMinute)
            );
            dialog.dismiss();
        });
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.show();
        // Width is set after show() so the window already exists when its attributes are changed.
        setDialogWidth(dialog);
    }

    public void setDialogWidth(final Dialog dialog) {
        //获得显示器对象
        Display d = getWindowManager().getDefaultDisplay();
        //获得对话框当前的参数值
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        // Only the width is changed, to the full display width; the height stays as laid out.
        p.width = d.getWidth();  //设置对话框的宽度为屏幕的宽度
        dialog.getWindow().setAttributes(p);
    }
}
