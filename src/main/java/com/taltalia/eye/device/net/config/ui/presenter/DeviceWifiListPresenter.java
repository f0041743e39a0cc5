/*
 * Presents the Wi-Fi networks a scan returns and connects the phone to the one the user picks.
 * getWifiList asks the model for a scan on the main thread. It then either hands the list to the
 * view or shows a failure message, adding a location settings request when location service is
 * off. The one-argument connectTargetWifi tries an empty password only when QvWifiUtil reports the
 * network as existing and connect-able; otherwise it asks for a password, which the two-argument
 * overload then uses. A disconnect with status -2 stores the network's real SSID in targetWifi,
 * and checkCurrentWifi later compares that with the current network to report success.
 */
package com.taltalia.eye.device.net.config.ui.presenter;

import android.net.wifi.ScanResult;

import com.taltalia.eye.device.add.common.BaseDeviceAddPresenter;
import com.taltalia.eye.device.net.config.R;
import com.taltalia.eye.device.net.config.ui.contract.DeviceWifiListContract;
import com.taltalia.eye.publico.util.MyObserver;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvNetUtil;
import com.taltalia.qvlib.util.QvWifiUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class DeviceWifiListPresenter
    extends BaseDeviceAddPresenter<DeviceWifiListContract.Model, DeviceWifiListContract.View>
    implements DeviceWifiListContract.Presenter {

    /**
     * Null until a connect attempt ends with status -2. It then holds the SSID from
     * QvWifiUtil.GetRealSsid, which checkCurrentWifi matches against the current network name.
     */
    private String targetWifi = null;

    public DeviceWifiListPresenter(DeviceWifiListContract.Model m, DeviceWifiListContract.View v) {
        super(m, v);
    }

    /**
     * Shows the password prompt only while a view is attached, because the connect callbacks below
     * also call it.
     */
    private void showInputPasswordDialog(ScanResult scanResult) {
        if (isViewAttached()) getV().showInputPasswordDialog(scanResult);
    }

    @Override
    public void checkCurrentWifi() {
        // The null check comes first so an unset target never matches. With targetWifi "HomeNet"
        // and the current network "HomeNet" the view shows success; any other name, or a null one,
        // does nothing.
        if (targetWifi != null && targetWifi.equals(QvNetUtil.getCurrentWifiName())) {
            getV().showConnectWifiSuccess();
        }
    }

    @Override
    public void getWifiList() {
        // The refresh indicator is turned off again in both onMyNext and onMyError.
        getV().showRefresh();
        getM()
            .getScanList()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                new MyObserver<List<ScanResult>>(mDisposable, this) {
                    @Override
                    public void onMyNext(List<ScanResult> scanResults) {
                        getV().hideRefresh();
                        if (scanResults.size() > 0) {
                            getV().showWifiList(scanResults);
                        } else {
                            // An empty scan list counts as a failure. The location state is read
                            // first; the two-line message is always shown, and the settings
                            // request follows only when location is off.
                            boolean locationOn = QvWifiUtil.CheckLocationService();
                            String msg = DeviceWifiListPresenter.this.getString(R.string.key_network_unavailable) + "\n" + DeviceWifiListPresenter.this.getString(R.string.key_wifi_config_hint);
                            getV().showGetWifiListFail(msg);
                            if (!locationOn) QvWifiUtil.DisplayLocationSettingsRequest(getV().getActivity());
                        }
                    }

                    @Override
                    public void onMyError(Throwable e) {
                        getV().hideRefresh();
                    }
                }
            );
    }

    @Override
    public void connectTargetWifi(final ScanResult scanResult) {
        // Only a network that QvWifiUtil reports as existing and connect-able is tried without a
        // password. If either check fails, the code goes straight to the password prompt.
        boolean isExist = QvWifiUtil.getInstance().isWifiExist(scanResult);
        LogUtil.i("is exist: " + isExist);
        if (isExist) {
            boolean isAble = QvWifiUtil.getInstance().isConnectAble(scanResult);
            LogUtil.i("connect able: " + isAble);
            if (isAble) {
                getV().showLoading();
                // Connects with an empty password and the flag set to true; the outcome arrives
                // through the CallBack below.
                QvWifiUtil.getInstance()
                    .connectTargetWifi(
                        mContext,
                        scanResult,
                        "",
                        true,
                        new QvWifiUtil.CallBack() {
                            @Override
                            public void onConnect() {
                                // The connect-able mark is stored before the attach check, so it
                                // is recorded even after the view is gone.
                                QvWifiUtil.getInstance().setConnectAble(scanResult, true);
                                if (!isViewAttached()) return;
                                getV().hideLoading();
                                getV().showConnectWifiSuccess();
                            }

                            @Override
                            public void onDisConnect(int status) {
                                if (isViewAttached()) getV().hideLoading();
                                // any status other than -2 asks the user for a password
                                if (status != -2) {
                                    QvWifiUtil.getInstance().setConnectAble(scanResult, false);
                                    showInputPasswordDialog(scanResult);
                                } else {
                                    // Status -2 keeps the network marked connect-able and records
                                    // its real SSID for checkCurrentWifi. The failure dialog is
                                    // then shown with false.
                                    QvWifiUtil.getInstance().setConnectAble(scanResult, true);
                                    targetWifi = QvWifiUtil.GetRealSsid(scanResult.SSID);
                                    if (isViewAttached()) {
                                        getV().showConnectWifiFailDialog(false, QvWifiUtil.GetRealSsid(scanResult.SSID));
                                    }
                                }
                            }
                        }
                    );
            } else {
                showInputPasswordDialog(scanResult);
            }
        } else {
            showInputPasswordDialog(scanResult);
        }
    }

    @Override
    public void connectTargetWifi(final ScanResult scanResult, final String password) {
        getV().showLoading();
        QvWifiUtil.getInstance()
            .connectTargetWifi(
                mContext,
                scanResult,
                password,
                false,
                false,
                new QvWifiUtil.CallBack() {
                    @Override
                    public void onConnect() {
                        QvWifiUtil.getInstance().setConnectAble(scanResult, true);
                        // Only a successful connect saves the real SSID and the typed password
                        // through the model.
                        getM().saveWifiInfo(QvWifiUtil.GetRealSsid(scanResult.SSID), password);
                        if (isViewAttached()) {
                            getV().hideLoading();
                            getV().showConnectWifiSuccess();
                        }
                    }

                    @Override
                    public void onDisConnect(int status) {
                        // The network is first marked not connect-able. Status -2 reverses that,
                        // stores targetWifi and shows the dialog with false; every other status
                        // shows it with true. If the view is detached, the return below leaves the
                        // mark false and targetWifi unchanged, even for status -2.
                        QvWifiUtil.getInstance().setConnectAble(scanResult, false);
                        if (!isViewAttached()) return;
                        getV().hideLoading();
                        if (status == -2) {
                            targetWifi = QvWifiUtil.GetRealSsid(scanResult.SSID);
                            QvWifiUtil.getInstance().setConnectAble(scanResult, true);
                            getV().showConnectWifiFailDialog(false, QvWifiUtil.GetRealSsid(scanResult.SSID));
                        } else {
                            getV().showConnectWifiFailDialog(true, QvWifiUtil.GetRealSsid(scanResult.SSID));
                        }
                    }
                }
            );
    }
}
