/*
 * Runs a device firmware upgrade screen. It asks the model for the upgrade status, then starts an
 * upgrade or follows one already under way. Progress, success and failure arrive through this
 * class's own QvProgressCallBack methods. One progress subscription is kept in qvObservable;
 * starting another stops the previous one, and onDestroy stops it too. Progress and success are
 * also written back to the device's upgrade status and version fields.
 */
package com.taltalia.eye.device.config.ui.presenter;

import com.taltalia.eye.device.config.ui.contract.DeviceUpgradeContract;
import com.taltalia.eye.device.manage.common.BaseDevicePresenter;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.util.RxJavaUtils;
import com.taltalia.publico.common.QvProgressCallBack;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvweb.device.entity.QvDeviceUpgradeStatusInfo;

@SuppressWarnings("rawtypes")
public class DeviceUpgradePresenter
        extends BaseDevicePresenter<DeviceUpgradeContract.Model, DeviceUpgradeContract.View>
        implements DeviceUpgradeContract.Presenter, QvProgressCallBack {

    private QvObservable qvObservable;
    /**
     * Last progress received, re-shown whenever a new subscription starts so the view resumes from
     * it.
     */
    private int currentProcess = 0;

    public DeviceUpgradePresenter(DeviceUpgradeContract.Model model, DeviceUpgradeContract.View view) {
        super(model, view);
    }

    private void startQueryUpgrade() {
        LogUtil.i("startQueryUpgrade");
        getV().showStatus(1);
        getV().showUpgradeProcess(currentProcess);
        // stop() runs before the new observable is assigned, so only one subscription at a time is
        // tracked here.
        stop();
        qvObservable = getM().getUpgradeProcess(this);
    }

    private void startUpgrade() {
        LogUtil.i("startUpgrade");
        getV().showStatus(1);
        getV().showUpgradeProcess(currentProcess);
        stop();
        qvObservable = getM().setDeviceUpgrade(this);
    }

    private void stop() {
        if (qvObservable != null && !qvObservable.isStop()) {
            qvObservable.stop();
            qvObservable = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stop();
    }

    @Override
    public void onFail(int errorCode) {
        getV().showUpgradeFail();
        getV().showStatus(0);
    }

    @Override
    public void onProgress(int process) {
        currentProcess = process;
        // currentProcess is stored before the attach check, so progress received while detached is
        // still kept for the next start.
        if (!isViewAttached()) return;
        getV().hideLoading();
        getV().showUpgradeProcess(process);
        getDevice().setUpgradeStatus(2);
    }

    @Override
    public void onSuccess() {
        Device device = getDevice();
        // On success the latest version and its release time become the current ones, and upgrade
        // status 5 is stored.
        device.setCurrentVersionReleaseTime(device.getLatestVersionReleaseTime());
        device.setCurrentVersion(device.getLatestVersion());
        device.setUpgradeStatus(5);

        getV().showStatus(2);
        getV().showUpgradeSuccess();
    }

    @Override
    public void queryDeviceInfo(int count) {
        getV().showStatus(0);
        Device device = getDevice();
        getV().showDeviceVersion(device.getLatestVersion());

        // If the device already holds the new-version status, only the version is shown and no
        // status query is made.
        if (device.getUpgradeStatus() == QvDeviceUpgradeStatusInfo.DEVICE_UPGRADE_STATUS_NEW_VERSION) return;

        getV().showLoading();
        getM().getUpgradeStatus(result -> {
            if (!isViewAttached()) return;

            if (!result.retSuccess()) {
                getV().hideLoading();
                getV().showResult(result.getCode());
                return;
            }

            // Status 1 is queried again after one second while count is at most 3. Called with 0,
            // queries run for count 0 through 4, five in total, and after that status 1 falls
            // through to showStatus(2).
            if (result.getResult().getStatus() == 1 && count <= 3) {
                RxJavaUtils.Wait(1, () -> queryDeviceInfo(count + 1));
                return;
            }

            getV().hideLoading();
            getV().showDeviceVersion(device.getLatestVersion());

            // Status 4 leaves status 0 on screen, 2 and 7 attach to the running upgrade, and every
            // other status shows state 2.
            switch (result.getResult().getStatus()) {
                case 4:
                    return;
                case 7:
                case 2:
                    startQueryUpgrade();
                    return;
            }

            getV().showStatus(2);
        });
    }

    @Override
    public void upgrade() {
        getV().showLoading();
        getM().getUpgradeStatus(result -> {
            if (!isViewAttached()) return;

            getV().hideLoading();

            if (!result.retSuccess()) {
                getV().showResult(result.getCode());
                return;
            }

            getV().showDeviceVersion(getDevice().getLatestVersion());
            // Unlike queryDeviceInfo, status 4 here starts a new upgrade; 2 and 7 follow the one
            // already running.
            switch (result.getResult().getStatus()) {
                case 4:
                    startUpgrade();
                    return;
                case 7:
                case 2:
                    startQueryUpgrade();
                    return;
            }

            getV().showStatus(2);
        });
    }
}
