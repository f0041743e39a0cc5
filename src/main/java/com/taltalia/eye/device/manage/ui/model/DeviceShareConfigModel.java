/*
 * Model that turns the share-settings screen's actions into QvShareSDK calls and reads or writes
 * the default share settings. A whole-device share, added or modified, sends the user's powers,
 * periods and weekdays. setSubDevicesShare sends a list of channels instead. Each SDK call reports
 * through the caller's SimpleLoadListener. The two default-settings methods work on SpUtil
 * directly and take no listener.
 */
package com.taltalia.eye.device.manage.ui.model;

import com.taltalia.eye.device.manage.common.BaseDeviceModel;
import com.taltalia.eye.device.manage.ui.contract.DeviceShareConfigContract;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.share.entity.ShareConfigParam;
import com.taltalia.openapi.QvShareSDK;
import com.taltalia.publico.common.SimpleLoadListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Share settings of one device for one user, sent through QvShareSDK. A user's share is its
 * powers, periods and weekdays; the local default is kept in SpUtil.
 */
public class DeviceShareConfigModel extends BaseDeviceModel implements DeviceShareConfigContract.Model {

    @Override
    public void modifyRemark(User sharedUser, String alias, SimpleLoadListener listener) {
        QvShareSDK.getInstance().modifyFriendRemark(sharedUser.getId(), alias, listener);
    }

    @Override
    public void addShare(String cid, User sharedUser, SimpleLoadListener listener) {
        // The share contents come from the User object, so powers, periods and weekdays must be
        // set on it before this call.
        QvShareSDK.getInstance().addDeviceShare(cid, sharedUser.getId(), sharedUser.getPowers(),
                sharedUser.getPeriods(), sharedUser.getWeekdays(), listener);
    }

    @Override
    public void modifyDeviceShare(User sharedUser, Device mDevice, SimpleLoadListener listener) {
        // Sends the same fields as addShare; here the device is passed whole, and only its cid is
        // used.
        QvShareSDK.getInstance().modifyDeviceShare(mDevice.getCid(), sharedUser.getId(), sharedUser.getPowers(),
                sharedUser.getPeriods(), sharedUser.getWeekdays(), listener);
    }

    @Override
    public void removeDeviceShare(User sharedUser, String cid, SimpleLoadListener listener) {
        // Cancelling needs only the device cid and the user id; no settings are sent.
        QvShareSDK.getInstance().cancelDeviceShare(cid, sharedUser.getId(), listener);
    }

    @Override
    public void setLocalDefaultShareConfigParam(ShareConfigParam shareConfigParam) {
        // The three parts are stored one by one. getLocalDefaultShareConfigParam reads them back
        // in the same order: powers, periods, weekdays.
        SpUtil.getInstance().setDeviceDefaultSharePermission(shareConfigParam.getPowers());
        SpUtil.getInstance().setDeviceDefaultSharePeriods(shareConfigParam.getPeriods());
        SpUtil.getInstance().setDeviceDefaultShareWeekdays(shareConfigParam.getWeekdays());
    }

    @Override
    public ShareConfigParam getLocalDefaultShareConfigParam() {
        return new ShareConfigParam(SpUtil.getInstance().getDeviceDefaultSharePermission(),
                SpUtil.getInstance().getDeviceDefaultSharePeriods(),
                SpUtil.getInstance().getDeviceDefaultShareWeekdays());
    }

    /**
     * Shares only the given sub devices (channels), each with its own powers, periods and
     * weekdays.
     */
    @Override
    public void setSubDevicesShare(String cid, User sharedUser, List<? extends SubDevice> subDevices, SimpleLoadListener listener) {
        // Copies the List<? extends SubDevice> into an ArrayList<SubDevice> for the SDK call, so a
        // list of any SubDevice subtype can be passed in.
        QvShareSDK.getInstance().setSubDevicesShare(cid, sharedUser.getId(), new ArrayList<SubDevice>(subDevices), listener);
    }
}
