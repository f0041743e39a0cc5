/*
 * A bean for one service address record, in which every field stays 0 or null until its setter
 * runs. haveAddress is the only check it offers.
 */
package com.taltalia.qvplayer.publico.entity;

/**
 * One cloud service address found by the P2P service query: its type and group, the HTTPS and UDP
 * addresses, and the window for the next query.
 */
public class QvServerInfo {

    private int type;
    private int groupId;
    private int currentIpGroupId;
    private String httpsUrl;
    private int httpsPort;
    private String httpsAddress;
    private String udpUrl;
    private int udpPort;
    /**
     * Both re-query bounds are stored as given, and nothing here checks that the minimum is not
     * above the maximum.
     */
    private int reSearchMinTime;
    private int reSearchMaxTime;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getCurrentIpGroupId() {
        return currentIpGroupId;
    }

    public void setCurrentIpGroupId(int currentIpGroupId) {
        this.currentIpGroupId = currentIpGroupId;
    }

    public String getHttpsUrl() {
        return httpsUrl;
    }

    public void setHttpsUrl(String httpsUrl) {
        this.httpsUrl = httpsUrl;
    }

    public int getHttpsPort() {
        return httpsPort;
    }

    public void setHttpsPort(int httpsPort) {
        this.httpsPort = httpsPort;
    }

    public String getHttpsAddress() {
        return httpsAddress;
    }

    public void setHttpsAddress(String httpsAddress) {
        this.httpsAddress = httpsAddress;
    }

    public String getUdpUrl() {
        return udpUrl;
    }

    public void setUdpUrl(String udpUrl) {
        this.udpUrl = udpUrl;
    }

    public int getUdpPort() {
        return udpPort;
    }

    public void setUdpPort(int udpPort) {
        this.udpPort = udpPort;
    }

    public int getReSearchMinTime() {
        return reSearchMinTime;
    }

    public void setReSearchMinTime(int reSearchMinTime) {
        this.reSearchMinTime = reSearchMinTime;
    }

    public int getReSearchMaxTime() {
        return reSearchMaxTime;
    }

    public void setReSearchMaxTime(int reSearchMaxTime) {
        this.reSearchMaxTime = reSearchMaxTime;
    }

    /**
     * True when an HTTPS address (or host) is known.
     */
    public boolean haveAddress() {
        // Either non-empty field is enough, and ports and UDP fields are not looked at; for
        // example, httpsAddress empty with httpsUrl null gives false, while a set httpsUrl alone
        // gives true.
        return (httpsAddress != null && !httpsAddress.isEmpty()) || (httpsUrl != null && !httpsUrl.isEmpty());
    }
}
