package com.taltalia.eye.account.ui.model;

import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.eye.account.ui.contract.ResetPwdVerifyContract;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.publico.common.SimpleLoadListener;

/**
 * Checks the reset code and sets the new password. An account with "@" is reset by email, any
 * other by phone.
 */
public class ResetPwdVerifyModel extends BaseModel implements ResetPwdVerifyContract.Model {

    @Override
    public void resetPassword(String account, String verifyCode, String password, SimpleLoadListener listener) {
        if (account.contains("@")) {
            QvOpenSDK.getInstance().resetPasswordSendByEmailVerify(account, verifyCode, password, listener);
        } else {
            QvOpenSDK.getInstance().resetPasswordByPhoneNumVerify(account, verifyCode, password, listener);
        }
    }

    @Override
    public void sendVerifyCode(int type, String account, SimpleLoadListener listener) {
        // 0 selects email and 1 selects phone, as in ResetPasswordModel.
        switch (type) {
            case 0:
                QvOpenSDK.getInstance().resetPasswordSendByEmailVerifyCode(account, listener);
                break;
            case 1:
                QvOpenSDK.getInstance().resetPasswordSendByPhoneNum(account, listener);
                break;
            default:
                listener.onResult(-10004);
        }
    }
}
