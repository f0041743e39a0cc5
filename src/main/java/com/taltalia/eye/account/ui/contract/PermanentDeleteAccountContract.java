package com.taltalia.eye.account.ui.contract;

import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;
import com.taltalia.publico.common.SimpleLoadListener;

public interface PermanentDeleteAccountContract {
    interface Model extends IModel {
        /**
         * isPhone true sends the code by SMS, false by email. The listener gets 0 on success.
         */
        void requestSendVerifyCode(boolean isPhone, SimpleLoadListener listener);

        void unRegisterUser(String verifyCode, SimpleLoadListener listener);
    }

    interface View extends IView {
        void showSendVerifyCodeSucceedView();

        void hideVertifyCodeDialog();

        /**
         * Logs out and goes back to the main screen once the account is deleted.
         */
        void jumpPreview();
    }

    interface Presenter extends IPresenter {
        void requestSendVerifyCode(boolean isPhone);

        void unRegisterUser(String vertifyNum);
    }
}
