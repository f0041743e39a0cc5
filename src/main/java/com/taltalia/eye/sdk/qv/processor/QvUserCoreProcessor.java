/*
 * Maps a user card to the Qv SDK's login and register parameters and turns its responses into
 * user-facing text. Result codes are resolved through QvSdkErrorUtil, and the single instance
 * comes from a holder class.
 */
package com.taltalia.eye.sdk.qv.processor;

import com.taltalia.core.R;
import com.taltalia.eye.account.entity.card.UserCard;
import com.taltalia.eye.sdk.base.entity.param.AccountLoginParam;
import com.taltalia.eye.sdk.base.entity.param.AccountRegisterParam;
import com.taltalia.eye.sdk.base.entity.resp.SdkErrorResp;
import com.taltalia.eye.sdk.base.processor.IUserCoreProcessor;
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil;
import com.taltalia.qvlib.base.QvBaseApp;

/**
 * The account processor of the Qv SDK.
 */
public class QvUserCoreProcessor implements IUserCoreProcessor {

    private QvUserCoreProcessor() {
    }

    public static QvUserCoreProcessor getInstance() {
        return SingletonInstance.INSTANCE;
    }

    @Override
    public AccountLoginParam getAccountLoginParam(UserCard userCard) {
        return new AccountLoginParam(userCard.getAccount(), userCard.getPassword());
    }

    /**
     * The account is the e-mail; the nickname is the part of it before "@".
     */
    @Override
    public AccountRegisterParam getAccountRegisterParam(UserCard userCard) {
        String account = userCard.getAccount();
        // A null account gives an empty nickname, while the null account itself is still passed on
        // as it is.
        String nickName = account == null ? "" : account;
        int at = nickName.indexOf('@');
        if (at > 0) {
            nickName = nickName.substring(0, at);
        }
        return new AccountRegisterParam(account, userCard.getPassword(), nickName);
    }

    @Override
    public String getRespErrorMsg(Object respData) {
        // Only an SdkErrorResp carries a code to look up; any other response, null included, gets
        // the general failure text.
        if (respData instanceof SdkErrorResp) {
            return QvSdkErrorUtil.getSdkResult(((SdkErrorResp) respData).getRetCode());
        }
        return QvBaseApp.getInstance().getString(R.string.key_fail);
    }

    @Override
    public String getRespRegisterSucceedMsg() {
        return QvSdkErrorUtil.getOperationSuccessResult();
    }

    @Override
    public String getRespResetUserPwdByEmailSucceedMsg() {
        // In QvSdkErrorUtil this is the same string as the register success text.
        return QvSdkErrorUtil.getSendSuccessResult();
    }

    private static class SingletonInstance {
        private static final QvUserCoreProcessor INSTANCE = new QvUserCoreProcessor();
    }
}
