/*
 * Drives the screen that edits one user's share of the current device. It keeps the shared user,
 * sends remove, modify, alias and add requests through the model, and turns each result code into
 * a view call: 0 leads to a success view call, and other codes go to showResult. Sub-device
 * sharing works on a Group of Child rows, and their checked flags choose which channels are sent.
 * The user is stored by setInfo and replaced only after a successful modifyDeviceShare, so setInfo
 * has to run before the requests that read it. Helpers build the channel group, pick config
 * parameters and validate a config before it is sent.
 */
package com.taltalia.eye.device.manage.ui.presenter;

import android.text.TextUtils;

import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.device.manage.common.BaseDevicePresenter;
import com.taltalia.eye.device.manage.ui.contract.DeviceShareConfigContract;
import com.taltalia.eye.publico.entity.Child;
import com.taltalia.eye.publico.entity.Group;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.share.entity.ShareConfigParam;
import com.taltalia.qvlib.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class DeviceShareConfigPresenter
        extends BaseDevicePresenter<DeviceShareConfigContract.Model, DeviceShareConfigContract.View>
        implements DeviceShareConfigContract.Presenter {
    /**
     * User whose share is being edited. removeDeviceShare, removeSubDeviceShare,
     * modifySubDevicesShare and setAlias read it; addShare and modifyDeviceShare take their user
     * as an argument instead.
     */
    private User sharedUser;

    public DeviceShareConfigPresenter(DeviceShareConfigContract.Model model, DeviceShareConfigContract.View view) {
        super(model, view);
    }

    @Override
    public void setInfo(User sharedUser, ShareConfigParam param) {
        this.sharedUser = sharedUser;
        // The view gets the user and param that were passed in, but only the user is kept for
        // later requests.
        getV().showShareInfo(sharedUser, param);
    }

    @Override
    public void removeDeviceShare() {
        getV().showLoading();
        // The device cid comes from the base presenter. Code 0 shows the cancel-success view, and
        // any other code is passed to showResult unchanged.
        getM().removeDeviceShare(sharedUser, getDevice().getCid(), getSimpleLoadListener(code -> {
            if (code == 0) {
                getV().showCancelShareSuccess();
            } else {
                getV().showResult(code);
            }
        }));
    }

    @Override
    public void removeSubDeviceShare(int userMode, int position, Group channelGroup) {
        getV().showLoading();
        // Raw list type. In mode 2 it holds the channels still checked after this row is
        // unchecked; in every other mode an empty list is sent.
        List list;
        if (userMode == 2) {
            // Uncheck the removed channel and submit the channels that stay checked
            Child child = channelGroup.getChildItem(position);
            child.setChecked(false, true);
            list = getCheckedSubChannelList(channelGroup);
        } else {
            list = new ArrayList<>();
        }
        getM().setSubDevicesShare(getDevice().getCid(), sharedUser, list, code -> {
            // The result can arrive after the view has detached. In that case the callback returns
            // before touching the view, and the checked flags are left as they are.
            if (!isViewAttached()) {
                return;
            }
            getV().hideLoading();
            if (code == 0) {
                // On success, modes 0 and 1 clear every row's check to match the empty list that
                // was sent, while mode 2 already unchecked its row before the request. Any other
                // mode leaves the flags untouched.
                if (userMode == 0 || userMode == 1) {
                    for (Child child : channelGroup.getChildList()) {
                        child.setChecked(false, true);
                    }
                }
                getV().showCancelShareSuccess();
            } else {
                // On failure, mode 2 re-checks the row it unchecked, so the row shows the state it
                // had before the call.
                if (userMode == 2) {
                    Child child = channelGroup.getChildItem(position);
                    child.setChecked(true, true);
                }
                getV().showResult(code);
            }
        });
    }

    @Override
    public void modifyDeviceShare(User sharedUser) {
        LogUtil.i("modifyDeviceShare start");
        getV().showLoading();
        getM().modifyDeviceShare(sharedUser, getDevice(), getSimpleLoadListener(code -> {
            if (code == 0) {
                // The stored user is replaced only when the call returns 0, so the old user stays
                // in use if this one fails.
                this.sharedUser = sharedUser;
                getV().showModifyShareSuccess();
            } else {
                getV().showResult(code);
            }
        }));
    }

    @Override
    public void setAlias(String alias) {
        getV().showLoading();
        getM().modifyRemark(sharedUser, alias, getSimpleLoadListener(code -> {
            if (code == 0) {
                // The memo name is changed locally only after the model reports code 0; the view
                // is then refreshed with the same user object.
                sharedUser.setMemoName(alias);
                getV().showShareUserInfo(sharedUser);
                getV().showModifyAliasSuccess();
            } else {
                getV().showResult(code);
            }
        }));
    }

    @Override
    public void modifySubDevicesShare(final int userMode, final int position, final Group channelGroup, final ShareConfigParam configParam) {
        getV().showLoading();
        // Example with three rows where only index 2 is checked. Mode 2 with position 0 sends row
        // 0 with configParam plus row 2 with its own parameters. Mode 1 sends only row 2, with
        // configParam. Any other mode sends all three rows with configParam.
        List<SubDevice> list = new ArrayList<>();
        if (userMode == 2) {
            for (int i = 0; i < channelGroup.getChildList().size(); i++) {
                Child child = channelGroup.getChildItem(i);
                // In mode 2 the row at position is sent even when unchecked, and only that row
                // receives configParam; the other checked rows keep the parameters they already
                // hold.
                if (i == position) {
                    SubDevice subChannel = child.getSubChannel();
                    subChannel.setShareConfigParam(configParam);
                    list.add(subChannel);
                } else {
                    if (child.isChecked()) {
                        list.add(child.getSubChannel());
                    }
                }
            }
        } else if (userMode == 1) {
            for (Child child : channelGroup.getChildList()) {
                if (child.isChecked()) {
                    SubDevice subChannel = child.getSubChannel();
                    subChannel.setShareConfigParam(configParam);
                    list.add(subChannel);
                }
            }
        } else {
            for (Child child : channelGroup.getChildList()) {
                SubDevice subChannel = child.getSubChannel();
                subChannel.setShareConfigParam(configParam);
                list.add(subChannel);
            }
        }
        getM().setSubDevicesShare(getDevice().getCid(), sharedUser, list, code -> {
            if (!isViewAttached()) {
                return;
            }
            getV().hideLoading();
            if (code == 0) {
                getV().showModifyShareSuccess();
            } else {
                getV().showResult(code);
            }
        });
    }

    @Override
    public Group initSingleChannelGroup(final ShareConfigParam configParam) {
        // Builds a new group on each call from the device's sub-channel list. Every channel gets
        // the same powers, periods and weekdays, and every row starts checked.
        Group channelGroup = new Group(getDevice());
        for (SubChannel subChannel : DeviceManager.getSubChannelList(getDevice().getCid())) {
            subChannel.setPowers(configParam.getPowers());
            subChannel.setPeriods(configParam.getPeriods());
            subChannel.setWeekdays(configParam.getWeekdays());
            Child child = new Child(subChannel);
            child.setChecked(true, true);
            // The row is linked to the group both ways, through addParent and addChildItem.
            child.addParent(channelGroup);
            channelGroup.addChildItem(child);
        }
        return channelGroup;
    }

    @Override
    public ShareConfigParam getFirstCheckedConfigParam(Group channelGroup) {
        // The loop stops at the first checked channel, which supplies the result. With
        // nothing checked, the result is a default ShareConfigParam.
        ShareConfigParam configParam = null;
        for (Child child : channelGroup.getChildList()) {
            if (child.isChecked()) {
                configParam = new ShareConfigParam(child.getSubChannel());
                break;
            }
        }
        return configParam != null ? configParam : new ShareConfigParam();
    }

    @Override
    public List<SubChannel> getCheckedSubChannelList(final Group channelGroup) {
        List<SubChannel> list = new ArrayList<>();
        for (Child child : channelGroup.getChildList()) {
            if (child.isChecked()) {
                list.add(child.getSubChannel());
            }
        }
        return list;
    }

    @Override
    public String getCheckedChannelNosStr(final Group channelGroup) {
        // Joins the ids of checked rows with commas and no spaces. With ids 1, 2 and 3 and rows 1
        // and 3 checked, the result is "1,3"; with none checked it is an empty string.
        final StringBuilder sbChannelNos = new StringBuilder();
        for (Child child : channelGroup.getChildList()) {
            final String strChannelNo = Integer.toString(child.getSubChannel().getId());
            appendInfo(sbChannelNos, strChannelNo, child.isChecked());
        }
        return sbChannelNos.toString();
    }

    /**
     * Unchecked entries are skipped, and a comma is written only before an entry that follows
     * another, so the result never starts or ends with a comma.
     */
    private void appendInfo(final StringBuilder sbInfo, final String strInfo, final boolean isChecked) {
        if (!isChecked) {
            return;
        }
        if (sbInfo.length() == 0) {
            sbInfo.append(strInfo);
        } else {
            sbInfo.append(",");
            sbInfo.append(strInfo);
        }
    }

    @Override
    public void addShare(User user) {
        getV().showLoading();
        // Unlike the other requests here, the user comes from the argument and not from the stored
        // shared user.
        getM().addShare(getDevice().getCid(), user, getSimpleLoadListener(code -> {
            if (code == 0) {
                getV().showAddShareSuccess();
            } else {
                getV().showResult(code);
            }
        }));
    }

    @Override
    public ShareConfigParam getLocalDefaultShareConfigParam() {
        return getM().getLocalDefaultShareConfigParam();
    }

    @Override
    public void setLocalDefaultShareConfigParam(final ShareConfigParam configParam) {
        // The view is told at once, because the model call takes no callback.
        getM().setLocalDefaultShareConfigParam(configParam);
        getV().showSetLocalDefaultShareConfigParamCompleteView();
    }

    @Override
    public boolean checkShareConfigParamValid(final ShareConfigParam configParam) {
        // Null or empty weekdays fail validation with a tip message before the periods are looked
        // at.
        if (TextUtils.isEmpty(configParam.getWeekdays())) {
            getV().showMessage(R.string.device_weekday_input_tip);
            return false;
        }
        if (configParam.getPeriods() != null) {
            try {
                // Each comma-separated slice is read by position: characters 0 to 4 against
                // characters 9 to 13. For "08:00:00-08:00:30" both give "08:00", so the slice is
                // rejected with the schedule tip.
                String[] timeSliceArray = configParam.getPeriods().split(",");
                for (String strTemp : timeSliceArray) {
                    String strEnd = strTemp.substring(0, 5);
                    String strStart = strTemp.substring(9, 14);
                    if (strEnd.equals(strStart)) {
                        getV().showMessage(R.string.key_video_schedule_time_tip);
                        return false;
                    }
                }
            } catch (Exception e) {
                LogUtil.printStackTrace(e);
            }
        }
        return true;
    }

    @Override
    public User getSharedUser() {
        return sharedUser;
    }

}
