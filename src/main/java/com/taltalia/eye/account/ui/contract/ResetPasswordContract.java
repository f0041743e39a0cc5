/*
 * Contract for the screen that starts a password reset. The presenter fills in the account, sends
 * a reset code by email or by phone, and can log the current session out before resetting. The
 * model sends these requests, each reporting back through a listener, and the view shows the
 * outcomes.
 */
package com.taltalia.eye.account.ui.contract;

import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;
import com.taltalia.eye.publico.listener.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;

public interface ResetPasswordContract {
    interface Model extends IModel {
        /**
         * registerType 0 sends the code by email, 1 by phone.
         */
        void sendVerifyCode(int registerType, String account, SimpleLoadListener listener);

        /**
         * Reports through a LoadListener with two type parameters, unlike the SimpleLoadListener
         * of the other calls.
         */
        void resetPassword(String account, LoadListener<String, String> listener);

        void logout(SimpleLoadListener listener);
    }

    interface View extends IView {
        void showEmail(String email);

        void showSendEmailSucceed(String msg);

        void showSendVerifyCodeSucceedView(String account);
    }

    interface Presenter extends IPresenter {
        void initEmail(String account);

        /**
         * type 1 resets by email afterwards, any other value by phone.
         */
        void logout(String account, int type);

        void requestResetPassword(String email);

        void requestResetPasswordPhone(String phone);
    }
}
