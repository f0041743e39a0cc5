/*
 * Declares the roles for acting on one transfer: accepting or rejecting it, cancelling it, and
 * refreshing the online state of its devices. Audit and cancel report an int result through a
 * SimpleLoadListener, which reaches the view through showTransferenceResult. Online state is
 * fetched per device and written back into that device's entry before the view is told.
 */
package com.taltalia.eye.setting.ui.view.deviceTransfer.contract;

import androidx.annotation.NonNull;

import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvweb.userauth.bean.json.response.TransferenceListBeanResp;

import io.reactivex.Observable;

import java.util.List;

public interface SelectDeviceToTransferContract {
    interface Model extends IModel {
        void auditTransferenceDevice(String transUid,String uid,int audit, SimpleLoadListener result);

        void cancelTransferenceDevice(int transferType,String deviceId, SimpleLoadListener result);

        /**
         * Emits the online state of the device with the given id as an Integer.
         */
        Observable<Integer> queryDevOnlineState(@NonNull String duid);

        /**
         * Returns the entry with onLineState stored in it, so the presenter can chain this after
         * queryDevOnlineState.
         */
        Observable<TransferenceListBeanResp.ContentBean.TransferenceList.DevInfoArray> updateDevOnline(TransferenceListBeanResp.ContentBean.TransferenceList.DevInfoArray devInfo, int onLineState);

    }

    interface View extends IView {
        void showTransferenceResult(int result);

        void updateDevOnline(TransferenceListBeanResp.ContentBean.TransferenceList.DevInfoArray devInfo);
    }

    interface Presenter extends IPresenter {
        void auditTransferenceDevice(String transUid,String uid,int audit);

        void cancelTransferenceDevice(int transferType,String deviceId);

        void queryDevOnlineState(List<TransferenceListBeanResp.ContentBean.TransferenceList.DevInfoArray> list);

    }

}
