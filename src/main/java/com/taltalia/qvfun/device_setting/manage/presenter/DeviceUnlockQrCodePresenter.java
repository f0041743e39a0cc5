/*
 * getUnlockQrCode shows the refresh indicator and asks the model for the codes. Once the reply
 * comes to an attached view, it stops the indicator and shows either the error code or the list.
 */
package com.taltalia.qvfun.device_setting.manage.presenter;

import com.taltalia.eye.device.manage.common.BaseDevicePresenter;
import com.taltalia.qvfun.device_setting.manage.contract.DeviceUnlockQrCodeContract;

/**
 * Loads the device's unlock QR codes for the list screen.
 */
public class DeviceUnlockQrCodePresenter extends BaseDevicePresenter<DeviceUnlockQrCodeContract.Model, DeviceUnlockQrCodeContract.View>
        implements DeviceUnlockQrCodeContract.Presenter {

    public DeviceUnlockQrCodePresenter(DeviceUnlockQrCodeContract.Model m, DeviceUnlockQrCodeContract.View v) {
        super(m, v);
    }

    @Override
    public void getUnlockQrCode() {
        getV().showRefresh(true);
        getM().getUnlockQrCode(result -> {
            if (!isViewAttached()) {
                return;
            }
            getV().showRefresh(false);
            // The retry reruns the whole query.
            if (!checkConnectRet(result.getCode(), ret -> getUnlockQrCode())) {
                getV().showResult(result.getCode());
                return;
            }
            // A null result is passed on as a null list rather than an empty one.
            getV().showQrCodeList(result.getResult() == null ? null : result.getResult().getQrCodeList());
        });
    }
}
