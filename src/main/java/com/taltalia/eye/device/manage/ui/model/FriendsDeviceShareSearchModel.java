/*
 * Model for the share-by-search screen. queryUser turns the found account into a User.
 * addDeviceShare and addSubDeviceShare share directly with that user. deviceShareMore and
 * subDeviceShareMore ask the SDK for an invitation and wrap it in a DeviceShareInfo.
 */
package com.taltalia.eye.device.manage.ui.model;

import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.eye.device.manage.ui.contract.FriendsDeviceShareSearchContract;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.eye.share.entity.DeviceShareInfo;
import com.taltalia.openapi.QvShareSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds a user to share with and shares a device (or some of its channels) with them, either
 * directly or through an invitation link. On failure only the code is passed on.
 */
public class FriendsDeviceShareSearchModel extends BaseModel implements FriendsDeviceShareSearchContract.Model {

    @Override
    public void queryUser(String searchStr, LoadListener<User> listener) {
        QvShareSDK.getInstance().friendsSearch(searchStr, result -> {
            if (result.retSuccess()) {
                // On success the SDK's result is passed to the User constructor, and that new User
                // is what the listener receives.
                listener.onResult(new QvResult<>(new User(result.getResult())));
            } else {
                listener.onResult(new QvResult<>(result.getCode()));
            }
        });
    }

    /**
     * The user's powers, periods and weekdays go with the share.
     */
    @Override
    public void addDeviceShare(String deviceUid, User searchUser, SimpleLoadListener simpleLoadListener) {
        QvShareSDK.getInstance().addDeviceShare(deviceUid, searchUser.getId(), searchUser.getPowers(),
                searchUser.getPeriods(), searchUser.getWeekdays(), simpleLoadListener);
    }

    @Override
    public void deviceShareMore(String deviceUid, LoadListener<DeviceShareInfo> listener) {
        // No channel list is passed here, unlike subDeviceShareMore, which sends the checked
        // channels.
        QvShareSDK.getInstance().createShareInvitation(deviceUid, null, result -> {
            if (result.retSuccess()) {
                // The DeviceShareInfo pairs the same deviceUid with the invitation result and gets
                // no share mode.
                listener.onResult(new QvResult<>(new DeviceShareInfo(deviceUid, result.getResult())));
            } else {
                listener.onResult(new QvResult<>(result.getCode()));
            }
        });
    }

    @Override
    public void addSubDeviceShare(String pushId, User searchUser, List<? extends SubDevice> checkedSubDevices, SimpleLoadListener simpleLoadListener) {
        // The share is addressed by pushId here, where addDeviceShare takes a device uid. The
        // checked channels are copied into an ArrayList<SubDevice> for the SDK.
        QvShareSDK.getInstance().setSubDevicesShare(pushId, searchUser.getId(), new ArrayList<SubDevice>(checkedSubDevices), simpleLoadListener);
    }

    /**
     * An invitation for only the checked channels; the link's share mode says so.
     */
    @Override
    public void subDeviceShareMore(String subPushId, List<? extends SubDevice> checkedSubDevices, String cid, LoadListener<DeviceShareInfo> listener) {
        // The invitation is created for subPushId, but the DeviceShareInfo is keyed by the
        // separate cid argument together with the "sub" mode.
        QvShareSDK.getInstance().createShareInvitation(subPushId, new ArrayList<SubDevice>(checkedSubDevices), result -> {
            if (result.retSuccess()) {
                listener.onResult(new QvResult<>(new DeviceShareInfo(cid, result.getResult(), "sub")));
            } else {
                listener.onResult(new QvResult<>(result.getCode()));
            }
        });
    }
}
