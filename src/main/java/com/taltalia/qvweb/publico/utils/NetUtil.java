/*
 * Tracks whether the device has a network and reports changes through one static callback.
 * bindNetState registers a shared receiver for connectivity and Wi-Fi broadcasts. Each broadcast
 * records the network type name and extra info, and setNetState calls the callback only when
 * availability differs from the last value. unbindNetState clears the callback and unregisters the
 * receiver, but netAvailable keeps its value, so after a rebind the callback fires only on a
 * change from that state.
 */
package com.taltalia.qvweb.publico.utils;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.taltalia.publico.utils.LogUtil;

/**
 * 网络工具类
 */

public class NetUtil {

    private static CallBack callBackNetState;
    private static boolean netAvailable = false;
    private static String netOperator;
    private static boolean isBindNetState;
    private static String appNetType;

    // 网络连接监听(只有网络可用与否才会回调)
    private static BroadcastReceiver mReceiver = new BroadcastReceiver() {
        // Last seen network type. It is -1 until the first broadcast, so the first broadcast never
        // counts as a type switch.
        private int oldType=-1;

        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager conn = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = conn.getActiveNetworkInfo();
            LogUtil.i("network info： " + (networkInfo == null ? "null" : networkInfo
                    .toString()));
            // No active network means unavailable; type and operator keep their last values.
            if (networkInfo == null) {
                setNetState(false);
                return;
            }
            int type = networkInfo.getType();
            setAppNetType(networkInfo.getTypeName());
            setNetOperator(networkInfo.getExtraInfo());
            LogUtil.i("current type = " + type);
            //通过广播拿到的type判断是否发生变化
            if (oldType>=0 && type != oldType) {
                //网络类型切换且已连接时，先置为不可用再置为可用
                if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                    oldType=type;
                    setNetState(false);
                    setNetState(true);
                } else {
                    oldType=type;
                    setNetState(false);
                }
            } else {
                oldType=type;
                setNetState(networkInfo.getState() == NetworkInfo.State.CONNECTED);
            }
        }
    };

    /**
     * Replaces any earlier callback, since only one is stored.
     */
    public static void bindNetState(Context context, CallBack callBack) {
        isBindNetState = true;
        callBackNetState = callBack;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        context.registerReceiver(mReceiver, intentFilter);
    }

    public static String getAppNetType() {
        return appNetType;
    }

    public static String getNetOperator() {
        return netOperator;
    }

    public static boolean isIsBindNetState() {
        return isBindNetState;
    }

    public static void setAppNetType(String appNetType) {
        NetUtil.appNetType = appNetType;
    }

    public static void setNetOperator(String netOperator) {
        NetUtil.netOperator = netOperator;
    }

    private static synchronized void setNetState(boolean netState) {
        // Repeated states are ignored, so a burst of broadcasts with the same result produces at
        // most one callback.
        if (netAvailable == netState) {
            return;
        }
        LogUtil.i("network state change: " + netState);
        netAvailable = netState;
        if (callBackNetState != null) {
            callBackNetState.isAvailable(netState);
        }
    }

    public static void unbindNetState(Activity activity) {
        isBindNetState = false;
        callBackNetState = null;
        try {
            // Unregistering a receiver that is not registered throws; the exception is logged and
            // swallowed.
            activity.unregisterReceiver(mReceiver);
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }
    }

    public interface CallBack {
        void isAvailable(boolean isAvailable);
    }
}
