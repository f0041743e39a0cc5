package com.taltalia.publico.entity;

/**
 * How a device can be reached right now: the P2P state (3 or 4 online, -1 or 1 still being
 * queried, else offline; p2pOnline says which); whether it
 * answers on the LAN (and where) or through P2P, and its direct-connect mode.
 */
public class QvDeviceOnlineStatus {

    private String uid;

    private int status;

    private String localIp;

    private int localPort;

    private int directMode;

    private boolean lanOnline;

    private boolean p2pOnline;

    public QvDeviceOnlineStatus(String uid, int status) {
        this.uid = uid;
        this.status = status;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getLocalIp() {
        return localIp;
    }

    public void setLocalIp(String localIp) {
        this.localIp = localIp;
    }

    public int getLocalPort() {
        return localPort;
    }

    public void setLocalPort(int localPort) {
        this.localPort = localPort;
    }

    public int getDirectMode() {
        return directMode;
    }

    public void setDirectMode(int directMode) {
        this.directMode = directMode;
    }

    public boolean isLanOnline() {
        return lanOnline;
    }

    public void setLanOnline(boolean lanOnline) {
        this.lanOnline = lanOnline;
    }

    public boolean isP2pOnline() {
        return p2pOnline;
    }

    public void setP2pOnline(boolean p2pOnline) {
        this.p2pOnline = p2pOnline;
    }

    @Override
    public String toString() {
        return "QvDeviceOnlineStatus{uid='" + uid + "', status=" + status + ", localIp='" + localIp + "'}";
    }
}
