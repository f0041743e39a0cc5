/*
 * Adapts the shared P2P manager contract onto the static calls of QvP2PV2Api, through one lazily
 * created instance. Initialization builds a default service mask and passes it to the client
 * first. It then hands the stored relay addresses, certificate paths and identity values to
 * createP2PClient. The service-query listener later writes the relay and test addresses it
 * receives back into preferences, so the next initialization uses them. Caller-side service type
 * indexes become bit masks of QvP2PV2Api server types on the way out and are mapped back to
 * indexes on the way in, while per-device transport type and MTU are read from and written to the
 * device lists in QvVariates.
 */
package com.taltalia.p2pv2;

import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.taltalia.openapi.QvVariates;
import com.taltalia.p2p.QvP2PManager;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.db.entity.QvAppReportUstRecordBean;
import com.taltalia.publico.db.entity.QvAppReportUstRecordBean_Table;
import com.taltalia.publico.entity.PortInfo;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvLanSearchInfo;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.publico.utils.NetworkPortUtil;
import com.taltalia.qvplayer.publico.entity.QvServerInfo;
import com.taltalia.qvweb.publico.utils.NetUtil;
import com.taltalia.qvweb.publico.utils.SpUtil;

public class QvP2PClientV2 extends QvP2PManager {
    /**
     * The relay address is kept in encrypted preferences and the test address in plain
     * preferences; both are read at initialization and rewritten by the service-query listener.
     */
    private static final String SP_KEY_UST_ADDRESS = "p2p_v2_ust";
    private static final String SP_KEY_UST_TEST_ADDRESS = "p2p_v2_test_ust";

    /**
     * Sets the default service mask before creating the client, so the client starts with it. The
     * keep-alive seconds come from the value that QvP2PV2Api.subMqttKeepAliveSec stores when it
     * receives a positive figure, and force-trans is passed as 1 or 0.
     */
    @Override
    protected void initSDK() {
        LogUtil.i("p2p version: v3.2");
        QvP2PV2Api.setDefaultServiceMask(getAllMask());
        int mqttKeepAliveTime = SpUtil.getInstance().getP2pMqttKeepAliveSec();
        LogUtil.i("p2p client id:"+this.getClientId());
        QvP2PV2Api.createP2PClient(createServiceUrl(), getUstAddress(), getUstTestAddress(), getCaPath(), getKeyPath(), getCertPath(), getOem(), getClientId(), getAppType(), getAppId(), isForceTrans() ? 1 : 0, mqttKeepAliveTime);
        LogUtil.i("p2p client id finish");
    }

    /**
     * Only CONNECT_STATUS_CONNECTED (3) counts, so the uninitialized, initialized-but-unchecked
     * and still-connecting states all return false.
     */
    @Override
    public boolean isConnectUst() {
        return getConnectStatus() == QvP2PV2Api.CONNECT_STATUS_CONNECTED;
    }

    @Override
    public int addPort(String devId, int monChn, int localPort, int msgType) {
        return doAddPort(devId, monChn, localPort, msgType);
    }

    /**
     * Same as the four-argument overload, but with a local port value of -1.
     */
    @Override
    public int addPort(String devId, int monChn, int msgType) {
        return doAddPort(devId, monChn, -1, msgType);
    }

    /**
     * Opens a port with the device's last known transport type and MTU. A positive port means
     * success, and only then is the transport type actually used stored back for the device, so
     * the next call for it starts from that type. A zero or negative result is returned unchanged
     * and leaves the stored type alone.
     */
    private int doAddPort(String devId, int monChn, int localPort, int msgType) {
        PortInfo portInfo = QvP2PV2Api.addPortByP2P(devId, monChn, localPort, msgType, getDeviceP2PType(devId), getDeviceMTU(devId), getTimeout());
        int port = portInfo.getPort();
        if (port > 0) {
            setDeviceP2PType(devId, portInfo.getType());
        }
        return port;
    }

    private static void setDeviceP2PType(String devId, int p2pType) {
        LogUtil.i("setDeviceP2PType:" + devId + " type:" + p2pType);
        QvVariates.setDeviceAndCloudDoorbellDeviceP2PType(devId, p2pType);
    }

