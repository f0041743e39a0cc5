package com.taltalia.eye.host;

import com.taltalia.p2pv2.QvP2PV2Api;

import com.taltalia.publico.entity.PortInfo;
import com.taltalia.publico.entity.QvLanSearchInfo;
import com.taltalia.standin.StandInDevice;
import com.taltalia.standin.StandInDeviceCgi;
import com.taltalia.standin.StandInSdk;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host side of the V2 P2P library: naming the class here makes Robolectric load it through its
 * own class loader, where System.loadLibrary is a no-op and the native methods answer with their
 * defaults.
 */
@Implements(value = QvP2PV2Api.class, isInAndroidSdk = false)
public class ShadowQvP2PV2Api {

    /** The device list's online state: the stand-in device's. */
    @Implementation
    protected static int getDeviceStatus(String devId) {
        return StandInSdk.deviceStatus(devId);
    }

    @Implementation
    protected static int getDirectDeviceStatus(String devId) {
        return StandInSdk.deviceStatus(devId);
    }

    /**
     * A P2P port to a stand-in device, when it is online: its stream port for a stream mapping
     * (monChn 0), its CGI port (StandInDeviceCgi) for a CGI one (1 or 2).
     */
    @Implementation
    protected static PortInfo addPortByP2P(String devId, int monChn, int localPort, int msgType, int p2pType, int mtu, int timeout) throws Exception {
        PortInfo info = new PortInfo();
        StandInDevice device = StandInDevice.get(devId);
        boolean online = device != null && StandInSdk.isOnline(devId);
        info.setPort(!online ? -1 : monChn == 0 ? device.streamPort : StandInDeviceCgi.port(device));
        info.setType(1);
        return info;
    }

    private static volatile boolean lanSearching;

    @Implementation
    protected static int lanSearchDeviceStart() {
        lanSearching = true;
        return 0;
    }

    @Implementation
    protected static int lanSearchDeviceStop() {
        lanSearching = false;
        return 0;
    }

    @Implementation
    protected static void lanSearchDeviceClear() {
    }

    /** The online stand-in devices on the LAN (onLan), as the LAN search reports them while it runs. */
    @Implementation
    protected static QvLanSearchInfo[] lanSearchDeviceGet() {
        java.util.List<QvLanSearchInfo> found = new java.util.ArrayList<>();
        for (StandInDevice d : StandInDevice.all()) {
            if (!lanSearching || !d.onLan || !d.online || d.unreachable) continue;
            QvLanSearchInfo info = new QvLanSearchInfo();
            info.setUid(d.id);
            info.setIpInfo(d.ip);
            info.setStreamPort(d.streamPort);
            info.setChannel(d.channels.size());
            found.add(info);
        }
        return found.toArray(new QvLanSearchInfo[0]);
    }
}
