/*
 * Joins networks and routes traffic through one shared instance that wraps WifiManager and
 * ConnectivityManager. It lists nearby networks, joins one by SSID and binds the process's traffic
 * to Wi-Fi. connectTargetWifi takes one of two paths. On Android 10 and later it files a
 * specifier-based NetworkRequest; on earlier releases it adds a WifiConfiguration and checks the
 * current SSID once a second. Two NetworkCallback fields hold the open join request and the open
 * bind request, and each new request first releases the one before it. Every callback to the
 * caller is posted to the main looper. connectAble keeps the per-SSID join outcomes that callers
 * report.
 */
package com.taltalia.qvlib.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import com.taltalia.qvlib.base.QvBaseApp;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Wi-Fi work for adding devices: scanning, joining a device's AP or the home network, and binding
 * the app's traffic to Wi-Fi while a network without internet is joined.
 */
public class QvWifiUtil {

    /**
     * onDisConnect reasons.
     */
    public static final int DISCONNECT_TIMEOUT = 1;
    /**
     * In the code shown, UNAVAILABLE covers an empty SSID, a configuration the system rejected, a
     * request the system could not satisfy, and a request that threw. TIMEOUT is sent only by the
     * polling path on releases before Android 10.
     */
    public static final int DISCONNECT_UNAVAILABLE = 2;
    public static final int DISCONNECT_NO_WIFI = 3;

    /**
     * Serves as the requestNetwork timeout, cast to int milliseconds, and as the poll timeout. If
     * nothing matches within 30 s, either onUnavailable or the timeout error fires.
     */
    private static final long CONNECT_TIMEOUT_MS = 30_000L;

    public interface CallBack {
        void onConnect();

        void onDisConnect(int reason);
    }

    public interface BindCallBack {
        /**
         * 0 when the process is bound to Wi-Fi, otherwise a failure.
         */
        void onResult(int isSuccess);
    }

    private static final QvWifiUtil instance = new QvWifiUtil();

