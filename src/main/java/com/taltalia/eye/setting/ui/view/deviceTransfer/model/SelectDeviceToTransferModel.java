/*
 * Forwards audit and cancel requests to QvTransferSDK and online-state queries to
 * SdkDeviceCoreHelper. updateDevOnline is the one local step: it writes a fetched state into a
 * device entry so the presenter can chain it after the query.
 */
package com.taltalia.eye.setting.ui.view.deviceTransfer.model;

import androidx.annotation.NonNull;

import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.eye.sdk.core.helper.SdkDeviceCoreHelper;
import com.taltalia.eye.setting.ui.view.deviceTransfer.contract.SelectDeviceToTransferContract;
import com.taltalia.openapi.QvTransferSDK;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvweb.userauth.bean.json.response.TransferenceListBeanResp;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

public class SelectDeviceToTransferModel extends BaseModel implements SelectDeviceToTransferContract.Model {

    @Override
    public void auditTransferenceDevice(String transUid, String uid, int audit, SimpleLoadListener result) {
        QvTransferSDK.getInstance().auditTransferenceDevice(transUid, uid, audit, result);
    }

    @Override
    public void cancelTransferenceDevice(int transferType, String deviceId, SimpleLoadListener listener) {
        QvTransferSDK.getInstance().cancelTransferenceDevice(transferType, deviceId, listener);
    }

    @Override
    public Observable<Integer> queryDevOnlineState(@NonNull String duid) {
        return SdkDeviceCoreHelper.getInstance().queryDevOnlineState(duid);
    }

    @Override
    public Observable<TransferenceListBeanResp.ContentBean.TransferenceList.DevInfoArray> updateDevOnline(TransferenceListBeanResp.ContentBean.TransferenceList.DevInfoArray devInfo, int onLineState) {
        // Once subscribed, runs on the io scheduler: it writes onLineState into the given object
        // itself, emits that same object once and completes. Because the caller's own instance is
        // changed, any list holding it sees the new state before the view is told. Example: state
        // 1 leaves devInfo.onlineStatus equal to 1 and emits devInfo.
        return Observable.create((ObservableOnSubscribe<TransferenceListBeanResp.ContentBean.TransferenceList.DevInfoArray>) emitter -> {
            devInfo.onlineStatus = onLineState;
            emitter.onNext(devInfo);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io());
    }
}
