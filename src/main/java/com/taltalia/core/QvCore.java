/*
 * Process-wide singleton that configures and starts the SDK. initParams stores the server address,
 * port, OEM and app ids in SDKVariates, saves the local server URL and initialises the native
 * layer with CBBConfig.xml from assets. start() then, on a background thread, builds the P2P
 * client, initialises the auth down-channel, restores a cached region and starts the online-status
 * helper. The query methods forward uids to QvOnlineDeviceHelper, using each device's cloud type,
 * or 1 when the device is not cached. clearInfo and release tear state down again. Order matters:
 * SDKVariates.applicationContext must be set by setApplication or initParams before start() reads
 * it.
 */
package com.taltalia.core;

import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.openapi.QvVariates;
import com.taltalia.openapi.impl.QvAuthManager;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.utils.DataUtils;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvnet.device.QvOnlineDeviceHelper;
import com.taltalia.qvplayer.jni.QvJniApi;
import com.taltalia.qvplayer.video.VideoPlayer;
import com.taltalia.qvweb.publico.utils.EncryptUtil;
import com.taltalia.qvweb.publico.utils.RxJavaUtils;
import com.taltalia.qvweb.publico.utils.SpUtil;
import com.taltalia.qvweb.userauth.DownChannelManager;
import com.taltalia.qvweb.userauth.QvLocationManager;
import com.taltalia.qvweb.userauth.UserAuthJsonRequestHelper;
import com.taltalia.qvweb.userauth.UserAuthRequestHelper;

