/*
 * Drives the user-selection view. It looks a user up by id and shows either the match or an SDK
 * error message, clears the shown user on request, and submits a transfer, reporting success as a
 * boolean.
 */
package com.taltalia.eye.setting.ui.view.deviceTransfer.presenter;

import com.velvelix.mvpart.mvp.BasePresenter;
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil;
import com.taltalia.eye.setting.ui.view.deviceTransfer.contract.SelectUserToTransferContract;
import com.taltalia.publico.common.SDKStatus;

import java.util.List;

public class SelectUserToTransferPresenter extends BasePresenter<SelectUserToTransferContract.Model, SelectUserToTransferContract.View> implements SelectUserToTransferContract.Presenter {

    public SelectUserToTransferPresenter(SelectUserToTransferContract.Model m, SelectUserToTransferContract.View v) {
        super(m, v);
    }

    @Override
    public void queryUser(String queryUid) {
        getV().showLoading();
        getM().queryUser(queryUid, caller -> {
            if (!isViewAttached()) {
                return;
            }

            getV().hideLoading();
            // Code 0 carries a User to show. FAIL_ACCOUNT_NOT_EXIST leaves the view as it is once
            // loading is hidden. Any other code becomes a message through QvSdkErrorUtil.
            switch (caller.getCode()) {
                case SDKStatus.FAIL_ACCOUNT_NOT_EXIST:
                    // nothing is shown for this code
                    break;
                case 0:
                    getV().showUserFind(caller.getResult());
                    break;
                default:
                    getV().showMessage(QvSdkErrorUtil.getSdkResult(caller.getCode()));
                    break;
            }
        });
    }

    @Override
    public void resetUserInfo() {
        getV().resetUserInfoUi();
    }

    @Override
    public void submitTransfer(int transferType, String deviceId, List<String> uidList) {
        getV().showLoading();
        getM().submitTransfer(transferType ,deviceId, uidList, result -> {
            // If the view has detached, the reply is skipped, including hideLoading.
            if (!isViewAttached()) {
                return;
            }
            getV().hideLoading();
            // Any nonzero code counts as failure. Example: 0 gives submitState(true), and a
            // negative code gives false.
            getV().submitState(result == 0);
        });
    }
}
