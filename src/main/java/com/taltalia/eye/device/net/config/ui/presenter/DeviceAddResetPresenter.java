/*
 * Drives the reset step of adding a device. It shows a category hint, routes the "next" action by
 * add type, and searches for a device hotspot over the current Wi-Fi connection. On API levels
 * above O the search waits until a Wi-Fi network with internet capability becomes available
 * through a ConnectivityManager request. On older levels the search runs at once. The search
 * result is reduced to the first device that passes an OEM, direct-connection and SSID check, and
 * the network request held in the two fields is unregistered on the result and error paths.
 */
package com.taltalia.eye.device.net.config.ui.presenter;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.taltalia.common.helper.RouterCenter;
import com.taltalia.eye.device.add.common.BaseDeviceAddPresenter;
import com.taltalia.eye.device.net.config.R;
import com.taltalia.eye.device.net.config.ui.contract.DeviceAddResetContract;
import com.taltalia.eye.publico.base.CustomObserver;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.DeviceLanSearchInfo;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.NetworkUtils;
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvNetUtil;
import com.taltalia.qvlib.util.QvStringUtils;

import java.util.List;

public class DeviceAddResetPresenter extends BaseDeviceAddPresenter<DeviceAddResetContract.Model, DeviceAddResetContract.View> implements DeviceAddResetContract.Presenter {

    /**
     * Created once in searchFocusWifi and reused afterwards; releaseNetworkCallback needs both
     * this and networkCallback to be non-null before it unregisters anything.
     */
    private ConnectivityManager connectivityManager;
    /**
     * Non-null only while a Wi-Fi network request is registered, and set back to null after
     * unregistering, so a second release does nothing.
     */
    private ConnectivityManager.NetworkCallback networkCallback;

    public DeviceAddResetPresenter(DeviceAddResetContract.Model M, DeviceAddResetContract.View V) {
        super(M, V);
    }

    @Override
    public void init() {
        if (getDeviceAddInfo().getDeviceConfigInfo() != null) {
            getV().showHint(getDeviceAddInfo().getDeviceConfigInfo().getCategory());
        }
        // For add type 2, a config default of 1 or 2 already selects a way, so the chooser appears
        // only for other values such as 0 or 3.
        if (getAddType() == 2) {
            int configDefault = getDeviceAddInfo().getDeviceConfigInfo().getConfigDefault();
            if (configDefault != 1
                    && configDefault != 2) {
                getV().showChooseConfigWay();
            }
        }
    }

    @Override
    public void next() {
        if (getAddType() == 6) {
            getV().showStandaloneModeDialog();
        } else if (getAddType() == 3) {
            // mContext is cast to Activity, so this route throws ClassCastException if the
            // presenter was given a non-Activity context.
            RouterCenter.INSTANCE.navigationActivityForResult((Activity) mContext, "/qvcode/scan", 0, 3);
        } else {
            // Every add type except 6 and 3 ends on the router-info page; an unexpected config
            // default is only logged and does not block navigation.
            int configDefault = getDeviceAddInfo().getDeviceConfigInfo().getConfigDefault();
            if (configDefault != 1
                    && configDefault != 2) {
                LogUtil.e("unknown add type: " + getDeviceAddInfo().getDeviceConfigInfo().getConfigDefault());
            }
            getV().jumpToInputRouterInfoPage();
        }
    }

