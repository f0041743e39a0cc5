/*
 * Declares the MVP contract, on the mvpart base interfaces, for finding a user by a search string
 * and sharing a device or its sub-devices with them. Once the user is found, the Presenter adds a
 * share directly or first loads DeviceShareInfo to show share modes. Sub-device work uses the
 * checked members of a Group. The Model reports results through LoadListener or SimpleLoadListener
 * callbacks.
 */
package com.taltalia.eye.device.manage.ui.contract;

import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;
import com.taltalia.eye.publico.entity.Group;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.eye.share.entity.DeviceShareInfo;
import com.taltalia.eye.share.entity.ShareConfigParam;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;

import java.util.List;

public interface FriendsDeviceShareSearchContract {

    interface View extends IView {
        /**
         * Receives the search text that matched no user.
         */
        void showUserNotFind(String name);

        void showUserFind(User user);

        void showAddShareSuccess();

        /**
         * Opens share configuration with the device uid, the found user and the parameters to
         * start from.
         */
        void jumpHSShareConfig(String deviceUid, User sharedUser, ShareConfigParam shareConfigParam);

        /**
         * modifyShareMode says whether the modes are shown to change an existing share or to set
         * up a new one.
         */
        void showShareMode(DeviceShareInfo deviceShareInfo, boolean modifyShareMode);

        void showMFADialog();
    }

    interface Presenter extends IPresenter {

        void queryUser(String searchStr);

        /**
         * Overloaded: this form takes no ShareConfigParam, and the next one passes explicit
         * parameters.
         */
        void addHsDeviceShare(String cid, User mUser);

        void addHsDeviceShare(String cid, User mUser, ShareConfigParam shareConfigParam);

        void addNewDeviceShare(String cid, User mUser);

        void addDeviceShare(String deviceUid, User searchUser, ShareConfigParam shareConfigParam);

        /**
         * The two deviceShowMore overloads differ only in the optional ShareConfigParam.
         */
        void deviceShowMore(String deviceUid, boolean modifyShareMode);

        void deviceShowMore(String deviceUid, boolean modifyShareMode, ShareConfigParam shareConfigParam);

        /**
         * Sub-device details are keyed by the main cid, the selected Group and the sub-device cid.
         */
        void subDeviceShowMore(String mCid, Group group, String subCid, boolean modifyShareMode);

        void addSubDeviceShare(String deviceUid, User searchUser, Group group);

    }

    interface Model extends IModel {

        void queryUser(String searchStr, LoadListener<User> listener);

        void addDeviceShare(String deviceUid, User searchUser, SimpleLoadListener simpleLoadListener);

        void deviceShareMore(String deviceUid, LoadListener<DeviceShareInfo> listener);

        /**
         * Takes a pushId, not a device uid, together with the checked sub-devices of any SubDevice
         * subtype.
         */
        void addSubDeviceShare(String pushId, User searchUser, List<? extends SubDevice> checkedSubDevices, SimpleLoadListener simpleLoadListener);

        /**
         * Loads DeviceShareInfo for the checked sub-devices, keyed by both the sub-device pushId
         * and the main cid.
         */
        void subDeviceShareMore(String subPushId, List<? extends SubDevice> checkedSubDevices, String cid,
                                LoadListener<DeviceShareInfo> listener);
    }
}
