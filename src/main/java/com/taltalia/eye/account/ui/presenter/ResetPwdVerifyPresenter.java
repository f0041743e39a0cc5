/*
 * Checks the new-password form and asks the model to reset the password of the account held in a
 * UserCard; it can also resend the verification code to an account. Each check stops at the first
 * failure and shows a matching message. Loading is shown only after every check, network
 * availability included, has passed.
 */
package com.taltalia.eye.account.ui.presenter;

import android.text.TextUtils;

import com.taltalia.eye.account.R;
import com.taltalia.eye.account.entity.card.UserCard;
import com.taltalia.eye.account.ui.contract.ResetPwdVerifyContract;
import com.taltalia.eye.publico.util.InputCheckUtil;
import com.taltalia.eye.publico.util.NetworkUtils;
import com.taltalia.eye.sdk.qv.base.QvBasePresenter;
import com.taltalia.eye.sdk.qv.listener.impl.QvLoadListenerImpl;
import com.taltalia.qvlib.base.QvBaseApp;

public class ResetPwdVerifyPresenter extends QvBasePresenter<ResetPwdVerifyContract.Model, ResetPwdVerifyContract.View> implements ResetPwdVerifyContract.Presenter {

    public ResetPwdVerifyPresenter(ResetPwdVerifyContract.Model m, ResetPwdVerifyContract.View v) {
        super(m, v);
    }

    @Override
    public void resetPassword(final UserCard userCard, String verifyCode, final String pwd, String confirmPwd) {
        if (TextUtils.isEmpty(verifyCode)) {
            getV().showMessage(R.string.taltalia_key_verify_code_empty);
            return;
        }

        if (TextUtils.isEmpty(pwd)) {
            getV().showMessage(R.string.key_password_cannot_empty);
            return;
        }

        if (TextUtils.isEmpty(confirmPwd)) {
            getV().showMessage(R.string.taltalia_key_confirmpwdempty);
            return;
        }

        if (!pwd.equals(confirmPwd)) {
            getV().showMessage(R.string.taltalia_key_notmatchpassword);
            return;
        }

        // Accepts 6 to 16 characters inclusive: 5 characters are rejected and 16 pass. This runs
        // after the equality check, so measuring pwd also covers confirmPwd.
        if (pwd.length() < 6 || pwd.length() > 16) {
            getV().showMessage(R.string.taltalia_key_account_register_password_4_16_character);
            return;
        }

        if (!InputCheckUtil.checkPassword(pwd)) {
            getV().showMessage(R.string.taltalia_key_account_register_password_format_error);
            return;
        }

        if (!NetworkUtils.isNetworkAvailable(QvBaseApp.getInstance())) {
            getV().showMessage(R.string.key_network_unavailable);
            return;
        }
        getV().showLoading();

        // On success the view gets the account and the new password; other outcomes are left to
        // the listener from getSimpleLoadListener.
        getM().resetPassword(userCard.getAccount(), verifyCode, pwd, getSimpleLoadListener(new QvLoadListenerImpl<Object>() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                getV().showResetPasswordSucceedView(userCard.getAccount(), pwd);
            }
        }));
    }

    @Override
    public void sendVerifyCode(String account) {
        if (!NetworkUtils.isNetworkAvailable(QvBaseApp.getInstance())) {
            getV().showMessage(R.string.key_network_unavailable);
            return;
        }
        // 0: 邮箱, 1: 手机号
        int type = 1;
        // account must be non-null, since contains is called on it directly. An address with '@'
        // gets type 0 and anything else type 1.
        if (account.contains("@")) {
            type = 0;
        }
        getV().showLoading();
        getM().sendVerifyCode(type, account, getSimpleLoadListener(new QvLoadListenerImpl<Object>() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                getV().showSendVerifyCodeSucceedView();
            }
        }));
    }

}
