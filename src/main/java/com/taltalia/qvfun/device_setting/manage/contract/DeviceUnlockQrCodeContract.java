/*
 * Declares the roles for a screen listing unlock QR codes. The presenter asks the model for the QR
 * code info, and the view gets a refresh indicator and the QrCode list nested in that info entity.
 */
package com.taltalia.qvfun.device_setting.manage.contract;

import com.taltalia.eye.device.manage.common.IDeviceModel;
import com.taltalia.eye.device.manage.common.IDevicePresenter;
import com.taltalia.eye.device.manage.common.IDeviceView;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.qvweb.device.entity.QvDeviceUnlockQrCodeInfo;

import java.util.List;

public interface DeviceUnlockQrCodeContract {

    interface View extends IDeviceView {
        void showRefresh(boolean refreshing);

        void showQrCodeList(List<QvDeviceUnlockQrCodeInfo.QrCode> qrCodeList);

    }

    interface Model extends IDeviceModel {
        void getUnlockQrCode(LoadListener<QvDeviceUnlockQrCodeInfo> listener);

    }

    interface Presenter extends IDevicePresenter {
        void getUnlockQrCode();

    }
}