    private Context context;
    /**
     * Keyed by the SSID without quotes. A null scan result maps to the empty key, so all null
     * results share one entry.
     */
    private final Map<String, Boolean> connectAble = new HashMap<>();
    /**
     * Kept so that the next join or releaseNetworkCallback can unregister the pending join
     * request.
     */
    private ConnectivityManager.NetworkCallback networkCallback;
    /**
     * While this is non-null, the process binding belongs to bindWifiConnect, and the join path
     * leaves it in place.
     */
    private ConnectivityManager.NetworkCallback bindCallback;
    /**
     * Main-looper handler, so every CallBack and BindCallBack runs on the UI thread whatever
     * thread the system callback used.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static QvWifiUtil getInstance() {
        return instance;
    }

    public void init(Context context) {
        // Stores the application context so the singleton holds no Activity. The Activity context
        // is not kept.
        this.context = context.getApplicationContext();
    }

    private Context context() {
        // Falls back to QvBaseApp.getInstance() when init was never called.
        return context != null ? context : QvBaseApp.getInstance();
    }

    private WifiManager wifiManager() {
        return (WifiManager) context().getSystemService(Context.WIFI_SERVICE);
    }

    private ConnectivityManager connectivityManager() {
        return (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * The SSID without the quotes the system puts around it.
     */
    public static String GetRealSsid(String ssid) {
        if (ssid == null) return "";
        // The length check keeps a lone quote from reaching substring(1, 0). For example,
        // "\"Cam_01\"" becomes Cam_01, while "\"" comes back unchanged.
        if (ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            return ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    public static boolean CheckLocationService() {
        LocationManager manager = (LocationManager) QvBaseApp.getInstance().getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) return false;
        // Either the GPS provider or the network provider being on counts as enabled.
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    public static void DisplayLocationSettingsRequest(Activity activity) {
        if (activity == null) return;
        try {
            // The catch turns a device without a location settings screen into a logged no-op.
            activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }
    }

    /**
     * True when Google Play services is installed on the phone.
     */
    public static boolean isGooglePlayServiceAvailable(Context context) {
        try {
            // getPackageInfo throws when the package is not installed, and the catch turns that
            // into false. Only installation is checked, not the version or whether the package is
            // enabled.
            context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static String key(ScanResult scanResult) {
        return scanResult == null ? "" : GetRealSsid(scanResult.SSID);
    }

    public void setConnectAble(ScanResult scanResult, boolean able) {
        // A later report for the same SSID overwrites the earlier one. All access points sharing
        // an SSID share one entry.
        connectAble.put(key(scanResult), able);
    }

    /**
     * False once a join with the saved settings failed; true otherwise.
     */
    public boolean isConnectAble(ScanResult scanResult) {
        Boolean able = connectAble.get(key(scanResult));
        // No entry means no join has been reported, which counts as connectable.
        return able == null || able;
    }

    /**
     * True when the phone already knows this network (it has been joined before).
     */
    @SuppressLint("MissingPermission")
    public boolean isWifiExist(ScanResult scanResult) {
        if (scanResult == null) return false;
        // Any SSID with a recorded outcome, success or failure, counts as known without asking the
        // system.
        if (connectAble.containsKey(key(scanResult))) return true;
        try {
            // On Android 10 and later this list is empty for ordinary apps, so there only a
            // connectAble record can give true.
            List<WifiConfiguration> configs = wifiManager().getConfiguredNetworks();
            if (configs != null) {
                for (WifiConfiguration config : configs) {
                    if (key(scanResult).equals(GetRealSsid(config.SSID))) return true;
                }
            }
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }
        return false;
    }

    /**
     * The networks around, strongest first, one entry per SSID; hidden networks are left out.
     * startScan asks for a fresh scan before the results are read.
     */
    public Observable<List<ScanResult>> getWifiList(boolean startScan) {
        // fromCallable defers the scan and read until subscription, and subscribeOn keeps them off
        // the caller's thread.
        return Observable.fromCallable(() -> {
            WifiManager manager = wifiManager();
            if (startScan) {
                try {
                    // A refused or failed scan request is logged, and the last cached results are
                    // still read below.
                    manager.startScan();
                } catch (Exception e) {
                    LogUtil.printStackTrace(e);
                }
            }
            List<ScanResult> results = manager.getScanResults();
            Map<String, ScanResult> bySsid = new HashMap<>();
            if (results != null) {
                for (ScanResult result : results) {
                    if (TextUtils.isEmpty(result.SSID)) continue;
                    ScanResult old = bySsid.get(result.SSID);
                    // Keeps the strongest access point per raw SSID. Levels are dBm, so -45
                    // replaces -70.
                    if (old == null || old.level < result.level) bySsid.put(result.SSID, result);
                }
            }
            List<ScanResult> list = new ArrayList<>(bySsid.values());
            // Sorts in descending order by level. For a=-70 and b=-45, the comparator gives 25, so
            // b sorts first.
            list.sort((a, b) -> b.level - a.level);
            return list;
        }).subscribeOn(Schedulers.io());
    }

    public void connectTargetWifi(Context context, ScanResult scanResult, String password, boolean bindProcess, CallBack callBack) {
        // A null scan result becomes an empty SSID, which ends in DISCONNECT_UNAVAILABLE.
        connectTargetWifi(context, key(scanResult), password, bindProcess, callBack);
    }

    public void connectTargetWifi(Context context, ScanResult scanResult, String password, boolean bindProcess, boolean save, CallBack callBack) {
        connectTargetWifi(context, key(scanResult), password, bindProcess, callBack);
    }

    /**
     * Joins the network ssid with password (empty for an open network). bindProcess keeps the app's
     * traffic on that network while it has no internet (a device's AP). The callback comes on the
     * main thread: onConnect, or onDisConnect with a reason.
     */
    @SuppressLint("MissingPermission")
    public void connectTargetWifi(Context context, String ssid, String password, boolean bindProcess, CallBack callBack) {
        if (TextUtils.isEmpty(ssid)) {
            // Posted rather than called, so the caller always gets the answer later on the main
            // thread.
            handler.post(() -> callBack.onDisConnect(DISCONNECT_UNAVAILABLE));
            return;
        }
        // The phone is already on this SSID, so onConnect is posted at once and no request or
        // binding is made.
        if (ssid.equals(QvNetUtil.getCurrentWifiName(context()))) {
            handler.post(callBack::onConnect);
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            WifiNetworkSpecifier.Builder builder = WifiSpecifierBuilderHelper.createSpecifierBuilder().setSsid(ssid);
            // Without a password the specifier describes an open network.
            if (!TextUtils.isEmpty(password)) builder.setWpa2Passphrase(password);
            // Removing INTERNET lets the request match an access point that has no internet.
            // Builder requests otherwise ask for that capability.
            NetworkRequest request = new NetworkRequest.Builder()
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    .setNetworkSpecifier(builder.build())
                    .build();
            ConnectivityManager cm = connectivityManager();
            // Only one join request stays outstanding. Unregistering also gives up the network
            // that the earlier request held.
            releaseNetworkCallback();
            // Clears a binding left by an earlier join. A binding made by bindWifiConnect is kept
            // while its callback is registered.
            if (bindCallback == null) cm.bindProcessToNetwork(null);
            // A one-element array lets the anonymous callback flip the flag, so the CallBack fires
            // at most once even if onAvailable runs again after a reconnect.
            final boolean[] done = {false};
            networkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    // Binds on every onAvailable, so a returning network is bound again under its
                    // new Network object.
                    if (bindProcess) cm.bindProcessToNetwork(network);
                    if (!done[0]) {
                        done[0] = true;
                        handler.post(callBack::onConnect);
                    }
                }

                @Override
                public void onUnavailable() {
                    // Arrives when the timeout passes or when the user dismisses the system's
                    // network picker.
                    if (!done[0]) {
                        done[0] = true;
                        handler.post(() -> callBack.onDisConnect(DISCONNECT_UNAVAILABLE));
                    }
                }
            };
            try {
                cm.requestNetwork(request, networkCallback, (int) CONNECT_TIMEOUT_MS);
            } catch (Exception e) {
                LogUtil.printStackTrace(e);
                // Marks the attempt finished so no later callback adds a second outcome.
                done[0] = true;
                handler.post(() -> callBack.onDisConnect(DISCONNECT_UNAVAILABLE));
            }
            return;
        }
        WifiManager manager = wifiManager();
        WifiConfiguration config = new WifiConfiguration();
        // WifiConfiguration takes the SSID and passphrase in quotes, for example MyAP as
        // "\"MyAP\"".
        config.SSID = "\"" + ssid + "\"";
        if (TextUtils.isEmpty(password)) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else {
            config.preSharedKey = "\"" + password + "\"";
        }
        // addNetwork returns -1 on failure. enableNetwork with true also disables other networks
        // so the phone switches.
        int netId = manager.addNetwork(config);
        if (netId == -1 || !manager.enableNetwork(netId, true)) {
            handler.post(() -> callBack.onDisConnect(DISCONNECT_UNAVAILABLE));
            return;
        }
        // Polls until the phone is on the network or the timeout passes.
        Observable.interval(1, TimeUnit.SECONDS)
                .map(i -> ssid.equals(QvNetUtil.getCurrentWifiName(context())))
                .filter(on -> on)
                .take(1)
                .timeout(CONNECT_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .subscribe(on -> {
                            // take(1) ends at the first tick that finds the SSID. timeout errors
                            // out if no match arrives within 30 s, and so does a thrown read;
                            // either error becomes DISCONNECT_TIMEOUT. With bindProcess, onConnect
                            // runs from the main-thread BindCallBack whether the bind result is 0
                            // or -1.
                            if (bindProcess) bindWifiConnect(null, result -> callBack.onConnect());
                            else handler.post(callBack::onConnect);
                        },
                        e -> handler.post(() -> callBack.onDisConnect(DISCONNECT_TIMEOUT)));
    }

    private void releaseNetworkCallback() {
        if (networkCallback != null) {
            try {
                // A callback that is already unregistered throws, and that is ignored. The field
                // is cleared either way.
                connectivityManager().unregisterNetworkCallback(networkCallback);
            } catch (Exception ignored) {
            }
            networkCallback = null;
        }
    }

    /**
     * Sends the app's traffic over Wi-Fi (a device AP has no internet, so the system would use
     * mobile data). The result is 0 on success.
     */
    public void bindWifiConnect(Activity activity, BindCallBack callBack) {
        ConnectivityManager cm = connectivityManager();
        // Drops the previous bind request and any process binding first, so only one bind callback
        // is registered at a time. This also removes a binding made by the join path.
        unbindWifiConnect(activity);
        NetworkRequest request = new NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .build();
        final boolean[] done = {false};
        bindCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                // bindProcessToNetwork returns false when the binding fails, for example once the
                // network is gone. That false is reported as -1.
                boolean bound = cm.bindProcessToNetwork(network);
                if (!done[0]) {
                    done[0] = true;
                    handler.post(() -> callBack.onResult(bound ? 0 : -1));
                }
            }

            @Override
            public void onUnavailable() {
                if (!done[0]) {
                    done[0] = true;
                    handler.post(() -> callBack.onResult(-1));
                }
            }
        };
        try {
            // The registration stays in place until unbindWifiConnect, so the binding is renewed
            // each time Wi-Fi becomes available again.
            cm.requestNetwork(request, bindCallback, (int) CONNECT_TIMEOUT_MS);
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
            handler.post(() -> callBack.onResult(-1));
        }
    }

    public void unbindWifiConnect(Activity activity) {
        ConnectivityManager cm = connectivityManager();
        if (bindCallback != null) {
            try {
                cm.unregisterNetworkCallback(bindCallback);
            } catch (Exception ignored) {
            }
            bindCallback = null;
        }
        // Runs even when no bind request exists, so any process binding is cleared, including one
        // from a join.
        cm.bindProcessToNetwork(null);
    }
}
