package com.taltalia.publico.entity;

/**
 * The type Network config data.
 */
public class QvNetworkConfigInfo {
    /**
     * Is dhcp.
     */
    private boolean dhcp,
    /**
     * Is use dhcp.
     */
    DHCPMode;
    /**
     * Network card name.
     */
    private String name,
    /**
     * The Ip.
     */
    ip,
    /**
     * The Mac.
     */
    mac,
    /**
     * The Ipaddress.
     */
    ipaddress,
    /**
     * The Sub mask.
     */
    subMask,
    /**
     * The Gat way.
     */
    gatWay,
    /**
     * The Gateway.
     */
    gateway,
    /**
     * The Dns.
     */
    dns,
    /**
     * The Secondarydns.
     */
    secondarydns,
    /**
     * The Net work http port.
     */
    netWorkHttpPort,
    /**
     * The Net work https port.
     */
    netWorkHttpsPort,
    /**
     * The Net work rtsp port.
     */
    netWorkRTSPPort,
    /**
     * The Dual network card str.
     */
    dualNetworkCardStr;

    /**
     * Gets dns.
     *
     * @return the dns
     */
    public String getDns() {
        // Plain holder with no parsing or validation. Every value is stored and returned exactly
        // as given, and null is allowed everywhere.
        return dns;
    }


    /**
     * Gets dual network card str.
     *
     * @return the dual network card str
     */
    public String getDualNetworkCardStr() {
        return dualNetworkCardStr;
    }

    /**
     * Gets gat way.
     *
     * @return the gat way
     */
    public String getGatWay() {
        // gatWay and gateway are separate fields with separate accessors. Setting one never
        // changes the other.
        return gatWay;
    }

    /**
     * Gets gateway.
     *
     * @return the gateway
     */
    public String getGateway() {
        return gateway;
    }

    /**
     * Gets ip.
     *
     * @return the ip
     */
    public String getIp() {
        // ip and ipaddress are likewise independent; nothing here keeps them in step.
        return ip;
    }

    /**
     * Gets ipaddress.
     *
     * @return the ipaddress
     */
    public String getIpaddress() {
        return ipaddress;
    }

    /**
     * Gets mac.
     *
     * @return the mac
     */
    public String getMac() {
        return mac;
    }

    /**
     * Gets name.
     *
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * Gets net work http port.
     *
     * @return the net work http port
     */
    public String getNetWorkHttpPort() {
        // Ports are kept as strings. No numeric conversion or range check happens in this class.
        return netWorkHttpPort;
    }

    /**
     * Gets net work https port.
     *
     * @return the net work https port
     */
    public String getNetWorkHttpsPort() {
        return netWorkHttpsPort;
    }

    /**
     * Gets net work rtsp port.
     *
     * @return the net work rtsp port
     */
    public String getNetWorkRTSPPort() {
        return netWorkRTSPPort;
    }

    /**
     * Gets secondarydns.
     *
     * @return the secondarydns
     */
    public String getSecondarydns() {
        return secondarydns;
    }

    /**
     * Gets sub mask.
     *
     * @return the sub mask
     */
    public String getSubMask() {
        return subMask;
    }

    /**
     * Is dhcp mode boolean.
     *
     * @return the boolean
     */
    public boolean isDHCPMode() {
        // DHCPMode and dhcp are independent flags, each changed only by its own setter.
        return DHCPMode;
    }


    /**
     * Is use dhcp.
     *
     * @return the boolean
     */
    public boolean isDhcp() {
        return dhcp;
    }

    /**
     * Sets use dhcp mode.
     *
     * @param DHCPMode the dhcp mode
     */
    public void setDHCPMode(boolean DHCPMode) {
        this.DHCPMode = DHCPMode;
    }

    /**
     * Sets dhcp.
     *
     * @param dhcp the dhcp
     */
    public void setDhcp(boolean dhcp) {
        this.dhcp = dhcp;
    }

    /**
     * Sets dns.
     *
     * @param dns the dns
     */
    public void setDns(String dns) {
        this.dns = dns;
    }

    /**
     * Sets dual network card str.
     *
     * @param dualNetworkCardStr the dual network card str
     */
    public void setDualNetworkCardStr(String dualNetworkCardStr) {
        this.dualNetworkCardStr = dualNetworkCardStr;
    }

    /**
     * Sets gat way.
     *
     * @param gatWay the gat way
     */
    public void setGatWay(String gatWay) {
        this.gatWay = gatWay;
    }

    /**
     * Sets gateway.
     *
     * @param gateway the gateway
     */
    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    /**
     * Sets ip.
     *
     * @param ip the ip
     */
    public void setIp(String ip) {
        this.ip = ip;
    }

    /**
     * Sets ipaddress.
     *
     * @param ipaddress the ipaddress
     */
    public void setIpaddress(String ipaddress) {
        this.ipaddress = ipaddress;
    }

    /**
     * Sets mac.
     *
     * @param mac the mac
     */
    public void setMac(String mac) {
        this.mac = mac;
    }

    /**
     * Sets name.
     *
     * @param name the name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Sets net work http port.
     *
     * @param netWorkHttpPort the net work http port
     */
    public void setNetWorkHttpPort(String netWorkHttpPort) {
        this.netWorkHttpPort = netWorkHttpPort;
    }

    /**
     * Sets net work https port.
     *
     * @param netWorkHttpsPort the net work https port
     */
    public void setNetWorkHttpsPort(String netWorkHttpsPort) {
        this.netWorkHttpsPort = netWorkHttpsPort;
    }

    /**
     * Sets net work rtsp port.
     *
     * @param netWorkRTSPPort the net work rtsp port
     */
    public void setNetWorkRTSPPort(String netWorkRTSPPort) {
        this.netWorkRTSPPort = netWorkRTSPPort;
    }

    /**
     * Sets secondarydns.
     *
     * @param secondarydns the secondarydns
     */
    public void setSecondarydns(String secondarydns) {
        this.secondarydns = secondarydns;
    }

    /**
     * Sets sub mask.
     *
     * @param subMask the sub mask
     */
    public void setSubMask(String subMask) {
        this.subMask = subMask;
    }
}