    /**
     * Looks the device up first among direct devices, then among cloud doorbell devices. An
     * unknown device gets type 9, and so does any device whose isHsDevice is true; any other
     * device uses its own P2P scheme.
     */
    private static int getDeviceP2PType(String devId) {
        int p2pType = 9;
        QvDevice device = QvVariates.getDirectDevice(devId);
        if (device == null) {
            // device is null try look for cloud doorbell device
            device = QvVariates.getDirectCloudDoorbellDevice(devId);
            if (device == null) {
                return p2pType;
            }
        }
        p2pType = device.isHsDevice() ? 9 : device.getP2pScheme();
        return p2pType;
    }

    private static void setDeviceMTU(String devId, int mtu) {
        LogUtil.i("setDeviceP2PType:" + devId + " MTU:" + mtu);
        QvVariates.setDeviceAndCloudDoorbellDeviceMTU(devId, mtu);
    }

    /**
     * Uses the same two-list lookup as the transport type. An unknown device gets 1200, while a
     * known device returns its stored MTU as is, which can be 0; the MTU listener treats such a 0
     * like the 1200 default.
     */
    private static int getDeviceMTU(String devId) {
        int defaultMTU = 1200;
        QvDevice device = QvVariates.getDirectDevice(devId);
        if (device == null) {
            device = QvVariates.getDirectCloudDoorbellDevice(devId);
            if (device == null) {
                return defaultMTU;
            }
        }
        return device.getMTU();
    }

    @Override
    public void deletePort(int port) {
        QvP2PV2Api.deletePortByP2P(port);
    }

    @Override
    public boolean checkPort(int port) {
        return QvP2PV2Api.checkPort(port);
    }

    public String getUstAddress() {
        return SpUtil.getInstance().getEncryptValue(SP_KEY_UST_ADDRESS);
    }

    public String getUstTestAddress() {
        return SpUtil.getInstance().getValue(SP_KEY_UST_TEST_ADDRESS);
    }

    @Override
    public String getMqttPassword() {
        return QvP2PV2Api.getMqttPassword();
    }

    /**
     * Written by the service-query listener and read back by getUstAddress, getAddress and
     * initSDK.
     */
    public void setUstAddress(String address) {
        SpUtil.getInstance().setEncryptValue(SP_KEY_UST_ADDRESS, address);
    }

    public void setUstTestAddress(String address) {
        SpUtil.getInstance().setValue(SP_KEY_UST_TEST_ADDRESS, address);
    }

    @Override
    public String getAddress() {
        return getUstAddress();
    }

    /**
     * Translates the caller's index mask, then wraps the callback so results come back converted
     * element by element, in the same order and length; a null array is passed on as null.
     */
    @Override
    public int queryServiceAddress(int serviceType, int timeout, final com.taltalia.p2p.QvQueryServiceCallback callback) {
        return QvP2PV2Api.queryServiceAddressEx(getQueryMask(serviceType), timeout, new QvQueryServiceCallback() {
            @Override
            public void onQuery(QvP2PV2ServiceInfo[] serviceInfo) {
                if (serviceInfo == null) {
                    callback.onQuery(null);
                    return;
                }

                QvServerInfo[] infos = new QvServerInfo[serviceInfo.length];
                for (int i = 0; i < serviceInfo.length; i++) {
                    QvServerInfo info = getQvServiceInfo(serviceInfo[i]);
                    infos[i] = info;
                }
                callback.onQuery(infos);
            }
        });
    }

    @Override
    public int queryServiceAddress(int serviceType, int timeout) {
        return QvP2PV2Api.queryServiceAddress(getQueryMask(serviceType), timeout);
    }

    /**
     * Returns an empty string when no service URL is set. A value that does not start with "http"
     * gets the https scheme in front, and either way ":" plus the service port is appended; a
     * value with "http" only later in it still counts as bare.
     */
    private String createServiceUrl() {
        if (getServiceUrl() == null) return "";
        if (getServiceUrl().indexOf("http") != 0) {
            return "https://" + getServiceUrl() + ":" + getServicePort();
        } else {
            return getServiceUrl() + ":" + getServicePort();
        }
    }