import io.reactivex.plugins.RxJavaPlugins;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class QvCore {

    /**
     * Passed to the P2P manager only in createP2PClient. A call to setP2pTestTimeout therefore
     * takes effect only if it comes before start() builds the client.
     */
    private int p2pTestTimeout = 1000;

    /**
     * Holder idiom: the JVM creates the instance once, on the first getInstance() call, without
     * explicit locking.
     */
    private static class SingletonHolder {
        private static final QvCore instance = new QvCore();
    }

    /**
     * Native logging is initialised when the singleton is first created, before any other call on
     * it.
     */
    private QvCore() {
        QvJniApi.initLog();
    }

    public static QvCore getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Only writes the three static audio flags; other code reads them when audio runs.
     */
    public void setAudioParam(boolean aecm, boolean ns, boolean agc){
        SDKVariates.STATE_AUDIO_AECM = aecm;
        SDKVariates.STATE_AUDIO_NS = ns;
        SDKVariates.STATE_AUDIO_AGC = agc;
    }

    // 证书路径
    private static String PATH_CLIENT_TXT = "client.txt";
    /**
     * These default names are handed unchanged to the P2P manager in createP2PClient.
     * SetCertificatePath must run before start() for new names to be used.
     */
    private static String PATH_CLIENT_PEM = "client.pem";
    private static String PATH_CA_PEM = "ca.pem";
    public static String CLIENT_PRI_KEY = "client.bks";
    public static String TRUSTSTORE_PUB_KEY = "server.bks";

    /**
     * Overwrites all five paths at once without checking them; a null argument is stored as null.
     */
    public static void SetCertificatePath(String client_txt, String client_pem, String ca_pem, String client_pri_key, String server_pub_key) {
        PATH_CLIENT_TXT = client_txt;
        PATH_CLIENT_PEM = client_pem;
        PATH_CA_PEM = ca_pem;

        CLIENT_PRI_KEY = client_pri_key;
        TRUSTSTORE_PUB_KEY = server_pub_key;
    }

    /**
     * The location manager is initialised before createP2PClient, which reads its type mask. After
     * the down channel is set up, the cached region is switched to only when that region id is 0
     * or more and has a non-empty service URL.
     */
    private void checkSavedConnect(Context context, String oen_id) {
        LogUtil.i("qvCore start");
        QvLocationManager.getInstance().init();
        createP2PClient(context, oen_id);
        initDownChannel(SDKVariates.applicationContext);
        int region = QvLocationManager.getInstance().getLastRegionId();
        String url = QvLocationManager.getInstance().getServiceUrl(0, region);
        if (!TextUtils.isEmpty(url) && region >= 0) {
            LogUtil.i("read cached url");
            QvLocationManager.getInstance().switchToTargetGroup(region);
        }
    }

    /**
     * Copies an asset into the cache directory once. A file longer than 10 bytes is treated as
     * already written and returns true. Otherwise the asset is copied in 1024-byte chunks. Returns
     * false if the file cannot be created or an IOException occurs.
     */
    private static boolean copyAssetAndWrite(Context context, String fileName) {
        try {
            File cacheDir = context.getCacheDir();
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
                // A file of 10 bytes or fewer, such as an empty one left by a failed copy, is
                // overwritten from the asset.
                if (outFile.length() > 10) {//表示已经写入一次
                    return true;
                }
            }
            // try-with-resources closes both streams even if the copy throws; the catch below then
            // logs the error and returns false.
            try (InputStream is = context.getAssets().open(fileName);
                 FileOutputStream fos = new FileOutputStream(outFile)) {
                byte[] buffer = new byte[1024];
                int byteCount;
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
     * Builds the P2P client from SDKVariates address, port and app id, the certificate paths, the
     * OEM id, a per-device unique id and the test timeout. It is initialised with the application
     * context.
     */
    private void createP2PClient(Context context, String oen_id) {
        String uuid = DataUtils.getUniqueId(context);
        SDKVariates.getP2PManager()
                .setServiceUrl(SDKVariates.ADDRESS)
                .setServicePort(SDKVariates.PORT)
                .setQueryServiceTypeMask(QvLocationManager.getInstance().getTypeMask(true))
                .setCaPath(PATH_CA_PEM)
                .setKeyPath(PATH_CLIENT_TXT)
                .setCertPath(PATH_CLIENT_PEM)
                .setOem(oen_id)
                .setAppId(String.valueOf(SDKVariates.APP_ID))
                .setAppType(String.valueOf(SDKVariates.CLIENT_TYPE))
                .setClientId(uuid)
                .setP2pTestTimeout(p2pTestTimeout)
                .init(context.getApplicationContext());
    }

    /**
     * Returns the absolute path when the file exists in the cache directory, and an empty string
     * otherwise.
     */
    private String getCachePath(Context context, String path) {
        File file = new File(context.getCacheDir() + File.separator + path);
        return file.exists() ? file.getAbsolutePath() : "";
    }

    /**
     * If the down channel is already initialised, fires onComplete at once, so a listener
     * registered late still gets the event.
     */
    public void setInitListener(InitListener initListener) {
        this.initListener = initListener;
        if(initListener != null && DownChannelManager.getInstance().isInit()){
            initListener.onComplete();
        }
    }

    public interface InitListener{
        void onComplete();
    }

    private InitListener initListener;
    /**
     * Used only when no InitListener is set: it makes down-channel completion trigger the auth
     * manager instead.
     */
    private boolean isLocalMode = false;

    public void setLocalMode(boolean isLocalMode) {
        this.isLocalMode = isLocalMode;
    }

    /**
     * Returns early if the down channel is already initialised and running.
     * SDKConfig.AUTH_MANAGER_V2 selects the v2 QvAuthManager or the v1 QvUserAuthCore. The
     * completion callback prefers initListener; only without one, and in local mode, does it call
     * initComplete or reLogin.
     */
    public void initDownChannel(Context context) {
        if(DownChannelManager.getInstance().isDownChannelInit() && DownChannelManager.getInstance().isRunning()){
            LogUtil.i("auth serve already init ");
            return;
        }
        if (SDKConfig.AUTH_MANAGER_V2) {//2.0
            QvAuthManager.getInstance().init();
            DownChannelManager.getInstance().setDownChannelInitListener(() -> {
                if(initListener!= null){
                    initListener.onComplete();
                }else if(isLocalMode){
                    QvAuthManager.getInstance().initComplete();
                }
            });
        } else {//1.0
            QvUserAuthCore.getInstance().initParams(context);
            DownChannelManager.getInstance().setDownChannelInitListener(() -> {
                if(initListener!= null){
                    initListener.onComplete();
                }else if(isLocalMode){
                    QvUserAuthCore.getInstance().reLogin();
                }
            });
        }
    }


    /**
     * 设置认证服务器的版本号
     * @param versionCode -- 1 --> 1.10
     *                      2 --> 1.13
     */
    public void setAuthVersionCode(int versionCode) {
        // Rejects any value other than 0, 1 or 2 before changing any state.
        if (versionCode != 0 && versionCode != 1 && versionCode != 2) {
            throw new IllegalArgumentException();
        }
        SDKVariates.AUTH_VERSION_CODE = versionCode;
        // 1 sets "v1.10" and 2 sets "v1.13", and both enable NEW_ADD_DEVICE_PROTOCOL. 0 empties
        // both version strings and leaves NEW_ADD_DEVICE_PROTOCOL as it was.
        switch (versionCode) {
            case 1:
                UserAuthRequestHelper.VERSION = "v1.10";
                UserAuthJsonRequestHelper.VERSION = "v1.10";
                SDKConfig.NEW_ADD_DEVICE_PROTOCOL = true;
                break;
            case 2:
                UserAuthRequestHelper.VERSION = "v1.13";
                UserAuthJsonRequestHelper.VERSION = "v1.13";
                SDKConfig.NEW_ADD_DEVICE_PROTOCOL = true;
                break;
            default:
                UserAuthRequestHelper.VERSION = "";
                UserAuthJsonRequestHelper.VERSION = "";
        }
    }

    /**
     * Switches native and Java logging together, so both layers stay consistent.
     */
    public void setLogShown(boolean isShow) {
        QvJniApi.showLog(isShow);
        LogUtil.LogSwitch(isShow);
    }

    public void setApplication(Application context) {
        SDKVariates.applicationContext = context;
    }

    /**
     * 初始化自连接时的参数
     *
     * @param address           连接地址
     * @param port              端口
     * @param oemId             oem 号
     * @param appId             appid
     * @param albumResourcePath 图片根路径
     * @param videoResourcePath 视频根路径
     * @param thumbResourcePath 缩略图根路径
     */
    public void initParams(Context applicationContext, String address, int port, String oemId, int appId
                           , String albumResourcePath, String videoResourcePath, String thumbResourcePath) {
        SDKVariates.ADDRESS = address;
        SDKVariates.PORT = port;
        SDKVariates.applicationContext = applicationContext;
        SDKVariates.OEM_ID = oemId;
        SDKVariates.APP_ID = appId;
        // For example, "host" and port 8000 give "host:8000". The saved value is written only when
        // it differs.
        String newLocalServerAddress = address + ":" + port;
        if (!SpUtil.getInstance().getLocalUrl().equals(newLocalServerAddress)) {
            SpUtil.getInstance().setLocalUrl(newLocalServerAddress);
        }
        VideoPlayer.setAlbumPath(albumResourcePath);
        VideoPlayer.setVideoPath(videoResourcePath);
        VideoPlayer.setThumbnailPath(thumbResourcePath);
        // Stays empty if the asset cannot be read; the native init below still runs with the empty
        // string.
        String configData = "";
        try {
            AssetManager manager = applicationContext.getAssets();
            InputStream inputStream = manager.open("CBBConfig.xml");
            configData = DataUtils.getInputStream2String(inputStream);
        } catch (IOException e) {
            LogUtil.printStackTrace(e);
        }
        // Commas are stripped from oemId before the native call; oemId must be non-null because
        // replaceAll is called on it.
        QvJniApi.init(configData,
                oemId.replaceAll(",",""),
                DataUtils.getUniqueId(applicationContext)
        );
    }

    /**
     * Read when start() builds the P2P client, so it must be set before start().
     */
    public void setP2pTestTimeout(int p2pTestTimeout) {
        this.p2pTestTimeout = p2pTestTimeout;
    }

    /**
     * The background task runs checkSavedConnect, starts the online helper and only then sets
     * isP2pInitFinish. The RxJava error handler is set synchronously afterwards, so errors that
     * cannot be delivered are logged rather than sent to the default handler.
     */
    public void start() {
        LogUtil.i("start sdk start");
        RxJavaUtils.RunOnSubThread(aLong -> LogUtil.i("start sdk end"), () -> {
            LogUtil.i(QvOpenSDK.getInstance().getVersionInfo());
            checkSavedConnect(SDKVariates.applicationContext, SDKVariates.OEM_ID);
            QvOnlineDeviceHelper.getInstance().start();
            QvLocationManager.getInstance().isP2pInitFinish = true;
        });

        try {
            // Guarded because setErrorHandler throws if RxJava plugins have been locked down.
            RxJavaPlugins.setErrorHandler(LogUtil::printStackTrace);
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }
    }

    public void resetConnect() {
        QvJniApi.ResetNetPortServer();
    }

    /**
     * Uses the cloud type of the cached direct device, or 1 when the uid is not cached.
     */
    public void addQuery(String uid) {
        QvDevice device = QvVariates.getDirectDevice(uid);
        int type = 1;
        if(null != device){
            type = device.getCloudType();
        }
        QvOnlineDeviceHelper.getInstance().addQuery(uid, type);
    }

    /**
     * A null or empty list does nothing. A uid that is not cached is wrapped in a new QvDevice
     * with only its umid set.
     */
    public void addQueryList(List<String> uids) {
        if(null != uids){
            if(uids.size() > 0){
                List<QvDevice> devices = new ArrayList<>();
                for(String uid : uids){
                    QvDevice device = QvVariates.getDirectDevice(uid);
                    if(null == device){
                        device = new QvDevice();
                        device.setUmid(uid);
                    }
                    devices.add(device);
                }
                QvOnlineDeviceHelper.getInstance().addQueryList(devices);
            }
        }
    }

    /**
     * An explicit type skips the cache lookup that the one-argument overload does.
     */
    public void addQuery(String uid, int type) {
        QvOnlineDeviceHelper.getInstance().addQuery(uid, type);
    }

    public void removeQuery(String uid) {
        QvDevice device = QvVariates.getDirectDevice(uid);
        int type = 1;
        if(null != device){
            type = device.getCloudType();
        }
        QvOnlineDeviceHelper.getInstance().removeQuery(uid, type);
    }

    /**
     * Queries every device in the cached device list.
     */
    public void addQueryList(){
        QvOnlineDeviceHelper.getInstance().addQueryList(QvVariates.getDeviceList());
    }

    /**
     * Null and empty lists are ignored instead of being forwarded.
     */
    public void addQueryListEx(List<QvDevice> devices){
        if (null != devices && !devices.isEmpty()) {
            QvOnlineDeviceHelper.getInstance().addQueryList(devices);
        }
    }

    public void addIpQueryList(List<String> ipList){
        QvOnlineDeviceHelper.getInstance().addIpQueryList(ipList);
    }

    public void addOnlineListener(QvOnlineDeviceHelper.DeviceOnlineStatusListener listener) {
        QvOnlineDeviceHelper.getInstance().addOnlineListener(listener);
    }

    public void removeOnlineListener(QvOnlineDeviceHelper.DeviceOnlineStatusListener listener) {
        QvOnlineDeviceHelper.getInstance().removeOnlineListener(listener);
    }

    /**
     * An empty key is ignored; a null key throws NullPointerException on length.
     */
    public void setAesKey(byte[] aesKey) {
        if (aesKey.length > 0) {
            EncryptUtil.initAesKey(aesKey);
            LogUtil.i("init encrypt");
        }
    }

    public void clearDevStateQuery(){
        QvOnlineDeviceHelper.getInstance().clearDevStateQuery();
    }

    /**
     * Clears the SpUtil store where initParams saves the local server URL.
     */
    public void clearLocalServerAddress() {
        SpUtil.getInstance().clear();
    }

    /**
     * Clears the v1 and v2 user sessions, alarms, cached devices and checked uids, then the online
     * queries and their listeners, and finally the device SDK state.
     */
    public void clearInfo(){
        LogUtil.i("clear Info");
        QvUserAuthCore.getInstance().cleanQvUser();
        QvAuthManager.getInstance().cleanQvUser();
        QvAlarmCore.getInstance().clear();
        QvVariates.cleanAll();
        SDKVariates.clearCheckedDevUidList();
        // getInstance() returns this same singleton, so this clears this object's queries.
        getInstance().clearDevStateQuery();
        QvOnlineDeviceHelper.getInstance().clearOnlineListener();
        QvDeviceSDK.getInstance().clean();
    }

    /**
     * Releases the down channel, resets the connected region, clears the saved server address and
     * destroys the native P2P client before clearing the cached user and device state.
     */
    public void release(){
        LogUtil.i("release sdk");
        DownChannelManager.getInstance().release();
        QvLocationManager.getInstance().resetCurrentConnectRegionId();
        clearLocalServerAddress();
        QvJniApi.destroyP2PClient();
        clearInfo();
    }
}
