package com.taltalia.eye.account.ui.contract;

import androidx.annotation.NonNull;

import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;
import com.taltalia.eye.account.entity.card.UserCard;
import com.taltalia.eye.publico.listener.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;

public interface RegisterContract {
    interface Model extends IModel {
        void sendRegisterEmailVerifyCode(String userName, SimpleLoadListener listener);

        /**
         * True sends the code by SMS, false by email.
         */
        void sendRegisterMobilePhoneOrEmailVerfyCode(boolean isRegisterPhone, String account, SimpleLoadListener listener);

        void userRegisterByEmail(@NonNull UserCard userCard, LoadListener<String, String> simpleLoadCallBack);

        void logout(SimpleLoadListener listener);
    }

    interface View extends IView {
        /**
         * isMobilePhone tells the verify screen whether the account is a phone number.
         */
        void showSendVerifyCodeSucceedView(UserCard card, boolean isMobilePhone);

        void showRegisterCompleted(String email, String pwd);
    }

    interface Presenter extends IPresenter {
        void requestRegister(String password, String extra, String userName);

        /**
         * Logs the current (visitor) session out, then registers with the same arguments.
         */
        void logout(String password, String extra, String userName);

        void requestRegisterPhone(String password, String extra, String userName);
    }
}
