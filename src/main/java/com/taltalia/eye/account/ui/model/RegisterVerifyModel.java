package com.taltalia.eye.account.ui.model;

import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.eye.account.entity.card.UserCard;
import com.taltalia.eye.account.ui.contract.RegisterVerifyContract;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.publico.common.SimpleLoadListener;

/**
 * Registers with the verification code and resends the code, by phone or by email. The guest
 * flag is passed to the SDK as the register state code.
 */
public class RegisterVerifyModel extends BaseModel implements RegisterVerifyContract.Model {

    @Override
    public void userRegisterByPhoneNum(UserCard userCard, String verifyCode, int isGuest, SimpleLoadListener listener) {
        QvOpenSDK.getInstance().accountRegisterByPhoneNum(userCard.getAccount(), userCard.getPassword(), verifyCode, isGuest, listener);
    }

    @Override
    public void userRegisterByEmail(UserCard userCard, String verifyCode, int isGuest, SimpleLoadListener listener) {
        QvOpenSDK.getInstance().accountRegisterByEmail(userCard.getAccount(), userCard.getPassword(), verifyCode, isGuest, listener);
    }

    @Override
    public void sendVerifyCode(boolean isPhone, String account, SimpleLoadListener listener) {
        if (isPhone) {
            QvOpenSDK.getInstance().accountRegisterSendVerifyCode(account, listener);
        } else {
            QvOpenSDK.getInstance().accountRegisterSendEmailVerifyCode(account, listener);
        }
    }
}
