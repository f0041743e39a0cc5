/*
 * Bridges the client to the library loaded in the static block. Most methods are native, and the
 * plain static methods either hold the one registered listener per event kind or forward an event
 * to it. Each setter replaces the previous listener, and each forwarding method does nothing when
 * none is set. getIntState and setIntState treat an int as a bit set indexed by the kServerType
 * numbers, which is how service masks are built.
 */
package com.taltalia.p2pv2;

import com.taltalia.publico.entity.PortInfo;
import com.taltalia.publico.entity.QvLanSearchInfo;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvweb.publico.utils.SpUtil;

public class QvP2PV2Api {
    /**
     * Each constant is a bit position in a service mask, not a mask value; for example
     * kServerTypeP2PApp 8 stands for the bit value 256.
     */
    public final static int kServerTypeUserApp = 0;
    public final static int kServerTypeUserDev = 1;
    public final static int kServerTypeUserNoLogin = 2;
    public final static int kServerTypeUserDel = 3;
    public final static int kServerTypeAlarmDev = 4;
    public final static int kServerTypeAlarmApp = 5;
    public final static int kServerTypeP2PUst = 6;
    public final static int kServerTypeP2PDev = 7;
    public final static int kServerTypeP2PApp = 8;
    public final static int kServerTypeNatCheck = 9;
    public final static int kServerTypeUpgrade = 10;
    public final static int kServerTypeAppInfo = 11;

    public final static int kServerTypeAwaken = 12;
    public final static int kServerTypeOAuth2 = 13;
    public final static int kServerTypeCsmsDev = 14;
    public final static int kServerTypeCsmsUser = 15;
    public final static int kServerTypeOpsm = 16;
    public final static int kServerTypeDevShadow = 17;
    public final static int kServerTypeCspm = 18;
    public final static int kServerTypeLOG = 19;
    public final static int kServerTypeOpenApi = 20;
    public final static int kServerTypePushServer = 21;
    public final static int kServerTypeSSO = 22;

    public static final int ONLINE_MASK_P2P = 0;  //连接通道设备
    public static final int ONLINE_MASK_SLEEP = 1;  //连接低功耗设备

    /**
     * States returned by getP2PConnectStatus, in order; only CONNECT_STATUS_CONNECTED counts as
     * connected for QvP2PClientV2.
     */
    public static final int CONNECT_STATUS_UN_INIT = 0;   //p2p服务未初始化
    public static final int CONNECT_STATUS_INIT = 1;      //p2p服务已初始化，但未进行过ust检测
    public static final int CONNECT_STATUS_CONNECTING = 2;//p2p服务正在检测ust可用地址
    public static final int CONNECT_STATUS_CONNECTED = 3; //p2p服务已经连接上ust

    native static int getP2PConnectStatus();
    /**
     *
     * @param serviceUrl 各类服务查询地址
     * @param ust 正式ust地址
     * @param testUst 测试用ust地址
     * @param capath ca证书路径
     * @param keypath HTTPS访问密钥路径
     * @param certpath HTTPS证书路径
     * @param mqttKeepAliveTime mqtt保活时间（秒）
     */
    public native static int createP2PClient(String serviceUrl, String ust, String testUst, String capath, String keypath, String certpath, String oem, String clientID, String appType, String appID, int forcetrans, int mqttKeepAliveTime);

    native static void release(); //释放资源

    native static void reset(); //通知客户端去重连ust服务器

    native static void reconnect();

    native static int setConfigJson(String json);

    native static void setDefaultServiceMask(int defaultServiceMask);

    public static native void delCurrentDevP2pLink(String devId);

    public interface LogCallBack {
        void showLog(String log);
    }

    public interface OnServiceQueryListener {
        void onQuery(QvP2PV2ServiceInfo[] serviceInfo);
    }

    public interface DeviceMTUListener {
        void onGetMTU(String devId, int mtu);
    }

    /**
     * Forwards a service query result to the one registered listener; with none registered, the
     * result is dropped.
     */
    public static void getServerData(QvP2PV2ServiceInfo[] serviceInfo) {
        if (onServiceQueryListener != null) {
            onServiceQueryListener.onQuery(serviceInfo);
        }
    }

    public static void setOnServiceQueryListener(OnServiceQueryListener listener) {
        onServiceQueryListener = listener;
    }

    public static void setDeviceMTUListener(DeviceMTUListener listener) {
        deviceMTUListener = listener;
    }

    /**
     * Forwards a measured MTU to the registered listener, which QvP2PClientV2 uses to decide
     * whether to drop the device's current link.
     */
    public static void subDevMtuTestResult(String devId, int mtu) {
        if (deviceMTUListener != null) {
            deviceMTUListener.onGetMTU(devId, mtu);
        }
    }

    /**
     * Stores only positive values, so zero or a negative value leaves the last saved keep-alive in
     * place; QvP2PClientV2.initSDK reads the stored value at the next client creation.
     */
    public static void subMqttKeepAliveSec(int second) {
        LogUtil.i("subMqttKeepAliveSec:"+second);
        if (second > 0) {
            SpUtil.getInstance().setP2pMqttKeepAliveSec(second);
        }
    }

