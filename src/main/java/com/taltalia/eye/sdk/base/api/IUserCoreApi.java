/*
 * Account operations that report through a LoadListener, whose failure value is an SdkErrorResp,
 * instead of returning a result.
 */
package com.taltalia.eye.sdk.base.api;

import androidx.annotation.NonNull;

import com.taltalia.eye.publico.listener.LoadListener;
import com.taltalia.eye.sdk.base.entity.param.AccountRegisterParam;
import com.taltalia.eye.sdk.base.entity.resp.SdkErrorResp;

/**
 * The SDK's account calls.
 */
public interface IUserCoreApi {

    void resetUserPwdByEmail(@NonNull String email, LoadListener<Object, SdkErrorResp> loadListener);

    void userRegisterByEmail(@NonNull AccountRegisterParam param, LoadListener<Object, SdkErrorResp> loadListener);
}
