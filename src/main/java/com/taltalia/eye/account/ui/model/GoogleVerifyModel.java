/*
 * Thin model layer for the Google authenticator (MFA) screens: each method forwards its arguments
 * and listener to the QvOpenSDK or UserHelper singleton and keeps no state, so results reach the
 * caller only through the listener.
 */
package com.taltalia.eye.account.ui.model;

import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.eye.account.ui.contract.GoogleVerifyContract;
import com.taltalia.eye.publico.helper.UserHelper;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvweb.userauth.bean.json.request.SetGoogleMfaInfoContent;
import com.taltalia.qvweb.userauth.bean.json.response.GoogleMfaChangeStateResp;
import com.taltalia.qvweb.userauth.bean.json.response.GoogleMfaCodeResp;

public class GoogleVerifyModel extends BaseModel implements GoogleVerifyContract.Model {

    @Override
    public void setGoogleMfaInfo(SetGoogleMfaInfoContent mMfaInfoContent, SimpleLoadListener listener) {
        QvOpenSDK.getInstance().setGoogleMfaInfo(mMfaInfoContent,listener);
    }

    @Override
    public void changeGoogleMfaState(int value, LoadListener<GoogleMfaChangeStateResp> listener) {
        QvOpenSDK.getInstance().googleMfaChangeState(value,listener);
    }

    @Override
    public void getGoogleRetryVerifyCode(String userName, SimpleLoadListener listener) {
        // The email and phone variants differ only in the channel string sent to the SDK:
        // "auth-email" here and "auth-mobile" in the next method.
        QvOpenSDK.getInstance().getResetGoogleMfaCode(userName,"auth-email",listener);
    }

    @Override
    public void getGoogleRetryVerifyCodePhone(String userName, SimpleLoadListener listener) {
        QvOpenSDK.getInstance().getResetGoogleMfaCode(userName,"auth-mobile",listener);
    }

    @Override
    public void setGoogleRetryVerifyCode(String accout, String code, LoadListener<GoogleMfaCodeResp> listener) {
        QvOpenSDK.getInstance().setResetGoogleMfaCode(accout,code,listener);
    }

    @Override
    public void requestLogin(String account, String password, Integer googleCode, SimpleLoadListener listener) {
        // The account is always sent as a non-mail account, whatever its text, and the arguments 2
        // and true are also fixed for every MFA login.
        boolean isMailAccount = false;
        UserHelper.getInstance().userMfaLogin(account,password,isMailAccount,googleCode, 2,true,listener);
    }
}
