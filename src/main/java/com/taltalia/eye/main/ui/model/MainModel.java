package com.taltalia.eye.main.ui.model;

import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.core.QvCore;
import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.eye.main.ui.contract.MainContract;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.sdk.core.helper.SdkDeviceCoreHelper;
import com.taltalia.openapi.QvShareSDK;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvnet.device.QvOnlineDeviceHelper;

import io.reactivex.schedulers.Schedulers;

/**
 * Model of the main screen: re-adds devices found online, follows device online state and answers
 * device share requests.
 */
public class MainModel extends BaseModel implements MainContract.Model {

    /**
     * Runs in the background; the result is only logged.
     */
    @Override
    public void addDevice(DeviceCard card) {
        SdkDeviceCoreHelper.getInstance().addDevice(card)
                .subscribeOn(Schedulers.io())
                .subscribe(result -> LogUtil.i("addDevice " + card.getuId() + " result = " + result),
                        throwable -> LogUtil.e("addDevice " + card.getuId() + " failed: " + throwable.getMessage()));
    }

    @Override
    public void addDeviceOnlineStatusListener(QvOnlineDeviceHelper.DeviceOnlineStatusListener listener) {
        if (listener == null) return;
        QvCore.getInstance().addOnlineListener(listener);
    }

    @Override
    public User getUser() {
        return AppVariate.getUser();
    }

    @Override
    public void setDeviceShareStatus(String cid, boolean accept, SimpleLoadListener listener) {
        // Accepting maps to 1 and ignoring to 2, as on the preview screen.
        QvShareSDK.getInstance().deviceAuditShare(cid, "", accept ? 1 : 2, AppConfig.AUTO_CLOSE_QV_DEVICE_PUSH, listener);
    }
}
