/*
 * Reads connectivity and the Wi-Fi name from system services, falling back to the app instance
 * when no context is given. bindNetState keeps one connectivity receiver per context in a static
 * map, and unbindNetState removes and unregisters it; bind clears any earlier receiver for the
 * same context first. isGoogleNetAvailable and PingService test real reachability off the main
 * thread: the first delivers its answer to a callback, the second returns an Observable for the
 * caller to schedule.
 */
package com.taltalia.qvlib.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.taltalia.qvlib.base.QvBaseApp;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Network state of the phone: connectivity, the current Wi-Fi name, and change listeners.
 */
public class QvNetUtil {

    /**
     * The values returned by getNetworkType. NETWORK_MOBILE stands for any connected network that
     * is not Wi-Fi.
     */
    public static final int NETWORK_NONE = -1;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_MOBILE = 0;

    public interface NetStateListener {
        void onNetStateChange(boolean isConnected);
    }

    public interface GoogleNetCallback {
        void onResult(boolean canConnect);
    }

    /**
     * Keyed by the context passed to bindNetState. An entry stays until unbindNetState is called
     * with that same context.
     */
    private static final Map<Context, BroadcastReceiver> receivers = new HashMap<>();

    /**
     * A null context falls back to the application instance. If that is also null, callers read
     * the result as not connected.
     */
    private static NetworkInfo activeNetwork(Context context) {
        if (context == null) context = QvBaseApp.getInstance();
        if (context == null) return null;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /**
     * NETWORK_WIFI, NETWORK_MOBILE or NETWORK_NONE.
     */
    public static int getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) return NETWORK_NONE;
        // Only TYPE_WIFI gives NETWORK_WIFI; ethernet, mobile or any other connected type all give
        // NETWORK_MOBILE.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NETWORK_WIFI : NETWORK_MOBILE;
    }

    public static String getCurrentWifiName() {
        return getCurrentWifiName(QvBaseApp.getInstance());
    }

    /**
     * The SSID without quotes, or "" when no Wi-Fi is connected.
     */
    public static String getCurrentWifiName(Context context) {
        if (context == null) return "";
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) return "";
        WifiInfo info = wifiManager.getConnectionInfo();
        // The system reports "<unknown ssid>" when the name cannot be read, for example without
        // location permission, and that is treated like no Wi-Fi.
        if (info == null || info.getSSID() == null || "<unknown ssid>".equals(info.getSSID())) return "";
        return QvWifiUtil.GetRealSsid(info.getSSID());
    }

    /**
     * The listener gets the current state at once and again on every connectivity change, until
     * unbindNetState is called with the same context.
     */
    public static void bindNetState(Context context, NetStateListener listener) {
        // Unbinding first means a second bind with the same context replaces the old receiver
        // instead of adding another one.
        unbindNetState(context);
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // Queries connectivity through the context the broadcast arrives on, not the one
                // captured at bind time.
                listener.onNetStateChange(isNetworkConnected(c));
            }
        };
        receivers.put(context, receiver);
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static void unbindNetState(Context context) {
        // The entry is removed before unregistering, so a failing unregister, which is logged,
        // does not leave it behind.
        BroadcastReceiver receiver = receivers.remove(context);
        if (receiver != null) {
            try {
                context.unregisterReceiver(receiver);
            } catch (Exception e) {
                LogUtil.printStackTrace(e);
            }
        }
    }

    /**
     * Tries to reach Google's connectivity check in the background; the answer comes on the main
     * thread.
     */
    public static void isGoogleNetAvailable(GoogleNetCallback callback) {
        Observable.fromCallable(() -> {
                    HttpURLConnection conn = null;
                    try {
                        conn = (HttpURLConnection) new URL("https://www.google.com/generate_204").openConnection();
                        conn.setConnectTimeout(3000);
                        conn.setReadTimeout(3000);
                        // Only an HTTP 204 counts as reachable. A portal page that answers 200 or
                        // redirects gives false.
                        return conn.getResponseCode() == 204;
                    } catch (Exception e) {
                        // Timeouts of 3 s each for connect and read bound the wait. Any failure
                        // means false.
                        return false;
                    } finally {
                        if (conn != null) conn.disconnect();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onResult, e -> callback.onResult(false));
    }

    /**
     * Checks that the host answers within timeoutSeconds; emits true when it does.
     */
    public static Observable<Boolean> PingService(String host, int timeoutSeconds) {
        // Sets no scheduler, so the blocking check runs on whatever thread subscribes. Callers
        // must add subscribeOn to keep it off the main thread.
        return Observable.fromCallable(() -> {
            try {
                // Seconds become milliseconds here, e.g. 3 becomes 3000. Unknown hosts and other
                // errors emit false instead of an error.
                return InetAddress.getByName(host).isReachable(timeoutSeconds * 1000);
            } catch (Exception e) {
                return false;
            }
        });
    }
}
