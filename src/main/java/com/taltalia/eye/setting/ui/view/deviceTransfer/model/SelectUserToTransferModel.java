/*
 * Looks up a user through QvShareSDK and submits device transfers through QvTransferSDK. It
 * converts the search result from the SDK's QvUser into the app's User type.
 */
package com.taltalia.eye.setting.ui.view.deviceTransfer.model;

import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.setting.ui.view.deviceTransfer.contract.SelectUserToTransferContract;
import com.taltalia.openapi.QvShareSDK;
import com.taltalia.openapi.QvTransferSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvweb.publico.entity.QvUser;

import java.util.List;

public class SelectUserToTransferModel extends BaseModel implements SelectUserToTransferContract.Model {

    @Override
    public void queryUser(String queryUid, LoadListener<User> result) {
        QvShareSDK.getInstance().friendsSearch(queryUid, qvResult -> {
            // On success the QvUser is wrapped in a User and passed on. On failure only the SDK's
            // error code is forwarded, so the listener gets no user and must check the code first.
            if (qvResult.retSuccess()) {
                QvUser qvUser = qvResult.getResult();
                result.onResult(new QvResult<>(new User(qvUser)));
            } else {
                result.onResult(new QvResult<>(qvResult.getCode()));
            }
        });
    }

    @Override
    public void submitTransfer(int transferType, String deviceId, List<String> uidList, SimpleLoadListener result) {
        // The listener goes straight to the SDK, which reports an int result code through it.
        QvTransferSDK.getInstance().submitTransferenceDevice(transferType, deviceId, uidList, result);
    }
}
