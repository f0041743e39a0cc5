/*
 * Static JNI bridge to the native V1 P2P library. The static initializer loads the library, starts
 * native logging and creates the connection-mode map before any method here can run. The native
 * methods carry requests down. The plain static methods carry data back: setDevConnMode records a
 * device's connection mode for getDeviceConnectType, jniLog forwards log lines, and getServerData
 * packs a service address result into a QvServerInfo. That QvServerInfo is delivered to the
 * registered listener on the Android main thread.
 */
package com.taltalia.p2pv1;

import com.taltalia.p2p.QvP2PManager;
import com.taltalia.publico.entity.QvLanSearchInfo;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvplayer.publico.entity.QvServerInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class QvP2PV1Api {
    /**
     * Single listener used by getServerData; each setOnServiceQueryListener call replaces it, and
     * while it is null results are only logged.
     */
    private static QvP2PManager.OnServiceQueryListener onServiceQueryListener;

    /**
     * Maps a device UID to the last mode given to setDevConnMode; entries are only added or
     * replaced, never removed here.
     */
    private static HashMap<String, Integer> devMode;

    static {
        // The library must load first because initLog is native; if loading fails,
        // UnsatisfiedLinkError aborts class initialization.
        System.loadLibrary("qv-p2p-v1");
        initLog();
        devMode = new HashMap<>();
    }

    /**
     * Note the order caPath, keyPath, certPath, which callers must match.
     */
    static native int createP2PClient(String serviceHost, int servicePort,
                                      String ustHost, int ustPort,
                                      String ustTestHost, int ustTestPort,
                                      String caPath, String keyPath,
                                      String certPath, String oem,
                                      String clientId, String authId, String authPassword,
                                      int timeout);

    static native int getDeviceStatus(String deviceId);

    static native int getDirectDeviceStatus(String deviceId);

    /**
     * Unboxes the stored mode, or returns -1 when the UID was never recorded; a UID recorded with
     * mode 2 returns 2.
     */
    public static int getDeviceConnectType(String uid) {
        Integer integer = devMode.get(uid);
        return integer != null ? integer : -1;
    }

    static native void addDeviceStatusQuery(String deviceId);

    static native void addDeviceListStatusQuery(String[] deviceIdList);

    static native void clearDeviceStatusQuery();

    static native void initLog();

    static native void release();

    static native void lanSearchDeviceClear();

    static native int lanSearchDeviceStart();

    static native QvLanSearchInfo[] lanSearchDeviceGet();

    static native int lanSearchDeviceStop();

    static native int getConnectStatus();

    static native void reconnect();

    static native int queryServiceAddress(int type, int groupId);

    static native int setForceTrans(boolean isForceTrans);

    static native int addPort(String address, int port, int transService);

    static native void deletePort(int transService);

    public static void setOnServiceQueryListener(QvP2PManager.OnServiceQueryListener listener) {
        onServiceQueryListener = listener;
    }

    /**
     * A repeated UID overwrites its earlier mode.
     */
    public static void setDevConnMode(String uid,int mode){
        LogUtil.i("-------uid-------->>>> "+uid+"---"+mode);
        devMode.put(uid,mode);
    }

    public static void jniLog(String log) {
        LogUtil.jniLog("QvP2P_V1", log);
    }

    /**
     * The QvServerInfo is built inside Observable.create and observed on the main thread, so the
     * listener always runs there whatever thread calls this. The null check only skips that work
     * when no listener is registered.
     */
    public static void getServerData(final int type, final String https_url, final int https_port, final String udp_url,
                                     final int udp_port, final int groupId, final int currentIpGroupId) {
        if (onServiceQueryListener != null) {
            Observable.create(new ObservableOnSubscribe<QvServerInfo>() {
                @Override
                public void subscribe(ObservableEmitter<QvServerInfo> e) throws Exception {
                    QvServerInfo info = new QvServerInfo();
                    info.setType(type);
                    info.setHttpsPort(https_port);
                    info.setHttpsUrl(https_url);
                    info.setUdpPort(udp_port);
                    info.setUdpUrl(udp_url);
                    info.setGroupId(groupId);
                    info.setCurrentIpGroupId(currentIpGroupId);

                    e.onNext(info);
                    e.onComplete();
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<QvServerInfo>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(QvServerInfo serverInfo) {
                    // The listener is read again on the main thread because it may have been
                    // replaced or cleared since the check in getServerData.
                    QvP2PManager.OnServiceQueryListener listener = onServiceQueryListener;
                    if (listener != null) {
                        listener.onQuery(serverInfo);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    LogUtil.printStackTrace(e);
                }

                @Override
                public void onComplete() {
                }
            });
        }

        // This label is used only in the log line, which is written whether or not a listener is
        // set: types 0 to 3 get names and any other type prints as its number.
        String typeStr;
        switch (type) {
            case 0:
                typeStr = "auth";
                break;
            case 1:
                typeStr = "alarm";
                break;
            case 2:
                typeStr = "p2p";
                break;
            case 3:
                typeStr = "upgrade";
                break;
            default:
                typeStr = String.valueOf(type);
                break;
        }
        LogUtil.i("服务器地址---> type= " + typeStr + "--httpsUrl=" + https_url + "--httpsPort=" + https_port + "--updUrl=" + udp_url + "--udpPort=" +
                udp_port + "--groudId=" + groupId + "--currentIpGroupId=" + currentIpGroupId);
    }
}
