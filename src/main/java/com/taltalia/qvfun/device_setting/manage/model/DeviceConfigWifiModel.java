/*
 * Supplies Wi-Fi settings for a device through two paths chosen by isLtDevice. For those devices,
 * the phone's own scan results are converted into device Wi-Fi entries; for other devices, the
 * device SDK is queried by cid. Setting the Wi-Fi always goes to the device SDK.
 */
package com.taltalia.qvfun.device_setting.manage.model;

import android.net.wifi.ScanResult;

import com.taltalia.eye.device.manage.common.BaseDeviceModel;
import com.taltalia.eye.publico.base.SimpleObserver;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvfun.device_setting.manage.contract.DeviceConfigWifiContract;
import com.taltalia.qvlib.util.QvWifiConnect;
import com.taltalia.qvlib.util.QvWifiUtil;
import com.taltalia.qvweb.device.entity.QvDeviceWifiInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

public class DeviceConfigWifiModel extends BaseDeviceModel implements DeviceConfigWifiContract.Model {

    @Override
    public void getAllInfo(SimpleLoadListener listener) {
        // Skips loading device info for these devices and reports code 0 directly.
        if (getDevice().isLtDevice()) {
            listener.onResult(0);
        } else {
            DeviceHelper.getInstance().getDeviceAllInfo(getDevice(), listener);
        }
    }

    @Override
    public void getWifiList(LoadListener<List<QvDeviceWifiInfo>> listener) {
        if (getDevice().isLtDevice()) {
            // Scans on the phone and moves the result to the main thread before the listener runs,
            // so the listener can update the UI.
            QvWifiUtil.getInstance().getWifiList(true).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleObserver<List<ScanResult>>() {
                        @Override
                        public void onNext(@NonNull List<ScanResult> scanResults) {
                            // Builds one entry per scan result. The SSID doubles as the id, so two
                            // networks with the same name get the same id.
                            List<QvDeviceWifiInfo> wifiInfoList = new ArrayList<>(scanResults.size());
                            for (ScanResult result : scanResults) {
                                QvDeviceWifiInfo info = new QvDeviceWifiInfo();
                                info.setSsid(QvWifiUtil.GetRealSsid(result.SSID));
                                info.setId(info.getSsid());
                                info.setRssi(result.level);
                                // Marks a network as encrypted whenever its security type is
                                // anything other than no password.
                                info.setEncrypt(QvWifiConnect.getSecurity(result) != QvWifiConnect.WifiCipherType.WIFICIPHER_NOPASS);
                                wifiInfoList.add(info);
                            }
                            // Wraps the converted list in a QvResult so that both paths deliver
                            // the same listener type.
                            listener.onResult(new QvResult<>(wifiInfoList));
                        }
                    });
        } else {
            QvDeviceSDK.getInstance().getWifiList(getDevice().getCid(), listener);
        }
    }

    @Override
    public void setWifi(String ssid, String password, SimpleLoadListener listener) {
        QvDeviceSDK.getInstance().setWifiInfo(getDevice().getCid(), ssid, password, listener);
    }
}
