package com.taltalia.eye.sdk.base.processor;

import androidx.annotation.NonNull;

import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.eye.sdk.base.entity.param.DeviceAddParam;

/**
 * Turns the app's device data into SDK parameters and SDK results into text, for one SDK.
 */
public interface IDeviceCoreProcessor {

    String getRespQueryDeviceListErrorMsg(int retCode);

    DeviceAddParam getDeviceAddParam(@NonNull DeviceCard deviceCard);
}
