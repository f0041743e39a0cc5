/*
 * Decides whether a device's dynamic password has expired and, if so, asks the SDK for a new one,
 * emitting a single QvResult and then completing; the work is subscribed on the IO scheduler.
 */
package com.taltalia.eye.sdk.qv.model;

import androidx.annotation.NonNull;

import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.eye.sdk.qv.contract.QvDeviceInfoCheckContract;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.publico.entity.QvDateUtil;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvResult;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

public class QvDeviceInfoCheckModel extends BaseModel implements QvDeviceInfoCheckContract.Model {

    @Override
    public Observable<QvResult<String>> checkDeviceDynamicPassword(@NonNull QvDevice qvDevice) {
        return Observable.create((ObservableOnSubscribe<QvResult<String>>) e -> {
            // Milliseconds left until the stored expiry; an expiry 5000 ms ahead gives 5000, which
            // skips the refresh.
            long expiredTime = QvDateUtil.getStringToUtcDate(qvDevice.getPwdExpiredTime()) - System.currentTimeMillis();//大于0 则密码还有效
            if (expiredTime <= 0) {
                // Completion waits for the SDK callback, so the stream stays open until the SDK
                // answers.
                QvOpenSDK.getInstance().getDeviceDynamicPwd(qvDevice.getUmid(), errorCode -> {
                    if (errorCode == 0) {
                        // Error code 0 emits the device's password; any other code is passed on as
                        // the result's error code.
                        e.onNext(new QvResult<>(qvDevice.getPassword()));
                    } else {
                        e.onNext(new QvResult<>(errorCode));
                    }
                    e.onComplete();
                });
            } else {
                // Unexpired case: code 0 with an empty value, unlike the refresh path, which
                // carries the device password.
                e.onNext(new QvResult<>(0, ""));
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

}
