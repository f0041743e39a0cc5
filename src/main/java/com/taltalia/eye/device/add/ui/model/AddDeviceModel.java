/*
 * Supplies the add-device screen's device calls as RxJava Observables: adding a device, and
 * querying its online state, ability and channel count, bind state, the server device list and a
 * reset code. Four calls pass straight through to the SdkDeviceCoreHelper or DeviceHelper
 * singletons. The server list is reduced to a success flag. The reset code request is built here
 * and sent through HttpDeviceJsonManager.
 */
package com.taltalia.eye.device.add.ui.model;

import androidx.annotation.NonNull;

import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.eye.device.add.ui.contract.AddDeviceContract;
import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.sdk.core.helper.SdkDeviceCoreHelper;
import com.taltalia.publico.QvResetInfo;
import com.taltalia.publico.common.SDKStatus;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceBindInfo;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvweb.device.HttpDeviceJsonManager;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * Device calls of the add-device screen, through SdkDeviceCoreHelper and DeviceHelper.
 */
public class AddDeviceModel extends BaseModel implements AddDeviceContract.Model {

    @Override
    public Observable<String> addDevice(@NonNull DeviceCard device) {
        return SdkDeviceCoreHelper.getInstance().addDevice(device);
    }

    @Override
    public Observable<Integer> queryDevOnlineState(@NonNull String deviceId) {
        return SdkDeviceCoreHelper.getInstance().queryDevOnlineState(deviceId);
    }

    @Override
    public Observable<DeviceCard> queryDevAbilityAndChannelNum(DeviceCard deviceCard) {
        return SdkDeviceCoreHelper.getInstance().queryDevAbilityAndChannelNum(deviceCard);
    }

    @Override
    public Observable<QvDeviceBindInfo> queryDevBindState(@NonNull String deviceId, boolean fitSharedReq, boolean fitAsMobMove4GNew) {
        return DeviceHelper.getInstance().queryDeviceBindState(deviceId, fitSharedReq, fitAsMobMove4GNew);
    }

    /**
     * Emits whether the server's device list could be read.
     */
    @Override
    public Observable<Boolean> queryServerDeviceList() {
        // The list result is mapped to bRetSuccess, so callers learn only whether the query
        // succeeded, never the devices themselves.
        return SdkDeviceCoreHelper.getInstance().queryDeviceList(false)
                .map(result -> result.bRetSuccess());
    }

    /**
     * Asks the device (by uid, with its auth code) for its reset code. A failure is emitted as a
     * result carrying RET_FAIL, not as onError.
     */
    @Override
    public Observable<QvResult<QvResetInfo>> getResetCode(String deviceId, String authCode) {
        // The QvDevice built here carries only the uid and auth code; no cloud type is set, unlike
        // the status query model's reset code request.
        QvDevice device = new QvDevice(deviceId);
        device.setAuthCode(authCode);
        // Only subscribeOn(io) is applied, with no observeOn, so subscribers receive the result on
        // the io thread unless they switch threads themselves.
        return HttpDeviceJsonManager.getInstance().getResetCode(device)
                .subscribeOn(Schedulers.io())
                .map(info -> new QvResult<>(info))
                .onErrorReturn(throwable -> new QvResult<>(SDKStatus.RET_FAIL));
    }
}
