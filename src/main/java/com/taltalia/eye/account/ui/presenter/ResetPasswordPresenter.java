/*
 * Drives the reset-password screen: it checks the entered account, picks email (type 0) or phone
 * (type 1) by whether the text contains '@', and asks the model to send a verification code, then
 * tells the view where it went. AppConfig.IS_SUPPORT_RESET_PWD_BY_PHONE decides whether input
 * without '@' is accepted and which hints appear. logout signs out through the model first and
 * goes on to one of the two request methods only on result 0. With visitor-mode merging on,
 * requestResetPassword also signs out through UserHelper before sending.
 */
package com.taltalia.eye.account.ui.presenter;

import android.text.TextUtils;

import com.taltalia.eye.account.R;
import com.taltalia.eye.account.ui.contract.ResetPasswordContract;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.helper.UserHelper;
import com.taltalia.eye.publico.util.NetworkUtils;
import com.taltalia.eye.sdk.qv.base.QvBasePresenter;
import com.taltalia.eye.sdk.qv.listener.impl.QvLoadListenerImpl;
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil;
import com.taltalia.qvlib.base.QvBaseApp;

public class ResetPasswordPresenter extends QvBasePresenter<ResetPasswordContract.Model, ResetPasswordContract.View> implements ResetPasswordContract.Presenter {

    public ResetPasswordPresenter(ResetPasswordContract.Model m, ResetPasswordContract.View v) {
        super(m, v);
    }

    @Override
    public void initEmail(String account) {
        if (TextUtils.isEmpty(account)) { return; }

        // Prefills the field only with input the current configuration accepts: any text when
        // phone reset is on, otherwise only text containing '@'.
        if (AppConfig.IS_SUPPORT_RESET_PWD_BY_PHONE || account.contains("@")) {
            getV().showEmail(account);
        }
    }

    @Override
    public void logout(String account, int type) {
        getV().showLoading();
        getM().logout(result -> {
            // Only result 0 goes on: type 1 routes to requestResetPassword and any other value to
            // the phone method. Any other code hides loading and shows the SDK's message for that
            // code.
            if (result == 0) {
                if (type == 1) {
                    requestResetPassword(account);
                } else {
                    requestResetPasswordPhone(account);
                }
            } else {
                getV().hideLoading();
                getV().showMessage(QvSdkErrorUtil.getSdkResult(result));
            }
        });
    }

    @Override
    public void requestResetPassword(String email) {
        if (TextUtils.isEmpty(email)) {
            int hintRes = AppConfig.IS_SUPPORT_RESET_PWD_BY_PHONE ? R.string.key_input_empty : R.string.input_email_phone;
            getV().showMessage(hintRes);
            return;
        } else if (!AppConfig.IS_SUPPORT_RESET_PWD_BY_PHONE && !email.contains("@")) {
            getV().showMessage(R.string.taltalia_key_availablemailbox);
            return;
        }

        getV().showLoading();

        // 0: 邮箱, 1: 手机号
        int type = email.contains("@") ? 0 : 1;

        // The UserHelper logout result is not checked; the code is sent from its callback either
        // way.
        if (AppConfig.IS_SUPPORT_MERGE_VISITORMODE) {
            UserHelper.getInstance().logout(null, result -> {
                getM().sendVerifyCode(type, email, getSimpleLoadListener(new QvLoadListenerImpl<Object>() {

                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        getV().showSendVerifyCodeSucceedView(email);
                    }
                }));
            });
        } else {
            getM().sendVerifyCode(type, email, getSimpleLoadListener(new QvLoadListenerImpl<Object>() {
                @Override
                public void onSuccess(Object data) {
                    super.onSuccess(data);
                    getV().showSendVerifyCodeSucceedView(email);
                }
            }));
        }
    }

    @Override
    public void requestResetPasswordPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            getV().showMessage(R.string.input_email_phone);
            return;
        }

        if (!NetworkUtils.isNetworkAvailable(QvBaseApp.getInstance())) {
            getV().showMessage(R.string.key_network_unavailable);
            return;
        }
        getV().showLoading();
        getM().sendVerifyCode(1, phone, getSimpleLoadListener(new QvLoadListenerImpl<Object>() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                getV().showSendVerifyCodeSucceedView(phone);
            }
        }));
    }

    private String disposeEmail(String email){
        //1、先截取到@符号的位置
        int len = email.indexOf('@');
        String sub = email.substring(0, len);
        StringBuilder stars = new StringBuilder();
        //2、超过3位的情况下将3之后的字符替换成*号
        if(sub.length()>3){
            for (int i=3; i<sub.length(); i++) {
                stars.append('*');
            }
            sub = email.replaceAll(email.substring(3, email.indexOf('@')), stars.toString());
        }else{
            //3、不超过3位将@号前的字符全部替换成*号
            for (int i=0; i<sub.length(); i++) {
                stars.append('*');
            }
            sub = email.replaceAll(sub, stars.toString());
        }
        return sub;
    }

}
