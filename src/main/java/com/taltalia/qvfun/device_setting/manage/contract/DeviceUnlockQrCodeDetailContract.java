/*
 * Declares the roles for showing one unlock QR code, where the presenter takes the code bitmap to
 * share or save.
 */
package com.taltalia.qvfun.device_setting.manage.contract;

import android.content.Intent;
import android.graphics.Bitmap;

import com.taltalia.eye.device.manage.common.IDeviceModel;
import com.taltalia.eye.device.manage.common.IDevicePresenter;
import com.taltalia.eye.device.manage.common.IDeviceView;

import io.reactivex.Observable;

import java.util.List;

public interface DeviceUnlockQrCodeDetailContract {

    interface View extends IDeviceView {
        void shareQrCode(Intent intent);

        void showSaveFileResult(boolean result);
    }

    interface Model extends IDeviceModel {
        /**
         * Works on file paths rather than bitmaps, and returns an RxJava Observable of the success
         * flag instead of taking a listener.
         */
        Observable<Boolean> saveFiles(List<String> filePaths);
    }

    interface Presenter extends IDevicePresenter {
        void shareQrCode(Bitmap qrCodeBitmap);

        void saveQrCode(Bitmap qrCodeBitmap);
    }
}
