/*
 * Singleton V1 implementation of the P2P manager that forwards most operations to the static
 * native bridge QvP2PV1Api. It also keeps UST server addresses in shared preferences. When a
 * service query reports a type-2 server, the wrapped listener stores its HTTPS and UDP endpoints,
 * and a later initSDK passes the stored values to createP2PClient along with the base-class
 * configuration. The UST addresses used at start-up therefore come from an earlier query result or
 * from the setUst setters.
 */
package com.taltalia.p2pv1;

import android.content.SharedPreferences;

import com.taltalia.p2p.QvP2PManager;
import com.taltalia.p2p.QvQueryServiceCallback;
import com.taltalia.publico.entity.QvLanSearchInfo;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvplayer.publico.entity.QvServerInfo;
import com.taltalia.qvweb.publico.utils.SpUtil;

public class QvP2PClientV1 extends QvP2PManager {

    /**
     * Preference keys shared by the setUst setters, the getters read in initSDK, and the listener
     * that saves type-2 query results.
     */
    private static final String SP_KEY_UST_URL = "p2p_v1_ust";
    private static final String SP_KEY_UST_PORT = "p2p_v1_ust_port";
    private static final String SP_KEY_UST_TEST_URL = "p2p_v1_test_ust";
    private static final String SP_KEY_UST_TEST_PORT = "p2p_v1_test_ust_port";

    /**
     * Private, so the only instance is the one SingletonHolder creates.
     */
    private QvP2PClientV1() {

    }

    /**
     * The JVM creates the instance once, when SingletonHolder is first initialized by the first
     * call here.
     */
    public static QvP2PClientV1 getInstance() {
        return SingletonHolder.instance;
    }

    @Override
    public void addDeviceListStatusQuery(String[] deviceIdList) {
        QvP2PV1Api.addDeviceListStatusQuery(deviceIdList);
    }

    @Override
    public void addDeviceStatusQuery(String deviceId) {
        QvP2PV1Api.addDeviceStatusQuery(deviceId);
    }

    @Override
    public boolean checkPort(int transService) {
        return true;
    }

    @Override
    public void clearDeviceStatusQuery() {
        QvP2PV1Api.clearDeviceStatusQuery();
    }

    @Override
    public void deletePort(int transService) {
        QvP2PV1Api.deletePort(transService);
    }

    /**
     * This is the cached UST HTTPS URL, not the service URL set on the base class.
     */
    @Override
    public String getAddress() {
        return getUstUrl();
    }

    @Override
    public int getConnectStatus() {
        return QvP2PV1Api.getConnectStatus();
    }

    @Override
    public int getDeviceConnectType(String uid) {
        return QvP2PV1Api.getDeviceConnectType(uid);
    }

    @Override
    public int getDeviceStatus(String deviceId) {
        return QvP2PV1Api.getDeviceStatus(deviceId);
    }

    @Override
    public int getDirectDeviceStatus(String deviceId) {
        return QvP2PV1Api.getDirectDeviceStatus(deviceId);
    }

    @Override
    public String getMqttPassword() {
        return "";
    }

    /**
     * The stored port is clamped to at least 0, so a stored -1 is returned as 0.
     */
    public int getUstPort() {
        return Math.max(SpUtil.getInstance().getIntValue(SP_KEY_UST_PORT), 0);
    }

    public int getUstTestPort() {
        return Math.max(SpUtil.getInstance().getIntValue(SP_KEY_UST_TEST_PORT), 0);
    }

    public String getUstUrl() {
        return SpUtil.getInstance().getValue(SP_KEY_UST_URL);
    }

    public String getUstUrlTest() {
        return SpUtil.getInstance().getValue(SP_KEY_UST_TEST_URL);
    }

    @Override
    public int getVersion() {
        return VERSION_V1;
    }

    @Override
    protected void initSDK() {
        // Argument order follows the native signature, which takes the key path before the cert
        // path. The three path getters copy assets here, which works because init stored the
        // Context first.
        QvP2PV1Api.createP2PClient(
                getServiceUrl(), getServicePort(),
                getUstUrl(), getUstPort(),
                getUstUrlTest(), getUstTestPort(),
                getCaPath(), getKeyPath(), getCertPath(), getOem(), getClientId(),
                getAuthId(), getAuthPwd(), getP2pTestTimeout()
        );
    }

