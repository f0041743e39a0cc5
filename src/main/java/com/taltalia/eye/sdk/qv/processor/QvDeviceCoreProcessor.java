package com.taltalia.eye.sdk.qv.processor;

import androidx.annotation.NonNull;

import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.eye.sdk.base.entity.param.DeviceAddParam;
import com.taltalia.eye.sdk.base.processor.IDeviceCoreProcessor;
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil;

/**
 * The device processor of the Qv SDK.
 */
public class QvDeviceCoreProcessor implements IDeviceCoreProcessor {

    private QvDeviceCoreProcessor() {
    }

    public static QvDeviceCoreProcessor getInstance() {
        return SingletonInstance.INSTANCE;
    }

    @Override
    public String getRespQueryDeviceListErrorMsg(int retCode) {
        return QvSdkErrorUtil.getSdkResult(retCode);
    }

    /**
     * A cloud device is bound by its uid and the auth code on its label.
     */
    @Override
    public DeviceAddParam getDeviceAddParam(@NonNull DeviceCard deviceCard) {
        return new DeviceAddParam(deviceCard.getDevName(), deviceCard.getuId(),
                deviceCard.getOutAuthCode(), deviceCard.getAddType());
    }

    private static class SingletonInstance {
        private static final QvDeviceCoreProcessor INSTANCE = new QvDeviceCoreProcessor();
    }
}
