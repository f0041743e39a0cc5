/*
 * Model for password reset: it picks the email or phone code request by a numeric type, hands the
 * reset itself to SdkUserCoreHelper and logs out through UserHelper.
 */
package com.taltalia.eye.account.ui.model;

import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.eye.account.ui.contract.ResetPasswordContract;
import com.taltalia.eye.publico.helper.UserHelper;
import com.taltalia.eye.publico.listener.LoadListener;
import com.taltalia.eye.sdk.core.helper.SdkUserCoreHelper;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.publico.common.SimpleLoadListener;

public class ResetPasswordModel extends BaseModel implements ResetPasswordContract.Model {

    @Override
    public void sendVerifyCode(int registerType, String account, SimpleLoadListener listener) {
        // Type 0 sends the code by email and type 1 by phone. Any other value skips the network
        // and reports -10004 to the listener at once, so the listener must be non-null even then.
        switch (registerType) {
            case 0:
                QvOpenSDK.getInstance().resetPasswordSendByEmailVerifyCode(account,listener);
                break;
            case 1:
                QvOpenSDK.getInstance().resetPasswordSendByPhoneNum(account,listener);
                break;
            default:
                listener.onResult(-10004);
        }
    }

    @Override
    public void resetPassword(String account, LoadListener<String, String> listener) {
        SdkUserCoreHelper.getInstance().resetUserPwdByEmail(account,listener);
    }

    @Override
    public void logout(SimpleLoadListener listener) {
        UserHelper.getInstance().logout(listener);
    }
}
