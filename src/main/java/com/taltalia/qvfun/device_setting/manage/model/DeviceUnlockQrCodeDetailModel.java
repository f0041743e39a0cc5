/*
 * Saves a list of files to the media store on an IO thread and reports through an Observable
 * whether every save succeeded.
 */
package com.taltalia.qvfun.device_setting.manage.model;

import com.taltalia.eye.device.manage.common.BaseDeviceModel;
import com.taltalia.qvfun.device_setting.manage.contract.DeviceUnlockQrCodeDetailContract;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.QvMediaStoreUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

public class DeviceUnlockQrCodeDetailModel extends BaseDeviceModel implements DeviceUnlockQrCodeDetailContract.Model {

    @Override
    public Observable<Boolean> saveFiles(List<String> fileList) {
        // The body runs on subscription, and subscribeOn moves it to Schedulers.io().
        return Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            // Starts true and turns false on any failed save, yet the loop goes on so every file
            // is still tried; an empty list yields true.
            boolean result = true;
            for (int i = 0; i < fileList.size(); i++) {
                File file = new File(fileList.get(i));
                if (!QvMediaStoreUtil.SaveFile(QvBaseApp.getInstance(), file)) result = false;
            }
            // Emits exactly one value, then completes.
            emitter.onNext(result);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io());
    }

}
