/*
 * Declares the view, presenter and model roles for accepting a shared device. The presenter is
 * given the share info and binds with a title. The model accepts and binds through listeners that
 * report a result code. The view shows retry counts, bind details in two forms, and success.
 */
package com.taltalia.qvfun.common.activity.ui.contract;

import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.share.entity.DeviceShareInfo;
import com.taltalia.publico.common.SimpleLoadListener;

public interface ShareAcceptContract {
    interface View extends IView {
        void showReAcceptInfo(int retimes);

        void showBindInfo(String info, String title);

        /**
         * Overload taking separate id, manager and name fields instead of a preformatted info text
         * and title.
         */
        void showBindInfo(String id, String manager, String name);

        void showBindSuccess();
    }

    interface Presenter extends IPresenter {
        void setShareInfo(DeviceShareInfo deviceShareInfo);

        void bindDevice(String title);
    }

    interface Model extends IModel {
        void acceptDeviceShare(Device device, SimpleLoadListener listener);
        void bindDevice(DeviceShareInfo info, SimpleLoadListener listener);
    }
}