    @Override
    public void searchHotspotDevice() {
        // Without a Wi-Fi connection the user gets a tip (only if the view is attached) and no
        // search starts.
        if (!NetworkUtils.isWifiConnected(QvBaseApp.getInstance())) {
            if (isViewAttached()) {
                getV().showMessage(R.string.key_device_disconnect_hotspot_tip);
            }
            return;
        }
        // Only API 27 and up, strictly above O, wait for the forced Wi-Fi callback before
        // searching.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            searchFocusWifi();
        } else {
            dealSearchHotspotDevice();
        }
    }

    private void dealSearchHotspotDevice() {
        LogUtil.e("搜索单机设备======》");
        // Both model and view are needed, because the result is pushed straight into the view.
        if (getM() == null || getV() == null) {
            return;
        }
        getM().searchHotspotDevice()
                .subscribe(new CustomObserver<QvResult<List<DeviceLanSearchInfo>>>(this, false, true) {
                    @Override
                    public void onCustomNext(QvResult<List<DeviceLanSearchInfo>> qvResult) {
                        super.onCustomNext(qvResult);
                        // Results arriving after the view has detached are dropped.
                        if (!isViewAttached()) {
                            return;
                        }
                        int code = qvResult.getCode();
                        // A non-zero code is an SDK error: its message is shown and the device
                        // list is never read.
                        if (code != 0) {
                            getV().showMessage(QvSdkErrorUtil.getSdkResult(code));
                            releaseNetworkCallback();
                            return;
                        }
                        List<DeviceLanSearchInfo> result = qvResult.getResult();

                        // tips keeps the reason from the last rejected device; with an empty list
                        // it stays 0 and qualified stays false.
                        int tips = 0;
                        boolean qualified = false;
                        Device device = null;
                        DeviceLanSearchInfo deviceLanSearchInfo = null;
                        for (DeviceLanSearchInfo info : result) {
                            String oemId = info.getOemId();
                            device = info.getDevice();
                            // The upper-cased OEM id must contain "A" (for example "xa01" becomes
                            // "XA01" and passes), and the device must support direct connection.
                            if (!oemId.toUpperCase().contains("A") || !device.isSupportDirectConn()) {
                                tips = R.string.key_device_standalone_no_support;
                            } else if (!checkHotspotNameValid(device.getCid())) {
                                tips = R.string.general_query_timeout;
                            } else {
                                // The first device passing both checks is chosen: it gets a fixed
                                // user name and the loop stops.
                                device.setDevUserName("adminapp2");
                                qualified = true;
                                deviceLanSearchInfo = info;
                                break;
                            }
                        }

                        // device can be non-null from a rejected entry, so qualified is what
                        // decides success.
                        if (!qualified || device == null || deviceLanSearchInfo == null) {
                            getV().showMessage(tips);
                        } else {
                            // A device whose IP is already known to DeviceManager is reported as
                            // existing instead of being offered for adding.
                            if (DeviceManager.isExistDevice(device.getIp())) {
                                getV().showMessage(R.string.key_share_device_exist);
                            } else {
                                getV().showSearchStandaloneDeviceSucceedView(deviceLanSearchInfo);
                            }

                        }

                        releaseNetworkCallback();
                    }

                    @Override
                    public void onCustomError(Throwable e) {
                        super.onCustomError(e);
                        LogUtil.e("searchHotspotDevice onError e = " + e.getMessage());
                        if (isViewAttached()) {
                            getV().hideLoading();
                        }
                        releaseNetworkCallback();
                    }
                });
    }

    private void releaseNetworkCallback() {
        if (connectivityManager != null && networkCallback != null) {
            connectivityManager.unregisterNetworkCallback(networkCallback);
            networkCallback = null;
        }
    }

    /**
     * Accepts when the current SSID cannot be read (empty or null), otherwise defers to
     * compareStrLast4Char on the SSID and the device cid.
     */
    private boolean checkHotspotNameValid(String uid) {
        String ssid = QvNetUtil.getCurrentWifiName();
        LogUtil.i("checkHotspotNameValid ssid = " + ssid + ",uid = " + uid);
        return TextUtils.isEmpty(ssid) || QvStringUtils.compareStrLast4Char(ssid, uid);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void searchFocusWifi() {
        LogUtil.e("强制wifi======》","===========");
        if (getV() == null) {
            return;
        }

        // The manager is cached. networkCallback is replaced on every call, after any earlier
        // callback has been unregistered.
        if (connectivityManager == null) {
            connectivityManager = (ConnectivityManager) getV().getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        // Asks for a Wi-Fi transport with internet capability; the system calls onAvailable once
        // such a network is available to the app.
        NetworkRequest.Builder builder = new NetworkRequest.Builder();
        builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        builder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        NetworkRequest request = builder.build();
        // Any earlier request is unregistered first, so at most one callback stays registered with
        // the manager.
        releaseNetworkCallback();

        networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                LogUtil.e("强制wifi可用======》");
                // Each onAvailable call starts a new LAN search; the callback is released when a
                // search result or error arrives.
                dealSearchHotspotDevice();
            }
        };
        connectivityManager.requestNetwork(request, networkCallback);
    }

}
