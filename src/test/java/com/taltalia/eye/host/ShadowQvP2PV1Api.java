/*
 * Makes the V1 P2P library act as a client that is always connected. Creation, address queries and
 * port calls return 0 and do nothing, and the status-query, log and release calls are empty.
 * Device status is read from StandInSdk on each call. The LAN search is just a flag: between
 * lanSearchDeviceStart and lanSearchDeviceStop, lanSearchDeviceGet lists the StandInDevice entries
 * that are online and reachable.
 */
package com.taltalia.eye.host;

import com.taltalia.p2p.QvP2PManager;
import com.taltalia.p2pv1.QvP2PV1Api;
import com.taltalia.publico.entity.QvLanSearchInfo;
import com.taltalia.standin.StandInDevice;
import com.taltalia.standin.StandInSdk;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;

/**
 * Host side of the V1 P2P library: the client is always connected to its service, device states
 * and the LAN search come from the stand-in devices. System.loadLibrary is already a no-op under
 * Robolectric, so the class's static block runs as it is.
 */
@Implements(value = QvP2PV1Api.class, isInAndroidSdk = false)
public class ShadowQvP2PV1Api {

    /**
     * Starts false, so a get before any start finds nothing; it is static, so all callers in the
     * test process share it.
     */
    private static boolean searching;

    @Implementation
    protected static int createP2PClient(String serviceHost, int servicePort,
                                         String ustHost, int ustPort,
                                         String ustTestHost, int ustTestPort,
                                         String caPath, String keyPath,
                                         String certPath, String oem,
                                         String clientId, String authId, String authPassword,
                                         int timeout) {
        // Every argument is ignored and 0 is returned, so the SDK goes on as if the client had
        // been created.
        return 0;
    }

    @Implementation
    protected static int getDeviceStatus(String deviceId) {
        // The direct and plain status calls both read the same StandInSdk state, so they never
        // differ here.
        return StandInSdk.deviceStatus(deviceId);
    }

    @Implementation
    protected static int getDirectDeviceStatus(String deviceId) {
        return StandInSdk.deviceStatus(deviceId);
    }

    /**
     * Polling registrations are dropped, because getDeviceStatus reads the current state every
     * time it is called.
     */
    @Implementation
    protected static void addDeviceStatusQuery(String deviceId) {
    }

    @Implementation
    protected static void addDeviceListStatusQuery(String[] deviceIdList) {
    }

    @Implementation
    protected static void clearDeviceStatusQuery() {
    }

    @Implementation
    protected static void initLog() {
    }

    @Implementation
    protected static void release() {
    }

    @Implementation
    protected static void lanSearchDeviceClear() {
    }

    @Implementation
    protected static int lanSearchDeviceStart() {
        searching = true;
        return 0;
    }

    /** The online stand-in devices, as the LAN search reports them while it runs. */
    @Implementation
    protected static QvLanSearchInfo[] lanSearchDeviceGet() {
        // When no search is running, the result is an empty array, not null.
        if (!searching) return new QvLanSearchInfo[0];
        List<StandInDevice> all = StandInDevice.all();
        java.util.ArrayList<QvLanSearchInfo> found = new java.util.ArrayList<>();
        for (StandInDevice d : all) {
            // Unlike the V2 shadow, there is no onLan check: any device that is online and
            // reachable is reported.
            if (!d.online || d.unreachable) continue;
            QvLanSearchInfo info = new QvLanSearchInfo();
            info.setUid(d.id);
            info.setIpInfo(d.ip);
            info.setStreamPort(d.streamPort);
            // The channel count is the size of the device's channel list, so a device with two
            // channels reports 2.
            info.setChannel(d.channels.size());
            found.add(info);
        }
        return found.toArray(new QvLanSearchInfo[0]);
    }

    @Implementation
    protected static int lanSearchDeviceStop() {
        searching = false;
        return 0;
    }

    @Implementation
    protected static int getConnectStatus() {
        // The connection is always reported as connected, which is why reconnect can be empty.
        return QvP2PManager.SERVICE_CONNECT_STATUS_CONNECTED;
    }

    @Implementation
    protected static void reconnect() {
    }

    @Implementation
    protected static int queryServiceAddress(int type, int groupId) {
        return 0;
    }

    @Implementation
    protected static int setForceTrans(boolean isForceTrans) {
        return 0;
    }

    @Implementation
    protected static int addPort(String address, int port, int transService) {
        return 0;
    }

    @Implementation
    protected static void deletePort(int transService) {
    }
}
