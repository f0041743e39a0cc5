/*
 * A process-wide singleton implementing IUserCoreApi that forwards each account call to QvSdkApi
 * and passes the caller's listener through unchanged. The holder-class idiom builds the instance
 * on the first getInstance call.
 */
package com.taltalia.eye.sdk.qv.api;

import androidx.annotation.NonNull;

import com.taltalia.eye.publico.listener.LoadListener;
import com.taltalia.eye.sdk.base.api.IUserCoreApi;
import com.taltalia.eye.sdk.base.entity.param.AccountRegisterParam;
import com.taltalia.eye.sdk.base.entity.resp.SdkErrorResp;

public class QvUserCoreApi implements IUserCoreApi {

    private QvSdkApi mSdkApi;

    public static QvUserCoreApi getInstance() {
        return SingletonInstance.INSTANCE;
    }

    private QvUserCoreApi() {
        mSdkApi = getSdkApi();
    }

    private static class SingletonInstance {
        private static final QvUserCoreApi INSTANCE = new QvUserCoreApi();
    }

    /**
     * Looks QvSdkApi up again if the field is still null, so every forwarding call goes through
     * this method.
     */
    private QvSdkApi getSdkApi() {
        if (mSdkApi == null) {
            mSdkApi = QvSdkApi.getInstance();
        }
        return mSdkApi;
    }

    @Override
    public void resetUserPwdByEmail(@NonNull String email, LoadListener<Object, SdkErrorResp> loadListener) {
        getSdkApi().resetUserPwdByEmail(email, loadListener);
    }

    @Override
    public void userRegisterByEmail(@NonNull AccountRegisterParam param, LoadListener<Object, SdkErrorResp> loadListener) {
        // The param object is unpacked into email, password and nickname; no other field of it is
        // passed on.
        getSdkApi().userRegisterByEmail(
                param.getEmail(),
                param.getPassword(),
                param.getQv_nickName(),
                loadListener
        );
    }
}
