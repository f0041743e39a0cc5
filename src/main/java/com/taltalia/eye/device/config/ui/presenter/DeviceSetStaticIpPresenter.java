/*
 * Backs a DHCP / static IP settings screen. Loading goes through the model, which caches the
 * config on the device; the presenter then shows the cached values. Saving builds a new
 * QvNetworkConfigInfo from that cached config plus the user's input and hands it to the model. A
 * successful load must come first, because saving returns silently while nothing is cached.
 */
package com.taltalia.eye.device.config.ui.presenter;

import android.text.TextUtils;

import com.taltalia.eye.device.config.ui.contract.DeviceSetStaticIpContract;
import com.taltalia.eye.device.manage.common.BaseDevicePresenter;
import com.taltalia.publico.entity.QvNetworkConfigInfo;

public class DeviceSetStaticIpPresenter extends BaseDevicePresenter<DeviceSetStaticIpContract.Model, DeviceSetStaticIpContract.View> implements DeviceSetStaticIpContract.Presenter {

    /**
     * Matches a dotted IPv4 address of four parts, each 0 to 255, e.g. 192.168.1.10.
     * String.matches requires the whole input to match, so trailing text fails.
     */
    private String ipRules = "((2(5[0-5]|[0-4]\\d))|((1\\d{2})|[1-9]\\d|[0-9]))(\\.((2(5[0-5]|[0-4]\\d))|((1\\d{1,2})|[1-9]\\d|[0-9]))){3}";

    public DeviceSetStaticIpPresenter(DeviceSetStaticIpContract.Model model, DeviceSetStaticIpContract.View view) {
        super(model, view);
    }

    private void showInfo() {
        QvNetworkConfigInfo info = getDevice().getNetworkConfigInfo();
        // Nothing is shown when no config is cached, for example after a failed load.
        if (info == null) return;
        getV().showNetworkSettingStatus(info.isDhcp(), info.getIpaddress(), info.getGateway(),
                info.getSubMask(), info.getDns(), info.getSecondarydns());
    }

    @Override
    public void getDeviceNetWorkSetting(int channelNo, String dataType) {
        getV().showLoading();
        getM().getDeviceNetworkSetting(channelNo, dataType,
                getLoadListener(result -> {
                    if (!result.retSuccess()) {
                        getV().showResult(result.getCode());
                        return;
                    }
                    showInfo();
                }));
    }

    @Override
    public void setDeviceNetworkSetting(int channelNo, String dataType, boolean isDhcp, String ipAddress, String gateway, String subnetMask, String dns, String secDns) {
        if (getDevice().getNetworkConfigInfo() == null) return;
        QvNetworkConfigInfo info = new QvNetworkConfigInfo();
        // Name, MAC and the dual network card string always come from the cached config, never
        // from input.
        info.setName(getDevice().getNetworkConfigInfo().getName());
        info.setMac(getDevice().getNetworkConfigInfo().getMac());
        info.setDualNetworkCardStr(getDevice().getNetworkConfigInfo().getDualNetworkCardStr());
        // With DHCP on, the address, mask and gateway arguments are ignored and the cached values
        // are resent. With DHCP off they are sent as given, without an ipRules check.
        if (isDhcp) {
            info.setDhcp(true);
            info.setIpaddress(getDevice().getNetworkConfigInfo().getIpaddress());
            info.setSubMask(getDevice().getNetworkConfigInfo().getSubMask());
            info.setGateway(getDevice().getNetworkConfigInfo().getGateway());
            // A DNS entry that is empty or fails ipRules is left unset rather than rejected, so
            // "1.2.3" is dropped silently.
            if (!TextUtils.isEmpty(dns) && dns.matches(ipRules)) info.setDns(dns);
            if (!TextUtils.isEmpty(secDns) && secDns.matches(ipRules)) info.setSecondarydns(secDns);
        } else {
            info.setDhcp(false);
            info.setIpaddress(ipAddress);
            info.setSubMask(subnetMask);
            info.setGateway(gateway);
            if (!TextUtils.isEmpty(dns) && dns.matches(ipRules)) info.setDns(dns);
            if (!TextUtils.isEmpty(secDns) && secDns.matches(ipRules)) info.setSecondarydns(secDns);
        }
        getV().showLoading();
        getM().setDeviceNetworkSetting(info, channelNo, dataType,
                getSimpleLoadListener(result -> {
                    // Result 0 means success; any other code is shown to the user as an error
                    // result.
                    if (result == 0) getV().showConfigSuccess();
                    else getV().showResult(result);
                })
        );
    }
}
