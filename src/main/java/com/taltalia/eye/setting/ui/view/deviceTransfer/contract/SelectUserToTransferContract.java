/*
 * Declares the roles for picking users to receive a device: looking up one user by id, clearing
 * the shown user, and submitting the transfer of a device to a list of user ids.
 */
package com.taltalia.eye.setting.ui.view.deviceTransfer.contract;

import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;

import java.util.List;

public interface SelectUserToTransferContract {
    interface Model extends IModel {
        void queryUser(String queryUid, LoadListener<User> result);

        void submitTransfer(int transferType, String deviceId, List<String> uidList, SimpleLoadListener result);
    }

    interface View extends IView {
        void showUserFind(User friendData);

        void showUserNotFind(String queryUid);

        void resetUserInfoUi();

        /**
         * The presenter passes true only when the submit result code is 0.
         */
        void submitState(boolean state);
    }

    interface Presenter extends IPresenter {
        void queryUser(String queryUid);

        void resetUserInfo();

        void submitTransfer(int transferType,String deviceId, List<String> uidList);
    }

}
