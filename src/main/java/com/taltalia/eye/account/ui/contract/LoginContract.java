package com.taltalia.eye.account.ui.contract;

import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;
import com.taltalia.publico.common.SimpleLoadListener;

public interface LoginContract {
    interface Model extends IModel {
        String getUserName();

        String getPwd();

        void noLoginInit(SimpleLoadListener listener);

        /**
         * googleCode is null when no MFA code has been entered.
         */
        void login(String account, String password, Integer googleCode, SimpleLoadListener listener);
    }

    interface View extends IView {
        void showUserName(String userName);

        void showPassword(String password);

        void watchPwdEditChanged();

        void showLoginSuc();

        /**
         * Called when the server asks for the Google MFA code of this account.
         */
        void jumpToGoogleVerification(String account, String password, Integer googleCode);
    }

    interface Presenter extends IPresenter {
        void init();

        void noLogin();

        void requestLogin(String account, String password, Integer googleCode);
    }
}
