/*
 * Contract for the step where the user enters the code sent during registration. The presenter
 * registers a UserCard with that code or asks for a new code. The model registers by phone or by
 * email and sends codes. The view reports the register type and shows the results.
 */
package com.taltalia.eye.account.ui.contract;

import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;
import com.taltalia.eye.account.entity.card.UserCard;
import com.taltalia.publico.common.SimpleLoadListener;

public interface RegisterVerifyContract {
    interface Model extends IModel {
        void userRegisterByPhoneNum(UserCard userCard, String verifyCode, int isGuest, SimpleLoadListener listener);

        void userRegisterByEmail(UserCard userCard, String verifyCode, int isGuest, SimpleLoadListener listener);

        /**
         * isPhone true sends the code by SMS, false by email.
         */
        void sendVerifyCode(boolean isPhone, String account, SimpleLoadListener listener);
    }

    interface View extends IView {
        /**
         * True for phone registration, false for email.
         */
        boolean getRegisterType();

        void showSendVerifyCodeSucceedView();

        void showRegisterSucceed(String account, String pwd);
    }

    interface Presenter extends IPresenter {
        void requestRegister(UserCard userCard, String verifyCode);

        void sendVerifyCode(String userName);
    }
}
