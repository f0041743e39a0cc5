/*
 * Declares the MVP contract for listing the users a device is shared with and managing them. The
 * Presenter loads the share list by cid, removes a user's share and edits aliases or remarks. The
 * Model does the remote work and reports through LoadListener or SimpleLoadListener.
 */
package com.taltalia.eye.device.manage.ui.contract;

import com.taltalia.eye.device.manage.common.IDeviceModel;
import com.taltalia.eye.device.manage.common.IDevicePresenter;
import com.taltalia.eye.device.manage.common.IDeviceView;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;

import java.util.List;

public interface DeviceShareManageContract {
    interface View extends IDeviceView {
        void showShareList(List<User> shareUserModelList);

        void showShareInfo(User sharedUser);

        void showModifyAliasSuccess();

        void showRemarkModifySuccess();

        void showMFADialog();

        /**
         * A boxed Boolean is passed, not a primitive.
         */
        void showRefresh(Boolean isRefresh);

        void jumpToSetDefaultShareConfig();
    }

    interface Presenter extends IDevicePresenter {
        void getShareList(String cid);

        void removeDeviceShare(String cid, User sharedUser);

        void setAlias(User sharedUser, String alias);

        /**
         * The arguments come in a different order here than in Model.modifyRemark, which takes the
         * user first, then the alias, then a listener in place of the cid.
         */
        void modifyRemark(String alias, User sharedUser, String cid);
    }

    interface Model extends IDeviceModel {
        /**
         * Delivers the shared users through the listener, which the View then shows through
         * showShareList.
         */
        void getShareList(String cid,LoadListener<List<User>> listener);

        void modifyRemark(User sharedUser, String alias, SimpleLoadListener listener);

        void removeDeviceShare(String cid, User sharedUser, SimpleLoadListener listener);
    }
}
