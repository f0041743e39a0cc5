/*
 * Presenter for the login screen. init fills the form from cached credentials, noLogin enters
 * without credentials, and requestLogin checks the network, logs in and routes the result to
 * success, Google verification or a generic result view.
 */
package com.taltalia.eye.account.ui.presenter;

import android.text.TextUtils;

import com.taltalia.eye.account.R;
import com.taltalia.eye.account.ui.contract.LoginContract;
import com.taltalia.eye.publico.entity.AppInfo;
import com.taltalia.eye.publico.util.NetworkUtils;
import com.taltalia.eye.sdk.qv.base.QvBasePresenter;
import com.taltalia.qvlib.base.QvBaseApp;

public class LoginPresenter extends QvBasePresenter<LoginContract.Model, LoginContract.View> implements LoginContract.Presenter {
    public LoginPresenter(LoginContract.Model m, LoginContract.View v) {
        super(m, v);
    }

    @Override
    public void init() {
        String user = getM().getUserName();
        String pwd = getM().getPwd();
        if (!TextUtils.isEmpty(user)) {
            getV().showUserName(user);
        }
        // The cached password is shown only together with a cached user name, and only then is the
        // password field watched for edits.
        if (!TextUtils.isEmpty(user) && !TextUtils.isEmpty(pwd)) {
            getV().showPassword(pwd);
            getV().watchPwdEditChanged();
        }
    }

    @Override
    public void noLogin() {
        getV().showLoading();
        getM().noLoginInit(getSimpleLoadListener(ret -> {
            if (ret == 0) {
                getV().showLoginSuc();
            } else {
                getV().showResult(ret);
            }
        }));
    }

    @Override
    public void requestLogin(String account, String password, Integer googleCode) {
        // With no network, the method returns before loading is shown or the model is called.
        if (!NetworkUtils.isNetworkAvailable(QvBaseApp.getInstance())) {
            getV().showMessage(R.string.key_network_unavailable);
            return;
        }

        //密码框显示掩码时，使用缓存的密码
        String newPwd = password.equals("\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf") ? AppInfo.getInstance().getPassword() : password;
        getV().showLoading(true);
        getM().login(account, newPwd, googleCode, getSimpleLoadListener(ret -> {
            if (ret == 0) {
                getV().showLoginSuc();
            } else if (ret == 100101004) {
                getV().jumpToGoogleVerification(account, password, googleCode);
            } else {
                getV().showResult(ret);
            }
        }));
    }
}
