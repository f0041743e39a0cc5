/*
 * Keeps one OkHttpClient for the whole app, maps a Locale to a language tag, and sorts the active
 * connection into Wi-Fi, mobile or none. The client is built on the first getOkHttpClient call and
 * reused after that, and isShowMobileNetworkTip is answered through getNetworkType.
 */
package com.taltalia.eye.publico.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The app's HTTP client and the network type.
 */
public class NetUtil {

    public static final int NETWORK_NONE = -1;
    public static final int NETWORK_MOBILE = 0;
    public static final int NETWORK_WIFI = 1;

    private OkHttpClient okHttpClient;

    private NetUtil() {
    }

    /**
     * The holder class is loaded only on the first getInstance call, and Java's class
     * initialization creates INSTANCE exactly once, with no locking here.
     */
    private static class SingletonHolder {
        private static final NetUtil INSTANCE = new NetUtil();
    }

    public static NetUtil getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The lock stops two threads that call this first from each building a client; connect and
     * read timeouts are both 15 seconds.
     */
    public synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .build();
        }
        return okHttpClient;
    }

    /** The locale as a BCP 47 tag, e.g. "zh-CN", for an Accept-Language header. */
    public String localeToBcp47Language(Locale locale) {
        String language = locale.getLanguage();
        String country = locale.getCountry();
        // The old codes iw, in and ji become he, id and yi; for example a Hebrew locale for Israel
        // gives "he-IL".
        if ("iw".equals(language)) {
            language = "he";
        } else if ("in".equals(language)) {
            language = "id";
        } else if ("ji".equals(language)) {
            language = "yi";
        }
        // With no country only the language is returned, e.g. "fr".
        return TextUtils.isEmpty(country) ? language : language + "-" + country;
    }

    /** NETWORK_WIFI, NETWORK_MOBILE or NETWORK_NONE. */
    public static int getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service is treated like having no active network.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        // Any connected type other than Wi-Fi counts as mobile here, Ethernet included.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NETWORK_WIFI : NETWORK_MOBILE;
    }

    /**
     * Whether the mobile-network tip applies: video would go over the mobile network.
     */
    public static boolean isShowMobileNetworkTip(Context context) {
        // A null context gives false instead of a crash.
        return context != null && getNetworkType(context) == NETWORK_MOBILE;
    }
}
