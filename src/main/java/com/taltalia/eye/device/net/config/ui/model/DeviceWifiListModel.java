package com.taltalia.eye.device.net.config.ui.model;

import android.net.wifi.ScanResult;
import android.text.TextUtils;

import com.taltalia.eye.device.add.common.BaseDeviceAddModel;
import com.taltalia.eye.device.net.config.ui.contract.DeviceWifiListContract;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.qvlib.util.QvWifiUtil;

import java.util.List;

import io.reactivex.Observable;

/**
 * A joined network's password goes to the same per-SSID store the router info step reads, when
 * the user keeps router passwords.
 */
public class DeviceWifiListModel extends BaseDeviceAddModel implements DeviceWifiListContract.Model {

    @Override
    public Observable<List<ScanResult>> getScanList() {
        return QvWifiUtil.getInstance().getWifiList(true);
    }

    @Override
    public void saveWifiInfo(String ssid, String password) {
        if (TextUtils.isEmpty(ssid) || !SpUtil.getInstance().isAppIsSaveRouterPassword()) {
            return;
        }
        SpUtil.getInstance().setSsidInfo(ssid, password);
    }
}
