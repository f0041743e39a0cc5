/*
 * Singleton that resolves the IUserCoreProcessor and forwards account requests to it. The
 * processor builds login and register parameters from a UserCard and supplies the error and
 * success texts that SdkUserCoreHelper sends to its callers. Each public method resolves the
 * processor again through getProcessor; nothing is cached here.
 */
package com.taltalia.eye.sdk.core.dispatcher;

import androidx.annotation.NonNull;

import com.taltalia.eye.account.entity.card.UserCard;
import com.taltalia.eye.sdk.base.entity.param.AccountLoginParam;
import com.taltalia.eye.sdk.base.entity.param.AccountRegisterParam;
import com.taltalia.eye.sdk.base.processor.IUserCoreProcessor;
import com.taltalia.eye.sdk.base.util.SdkBaseUtil;
import com.taltalia.eye.sdk.qv.processor.QvUserCoreProcessor;

/**
 * 对应 IUserCoreProcessor，通过这个类可以实现获取处理器的过程（ SdkUserCoreHelper 单例持有）
 */
public class SdkUserCoreDispatcher {

    private SdkUserCoreDispatcher() {}

    public static SdkUserCoreDispatcher getInstance() {
        return SingletonInstance.INSTANCE;
    }

    //////////////////////////////////////////////////////////
    // private 方法
    //////////////////////////////////////////////////////////

    @NonNull
    private IUserCoreProcessor getProcessorByProtocol(int protocol) {
        // Any protocol value gives the QvUserCoreProcessor singleton.
        return QvUserCoreProcessor.getInstance();
    }

    private IUserCoreProcessor getProcessor() {
        // SDK mode 0 maps to protocol 0 through SdkBaseUtil.getProtocolBySdkMode.
        return getProcessorByProtocol(SdkBaseUtil.getProtocolBySdkMode(0));
    }

//  ====================================================================
//  public 方法，与功能模块相关的
//  ====================================================================

    public AccountLoginParam getAccountLoginParam(UserCard userCard) {
        return getProcessor().getAccountLoginParam(userCard);
    }

    public AccountRegisterParam getAccountRegisterParam(UserCard userCard) {
        return getProcessor().getAccountRegisterParam(userCard);
    }

    /**
     * Takes an Object so that any response type can be passed; SdkUserCoreHelper passes the
     * SdkErrorResp it received on failure. The processor decides how to read it.
     */
    public String getRespErrorMsg(Object respData) {
        return getProcessor().getRespErrorMsg(respData);
    }

    /**
     * Fixed success text, used by SdkUserCoreHelper after a register by email succeeds.
     */
    public String getRespRegisterSucceedMsg() {
        return getProcessor().getRespRegisterSucceedMsg();
    }

    public String getRespResetUserPwdByEmailSucceedMsg() {
        return getProcessor().getRespResetUserPwdByEmailSucceedMsg();
    }
//  ====================================================================

    //////////////////////////////////////////////////////////
    // 单例的内部类
    //////////////////////////////////////////////////////////

    private static class SingletonInstance {
        /**
         * Created lazily on the first getInstance call through the holder class, once per JVM.
         */
        private static final SdkUserCoreDispatcher INSTANCE = new SdkUserCoreDispatcher();
    }

}
