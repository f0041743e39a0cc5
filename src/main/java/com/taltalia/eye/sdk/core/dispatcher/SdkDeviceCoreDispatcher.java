/*
 * Process-wide singleton that resolves the IDeviceCoreProcessor and forwards device queries to it.
 * It turns a device-list error into a message, using the protocol and return code carried in an
 * SdkErrorResp, and builds a DeviceAddParam from a DeviceCard. The instance lives in a holder
 * class, so it is created on the first getInstance call.
 */
package com.taltalia.eye.sdk.core.dispatcher;

import androidx.annotation.NonNull;

import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.eye.sdk.base.entity.param.DeviceAddParam;
import com.taltalia.eye.sdk.base.entity.resp.SdkErrorResp;
import com.taltalia.eye.sdk.base.processor.IDeviceCoreProcessor;
import com.taltalia.eye.sdk.qv.processor.QvDeviceCoreProcessor;

/**
 * 对应 IDeviceCoreProcessor，通过这个类可以实现获取处理器的过程（全局单例）
 */
public class SdkDeviceCoreDispatcher {

    private SdkDeviceCoreDispatcher() {}

    public static SdkDeviceCoreDispatcher getInstance() {
        return SingletonInstance.INSTANCE;
    }

    //////////////////////////////////////////////////////////
    // private 方法
    //////////////////////////////////////////////////////////

    @NonNull
    private IDeviceCoreProcessor getProcessorByProtocol(int protocol) {
        // The protocol argument does not change the result. The QvDeviceCoreProcessor singleton is
        // returned for every value.
        return QvDeviceCoreProcessor.getInstance();
    }

    private IDeviceCoreProcessor getProcessor() {
        return getProcessorByProtocol(0);
    }

//  ====================================================================
//  public 方法，与功能模块相关的
//  ====================================================================

    public String getRespQueryDeviceListFailMsg(@NonNull SdkErrorResp sdkErrorResp) {
        // The protocol chooses the processor and the return code alone chooses the message. The QV
        // detail strings of the error are not used.
        IDeviceCoreProcessor processor = getProcessorByProtocol(sdkErrorResp.getSdkProtocol());
        return processor.getRespQueryDeviceListErrorMsg(sdkErrorResp.getRetCode());
    }

    public DeviceAddParam getDeviceAddParam(@NonNull DeviceCard deviceCard) {
        return getProcessor().getDeviceAddParam(deviceCard);
    }

    //////////////////////////////////////////////////////////
    // 单例的内部类
    //////////////////////////////////////////////////////////

    private static class SingletonInstance {
        /**
         * Holder idiom: the JVM builds INSTANCE once, when getInstance first touches this class,
         * and class initialization makes that safe across threads.
         */
        private static final SdkDeviceCoreDispatcher INSTANCE = new SdkDeviceCoreDispatcher();
    }

}
