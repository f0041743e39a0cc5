/*
 * Contract for entering the reset code and the new password. The Presenter receives the password
 * twice, as pwd and confirmPwd, together with the UserCard and the code, while the Model takes one
 * password and a plain account string.
 */
package com.taltalia.eye.account.ui.contract;

import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;
import com.taltalia.eye.account.entity.card.UserCard;
import com.taltalia.publico.common.SimpleLoadListener;

public interface ResetPwdVerifyContract {
    interface Model extends IModel {
        void resetPassword(String account, String verifyCode, String password, SimpleLoadListener listener);

        /**
         * type 0 sends the code by email, 1 by phone.
         */
        void sendVerifyCode(int type, String account, SimpleLoadListener listener);
    }

    interface View extends IView {
        void showSendVerifyCodeSucceedView();

        void showResetPasswordSucceedView(String account, String pwd);
    }

    interface Presenter extends IPresenter {
        void resetPassword(UserCard userCard, String verifyCode, String pwd, String confirmPwd);

        void sendVerifyCode(String account);
    }
}
