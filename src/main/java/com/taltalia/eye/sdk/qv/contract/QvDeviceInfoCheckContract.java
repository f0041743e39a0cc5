package com.taltalia.eye.sdk.qv.contract;

import androidx.annotation.NonNull;

import com.velvelix.mvpart.mvp.IModel;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvResult;

import io.reactivex.Observable;

/**
 * Checks of a device's login info before it is played.
 */
public interface QvDeviceInfoCheckContract {

    interface Model extends IModel {
        /**
         * Fetches a new dynamic password when the stored one has expired: the password (code 0),
         * "" when no refresh was needed, or the SDK's error code.
         */
        Observable<QvResult<String>> checkDeviceDynamicPassword(@NonNull QvDevice qvDevice);
    }
}
