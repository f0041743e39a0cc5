package com.taltalia.eye.device.config.iot.ui.presenter;

import android.text.TextUtils;

import com.taltalia.eye.device.config.iot.ui.contract.DeviceDetailContract;
import com.taltalia.eye.device.manage.common.BaseDevicePresenter;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.publico.entity.QvNetworkConfigInfo;
import com.taltalia.qvweb.device.entity.QvDeviceUpgradeStatusInfo;
import com.taltalia.qvweb.publico.utils.RxJavaUtils;

public class DeviceDetailPresenter extends BaseDevicePresenter<DeviceDetailContract.Model, DeviceDetailContract.View>
        implements DeviceDetailContract.Presenter {
    /**
     * This is the upper bound for queryUpgradeStatus: because the first call uses count 1, at most
     * two status requests are made.
     */
    private static final int VERSION_QUERY_COUNTS = 2;

    public DeviceDetailPresenter(DeviceDetailContract.Model model, DeviceDetailContract.View view) {
        super(model, view);
    }

    @Override
    public void queryCurrentState() {
        getV().showLoading();
        getM().getDeviceAllInfo(result -> {
            // A callback can arrive after the view is detached, so each one checks isViewAttached
            // before touching the view.
            if (!isViewAttached()) return;

            if (result == 0) {
                getV().showView();
            } else {
                getV().hideView();
            }
            showDeviceInfo();
            // While the upgrade status is still querying, the loading indicator stays up and
            // polling starts. Otherwise it is hidden right away.
            if (getDevice().getUpgradeStatus() != QvDeviceUpgradeStatusInfo.DEVICE_UPGRADE_STATUS_QUERYING) {
                getV().hideLoading();
            } else {
                queryUpgradeStatus(1);
            }
        });
    }

    @Override
    public void showDeviceInfo() {
        Device device = getDevice();
        // A local-mode device shows its LAN id, and any other device shows its cid.
        String id = device.isLocalMode() ? device.getLanModeId() : device.getCid();
        getV().showUid(id);

        String deviceType = device.getDeviceType();
        if (TextUtils.isEmpty(deviceType)) {
            // Row 0 holds the model, row 1 the IP address and row 2 the version, each hidden when
            // its data is missing.
            getV().showOrHideView(0, false);
        } else {
            getV().showOrHideView(0, true);
            getV().showModelInfo(deviceType);
        }

        QvNetworkConfigInfo network = device.getNetworkConfigInfo();
        // A null ipaddress is filled from getIp on the config object itself, so later reads of
        // that object see the copied value.
        if (network != null && network.getIpaddress() == null) {
            network.setIpaddress(network.getIp());
        }
        if (network == null || TextUtils.isEmpty(network.getIpaddress())) {
            getV().showOrHideView(1, false);
        } else {
            getV().showOrHideView(1, true);
            // The IP address is marked editable only when the device supports static IP and
            // isIpAdd is false.
            getV().showIpAddressInfo(device.getDeviceAbility().isSupportStaticIp() && !device.isIpAdd(), network.getIpaddress());
        }

        if (!device.isIpOrBindToServer()) {
            getV().showOrHideView(2, false);
        } else {
            getV().showOrHideView(2, true);
            // The version is flagged when the status is new version, downloading or downloaded.
            getV().showVersionInfo(device.getUpgradeStatus(), device.getUpgradeStatus() == QvDeviceUpgradeStatusInfo.DEVICE_UPGRADE_STATUS_NEW_VERSION || device.getUpgradeStatus() == QvDeviceUpgradeStatusInfo.DEVICE_UPGRADE_STATUS_DOWNLOADING || device.getUpgradeStatus() == QvDeviceUpgradeStatusInfo.DEVICE_UPGRADE_STATUS_DOWNLOADED, device.getCurrentVersion());
        }
    }

    private void queryUpgradeStatus(int count) {
        // Past the limit, the cached state is rendered as it stands and loading is hidden, even if
        // the status is still querying.
        if (count > VERSION_QUERY_COUNTS) {
            showDeviceInfo();
            getV().hideLoading();
            return;
        }

        // Each poll waits through RxJavaUtils.Wait(1, ...) before asking the model. The attachment
        // check is repeated after the wait and again after the reply.
        RxJavaUtils.Wait(1, () -> {
            if (!isViewAttached()) return;

            getM().getUpgradeStatus(result -> {
                if (!isViewAttached()) return;
                // A failed poll stops polling, reports the code and hides the content.
                if (!result.retSuccess()) {
                    getV().hideLoading();
                    getV().showResult(result.getCode());
                    getV().hideView();
                    return;
                }
                if (result.retSuccess()) {
                    getV().showView();
                }
                if (getDevice().getUpgradeStatus() != QvDeviceUpgradeStatusInfo.DEVICE_UPGRADE_STATUS_QUERYING) {
                    showDeviceInfo();
                    getV().hideLoading();
                } else {
                    queryUpgradeStatus(count + 1);
                }
            });
        });
    }

}
