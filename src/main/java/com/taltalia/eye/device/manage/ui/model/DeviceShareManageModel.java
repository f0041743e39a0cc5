/*
 * Model for managing one device's shares: it lists the users the device is shared with, renames
 * such a user, and cancels a share, all through QvShareSDK. getShareList turns the SDK's map
 * result into User objects bound to the local device. It reports either that list or just the
 * error code.
 */
package com.taltalia.eye.device.manage.ui.model;

import com.taltalia.eye.device.manage.common.BaseDeviceModel;
import com.taltalia.eye.device.manage.ui.contract.DeviceShareManageContract;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.openapi.QvShareSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvweb.publico.entity.QvUser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The users a device is shared with, read from the server grouped by share state and flattened
 * into one list.
 */
public class DeviceShareManageModel extends BaseDeviceModel implements DeviceShareManageContract.Model {

    @Override
    public void getShareList(String cid, LoadListener<List<User>> listener) {
        QvShareSDK.getInstance().getAllDeviceShareTo(cid, null, result -> {
            if (!result.retSuccess()) {
                // On failure only the error code goes on; no partial list is built.
                listener.onResult(new QvResult<>(result.getCode()));
                return;
            }
            List<User> users = new ArrayList<>();
            Map<String, List<QvUser>> map = result.getResult();
            // A null map yields an empty list rather than an error.
            if (map != null) {
                for (List<QvUser> qvUsers : map.values()) {
                    for (QvUser qvUser : qvUsers) {
                        // The device is looked up by cid again for every user, so each user is
                        // tied to the same local device.
                        users.add(new User(qvUser, DeviceManager.getDevice(cid)));
                    }
                }
            }
            listener.onResult(new QvResult<>(users));
        });
    }

    @Override
    public void modifyRemark(User sharedUser, String alias, SimpleLoadListener listener) {
        QvShareSDK.getInstance().modifyFriendRemark(sharedUser.getId(), alias, listener);
    }

    @Override
    public void removeDeviceShare(String cid, User sharedUser, SimpleLoadListener listener) {
        QvShareSDK.getInstance().cancelDeviceShare(cid, sharedUser.getId(), listener);
    }
}
