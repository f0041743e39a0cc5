/*
 * Loads and saves a device's third-party push info for DevicePushContract.View. Each call shows
 * loading, asks the model, and drops the callback if the view has gone. A success then redraws the
 * view with the returned or sent info; a failure shows the result code instead.
 */
package com.taltalia.eye.device.config.iot.ui.presenter;

import android.text.TextUtils;

import com.taltalia.eye.device.config.iot.ui.contract.DevicePushContract;
import com.taltalia.eye.device.manage.common.BaseDevicePresenter;
import com.taltalia.qvweb.device.entity.QvAlarmQueryThirdPushInfo;

/**
 * Sends the edited push info; the row is flipped only once the device accepted it.
 */
public class DevicePushPresenter extends BaseDevicePresenter<DevicePushContract.Model, DevicePushContract.View>
        implements DevicePushContract.Presenter {

    public DevicePushPresenter(DevicePushContract.Model model, DevicePushContract.View view) {
        super(model, view);
    }

    @Override
    public void queryPushMessage(String uid) {
        // An empty or null uid falls back to the bound device's cid.
        String cid = TextUtils.isEmpty(uid) ? getDevice().getCid() : uid;
        getV().showLoading();
        getM().getPushMessageInfo(cid, result -> {
            if (!isViewAttached()) return;
            getV().hideLoading();
            // A success code with a null result counts as a failure, so the content is hidden and
            // the code shown.
            if (result.retSuccess() && result.getResult() != null) {
                getV().showView();
                getV().refreshPushData(result.getResult());
            } else {
                getV().hideView();
                getV().showResult(result.getCode());
            }
        });
    }

    @Override
    public void updatePushMessage(String uid, QvAlarmQueryThirdPushInfo info, int position) {
        // Without a device id the current device is meant.
        String cid = TextUtils.isEmpty(uid) ? getDevice().getCid() : uid;
        getV().showLoading();
        getM().setPushMessageInfo(cid, info, code -> {
            if (!isViewAttached()) return;
            getV().hideLoading();
            // Only code 0 counts as accepted; on any other code the view keeps the info it had.
            if (code == 0) {
                getV().notifyAdapter(position);
                getV().refreshPushData(info);
            } else {
                getV().showResult(code);
            }
        });
    }
}
