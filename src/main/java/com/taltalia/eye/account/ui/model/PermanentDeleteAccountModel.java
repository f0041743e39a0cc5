/*
 * Passes both requests straight to the QvOpenSDK singleton and hands over the caller's listener
 * unchanged, so every result code the listener gets comes from the SDK.
 */
package com.taltalia.eye.account.ui.model;

import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.eye.account.ui.contract.PermanentDeleteAccountContract;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.publico.common.SimpleLoadListener;

/**
 * Sends the account deletion code and deletes the signed-in account with it.
 */
public class PermanentDeleteAccountModel extends BaseModel implements PermanentDeleteAccountContract.Model {

    @Override
    public void requestSendVerifyCode(boolean isPhone, SimpleLoadListener listener) {
        QvOpenSDK.getInstance().accountUnregisterSendVerifyCode(isPhone, listener);
    }

    @Override
    public void unRegisterUser(String verifyCode, SimpleLoadListener listener) {
        QvOpenSDK.getInstance().accountUnregister(verifyCode, listener);
    }
}
