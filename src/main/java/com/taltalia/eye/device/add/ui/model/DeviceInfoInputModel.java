/*
 * Hands the device card straight to the SDK core helper singleton and returns its Observable
 * unchanged.
 */
package com.taltalia.eye.device.add.ui.model;

import com.taltalia.eye.device.add.common.BaseDeviceAddModel;
import com.taltalia.eye.device.add.ui.contract.DeviceInfoInputContract;
import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.eye.sdk.core.helper.SdkDeviceCoreHelper;

import io.reactivex.Observable;

public class DeviceInfoInputModel extends BaseDeviceAddModel implements DeviceInfoInputContract.Model {

    @Override
    public Observable<String> addDevice(DeviceCard deviceCard) {
        // The card goes on as given, with no checks here; the caller subscribes to the result.
        return SdkDeviceCoreHelper.getInstance().addDevice(deviceCard);
    }
}