    /**
     * Each bit i of queryType is a caller-side service index, the same numbering getQvServiceInfo
     * maps back to. Bit 0 picks one of three user server types by login mode (1 gives no-login, 3
     * gives deleted, anything else the normal app user). Bit 2 picks both the P2P app and
     * NAT-check servers, and bits 1 and 3 to 10 map one to one through checkMask. Example:
     * queryType 5 (bits 0 and 2) in a default login mode gives bits 0, 8 and 9, that is 1 + 256 +
     * 512 = 769.
     */
    private int getQueryMask(int queryType) {
        int queryMask = 0;
        int type = queryType;

        if (QvP2PV2Api.getIntState(type, 0)) {
            switch (SDKConfig.getLoginMode()) {
                case 1:
                    queryMask = QvP2PV2Api.setIntState(queryMask, QvP2PV2Api.kServerTypeUserNoLogin, true);
                    break;
                case 3:
                    queryMask = QvP2PV2Api.setIntState(queryMask, QvP2PV2Api.kServerTypeUserDel, true);
                    break;
                default:
                    queryMask = QvP2PV2Api.setIntState(queryMask, QvP2PV2Api.kServerTypeUserApp, true);
                    break;
            }
        }

        if (QvP2PV2Api.getIntState(type, 2)) {
            queryMask = QvP2PV2Api.setIntState(queryMask, QvP2PV2Api.kServerTypeP2PApp, true);
            queryMask = QvP2PV2Api.setIntState(queryMask, QvP2PV2Api.kServerTypeNatCheck, true);
        }
        queryMask = checkMask(queryMask, type, 1, QvP2PV2Api.kServerTypeAlarmApp);
        queryMask = checkMask(queryMask, type, 3, QvP2PV2Api.kServerTypeAppInfo);
        queryMask = checkMask(queryMask, type, 4, QvP2PV2Api.kServerTypeOAuth2);
        queryMask = checkMask(queryMask, type, 5, QvP2PV2Api.kServerTypeCsmsUser);
        queryMask = checkMask(queryMask, type, 6, QvP2PV2Api.kServerTypeCspm);
        queryMask = checkMask(queryMask, type, 7, QvP2PV2Api.kServerTypeLOG);
        queryMask = checkMask(queryMask, type, 8, QvP2PV2Api.kServerTypeOpenApi);
        queryMask = checkMask(queryMask, type, 9, QvP2PV2Api.kServerTypePushServer);
        queryMask = checkMask(queryMask, type, 10, QvP2PV2Api.kServerTypeSSO);

        LogUtil.i("query mask: " + queryMask);
        return queryMask;
    }

    /**
     * Sets bit v2ServerType in queryMask only when bit serverType of type is set; otherwise
     * queryMask comes back unchanged.
     */
    private int checkMask(int queryMask, int type, int serverType, int v2ServerType) {
        if (QvP2PV2Api.getIntState(type, serverType)) {
            queryMask = QvP2PV2Api.setIntState(queryMask, v2ServerType, true);
        }
        return queryMask;
    }

