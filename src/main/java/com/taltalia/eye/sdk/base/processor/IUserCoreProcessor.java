package com.taltalia.eye.sdk.base.processor;

import com.taltalia.eye.account.entity.card.UserCard;
import com.taltalia.eye.sdk.base.entity.param.AccountLoginParam;
import com.taltalia.eye.sdk.base.entity.param.AccountRegisterParam;

/**
 * Turns the app's account data into SDK parameters and SDK results into text, for one SDK.
 */
public interface IUserCoreProcessor {

    AccountLoginParam getAccountLoginParam(UserCard userCard);

    AccountRegisterParam getAccountRegisterParam(UserCard userCard);

    /** respData is the SdkErrorResp of the failed call. */
    String getRespErrorMsg(Object respData);

    String getRespRegisterSucceedMsg();

    String getRespResetUserPwdByEmailSucceedMsg();
}
