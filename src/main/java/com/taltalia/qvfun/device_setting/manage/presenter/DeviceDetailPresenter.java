/*
 * Fills the device detail screen and keeps its firmware-upgrade status up to date.
 * queryCurrentState loads all device info and draws it through showDeviceInfo. If the upgrade
 * status is 1, it starts queryUpgradeStatus, which waits, asks for the status again and polls up
 * to VERSION_QUERY_COUNTS times, redrawing once the status changes or the limit is reached. Each
 * async callback first checks isViewAttached, so nothing is drawn after the view is gone.
 * showOrHideView indexes 0 to 3 switch the UID, network, version and battery sections.
 */
package com.taltalia.qvfun.device_setting.manage.presenter;

import android.text.TextUtils;

import com.taltalia.eye.device.manage.common.BaseDevicePresenter;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.publico.entity.QvNetworkConfigInfo;
import com.taltalia.eye.setting.ui.contract.DeviceDetailContract;
import com.taltalia.qvweb.publico.utils.RxJavaUtils;

public class DeviceDetailPresenter extends BaseDevicePresenter<DeviceDetailContract.Model, DeviceDetailContract.View> implements DeviceDetailContract.Presenter {

    /**
     * With 2, requests are made with counts 1 and 2, and the call with count 3 stops. So at most
     * two upgrade-status requests follow the first load.
     */
    private static final int VERSION_QUERY_COUNTS = 2;

    public DeviceDetailPresenter(DeviceDetailContract.Model m, DeviceDetailContract.View v) {
        super(m, v);
    }

    @Override
    public void queryCurrentState() {
        getV().showLoading();
        getM().getDeviceAllInfo(ret -> {
            if (!isViewAttached()) {
                return;
            }
            // This runs before ret is checked, so the view shows whatever the device object holds
            // even if the request failed.
            showDeviceInfo();
            // The retry callback repeats the whole query. If the check fails, the error code is
            // shown and loading stops, with no polling.
            if (!checkConnectRet(ret, retry -> queryCurrentState())) {
                getV().showResult(ret);
                getV().hideLoading();
                return;
            }
            // Only status 1 starts polling; any other status ends loading here.
            if (getDevice().getUpgradeStatus() != 1) {
                getV().hideLoading();
                return;
            }
            queryUpgradeStatus(1);
        });
    }

    @Override
    public void showDeviceInfo() {
        Device device = getDevice();

        // 显示UID
        getV().showUid(device.isLocalMode() ? device.getLanModeId() : device.getCid());
        getV().showOrHideView(0, true);

        // 显示型号
        String deviceType = TextUtils.isEmpty(device.getDeviceType()) ? "" : device.getDeviceType();
        getV().showModelInfo(deviceType);

        // 显示网络信息(静态IP)
        QvNetworkConfigInfo networkConfigInfo = device.getNetworkConfigInfo();
        // The network section appears only when a config exists and has a non-empty IP.
        if (networkConfigInfo != null && !TextUtils.isEmpty(networkConfigInfo.getIp())) {
            getV().showOrHideView(1, true);
            // The static-IP hint needs device support and a device that is not shared.
            boolean hintStaticIp = device.getDeviceAbility().isSupportStaticIp() && !device.isShareDevice();
            getV().showIpAddressInfo(hintStaticIp, networkConfigInfo.getIp());
        }else {
            getV().showOrHideView(1, false);
        }

        setBatterStatus();

        // 设备升级状态，只有个人设备且在绑定后才显示
        if (device.isShareDevice() || !device.isBindDevice()) {
            getV().showOrHideView(2, false);
        } else {
            getV().showOrHideView(2, true);

            // Only statuses 4, 2 and 7 make the version entry clickable; other statuses show it
            // read-only.
            boolean clickable = device.getUpgradeStatus() == 4
                    || device.getUpgradeStatus() == 2
                    || device.getUpgradeStatus() == 7;
            getV().showVersionInfo(device.getUpgradeStatus(), clickable, device.getCurrentVersion());
        }
    }

    private void setBatterStatus(){
        Device device = getDevice();
        // Section 3 is hidden for non-battery devices and also when DeviceHelper gives no icon
        // resource.
        if (!device.isBatterDevice()){
            getV().showOrHideView(3, false);
        }else {
            Integer res = DeviceHelper.getInstance().getBatterIconRes(device);
            if (res != null) {// 显示电量指示
                getV().showOrHideView(3, true);
                getV().showBatterInfo(res, device.getBatterInfo().getPower());
            }else {// 不显示电量指示
                getV().showOrHideView(3, false);
            }
        }
    }

    private void queryUpgradeStatus(final int queryCounts) {
        // Polling stops here and the current data is drawn, even if the status is still 1. Trace:
        // queryCurrentState passes 1, status still 1 gives 2, still 1 gives 3, and 3 > 2 ends the
        // loop.
        if (queryCounts > VERSION_QUERY_COUNTS) {
            showDeviceInfo();
            getV().hideLoading();
            return;
        }
        // 等待后查询升级状态，最多查询VERSION_QUERY_COUNTS次
        RxJavaUtils.Wait(1, () -> {
            // The view may have been detached during the wait.
            if (!isViewAttached()) {
                return;
            }
            getM().getUpgradeStatus(result -> {
                if (!isViewAttached()) {
                    return;
                }

                // A failed request stops polling and shows its error code.
                if (!result.retSuccess()) {
                    getV().hideLoading();
                    getV().showResult(result.getCode());
                    return;
                }

                Device device = getDevice();
                // The status is read back from getDevice after the request. Any value other than 1
                // ends polling early.
                if (device.getUpgradeStatus() != 1) {
                    showDeviceInfo();
                    getV().hideLoading();
                    return;
                }

                queryUpgradeStatus(queryCounts + 1);
            });
        });
    }
}
