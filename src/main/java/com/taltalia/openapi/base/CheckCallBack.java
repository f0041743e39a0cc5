package com.taltalia.openapi.base;

import com.taltalia.openapi.api.QvDeviceInterface;
import com.taltalia.publico.entity.QvDevice;

/**
 * Runs a device call with the API that serves the device. The retry hook tells how many retries
 * are left and starts one.
 */
public interface CheckCallBack {

    void onCheck(QvDeviceInterface deviceInterface, QvDevice device, OnRetryCallBack retryCallBack);

    interface OnRetryCallBack {
        int getCount();

        void onRetry(int count);
    }
}
