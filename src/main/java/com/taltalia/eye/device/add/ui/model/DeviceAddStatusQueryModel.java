/*
 * Serves the status query step by reading the DeviceAddInfo held by BaseDeviceAddModel. It passes
 * that info to DeviceHelper for the bind state, the combined state and binding, or to
 * HttpDeviceJsonManager for a reset code. Each method calls getDeviceAddInfo when it runs rather
 * than keeping its own copy. Later queries therefore use whatever info the base model holds at
 * that moment.
 */
package com.taltalia.eye.device.add.ui.model;

import com.taltalia.eye.device.add.common.BaseDeviceAddModel;
import com.taltalia.eye.device.add.entity.DeviceAddInfo;
import com.taltalia.eye.device.add.ui.contract.DeviceAddStatusQueryContract;
import com.taltalia.eye.publico.entity.DeviceQueryInfo;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.publico.QvResetInfo;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SDKStatus;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceBindInfo;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvweb.device.HttpDeviceJsonManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DeviceAddStatusQueryModel extends BaseDeviceAddModel implements DeviceAddStatusQueryContract.Model {

    @Override
    public Observable<QvDeviceBindInfo> queryDeviceBindState() {
        // The bind state Observable comes from DeviceHelper as is, with no scheduler or error
        // handling added here.
        return DeviceHelper.getInstance().queryDeviceBindState(getDeviceAddInfo());
    }

    @Override
    public Observable<DeviceQueryInfo> queryDeviceState() {
        return DeviceHelper.getInstance().queryDeviceState(getDeviceAddInfo());
    }

    @Override
    public void bindDevice(LoadListener<DeviceHelper.BindRet> listener) {
        // The listener is handed to DeviceHelper unchanged, so its thread and BindRet values are
        // whatever DeviceHelper delivers.
        DeviceHelper.getInstance().bindDevice(getDeviceAddInfo(), false, listener);
    }

    /**
     * Asks the device itself (by uid, with the add info's auth code) for its reset code. The
     * result arrives on the main thread; a failure reports RET_FAIL.
     */
    @Override
    public void getResetCode(LoadListener<QvResetInfo> listener) {
        DeviceAddInfo deviceAddInfo = getDeviceAddInfo();
        QvDevice device = new QvDevice(deviceAddInfo.getUid());
        device.setAuthCode(deviceAddInfo.getAuthCode());
        // The cloud type is copied onto the request device along with the uid and auth code.
        device.setCloudType(deviceAddInfo.getCloudType());
        // Errors are turned into a RET_FAIL result in the subscriber, so listener.onResult is the
        // single callback for both success and failure.
        HttpDeviceJsonManager.getInstance().getResetCode(device)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(info -> listener.onResult(new QvResult<>(info)),
                        throwable -> listener.onResult(new QvResult<>(SDKStatus.RET_FAIL)));
    }
}
