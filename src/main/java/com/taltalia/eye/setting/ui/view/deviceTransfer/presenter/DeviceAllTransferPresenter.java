/*
 * Loads the user's device transfers for one direction and loads the device list, driving a
 * DeviceAllTransferContract view. setMode picks the direction, and each transfer request then asks
 * the model for type 1 when isTransferTo is set and type 2 otherwise. Each response is split by
 * entry type into two lists. The list that matches the mode goes to the view, as a fresh list when
 * the request started at index 0 and as a page to append otherwise. The device-list query shows
 * loading and, on completion, shows the devices unless a session error was seen.
 */
package com.taltalia.eye.setting.ui.view.deviceTransfer.presenter;

import com.taltalia.eye.publico.base.CustomObserver;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.sdk.qv.base.QvBasePresenter;
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil;
import com.taltalia.eye.setting.R;
import com.taltalia.eye.setting.ui.view.deviceTransfer.contract.DeviceAllTransferContract;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.qvweb.userauth.bean.json.response.TransferenceListBeanResp;
import com.taltalia.publico.common.SDKStatus;

import java.util.ArrayList;
import java.util.List;

public class DeviceAllTransferPresenter extends QvBasePresenter<DeviceAllTransferContract.Model, DeviceAllTransferContract.View> implements DeviceAllTransferContract.Presenter {
    /**
     * Both lists are cleared and rebuilt from each response, so they hold only the latest
     * response, not every page loaded so far. The same instances go to the view each time.
     */
    List<TransferenceListBeanResp.ContentBean.TransferenceList> transferToList = new ArrayList<>();
    List<TransferenceListBeanResp.ContentBean.TransferenceList> transferFormList = new ArrayList<>();
    /**
     * Defaults to false, so before setMode is called, requests use type 2 and show
     * transferFormList.
     */
    private boolean isTransferTo;
    /**
     * Set when the device query reports EmErrSesionIdNotConsistency. Only that case assigns it, so
     * it stays true for this presenter's lifetime and blocks showDeviceList on every later
     * completion.
     */
    private boolean isSessionError = false;

    public DeviceAllTransferPresenter(DeviceAllTransferContract.Model m, DeviceAllTransferContract.View v) {
        super(m, v);
    }

    @Override
    public void getTransferList(boolean isOnlyLocal) {
        // Index 0 marks a first load, so the result goes to showTransferList.
        getLoadMoreTransferList(isOnlyLocal,0);
    }

    @Override
    public void getLoadMoreTransferList(boolean isRefresh, int lastIndex) {
        LoadListener<TransferenceListBeanResp> listener = caller -> {
            // Drops the response if the view went away while the request was pending.
            if (!isViewAttached()) {
                return;
            }

            if (!caller.retSuccess()) {
                getV().stopMoreLoading();
                getV().stopMoreLoading();
                getV().showMessage(QvSdkErrorUtil.getSdkResult(caller.getCode()));
                return;
            }
            TransferenceListBeanResp transfer = caller.getResult();

            transferToList.clear();
            transferFormList.clear();
            // A null list leaves both lists empty, so the view still gets an empty list. Entries
            // whose type is neither 1 nor 2 are dropped. Example: types 1, 2, 1 give
            // transferToList two entries and transferFormList one.
            if (transfer.content.transferenceList != null) {
                for (int i = 0; i < transfer.content.transferenceList.size(); i++) {
                    TransferenceListBeanResp.ContentBean.TransferenceList deviceTransfer = transfer.content.transferenceList.get(i);
                    int transferType = deviceTransfer.type;
                    if (transferType == 1) {
                        transferToList.add(deviceTransfer);
                    } else if (transferType == 2) {
                        transferFormList.add(deviceTransfer);
                    }
                }
            }
            if(isTransferTo) {
                // lastIndex is captured by the lambda, so the choice between a first page and an
                // appended page follows the request that was sent, not the response.
                if(lastIndex == 0)
                    getV().showTransferList(transferToList);
                else
                    getV().showLoadMoreTransferList(transferToList);

            } else {
                if(lastIndex == 0)
                    getV().showTransferList(transferFormList);
                else
                    getV().showLoadMoreTransferList(transferFormList);
            }
        };

        // The index goes in a different argument position for each direction: type 1 sends it as
        // the second argument with 0 as the third, and type 2 sends 0 second and the index third.
        if (isTransferTo) {
            getM().getTransferList(1, lastIndex, 0, listener);
        } else {
            getM().getTransferList(2, 0, lastIndex,  listener);
        }
    }

    @Override
    public int getTransferIndex(List<TransferenceListBeanResp.ContentBean.TransferenceList> transferenceList) {
        // Returns the highest index field among the entries. An empty list gives 0, and because
        // maxIndex starts at 0, a list whose indexes are all zero or negative also gives 0.
        // Example: indexes 4, 9, 7 give 9.
        if (transferenceList.isEmpty()) {
            return 0;
        }
        int maxIndex = 0;
        for (TransferenceListBeanResp.ContentBean.TransferenceList transference : transferenceList) {
            int currentIndex = transference.index;
            if (currentIndex > maxIndex) {
                maxIndex = currentIndex;
            }
        }
        return maxIndex;
    }

    @Override
    public void queryDeviceList(boolean isOnline, boolean isShowLoading) {
        // Loading is hidden again in onComplete, after the last emission.
        getV().showLoading();
        getM().queryDeviceList(isOnline)
                .subscribe(new CustomObserver<AppComResult<List<Device>>>(this, false, true) {
                    @Override
                    public void onCustomNext(AppComResult<List<Device>> devCom) {
                        super.onCustomNext(devCom);
                        // Skips result handling once the view has detached.
                        if (!DeviceAllTransferPresenter.this.isViewAttached()) {
                            return;
                        }
                        int ret = devCom.getLocalRet();
                        switch (ret) {
                            case -200011:
                                break;
                            // Only this code produces a message; -200011 and any code not listed
                            // are passed over without a message.
                            case -100001://网络异常-100001
                                DeviceAllTransferPresenter.this.getV().showMessage(R.string.key_general_network_unavailable);
                                break;
                            case SDKStatus.EmErrSesionIdNotConsistency:
                                isSessionError = true;
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        DeviceAllTransferPresenter.this.getV().hideLoading();
                        // A session error seen in this query or an earlier one keeps the device
                        // list from being shown; loading is hidden either way.
                        if (!isSessionError) {
                            DeviceAllTransferPresenter.this.getV().showDeviceList();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    public void setMode(boolean isTransferTo) {
        this.isTransferTo = isTransferTo;
    }
}