    native static String getMqttPassword();

    /**
     * Tests bit id of key: for key 5 (binary 101), id 2 gives 5 & 4 = 4, so true, and id 1 gives
     * 0, so false.
     */
    public static boolean getIntState(int key, int id) {
        return (key & (1 << id)) > 0;
    }

    /**
     * Returns a new value and leaves the caller's variable untouched. Key 5 with id 1 opened gives
     * 7, and 7 with id 0 closed gives 6; setting a bit that is already set changes nothing.
     */
    public static int setIntState(int key, int id, boolean isOpen) {
        int state = 1 << id;
        if (isOpen) {
            key |= state;
        } else {
            key &= ~state;
        }
        return key;
    }

    public interface UstConnectStatusListener {
        void onChange(int state);
    }

    public static void setUstConnectStatusListener(UstConnectStatusListener listener) {
        ustConnectStatusListener = listener;
    }

    public static void getUstStatus(int state) {
        if (ustConnectStatusListener != null) {
            ustConnectStatusListener.onChange(state);
        }
    }

    public interface DeviceConnectListener {
        void onDisconnect(String devid, int onlineIndex); //提供给UX侧对应设备离线了
    }
    public static void setDeviceConnectListener(DeviceConnectListener listener) {
        deviceConnectListener = listener;
    }
    public static void getDeviceDisConnect(String devId,int onlineIndex){
        if(deviceConnectListener != null) {
            deviceConnectListener.onDisconnect(devId, onlineIndex);
        }
    }

    public interface DeviceOnlineStatusListener {
        void onStatusChange(String deviceId, int status);
    }

    public static void setDeviceOnlineStatusListener(DeviceOnlineStatusListener listener) {
        deviceOnlineStatusListener = listener;
    }

    public static void setDeviceOnlineStatus(String deviceId, int status) {
        if (deviceOnlineStatusListener != null) {
            deviceOnlineStatusListener.onStatusChange(deviceId, status);
        }
    }

    public interface DeviceAddPortMsgListener {
        void onGetAddPortMsg(String devId, int chnNum, int connType, String appPubIp, String devPubIp, int connTime, int customType);
    }

    public static void setDeviceAddPortMsgListener(DeviceAddPortMsgListener listener) {
        deviceAddPortMsgListener = listener;
    }

    /**
     * Forwards a port report to the registered listener, which QvP2PClientV2 uses to write one
     * database record per report.
     */
    public static void subAddPortMsgReport(String devId, int chnNum, int connType, String appPubIp, String devPubIp, int connTime, int customType) {
        if (deviceAddPortMsgListener != null) {
            deviceAddPortMsgListener.onGetAddPortMsg(devId, chnNum, connType, appPubIp, devPubIp, connTime, customType);
        }
    }

    /**
     * Each listener field holds at most one listener; registering again replaces it, and
     * registering null silences that event.
     */
    private static UstConnectStatusListener ustConnectStatusListener;
    private static OnServiceQueryListener onServiceQueryListener; //服务查询监听
    private static DeviceMTUListener deviceMTUListener; //MTU 测试结果监听
    private static DeviceOnlineStatusListener deviceOnlineStatusListener;
    private static DeviceAddPortMsgListener deviceAddPortMsgListener;
    private static DeviceConnectListener deviceConnectListener;

    /**
     * Starts from ONLINE_MASK_P2P, which is 0, and sets the bit for each given position. For
     * example, generateMask(0, 1) gives 3, no arguments give 0, and repeated positions change
     * nothing.
     */
    public static int generateMask(int... types) {
        int typeMask = ONLINE_MASK_P2P;
        for (int one : types) {
            typeMask = QvP2PV2Api.setIntState(typeMask, one, true);
        }
        return typeMask;
    }

    native static int queryServiceAddress(int serviceTypeMask, int timeout);

    native static int queryServiceAddressEx(int serviceTypeMask, int timeout, QvQueryServiceCallback callback);

    native static PortInfo addPortByP2P(String devId, int monChn, int localPort, int msgType, int p2pType, int mtu, int timeout);

    native static int deletePortByP2P(int port);

    native static boolean checkPort(int port);

    native static QvLanSearchInfo[] lanSearchDeviceGet();

    native static int lanSearchDeviceStart();

    native static int lanSearchDeviceStop();

    native static void lanSearchDeviceClear();

    native static int addDeviceStatusQuery(String devId);

    native static int addDeviceListStatusQuery(String[] devIdList);

    native static int getDeviceStatus(String devId);
    native static int getDirectDeviceStatus(String devId);

    native static int getDeviceConnectType(String devId);

    native static int deviceAwaken(String devId);

    native static void initLog();

    /**
     * Routes library log lines to LogUtil under the "QvP2P_V2" tag.
     */
    public static void jniLog(String log) {
        LogUtil.jniLog("QvP2P_V2", log);
    }

    static {
        // Runs on first use of the class, so the library is loaded and logging is set up before
        // any native method can be called.
        System.loadLibrary("qv-p2p-v2");
        initLog();
    }
}
