/*
 * Declares the three roles of the main screen on top of the mvpart base interfaces. The model adds
 * devices, follows their online state, gives the user and answers share offers. The view redraws
 * itself and its bottom menu, shows guides and offers a new device share in a dialog. The
 * presenter starts the screen, refreshes the device list and answers shares.
 */
package com.taltalia.eye.main.ui.contract;

import android.content.Context;

import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;
import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.share.entity.card.DeviceShareCard;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvnet.device.QvOnlineDeviceHelper;

public interface MainContract {
    /**
     * Implemented by MainModel, which adds devices on an io thread, ignores a null online listener
     * and answers shares through the share SDK.
     */
    interface Model extends IModel {
        void addDevice(DeviceCard card);

        void addDeviceOnlineStatusListener(QvOnlineDeviceHelper.DeviceOnlineStatusListener listener);

        User getUser();

        /**
         * accept true accepts the share offered for cid, false ignores it. The listener gets 0 on
         * success.
         */
        void setDeviceShareStatus(String cid, boolean accept, SimpleLoadListener listener);
    }

    interface View extends IView {
        void refresh();

        void refreshBottomMenu();

        void showGuide();

        void showGuidePage();

        void showNewDeviceShareDialog(Context context, DeviceShareCard card);
    }

    interface Presenter extends IPresenter {
        void init();

        User getUser();

        void refreshDevListAndCheckNewShare();

        /**
         * Takes no listener, so any result of answering the share has to reach the view through
         * the presenter's own calls.
         */
        void setDeviceShareStatus(String cid, boolean needRefresh);
    }
}
