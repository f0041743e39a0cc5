/*
 * Device operations of an SDK: listing, online and bind state, channel data, adding, deleting and
 * editing IP, port and name. All methods but setNetworkWatch return an RxJava Observable that
 * carries their result.
 */
package com.taltalia.eye.sdk.base.api;

import androidx.annotation.NonNull;

import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.sdk.base.entity.SdkComResult;
import com.taltalia.publico.entity.QvDevice;

import io.reactivex.Observable;

import java.util.List;

/**
 * The SDK's device calls, each as an Observable of its result.
 */
public interface IDeviceCoreApi {

    Observable<SdkComResult<List<Device>>> queryDeviceListOnlineState(@NonNull List<Device> queryDevList);

    Observable<Integer> getChannelType(String cid, int channel);

    void setNetworkWatch();

    /**
     * The result wraps a success or failure code rather than throwing, so callers check the code
     * in SdkComResult.
     */
    Observable<SdkComResult> deleteDevice(@NonNull String iCloudId, boolean isQvDevice);

    Observable<SdkComResult> modifyDeviceName(Device device, String newName);

    Observable<String> addDevice(@NonNull DeviceCard deviceCard);

    /**
     * The Integer is a state value, not an SdkComResult, so success and failure share one number.
     */
    Observable<Integer> queryDevBindState(@NonNull String iCloudId, boolean isQvDevice);

    Observable<Integer> queryDevOnlineState(@NonNull String iCloudId);

    Observable<DeviceCard> queryDevAbilityAndChannelNum(DeviceCard deviceCard);

    Observable<SdkComResult<List<Device>>> queryDeviceList();

    Observable<SdkComResult<QvDevice>> modifyDeviceIp(Device device, String newIp);

    Observable<SdkComResult> modifyDevicePort(Device device, String newPort);

    Observable<SdkComResult> modifyDeviceCgiPort(Device device, boolean useCgi, String newPort);

    Observable<SdkComResult> modifyDeviceAll(Device device);
}