    /**
     * With a configured type mask, this translates it and then forces the P2P app, NAT-check and
     * app-info bits on. Without one, it builds a fixed set: the login-mode user type plus alarm,
     * P2P app, NAT check, app info, OAuth2, CSMS user, CSPM and log. Open API, push and SSO are
     * not in this default set.
     */
    private int getAllMask() {
        if (getQueryServiceTypeMask() != 0) {
            int queryMask = QvP2PV2Api.setIntState(getQueryMask(getQueryServiceTypeMask()), QvP2PV2Api.kServerTypeP2PApp, true);
            queryMask = QvP2PV2Api.setIntState(queryMask, QvP2PV2Api.kServerTypeNatCheck, true);
            queryMask = QvP2PV2Api.setIntState(queryMask, QvP2PV2Api.kServerTypeAppInfo, true);
            return queryMask;
        } else {
            int queryMask = 0;
            switch (SDKConfig.getLoginMode()) {
                case 1:
                    queryMask = QvP2PV2Api.setIntState(queryMask, QvP2PV2Api.kServerTypeUserNoLogin, true);
                    break;
                case 3:
                    queryMask = QvP2PV2Api.setIntState(queryMask, QvP2PV2Api.kServerTypeUserDel, true);
                    break;
                default:
                    queryMask = QvP2PV2Api.setIntState(queryMask, QvP2PV2Api.kServerTypeUserApp, true);
                    break;
            }
            queryMask = QvP2PV2Api.setIntState(queryMask, QvP2PV2Api.kServerTypeAlarmApp, true);
            queryMask = QvP2PV2Api.setIntState(queryMask, QvP2PV2Api.kServerTypeP2PApp, true);
            queryMask = QvP2PV2Api.setIntState(queryMask, QvP2PV2Api.kServerTypeNatCheck, true);
            queryMask = QvP2PV2Api.setIntState(queryMask, QvP2PV2Api.kServerTypeAppInfo, true);
            queryMask = QvP2PV2Api.setIntState(queryMask, QvP2PV2Api.kServerTypeOAuth2, true);
            queryMask = QvP2PV2Api.setIntState(queryMask, QvP2PV2Api.kServerTypeCsmsUser, true);
            queryMask = QvP2PV2Api.setIntState(queryMask, QvP2PV2Api.kServerTypeCspm, true);
            queryMask = QvP2PV2Api.setIntState(queryMask, QvP2PV2Api.kServerTypeLOG, true);
            return queryMask;
        }
    }

    /**
     * Converts one result to the caller-side form. A non-empty address gets a trailing "/", and a
     * null or empty one becomes an empty string. The server type is mapped back to the caller
     * index used by getQueryMask, with all three user variants collapsing to 0; unlisted types
     * pass through as their raw server type value.
     */
    private QvServerInfo getQvServiceInfo(QvP2PV2ServiceInfo serviceInfo) {
        QvServerInfo info = new QvServerInfo();
        info.setCurrentIpGroupId(serviceInfo.getCurrentGroup());
        info.setGroupId(serviceInfo.getGroup());
        String address = serviceInfo.getAddress();
        if (!TextUtils.isEmpty(address)) {
            address = address + "/";
        } else {
            address = "";
        }
        info.setHttpsAddress(address);
        info.setReSearchMinTime(serviceInfo.getReSearchMinTime());
        info.setReSearchMaxTime(serviceInfo.getReSearchMaxTime());
        switch (serviceInfo.getType()) {
            case QvP2PV2Api.kServerTypeUserApp:
            case QvP2PV2Api.kServerTypeUserNoLogin:
            case QvP2PV2Api.kServerTypeUserDel:
                info.setType(0);
                break;
            case QvP2PV2Api.kServerTypeAlarmApp:
                info.setType(1);
                break;
            case QvP2PV2Api.kServerTypeP2PApp:
                info.setType(2);
                break;
            case QvP2PV2Api.kServerTypeAppInfo:
                info.setType(3);
                break;
            case QvP2PV2Api.kServerTypeOAuth2:
                info.setType(4);
                break;
            case QvP2PV2Api.kServerTypeCsmsUser:
                info.setType(5);
                break;
            case QvP2PV2Api.kServerTypeCspm:
                info.setType(6);
                break;
            case QvP2PV2Api.kServerTypeLOG:
                info.setType(7);
                break;
            case QvP2PV2Api.kServerTypeOpenApi:
                info.setType(8);
                break;
            case QvP2PV2Api.kServerTypePushServer:
                info.setType(9);
                break;
            case QvP2PV2Api.kServerTypeSSO:
                info.setType(10);
                break;
            default:
                info.setType(serviceInfo.getType());
                break;
        }
        return info;
    }

    @Override
    public int getVersion() {
        return 1;
    }

    @Override
    public QvLanSearchInfo[] lanSearchDeviceGet() {
        return QvP2PV2Api.lanSearchDeviceGet();
    }

