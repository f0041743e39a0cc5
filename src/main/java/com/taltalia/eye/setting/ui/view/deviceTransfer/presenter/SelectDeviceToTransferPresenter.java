/*
 * Drives the transfer detail view. Audit and cancel each show loading, call the model, then hide
 * loading and pass the int result to showTransferenceResult. Online state is refreshed per device
 * by chaining the model's state query with updateDevOnline, and each updated entry reaches the
 * view on the main thread.
 */
package com.taltalia.eye.setting.ui.view.deviceTransfer.presenter;

import com.velvelix.mvpart.mvp.BasePresenter;
import com.taltalia.eye.setting.ui.view.deviceTransfer.contract.SelectDeviceToTransferContract;
import com.taltalia.qvweb.userauth.bean.json.response.TransferenceListBeanResp;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.List;

public class SelectDeviceToTransferPresenter extends BasePresenter<SelectDeviceToTransferContract.Model, SelectDeviceToTransferContract.View> implements SelectDeviceToTransferContract.Presenter {

    public SelectDeviceToTransferPresenter(SelectDeviceToTransferContract.Model m, SelectDeviceToTransferContract.View v) {
        super(m, v);
    }

    @Override
    public void auditTransferenceDevice(String transUid, String uid, int audit) {
        getV().showLoading();
        // The result code is passed to the view unchanged; the view decides what it means.
        getM().auditTransferenceDevice(transUid, uid, audit, result -> {
            getV().hideLoading();
            getV().showTransferenceResult(result);
        });
    }

    @Override
    public void cancelTransferenceDevice(int transferType, String deviceId) {
        getV().showLoading();
        getM().cancelTransferenceDevice(transferType, deviceId, result ->{
            getV().hideLoading();
            getV().showTransferenceResult(result);
        });
    }

    @Override
    public void queryDevOnlineState(List<TransferenceListBeanResp.ContentBean.TransferenceList.DevInfoArray> devInfoList) {
        // Each device with a non-null duid gets its own chain, so states arrive in whatever order
        // the queries finish, and one failing query does not stop the others. Entries that are
        // null or have no duid are skipped and keep their old state.
        for (TransferenceListBeanResp.ContentBean.TransferenceList.DevInfoArray devInfo : devInfoList) {
            if (devInfo != null && devInfo.duid != null) {
                // flatMap waits for the state, then writes it into this same devInfo on the io
                // scheduler. observeOn then moves the updated entry to the main thread before the
                // view sees it.
                getM().queryDevOnlineState(devInfo.duid)
                        .flatMap((Function<Integer, ObservableSource<TransferenceListBeanResp.ContentBean.TransferenceList.DevInfoArray>>)
                                devOnlineStatus -> getM().updateDevOnline(devInfo, devOnlineStatus))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<TransferenceListBeanResp.ContentBean.TransferenceList.DevInfoArray>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(TransferenceListBeanResp.ContentBean.TransferenceList.DevInfoArray devInfo) {
                                // The emitted object is the entry from devInfoList itself, already
                                // holding the new onlineStatus.
                                getV().updateDevOnline(devInfo);
                            }

                            // A failed query ends that device's chain without touching the view.
                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        }
    }

}
