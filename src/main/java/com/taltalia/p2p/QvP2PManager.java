/*
 * Abstract base for a P2P connection client. It holds the configuration an implementation reads
 * when its SDK starts: service host and port, app and auth identifiers, timeouts and certificate
 * asset names. It also declares the operations each implementation performs, namely LAN device
 * search, device status queries, service address lookup, port mapping and connection control.
 * Callers chain the setters, then call init with a Context, which stores the Context and
 * immediately runs the subclass's initSDK, so settings must be in place before init. The
 * certificate path getters copy the named asset into the app cache on first use and need that
 * stored Context.
 */
package com.taltalia.p2p;

import android.content.Context;

import com.taltalia.publico.entity.QvLanSearchInfo;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvplayer.publico.entity.QvServerInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public abstract class QvP2PManager {
    /**
     * Codes returned by getConnectStatus; the V1 client counts only CONNECTED as being connected
     * to the UST service.
     */
    public static final int SERVICE_CONNECT_STATUS_FAIL = -1;
    public static final int SERVICE_CONNECT_STATUS_INIT = 0;
    public static final int SERVICE_CONNECT_STATUS_CONNECTING = 1;
    public static final int SERVICE_CONNECT_STATUS_CONNECTED = 2;

    /**
     * Returned by getVersion to tell implementations apart; QvP2PClientV1 returns VERSION_V1.
     */
    public static final int VERSION_V1 = 0;
    public static final int VERSION_V2 = 1;

    /**
     * Set only by init and read by getCaPath, getCertPath and getKeyPath; while it is null those
     * getters throw a NullPointerException at getCacheDir.
     */
    private Context application;

    private String serviceUrl = "";
    private int servicePort;
    private int queryServiceTypeMask;
    /**
     * These are asset file names, not paths: the matching getter looks each one up in the app
     * assets and copies it into the cache directory under the same name.
     */
    private String caPath = "ca.pem";
    private String certPath = "client.pem";
    private String keyPath = "client.txt";
    private String oem = "";
    private String appId = "";
    private String appType = "";
    private String clientId = "";
    private String authId = "sdktest";
    private String authPwd = "";

    private int timeout = 20;
    /**
     * QvP2PClientV1 passes this as the final timeout argument of createP2PClient.
     */
    private int p2pTestTimeout = 1000;
    /**
     * Cached copy of the last value given to setForceTrans, which also pushes it to the SDK.
     */
    private boolean isForceTrans = false;


    public QvP2PManager() {}

    /**
     * The Context is stored before initSDK runs because implementations call the path getters
     * while creating their client, and those getters need it.
     */
    public void init(Context application) {
        this.application = application;
        initSDK();
    }

    /**
     * Runs from init once the Context is stored; implementations read the configured getters here,
     * so setters called after init do not reach an already created client.
     */
    protected abstract void initSDK();

    public abstract int getVersion();

    public abstract String getAddress();

    public abstract void lanSearchDeviceClear();

    public abstract QvLanSearchInfo[] lanSearchDeviceGet();

    public abstract int lanSearchDeviceStart();

    public abstract int lanSearchDeviceStop();

    public abstract int getConnectStatus();

    /**
     * 获取设备连接方式
     * @param uid UID
     * @return 返回 P2P 的连接模式, -1 表示获取失败
     */
    public abstract int getDeviceConnectType(String uid);


    public abstract boolean isConnectUst();

    public abstract void release();

    public abstract void reconnect();

    /**
     * 查询服务地址
     *
     * @param serviceType 服务类型. 0: 授权服务器, 1:报警服务器, 2:UST服务器, 3:升级服务器
     * @param groupId     服务器地址组
     */
    public abstract int queryServiceAddress(int serviceType, int groupId);

    /**
     * 根据当前登录的账号查询服务地址
     *
     * @param groupId 服务器地址组
     */
    public abstract int queryAccountServiceAddress(int groupId);

    public abstract int queryServiceAddress(int type, int groupId, QvQueryServiceCallback callback);

    /**
     * 获取设备在线状态
     *
     * @param deviceId 设备ID
     */
    public abstract int getDeviceStatus(String deviceId);

    /**
     * 重新设置获取服务地址回调监听接口
     */
    public abstract void setOnServiceQueryListener(OnServiceQueryListener listener);

    /**
     * 添加查询设备在线状况
     *
     * @param deviceId 设备ID
     */
    public abstract void addDeviceStatusQuery(String deviceId);


    /**
     * 添加查询设备列表在线状况
     *
     * @param deviceIdList 设备id列表
     */
    public abstract void addDeviceListStatusQuery(String[] deviceIdList);

    /**
     * 清空所有查询设备在线状况缓存
     */
    public abstract void clearDeviceStatusQuery();

    public abstract String getMqttPassword();

    /**
     * 直接查询当前设备状态
     *
     * @param deviceId 设备ID
     */
    public abstract int getDirectDeviceStatus(String deviceId);


    /**
     * 强制走转发
     *
     * @param isForceTrans true,强制使用转发服务连接设备; false,可以通过 P2P 连接设备. 默认为 false
     */
    public abstract int setDeviceForceTrans(boolean isForceTrans);


    public abstract void setOnUstConnectListener(OnUstConnectListener listener);

    public abstract void setDeviceConnectListener(OnDeviceConnectListener listener);

    /**
     * 设备断开连接的监听
     */
    public interface OnDeviceConnectListener {
        void onDisConnect(String deviceId, int st);
    }

    public interface OnUstConnectListener {
        void onStatusChange(boolean status);
    }

    public interface OnServiceQueryListener {
        void onQuery(QvServerInfo serverInfo);
    }

    /**
     * transService is the only argument deletePort and checkPort take, so callers use it to refer
     * back to a mapping made here.
     */
    public abstract int addPort(String address, int port, int type, int transService);

    public abstract int addPort(String address, int port, int transService);

    public abstract void deletePort(int transService);
    
    public abstract boolean checkPort(int transService);

    /**
     * Copies an asset into the cache directory at most once. It returns true when the file already
     * holds more than 10 bytes or after a full copy. It returns false when the empty file cannot
     * be created or any IO step throws, and logs the exception. A file of 10 bytes or fewer, such
     * as one left empty by an earlier failed copy, is copied again on the next call.
     */
    private static boolean copyAssetAndWrite(Context application, String fileName) {
        try {
            File cacheDir = application.getCacheDir();
            // If the directory cannot be made, createNewFile below throws and the catch returns
            // false.
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            File outFile = new File(cacheDir, fileName);
            if (!outFile.exists()) {
                boolean res = outFile.createNewFile();
                if (!res) {
                    return false;
                }
            } else {
                if (outFile.length() > 10) {// 表示已经写入一次
                    return true;
                }
            }
            // FileOutputStream truncates the target, so a short leftover file is replaced rather
            // than appended to. Try-with-resources closes both streams even when read or write
            // throws, and that exception then reaches the outer catch.
            try (InputStream is = application.getAssets().open(fileName);
                 FileOutputStream fos = new FileOutputStream(outFile)) {
                byte[] buffer = new byte[1024];
                int byteCount;
                // read returns -1 at end of stream, and only byteCount bytes are written because
                // the last chunk may be partial; a 2500-byte asset is written as 1024, 1024 and
                // 452.
                while ((byteCount = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, byteCount);
                }
                fos.flush();
            }
            return true;
        } catch (IOException e) {
            LogUtil.printStackTrace(e);
        }
        return false;
    }

    /**
     * Gives an empty string only when no file exists. A file created but left unfilled by a failed
     * copy still yields its path.
     */
    private String getCachePath(Context application, String fileName) {
        File file = new File(application.getCacheDir() + File.separator + fileName);
        if (file.exists()) {
            return file.getAbsolutePath();
        }
        return "";
    }

    public String getServiceUrl() {
        return serviceUrl;
    }

    /**
     * Each setter returns this so the configuration can be chained before init.
     */
    public QvP2PManager setServiceUrl(String serviceUrl) {
        this.serviceUrl = serviceUrl;
        return this;
    }

    public int getServicePort() {
        return servicePort;
    }

    public QvP2PManager setServicePort(int servicePort) {
        this.servicePort = servicePort;
        return this;
    }

    public int getQueryServiceTypeMask() {
        return queryServiceTypeMask;
    }

    public QvP2PManager setQueryServiceTypeMask(int queryServiceTypeMask) {
        this.queryServiceTypeMask = queryServiceTypeMask;
        return this;
    }

    /**
     * The copy's boolean result is ignored, so callers see only the cached path or an empty
     * string; getCertPath and getKeyPath follow the same steps.
     */
    public String getCaPath() {
        copyAssetAndWrite(application, caPath);
        return getCachePath(application, caPath);
    }

    public QvP2PManager setCaPath(String caPath) {
        this.caPath = caPath;
        return this;
    }

    public String getCertPath() {
        copyAssetAndWrite(application, certPath);
        return getCachePath(application, certPath);
    }

    public QvP2PManager setCertPath(String certPath) {
        this.certPath = certPath;
        return this;
    }

    public String getKeyPath() {
        copyAssetAndWrite(application, keyPath);
        return getCachePath(application, keyPath);
    }

    public QvP2PManager setKeyPath(String keyPath) {
        this.keyPath = keyPath;
        return this;
    }

    public String getOem() {
        return oem;
    }

    public QvP2PManager setOem(String oem) {
        this.oem = oem;
        return this;
    }

    public String getAppId() {
        return appId;
    }

    public QvP2PManager setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public String getAppType() {
        return appType;
    }

    public QvP2PManager setAppType(String appType) {
        this.appType = appType;
        return this;
    }

    public String getClientId() {
        return clientId;
    }

    public QvP2PManager setClientId(String clientId) {
        this.clientId = clientId;
        return this;
    }

    public String getAuthId() {
        return authId;
    }

    public QvP2PManager setAuthId(String authId) {
        this.authId = authId;
        return this;
    }

    public String getAuthPwd() {
        return authPwd;
    }

    public QvP2PManager setAuthPwd(String authPwd) {
        this.authPwd = authPwd;
        return this;
    }

    public int getTimeout() {
        return timeout;
    }

    public QvP2PManager setTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    public int getP2pTestTimeout() {
        return p2pTestTimeout;
    }

    public QvP2PManager setP2pTestTimeout(int p2pTestTimeout) {
        this.p2pTestTimeout = p2pTestTimeout;
        return this;
    }

    public boolean isForceTrans() {
        return isForceTrans;
    }

    /**
     * Stores the flag and then applies it through the subclass's setDeviceForceTrans; that call's
     * return code is not kept, and it reaches the SDK immediately.
     */
    public QvP2PManager setForceTrans(boolean forceTrans) {
        isForceTrans = forceTrans;
        setDeviceForceTrans(forceTrans);
        return this;
    }

}