    @Override
    public int lanSearchDeviceStart() {
        return QvP2PV2Api.lanSearchDeviceStart();
    }

    /**
     * Starts from the full default mask and clears the three bits that getAllMask always forces
     * on, so those servers are left out of this query.
     */
    @Override
    public int queryAccountServiceAddress(int timeout) {
        int mask = getAllMask();
        mask = QvP2PV2Api.setIntState(mask, QvP2PV2Api.kServerTypeP2PApp, false);
        mask = QvP2PV2Api.setIntState(mask, QvP2PV2Api.kServerTypeNatCheck, false);
        mask = QvP2PV2Api.setIntState(mask, QvP2PV2Api.kServerTypeAppInfo, false);
        return QvP2PV2Api.queryServiceAddress(mask, timeout);
    }

    @Override
    public int lanSearchDeviceStop() {
        return QvP2PV2Api.lanSearchDeviceStop();
    }

    @Override
    public void lanSearchDeviceClear() {
        QvP2PV2Api.lanSearchDeviceClear();
    }

    @Override
    public void setDeviceConnectListener(final OnDeviceConnectListener deviceConnectListener) {
        QvP2PV2Api.setDeviceConnectListener(new QvP2PV2Api.DeviceConnectListener() {
            @Override
            public void onDisconnect(final String devId, final int onlineIndex) {
                deviceConnectListener.onDisConnect(devId, onlineIndex);
            }
        });
    }

    @Override
    public int getConnectStatus() {
        return QvP2PV2Api.getP2PConnectStatus();
    }

    /**
     * Drops every locally tracked port mapping and resets the client before sending the setting as
     * JSON of the form {"p2p":{"forceTrans":1}}, or 0 when turned off. The result is whatever
     * setConfigJson returns.
     */
    @Override
    public int setDeviceForceTrans(boolean isForceTrans) {
        NetworkPortUtil.clearAllPort();
        QvP2PV2Api.reset();
        String json = "{\"p2p\":{\"forceTrans\":" + (isForceTrans ? 1 : 0) + "}}";
        return QvP2PV2Api.setConfigJson(json);
    }

    public int setConfigJson(String json) {
        return QvP2PV2Api.setConfigJson(json);
    }

    /**
     * The listener gets true only for CONNECT_STATUS_CONNECTED; every other state, connecting
     * included, is reported as false.
     */
    @Override
    public void setOnUstConnectListener(final OnUstConnectListener listener) {
        QvP2PV2Api.setUstConnectStatusListener(new QvP2PV2Api.UstConnectStatusListener() {
            @Override
            public void onChange(int state) {
                listener.onStatusChange(state == QvP2PV2Api.CONNECT_STATUS_CONNECTED);
            }
        });
    }

