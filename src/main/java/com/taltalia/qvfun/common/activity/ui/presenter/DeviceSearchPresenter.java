/*
 * Drives a LAN device search screen. getDevices asks the model for devices of the stored type and
 * hands the list to the view. checkDevice and getDevicesInfo both check one device's auth code
 * through the model's getDeviceInfo. checkDevice first tries a code cached under the device's LAN
 * mode id and IP, and shows the auth-code dialog when none is cached. getDevicesInfo writes the
 * code back to that cache only after a zero result. Each model callback returns early once the
 * view has detached, so no view call happens after teardown.
 */
package com.taltalia.qvfun.common.activity.ui.presenter;

import android.text.TextUtils;

import com.velvelix.mvpart.mvp.BasePresenter;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.util.DeviceTypeUtil;
import com.taltalia.eye.publico.util.SpLanCacheUtil;
import com.taltalia.qvfun.common.activity.ui.contract.DeviceSearchContract;
import com.taltalia.qvfun.common.activity.ui.model.DeviceSearchModel;
import com.taltalia.qvfun.common.activity.ui.view.DeviceSearchActivity;

public class DeviceSearchPresenter extends BasePresenter<DeviceSearchModel, DeviceSearchActivity>
        implements DeviceSearchContract.Presenter {
    /**
     * Device type filter passed to searchLanDevices; it keeps Java's default of 0 until setType is
     * called.
     */
    private int type;

    public DeviceSearchPresenter(DeviceSearchActivity activity) {
        super(new DeviceSearchModel(), activity);
    }

    @Override
    public void checkDevice(Device device) {
        String lanAuthInfo = SpLanCacheUtil.getInstance()
                .getLanAuthInfo(device.getLanModeId(), device.getIp());
        // With no cached code for this LAN id and IP, ask the user for one instead of calling the
        // model.
        if (TextUtils.isEmpty(lanAuthInfo)) {
            getV().showAuthCodeDialog(device);
        } else {
            device.setAuthCode(lanAuthInfo);
            getV().showLoading();
            getM().getDeviceInfo(device, resultId -> {
                if (!isViewAttached()) {
                    return;
                }
                getV().hideLoading();
                // Zero means the device accepted the code; any other value is an error id for the
                // view, apart from the 401 case below.
                if (resultId != 0) {
                    // 401: the cached auth code was rejected, ask for a new one
                    if (resultId == 401) {
                        getV().showAuthCodeDialog(device);
                    } else {
                        getV().showResult(resultId);
                    }
                } else {
                    getV().showLanCheckSuccess(device);
                }
            });
        }
    }

    @Override
    public void getDevices() {
        getV().setRefreshing(true);
        getM().searchLanDevices(type, deviceList -> {
            if (!isViewAttached()) {
                return;
            }
            getV().setRefreshing(false);
            getV().showView(deviceList);
        });
    }

    @Override
    public void getDevicesInfo(Device device) {
        getV().showLoading();
        getM().getDeviceInfo(device, resultId -> {
            if (!isViewAttached()) {
                return;
            }
            getV().hideLoading();
            if (resultId != 0) {
                getV().showResult(resultId);
            } else {
                // Cache only a code the device accepted, under the same LAN id and IP key that
                // checkDevice reads.
                SpLanCacheUtil.getInstance()
                        .setLanAuthInfo(device.getLanModeId(), device.getIp(), device.getAuthCode());
                getV().showLanCheckSuccess(device);
            }
        });
    }

    @Override
    public void setType(int type) {
        this.type = type;
        // Loads the device config list; the result is not used here, and the callback only clears
        // the loading indicator if the view is still attached.
        DeviceTypeUtil.getInstance().getDeviceConfigListInfo(result -> {
            if (isViewAttached()) {
                getV().hideLoading();
            }
        });
    }
}
