/*
 * Declares the MVP contract for the screen that edits how one device is shared with one user. The
 * Presenter sets the alias and share parameters, adds, modifies or removes the share, and works
 * out per-channel selections from a Group. The Model performs the remote share and remark calls
 * through SimpleLoadListener callbacks and keeps a locally stored default ShareConfigParam.
 */
package com.taltalia.eye.device.manage.ui.contract;

import com.taltalia.eye.device.manage.common.IDeviceModel;
import com.taltalia.eye.device.manage.common.IDevicePresenter;
import com.taltalia.eye.device.manage.common.IDeviceView;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.Group;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.eye.share.entity.ShareConfigParam;
import com.taltalia.publico.common.SimpleLoadListener;

import java.util.List;

public interface DeviceShareConfigContract {

    interface View extends IDeviceView {

        void showModifyAliasSuccess();

        void showShareInfo(User sharedUser, ShareConfigParam shareConfigParam);

        void showShareUserInfo(User sharedUser);

        void showAddShareSuccess();

        void showCancelShareSuccess();

        void showModifyShareSuccess();

        /**
         * Shown after a new local default configuration has been stored through
         * setLocalDefaultShareConfigParam.
         */
        void showSetLocalDefaultShareConfigParamCompleteView();

        void showMFADialog();
    }

    interface Presenter extends IDevicePresenter {

        void setAlias(String alias);

        /**
         * Supplies the target user and the starting share parameters for the screen.
         */
        void setInfo(User user, ShareConfigParam shareConfigParam);

        void addShare(User sharedUser);

        void modifyDeviceShare(User user);

        void removeDeviceShare();

        /**
         * This getter and the setter below mirror the Model pair that stores the local default
         * configuration.
         */
        ShareConfigParam getLocalDefaultShareConfigParam();

        void setLocalDefaultShareConfigParam(ShareConfigParam param);

        /**
         * These three methods read the checked members of a Group: the first checked config, the
         * checked channel numbers as one string, and the checked sub-channels.
         */
        ShareConfigParam getFirstCheckedConfigParam(Group group);

        String getCheckedChannelNosStr(Group group);

        List<SubChannel> getCheckedSubChannelList(Group group);

        Group initSingleChannelGroup(ShareConfigParam shareConfigParam);

        /**
         * configPosition and selectedChannelGroup identify which channel selection the change
         * applies to.
         */
        void modifySubDevicesShare(int channelNos, int configPosition, Group selectedChannelGroup, ShareConfigParam shareConfigParam);

        void removeSubDeviceShare(int channelNo, int configPosition, Group selectedChannelGroup);

        /**
         * Synchronous check returning whether the given parameters can be submitted.
         */
        boolean checkShareConfigParamValid(ShareConfigParam configParam);

        User getSharedUser();
    }

    interface Model extends IDeviceModel {

        void modifyRemark(User sharedUser, String alias, SimpleLoadListener listener);

        void addShare(String cid, User sharedUser, SimpleLoadListener listener);

        void modifyDeviceShare(User sharedUser, Device mDevice, SimpleLoadListener listener);

        void removeDeviceShare(User sharedUser, String cid, SimpleLoadListener listener);

        void setLocalDefaultShareConfigParam(ShareConfigParam shareConfigParam);

        ShareConfigParam getLocalDefaultShareConfigParam();

        /**
         * Accepts a list of any SubDevice subtype, such as SubChannel.
         */
        void setSubDevicesShare(String cid, User sharedUser, List<? extends SubDevice> subDevices, SimpleLoadListener listener);
    }
}
