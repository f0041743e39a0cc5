/*
 * Drives the device Wi-Fi screen. getWifiList runs two model requests together with RxJava zip: a
 * full device info refresh and the device's Wi-Fi scan. When both succeed, it removes the
 * connected SSID from the scan list, records that network's encryption flag, and shows the current
 * connection and the remaining networks on the main thread. setNetWorkMode and setWifi each send
 * one command and report success or the result code.
 */
package com.taltalia.eye.device.config.iot.ui.presenter;

import com.taltalia.eye.device.config.iot.ui.contract.DeviceConfigWifiContract;
import com.taltalia.eye.device.manage.common.BaseDevicePresenter;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.eye.publico.util.MyObserver;
import com.taltalia.qvweb.device.entity.QvDeviceWifiInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Iterator;
import java.util.List;

public class DeviceConfigWifiPresenter extends BaseDevicePresenter<DeviceConfigWifiContract.Model, DeviceConfigWifiContract.View> implements DeviceConfigWifiContract.Presenter {

    /**
     * Encryption flag of the connected network, taken from the scan list. It stays null if that
     * network does not appear in the latest scan; it is reset at the start of each refresh.
     */
    private Boolean currentEncrypt;

    public DeviceConfigWifiPresenter(DeviceConfigWifiContract.Model model, DeviceConfigWifiContract.View view) {
        super(model, view);
    }

    @Override
    public void getWifiList() {

        getV().showRefresh(true);
        // Refresh the device info and fetch the scan list, then drop the currently connected network from the list
        Observable.zip(Observable.create(e -> getM().getAllInfo(code -> {
            if (code == 0) {
                e.onNext(0);
                e.onComplete();
            } else {
                EmitterUtils.onError(e, code);
            }
        })), Observable.create((e -> getM().getWifiList(result -> {
            if (result.retSuccess()) {
                e.onNext(result.getResult());
                e.onComplete();
            } else {
                EmitterUtils.onError(e, result.getCode());
            }
        }))), (o, o2) -> {
            // The info-refresh value is ignored, and it only gates the step so that getDevice() is
            // read after that refresh completes.
            Device device = getDevice();
            List<QvDeviceWifiInfo> wifiList = (List<QvDeviceWifiInfo>) o2;

            currentEncrypt = null;
            // Every entry matching the device's SSID is removed, and the last match sets
            // currentEncrypt. A scan of A, Home, B, Home with the device on Home leaves A and B,
            // with the second Home's flag.
            for (Iterator<QvDeviceWifiInfo> iterator = wifiList.iterator(); iterator.hasNext(); ) {
                QvDeviceWifiInfo next = iterator.next();
                if (next.getSsid().equals(device.getSsid())) {
                    currentEncrypt = next.isEncrypt();
                    iterator.remove();
                }
            }
            return wifiList;
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new MyObserver<List<QvDeviceWifiInfo>>(mDisposable, this) {
            @Override
            public void onMyNext(List<QvDeviceWifiInfo> list) {
                super.onMyNext(list);

                Device device = getDevice();
                getV().showCurrentStatus(device.getSsid(), device.getRssi(),
                        currentEncrypt);
                getV().showWifiList(list);
                getV().showRefresh(false);
            }

            @Override
            public void onMyError(Throwable e) {
                super.onMyError(e);
                // On failure only the refresh indicator is cleared, and the list and current
                // status keep their previous contents.
                getV().showRefresh(false);
            }

        });
    }

    @Override
    public void setNetWorkMode() {
        getV().showLoading();
        // The raw callback hides loading itself before reporting success or the code.
        getM().setNetWorkMode(code -> {
            getV().hideLoading();
            if (code == 0) {
                getV().showSetWifiSuccess();
            } else {
                getV().showResult(code);
            }
        });
    }

    @Override
    public void setWifi(String ssid, String password) {
        getV().showLoading();
        // The callback is wrapped by getSimpleLoadListener, and success shows the same
        // confirmation as setNetWorkMode.
        getM().setWifi(ssid, password, getSimpleLoadListener(code -> {
            if (code == 0) {
                getV().showSetWifiSuccess();
            } else {
                getV().showResult(code);
            }
        }));
    }

}
