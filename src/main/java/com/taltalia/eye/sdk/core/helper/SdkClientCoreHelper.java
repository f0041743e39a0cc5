/*
 * Singleton entry point for SDK start-up and log switching. Both initSdk overloads take the init
 * parameters from the QvClientCoreProcessor singleton and hand them, with the caller's listener,
 * to the client API. The API is looked up by protocol each time, and every protocol gives the
 * QvClientCoreApi singleton.
 */
package com.taltalia.eye.sdk.core.helper;

import com.taltalia.eye.sdk.base.api.IClientCoreApi;
import com.taltalia.eye.sdk.qv.api.QvClientCoreApi;
import com.taltalia.eye.sdk.qv.processor.QvClientCoreProcessor;
import com.taltalia.publico.common.SimpleLoadListener;

/**
 * 负责分发，在这里实现流程的封装
 */
public class SdkClientCoreHelper {

    private SdkClientCoreHelper() {}

    public static SdkClientCoreHelper getInstance() {
        return SingletonInstance.INSTANCE;
    }

    //////////////////////////////////////////////////////////
    // private 方法
    //////////////////////////////////////////////////////////

    private IClientCoreApi getHsApi() {
        return getApiByProtocol(1);
    }

    private IClientCoreApi getQvApi() {
        return getApiByProtocol(0);
    }

    /**
     * The protocol argument does not change the result; every value gives QvClientCoreApi.
     */
    private IClientCoreApi getApiByProtocol(int protocol) {
        return QvClientCoreApi.getInstance();
    }

//  ====================================================================
//  public 方法，与功能模块相关的
//  ====================================================================

    public void initSdk(SimpleLoadListener callback) {
        getQvApi().initSdk(QvClientCoreProcessor.getInstance().getSdkInitParam(), callback);
    }

    /**
     * The body does not read sdkMode, so this call does the same thing as the one-argument
     * overload.
     */
    public void initSdk(int sdkMode, SimpleLoadListener callback) {
        getQvApi().initSdk(QvClientCoreProcessor.getInstance().getSdkInitParam(), callback);
    }

    /**
     * Goes to the same QV client API as initSdk.
     */
    public void setSdkLogSwitch(boolean isOpen) {
        getQvApi().setSdkLogSwitch(isOpen);
    }

    //////////////////////////////////////////////////////////
    // 单例的内部类
    //////////////////////////////////////////////////////////

    private static class SingletonInstance {
        private static final SdkClientCoreHelper INSTANCE = new SdkClientCoreHelper();
    }

}
