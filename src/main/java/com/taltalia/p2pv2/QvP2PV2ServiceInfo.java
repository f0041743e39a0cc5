package com.taltalia.p2pv2;

/**
 * One service entry as the V2 P2P library reports it: type, group (and the group of the phone's
 * current address), address with its extra parameter, and the re-query window. The library fills
 * the public fields.
 */
public class QvP2PV2ServiceInfo {

    public int type;
    public int group;
    public int currentGroup;
    public String address;
    public String param;
    public int reSearchMinTime;
    public int reSearchMaxTime;

    public int getType() {
        return type;
    }

    public int getGroup() {
        return group;
    }

    public int getCurrentGroup() {
        return currentGroup;
    }

    public String getAddress() {
        return address;
    }

    public String getParam() {
        return param;
    }

    public int getReSearchMinTime() {
        return reSearchMinTime;
    }

    public int getReSearchMaxTime() {
        return reSearchMaxTime;
    }
}
