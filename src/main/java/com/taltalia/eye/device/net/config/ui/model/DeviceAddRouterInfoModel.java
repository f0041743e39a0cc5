package com.taltalia.eye.device.net.config.ui.model;

import android.text.TextUtils;

import com.taltalia.eye.device.add.common.BaseDeviceAddModel;
import com.taltalia.eye.device.net.config.ui.contract.DeviceAddRouterInfoContract;
import com.taltalia.eye.publico.util.SpUtil;

/**
 * Router passwords are kept per SSID in SpUtil's encrypted SSID store, and only while the user
 * keeps the "save password" option on.
 */
public class DeviceAddRouterInfoModel extends BaseDeviceAddModel implements DeviceAddRouterInfoContract.Model {

    /**
     * "" when nothing is stored for the SSID.
     */
    @Override
    public String getRouterPassword(String routerName) {
        if (TextUtils.isEmpty(routerName)) {
            return "";
        }
        String password = SpUtil.getInstance().getSsidInfo(routerName);
        return password == null ? "" : password;
    }

    @Override
    public void setRouterPassword(String routerName, String password) {
        if (TextUtils.isEmpty(routerName)) {
            return;
        }
        SpUtil.getInstance().setSsidInfo(routerName, password);
    }

    @Override
    public void removeRouterPassword(String routerName) {
        if (TextUtils.isEmpty(routerName)) {
            return;
        }
        SpUtil.getInstance().removeSsidInfo(routerName);
    }

    @Override
    public boolean isAppIsSavePassword() {
        return SpUtil.getInstance().isAppIsSaveRouterPassword();
    }

    @Override
    public void setAppIsSavePassword(boolean transfer) {
        SpUtil.getInstance().setAppIsSaveRouterPassword(transfer);
    }
}
