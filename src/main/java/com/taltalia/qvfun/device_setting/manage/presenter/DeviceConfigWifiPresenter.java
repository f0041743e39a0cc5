/*
 * Drives the device Wi-Fi settings screen. setWifi sends a new SSID and password to the device,
 * and getWifiList refreshes the list of networks the device can see. The refresh runs two model
 * requests at once, combines them with zip, and takes the device's current network out of the scan
 * results while recording its encryption flag in currentEncrypt. It then moves to the main thread
 * to give the view the current status and the remaining networks. The refresh indicator is turned
 * on at the start and turned off on both the success and the error path.
 */
package com.taltalia.qvfun.device_setting.manage.presenter;

import com.taltalia.eye.device.manage.common.BaseDevicePresenter;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.util.MyObserver;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.qvfun.device_setting.manage.contract.DeviceConfigWifiContract;
import com.taltalia.qvweb.device.entity.QvDeviceWifiInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Iterator;
import java.util.List;

public class DeviceConfigWifiPresenter extends BaseDevicePresenter<DeviceConfigWifiContract.Model, DeviceConfigWifiContract.View> implements DeviceConfigWifiContract.Presenter {

    /**
     * Null unless the latest refresh found the device's current SSID in the scan. It is reset at
     * the start of each refresh.
     */
    private Boolean currentEncrypt;

    public DeviceConfigWifiPresenter(DeviceConfigWifiContract.Model m, DeviceConfigWifiContract.View v) {
        super(m, v);
    }

    @Override
    public void setWifi(String ssid, String password) {
        getV().showLoading();
        // A result of 0 means the Wi-Fi was set; any other code goes to showResult so the view can
        // report it.
        getM().setWifi(ssid, password, getSimpleLoadListener(ret -> {
            if (ret == 0) {
                getV().showSetWifiSuccess();
            } else {
                getV().showResult(ret);
            }
        }));

    }

    @Override
    public void getWifiList() {
        getV().showRefresh(true);
        // zip waits for one item from each source before the combiner runs. If either source calls
        // onError, the combined stream ends in onMyError instead. The Integer from the getAllInfo
        // source only signals that it finished with 0; the combiner ignores its value.
        Observable.zip(Observable.<Integer>create(emitter -> {
            getM().getAllInfo(ret -> {
                if (ret == 0) {
                    emitter.onNext(ret);
                    emitter.onComplete();
                } else {
                    EmitterUtils.onError(emitter, ret);
                }
            });
        }), Observable.<List<QvDeviceWifiInfo>>create(emitter -> {
            getM().getWifiList(result -> {
                if (result.retSuccess()) {
                    emitter.onNext(result.getResult());
                    emitter.onComplete();
                } else {
                    EmitterUtils.onError(emitter, result.getCode());
                }
            });
        }), (integer, list) -> {
            // 从列表中移除设备当前连接的Wi-Fi，并记录其加密状态
            Device device = getDevice();
            // Reset before each scan so a flag from an earlier refresh is not shown against a
            // network that is now missing.
            currentEncrypt = null;
            // An explicit Iterator is used so entries can be removed while looping; removing from
            // the list inside a for-each loop would throw ConcurrentModificationException. Every
            // matching entry is removed, and the last match sets the flag. Example: scan [A
            // encrypted, B open, A open] with the device on A returns [B] and leaves
            // currentEncrypt false.
            for (Iterator<QvDeviceWifiInfo> iterator = list.iterator(); iterator.hasNext(); ) {
                QvDeviceWifiInfo next = iterator.next();
                if (next.getSsid().equals(device.getSsid())) {
                    currentEncrypt = next.isEncrypt();
                    iterator.remove();
                }
            }
            return list;
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new MyObserver<List<QvDeviceWifiInfo>>(mDisposable, this) {
            @Override
            public void onMyNext(List<QvDeviceWifiInfo> value) {
                super.onMyNext(value);
                Device device = getDevice();
                // currentEncrypt may be null here if the current SSID was not found in this
                // scan.
                getV().showCurrentStatus(device.getSsid(), device.getRssi(), currentEncrypt, device.isCurrentNetworkWired());
                getV().showWifiList(value);
                getV().showRefresh(false);
            }

            @Override
            public void onMyError(Throwable e) {
                super.onMyError(e);
                getV().showRefresh(false);
            }
        });
    }
}
