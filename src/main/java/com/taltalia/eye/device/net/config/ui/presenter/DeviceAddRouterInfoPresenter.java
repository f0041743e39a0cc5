/*
 * Collects the router Wi-Fi name and password and starts the matching configuration step.
 * getCurrentWifiInfo pre-fills the form with the current SSID and any saved password while
 * isFindingWifi is true. setWifi validates lengths and connectivity, saves or forgets the password
 * per the user's choice, and writes target name and password into the shared DeviceAddInfo. A
 * config default of 1 leads to AP mode: the device's hotspot is located by a Wi-Fi scan (scanning
 * once more if the first misses it), connected to, and the AP setup view shown with a failure
 * flag. Any other value opens voice setup.
 */
package com.taltalia.eye.device.net.config.ui.presenter;

import android.net.wifi.ScanResult;
import android.text.TextUtils;

import com.taltalia.eye.device.add.common.BaseDeviceAddPresenter;
import com.taltalia.eye.device.add.entity.DeviceAddInfo;
import com.taltalia.eye.device.net.config.ui.contract.DeviceAddRouterInfoContract;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.util.MyObserver;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvNetUtil;
import com.taltalia.qvlib.util.QvWifiUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class DeviceAddRouterInfoPresenter extends BaseDeviceAddPresenter<DeviceAddRouterInfoContract.Model, DeviceAddRouterInfoContract.View> implements DeviceAddRouterInfoContract.Presenter {

    /**
     * Cleared once AP connection starts, so later getCurrentWifiInfo calls stop refilling the
     * form.
     */
    private boolean isFindingWifi = true;

    public DeviceAddRouterInfoPresenter(DeviceAddRouterInfoContract.Model m, DeviceAddRouterInfoContract.View v) {
        super(m, v);
    }

    @Override
    public void getCurrentWifiInfo() {
        if (!isFindingWifi) {
            return;
        }
        getDeviceAddInfo().getDeviceConfigInfo().getConfigDefault();
        String routerSsid = QvNetUtil.getCurrentWifiName();
        // The stored password is looked up by the current SSID and shown together with it.
        String routerPwd = getM().getRouterPassword(routerSsid);
        if (!isViewAttached()) {
            return;
        }
        getV().showCurrentWifiInfo(routerSsid, routerPwd);
    }

    @Override
    public boolean isAppIsSavePassword() {
        return getM().isAppIsSavePassword();
    }

    @Override
    public void setAppIsSavePassword(boolean check) {
        getM().setAppIsSavePassword(check);
    }

    @Override
    public void setWifi(String routerSsid, String routerPwd) {
        DeviceAddInfo deviceAddInfo = getDeviceAddInfo();
        // An empty password is allowed; 1 to 7 characters are rejected, so "abc" fails while ""
        // passes.
        if (routerPwd.length() > 0 && routerPwd.length() < 8) {
            getV().showPasswordTooShort();
            return;
        }
        // Together with the check above, accepted password lengths are 0 or 8 to 28 characters.
        if (routerPwd.length() > 28) {
            getV().showPasswordTooLong();
            return;
        }
        // SSIDs are limited to 32 Java characters.
        if (routerSsid.length() > 32) {
            getV().showWifiTooLong();
            return;
        }
        if (!QvNetUtil.isNetworkConnected(getV().getActivity())) {
            getV().showNetworkUnavailable();
            return;
        }
        // The save preference decides between storing and removing, so unchecking it also forgets
        // a password saved earlier for this SSID.
        if (getM().isAppIsSavePassword()) {
            getM().setRouterPassword(routerSsid, routerPwd);
        } else {
            getM().removeRouterPassword(routerSsid);
        }
        deviceAddInfo.setTargetName(routerSsid);
        deviceAddInfo.setTargetPassword(routerPwd);
        if (!isViewAttached()) {
            return;
        }

        // Config default 1 goes to AP mode; every other value goes to voice setup.
        if (deviceAddInfo.getDeviceConfigInfo().getConfigDefault() != 1) {
            getV().showVoiceWifiSet();
        } else {
            isFindingWifi = false;
            connectDeviceAp(deviceAddInfo);
        }
    }

    private void connectDeviceAp(DeviceAddInfo deviceAddInfo) {
        // A known AP name skips scanning and connects directly.
        if (TextUtils.isEmpty(deviceAddInfo.getApName())) {
            //寻找Wifi
            getV().showLoading();
            QvWifiUtil.getInstance().getWifiList(true)
                    .flatMap(wifiList -> {
                        ScanResult target = findTargetWifi(wifiList, deviceAddInfo.getUid());
                        if (target != null) {
                            return Observable.create((ObservableOnSubscribe<List<ScanResult>>) emitter -> {
                                emitter.onNext(wifiList);
                                emitter.onComplete();
                            });
                        } else {
                            return QvWifiUtil.getInstance().getWifiList(true);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MyObserver<List<ScanResult>>(mDisposable, this) {
                        @Override
                        public void onMyNext(List<ScanResult> wifiList) {
                            if (isViewAttached()) {
                                ScanResult target = findTargetWifi(wifiList, deviceAddInfo.getUid());
                                if (target != null) {
                                    // The cleaned SSID from GetRealSsid is stored as the AP name
                                    // used by connectTargetWifi.
                                    deviceAddInfo.setApName(QvWifiUtil.GetRealSsid(target.SSID));
                                    connectTargetWifi(deviceAddInfo);
                                } else {
                                    LogUtil.i("target is null");
                                    showConfigFail();
                                }
                            }
                        }

                        @Override
                        public void onMyComplete() {

                        }

                        @Override
                        public void onMyError(Throwable e) {
                            super.onMyError(e);
                            showConfigFail();
                        }
                    });
        } else {
            connectTargetWifi(deviceAddInfo);
        }
    }

    private void connectTargetWifi(DeviceAddInfo deviceAddInfo) {
        getV().showLoading();
        // Connects to the stored AP name for this uid; the result arrives through the callback
        // below.
        QvWifiUtil.getInstance().connectTargetWifi(getV().getActivity(),
                deviceAddInfo.getApName(), deviceAddInfo.getUid(), true, new QvWifiUtil.CallBack() {
            @Override
            public void onConnect() {
                if (!isViewAttached()) {
                    return;
                }
                getV().hideLoading();
                // The AP setup flag is false on a successful connect and true on every failure
                // path via showConfigFail.
                getV().showApWifiSet(false);
            }

            @Override
            public void onDisConnect(int connectStatus) {
                LogUtil.i("onDisConnect: " + connectStatus);
                showConfigFail();
            }
        });
    }

    /**
     * Returns the first scan result whose cleaned SSID DeviceHelper.isMyDevice accepts for the
     * uid, or null for an empty list or no match.
     */
    private ScanResult findTargetWifi(List<ScanResult> wifiList, String uid) {
        ScanResult targetWifi = null;
        for (ScanResult result : wifiList) {
            String ssid = QvWifiUtil.GetRealSsid(result.SSID);
            if (DeviceHelper.getInstance().isMyDevice(uid, ssid)) {
                LogUtil.i("find target wifi");
                targetWifi = result;
                break;
            }
        }
        return targetWifi;
    }

    /**
     * Shared failure path for scan errors, a missing target and disconnects; it does nothing once
     * the view has detached.
     */
    private void showConfigFail() {
        if (!isViewAttached()) {
            return;
        }
        getV().hideLoading();
        getV().showApWifiSet(true);
    }

}
