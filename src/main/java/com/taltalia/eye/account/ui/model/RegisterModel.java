/*
 * Model for registration: it sends verification codes through QvOpenSDK, submits email
 * registration through SdkUserCoreHelper and logs out through UserHelper. Each call hands its
 * result to the caller's listener, and the class holds no state.
 */
package com.taltalia.eye.account.ui.model;

import androidx.annotation.NonNull;

import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.eye.account.entity.card.UserCard;
import com.taltalia.eye.account.ui.contract.RegisterContract;
import com.taltalia.eye.publico.helper.UserHelper;
import com.taltalia.eye.publico.listener.LoadListener;
import com.taltalia.eye.sdk.core.helper.SdkUserCoreHelper;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.publico.common.SimpleLoadListener;

public class RegisterModel extends BaseModel implements RegisterContract.Model {

    @Override
    public void sendRegisterEmailVerifyCode(String userName, SimpleLoadListener listener) {
        QvOpenSDK.getInstance().accountRegisterSendEmailVerifyCode(userName, listener);
    }

    @Override
    public void sendRegisterMobilePhoneOrEmailVerfyCode(boolean isRegisterPhone, String account, SimpleLoadListener listener){
        // The boolean alone picks the request: true sends the phone-code request for the account,
        // and false sends the email-code request. The account text itself is not checked here.
        if (isRegisterPhone) {
            QvOpenSDK.getInstance().accountRegisterSendVerifyCode(account,listener);
        }else {
            QvOpenSDK.getInstance().accountRegisterSendEmailVerifyCode(account,listener);
        }

    }

    @Override
    public void userRegisterByEmail(@NonNull UserCard userCard, LoadListener<String, String> simpleLoadCallBack) {
        // The card must be non-null, as its annotation marks.
        SdkUserCoreHelper.getInstance().userRegisterByEmail(userCard, simpleLoadCallBack);

    }

    @Override
    public void logout(SimpleLoadListener listener) {
        UserHelper.getInstance().logout(listener);
    }


}