    @Override
    public boolean isConnectUst() {
        // True only for SERVICE_CONNECT_STATUS_CONNECTED (2); FAIL, INIT and CONNECTING all give
        // false.
        return getConnectStatus() == SERVICE_CONNECT_STATUS_CONNECTED;
    }

    @Override
    public void lanSearchDeviceClear() {
        QvP2PV1Api.lanSearchDeviceClear();
    }

    @Override
    public QvLanSearchInfo[] lanSearchDeviceGet() {
        return QvP2PV1Api.lanSearchDeviceGet();
    }

    @Override
    public int lanSearchDeviceStart() {
        return QvP2PV1Api.lanSearchDeviceStart();
    }

    @Override
    public int lanSearchDeviceStop() {
        return QvP2PV1Api.lanSearchDeviceStop();
    }

    @Override
    public int queryAccountServiceAddress(int groupId) {
        // Always sends fixed service type 3 with the caller's group id.
        return QvP2PV1Api.queryServiceAddress(3, groupId);
    }

    @Override
    public void reconnect() {
        QvP2PV1Api.reconnect();
    }

    @Override
    public void release() {
        QvP2PV1Api.release();
    }

    @Override
    public int addPort(String address, int port, int type, int transService) {
        return QvP2PV1Api.addPort(address, port, transService);
    }

    @Override
    public int addPort(String address, int port, int transService) {
        return QvP2PV1Api.addPort(address, port, transService);
    }

    @Override
    public int queryServiceAddress(int type, int groupId) {
        return QvP2PV1Api.queryServiceAddress(type, groupId);
    }

    @Override
    public int queryServiceAddress(int type, int groupId, QvQueryServiceCallback callback) {
        LogUtil.i("current not support");
        return 0;
    }

    @Override
    public void setDeviceConnectListener(OnDeviceConnectListener listener) {

    }

    @Override
    public int setDeviceForceTrans(boolean isForceTrans) {
        return QvP2PV1Api.setForceTrans(isForceTrans);
    }

    @Override
    public void setOnServiceQueryListener(final OnServiceQueryListener onServiceQueryListener) {
        // The bridge keeps one static listener, so this replaces any earlier one; the caller's
        // listener is wrapped so that results can also be cached.
        QvP2PV1Api.setOnServiceQueryListener(new OnServiceQueryListener() {
            @Override
            public void onQuery(QvServerInfo serverInfo) {
                // The caller is notified before the addresses are saved, so code inside onQuery
                // that reads getUstUrl still sees the previous value.
                onServiceQueryListener.onQuery(serverInfo);
                // type 2 is the UST server: cache its addresses
                if (serverInfo.getType() == 2) {
                    // This runs on the main thread, where getServerData delivers results. The
                    // HTTPS endpoint becomes the UST address and the UDP endpoint the UST test
                    // address. commit writes synchronously, so the values are stored before
                    // onQuery returns.
                    SharedPreferences.Editor editor = SpUtil.getInstance().getEditor();
                    editor.putString(SP_KEY_UST_URL, serverInfo.getHttpsUrl());
                    editor.putInt(SP_KEY_UST_PORT, serverInfo.getHttpsPort());
                    editor.putString(SP_KEY_UST_TEST_URL, serverInfo.getUdpUrl());
                    editor.putInt(SP_KEY_UST_TEST_PORT, serverInfo.getUdpPort());
                    editor.commit();
                }
            }
        });
    }

    @Override
    public void setOnUstConnectListener(OnUstConnectListener listener) {

    }

    /**
     * These write the same keys the query listener fills, so a later type-2 result overwrites
     * values set here.
     */
    public void setUstPort(int port) {
        SpUtil.getInstance().setIntValue(SP_KEY_UST_PORT, port);
    }

    public void setUstTestPort(int port) {
        SpUtil.getInstance().setIntValue(SP_KEY_UST_TEST_PORT, port);
    }

    public void setUstUrl(String ust) {
        SpUtil.getInstance().setValue(SP_KEY_UST_URL, ust);
    }

    public void setUstUrlTest(String ustTest) {
        SpUtil.getInstance().setValue(SP_KEY_UST_TEST_URL, ustTest);
    }

    private static class SingletonHolder {
        private static final QvP2PClientV1 instance = new QvP2PClientV1();
    }
}
