/*
 * Model for the login screen: it reads the cached account and password from the AppInfo singleton
 * and forwards no-login initialisation and credential login to UserHelper, which reports results
 * through the given listener.
 */
package com.taltalia.eye.account.ui.model;

import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.eye.account.ui.contract.LoginContract;
import com.taltalia.eye.publico.entity.AppInfo;
import com.taltalia.eye.publico.helper.UserHelper;
import com.taltalia.publico.common.SimpleLoadListener;

public class LoginModel extends BaseModel implements LoginContract.Model {

    @Override
    public String getUserName() {
        return AppInfo.getInstance().getAccount();
    }

    @Override
    public String getPwd() {
        return AppInfo.getInstance().getPassword();
    }

    @Override
    public void noLoginInit(SimpleLoadListener listener) {
        UserHelper.getInstance().noLoginInit(false,listener,true);
    }

    @Override
    public void login(String account, String password, Integer googleCode, SimpleLoadListener listener) {
        // The mail-account flag is passed as false for every login, whatever the account text.
        UserHelper.getInstance().userLogin(account, password, false, googleCode, true, listener);
    }
}
