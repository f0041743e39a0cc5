/*
 * Runs account operations by email, namely password reset and registration, and turns SDK results
 * into strings for the caller. Each call reports onStart first. It then calls the user API with an
 * internal listener that receives an Object on success or an SdkErrorResp on failure. On failure
 * the dispatcher turns the error into a message; on success it supplies a fixed success text. The
 * result is logged and then passed to the caller's String listener. The callback may be null: the
 * request still runs and the result is only logged.
 */
package com.taltalia.eye.sdk.core.helper;

import android.content.Context;

import androidx.annotation.NonNull;

import com.taltalia.eye.account.entity.card.UserCard;
import com.taltalia.eye.publico.listener.LoadListener;
import com.taltalia.eye.publico.listener.impl.LoadListenerImpl;
import com.taltalia.eye.sdk.base.api.IUserCoreApi;
import com.taltalia.eye.sdk.base.entity.param.AccountRegisterParam;
import com.taltalia.eye.sdk.base.entity.resp.SdkErrorResp;
import com.taltalia.eye.sdk.base.util.SdkBaseUtil;
import com.taltalia.eye.sdk.core.dispatcher.SdkUserCoreDispatcher;
import com.taltalia.eye.sdk.qv.api.QvUserCoreApi;
import com.taltalia.qvlib.util.LogUtil;

/**
 * 实现 SDK 用户操作相关内容的类
 */
public class SdkUserCoreHelper {
    private static final String TAG = "SDK_";

    /**
     * Filled on first use by getDispatcher and reused after that. Always use getDispatcher, since
     * this field is null until then.
     */
    private SdkUserCoreDispatcher mDispatcher;

    private SdkUserCoreHelper() {}

    public static SdkUserCoreHelper getInstance() {
        return SingletonInstance.INSTANCE;
    }

    //////////////////////////////////////////////////////////
    // private 方法
    //////////////////////////////////////////////////////////

    @NonNull
    private IUserCoreApi getApiByProtocol(int protocol) {
        return QvUserCoreApi.getInstance();
    }

    @NonNull
    private IUserCoreApi getApi() {
        // SDK mode 0 gives protocol 0, and the QvUserCoreApi singleton is returned for any
        // protocol.
        return  getApiByProtocol(SdkBaseUtil.getProtocolBySdkMode(0));
    }

    private SdkUserCoreDispatcher getDispatcher() {
        if (mDispatcher == null) {
            mDispatcher = SdkUserCoreDispatcher.getInstance();
        }
        return mDispatcher;
    }

    private static Context getAppContext() {
        return SdkBaseUtil.getAppContext();
    }

//  ====================================================================
//  public 方法
//  ====================================================================

    public void resetUserPwdByEmail(@NonNull String email, final LoadListener<String, String> callback) {
        // onStart is sent before the API call, so the caller sees the start before any result,
        // even one reported right away.
        if (callback != null) {
            callback.onStart();
        }
        getApi().resetUserPwdByEmail(email, new LoadListenerImpl<Object, SdkErrorResp>() {

            @Override
            public void onFail(SdkErrorResp result) {
                // The base listener's handling runs before the error is turned into a message.
                super.onFail(result);
                // The whole SdkErrorResp is passed as an Object, and the processor behind the
                // dispatcher picks the text.
                String msg = getDispatcher().getRespErrorMsg(result);
                LogUtil.e("resetUserPwdByEmail onFail ret = " + result.getRetCode() + ", msg = " + msg);
                if (callback != null) {
                    callback.onFail(msg);
                }
            }

            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                // On success the response object is not read; the message is the fixed
                // reset-success text.
                String msg = getDispatcher().getRespResetUserPwdByEmailSucceedMsg();
                LogUtil.i("resetUserPwdByEmail onSuccess msg = " + msg);
                if (callback != null) {
                    callback.onSuccess(msg);
                }
            }
        });
    }

    public void userRegisterByEmail(@NonNull UserCard userCard, final LoadListener<String, String> callback) {
        if (callback != null) {
            callback.onStart();
        }
        // The register parameter is built from the UserCard before the API call, so any failure
        // while building it happens before a request is sent, but after onStart has been sent.
        AccountRegisterParam param = getDispatcher().getAccountRegisterParam(userCard);
        getApi().userRegisterByEmail(param, new LoadListenerImpl<Object, SdkErrorResp>() {

            @Override
            public void onFail(SdkErrorResp result) {
                super.onFail(result);
                String msg = getDispatcher().getRespErrorMsg(result);
                // The log prints the SdkErrorResp through its toString together with the converted
                // message.
                LogUtil.e(TAG, "userRegisterByEmail onFail result = " + result + ", msg = " + msg);

                if (callback != null) {
                    callback.onFail(msg);
                }
            }

            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                // As with the password reset, the success text is fixed and does not depend on the
                // response object.
                String msg = getDispatcher().getRespRegisterSucceedMsg();
                LogUtil.i("userRegisterByEmail onSuccess msg = " + msg);
                if (callback != null) {
                    callback.onSuccess(msg);
                }
            }
        });
    }

    //////////////////////////////////////////////////////////
    // 单例的内部类
    //////////////////////////////////////////////////////////

    private static class SingletonInstance {
        /**
         * Built once, on the first getInstance call, through the holder class.
         */
        private static final SdkUserCoreHelper INSTANCE = new SdkUserCoreHelper();
    }

}