    /**
     * Installs three listeners at once. In the service-query handler, entries with an empty
     * address are skipped. A P2P app entry is saved as the relay address, in the form address +
     * "/?" + param, only when its group equals the current group, and it is forwarded either way.
     * A NAT-check entry only replaces the test address and is never forwarded, while every other
     * type is converted and forwarded.
     */
    @Override
    public void setOnServiceQueryListener(final OnServiceQueryListener listener) {
        QvP2PV2Api.setOnServiceQueryListener(new QvP2PV2Api.OnServiceQueryListener() {
            @Override
            public void onQuery(QvP2PV2ServiceInfo[] serviceInfo) {
                for (QvP2PV2ServiceInfo info : serviceInfo) {
                    if (TextUtils.isEmpty(info.getAddress())) continue;
                    switch (info.getType()) {
                        case QvP2PV2Api.kServerTypeP2PApp:
                            if (info.group == info.currentGroup) {
                                setUstAddress(info.getAddress() + "/?" + info.getParam());
                            }
                            listener.onQuery(getQvServiceInfo(info));
                            break;
                        case QvP2PV2Api.kServerTypeNatCheck:
                            setUstTestAddress(info.getAddress());
                            break;
                        default:
                            listener.onQuery(getQvServiceInfo(info));
                            break;
                    }
                }
            }
        });

        QvP2PV2Api.setDeviceMTUListener(new QvP2PV2Api.DeviceMTUListener() {
            @Override
            public void onGetMTU(String devId, int mtu) {
                //如果测得的MTU小于设备当前的MTU，则需要重新进行匹配端口
                int currentMTU = getDeviceMTU(devId);
                // Besides the smaller-than-current case, a stored MTU of 0 is compared as if it
                // were 1200. Example: stored 1400 and measured 1200 resets the device's ports,
                // deletes its link and then stores 1200; stored 1200 and measured 1400 only stores
                // 1400.
                if (currentMTU > mtu || (currentMTU == 0 && 1200 > mtu)) {
                    LogUtil.i("delCurrentDevP2pLink, old:" + currentMTU + "  new:" + mtu);
                    NetworkPortUtil.resetPort(devId);
                    QvP2PV2Api.delCurrentDevP2pLink(devId);
                }
                // Stored in every case, so the next addPort for this device passes the measured
                // MTU.
                setDeviceMTU(devId, mtu);
            }
        });
        // Each add-port report is written as one QvAppReportUstRecordBean row, with the app
        // version, network type and operator, device model, OS release and the current time in two
        // fields.
        QvP2PV2Api.setDeviceAddPortMsgListener(new QvP2PV2Api.DeviceAddPortMsgListener() {
            @Override
            public void onGetAddPortMsg(final String devId, final int chnNum, final int connType, final String appPubIp, final String devPubIp, final int connTime, final int customType) {
                LogUtil.i("delCurrentDevP2pLink, devid:" + devId + "  mon_chn:" + chnNum + "  type:" + connType + "  appPubIp:" + appPubIp + "  devPubIp:" + devPubIp + "  connTime:" + connTime + "  result:" + customType);

                //应用上报的数据
                String appVersion = "";
                // If the package lookup throws, the version stays an empty string and the record
                // is still written.
                try {
                    appVersion = SDKVariates.applicationContext.getPackageManager().
                            getPackageInfo(SDKVariates.applicationContext.getPackageName(), 0).versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                QvAppReportUstRecordBean_Table.insert(new QvAppReportUstRecordBean(getOem(),
                        getAppId(),
                        SDKVariates.ALARM_CLIENT_ID,
                        devId,
                        connType,
                        chnNum,
                        NetUtil.getAppNetType(),
                        appPubIp,
                        devPubIp,
                        null,
                        (long) connTime,
                        null,
                        null,
                        appVersion,
                        "v3.2",
                        NetUtil.getNetOperator(),
                        Build.MODEL,
                        Build.VERSION.RELEASE,
                        System.currentTimeMillis(),
                        customType,
                        System.currentTimeMillis()));
            }
        });

    }

    @Override
    public void addDeviceListStatusQuery(String[] devIds) {
        QvP2PV2Api.addDeviceListStatusQuery(devIds);
    }

    @Override
    public void addDeviceStatusQuery(String devId) {
        QvP2PV2Api.addDeviceStatusQuery(devId);
    }

    @Override
    public void clearDeviceStatusQuery() {

    }

    @Override
    public int getDeviceStatus(String devId) {
        return QvP2PV2Api.getDeviceStatus(devId);
    }

    @Override
    public int getDirectDeviceStatus(String devId) {
        return QvP2PV2Api.getDirectDeviceStatus(devId);
    }

    @Override
    public int getDeviceConnectType(String devId) {
        return QvP2PV2Api.getDeviceConnectType(devId);
    }

    /**
     * Reconnecting goes through reset, not through the separate reconnect method of QvP2PV2Api.
     */
    @Override
    public void reconnect() {
        QvP2PV2Api.reset();
    }

    @Override
    public void release() {
        QvP2PV2Api.release();
    }

    /**
     * Private so that SingletonHolder holds the only instance; the holder class is initialized on
     * the first getInstance call, which creates the instance lazily and only once.
     */
    private QvP2PClientV2() {
    }

    private static class SingletonHolder {
        private static final QvP2PClientV2 instance = new QvP2PClientV2();
    }

    public static QvP2PClientV2 getInstance() {
        return SingletonHolder.instance;
    }
}
