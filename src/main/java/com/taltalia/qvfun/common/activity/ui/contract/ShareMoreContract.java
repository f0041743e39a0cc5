/*
 * Declares the roles for the screen that shows a share as a QR code and a text URL, with hints
 * about time and timeout and a copy action.
 */
package com.taltalia.qvfun.common.activity.ui.contract;

import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;
import com.taltalia.eye.share.entity.DeviceShareInfo;

public interface ShareMoreContract {
    interface View extends IView {
        void showQRCode(String text);

        void showTextUrl(String text);

        void showTimeHint(boolean visibility, String text);

        void showTimeoutHint(boolean visibility, String text);
    }

    interface Presenter extends IPresenter {
        void setShareInfo(String shareUrl, String deviceCloudType, DeviceShareInfo shareInfo);

        void copy(String text);
    }

    /**
     * Declares no methods, so presenters get everything they need through setShareInfo.
     */
    interface Model extends IModel {
    }
}
