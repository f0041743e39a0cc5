/*
 * Describes a device network configuration as nested holders. The outer object wraps a Network,
 * which wraps a Base with ports, DNS servers and a list of Lan interfaces, and each Lan may carry
 * an Nctype value with its supported string. Objects are built bottom-up through the constructors,
 * and every level keeps the references it is given.
 */
package com.taltalia.qvweb.device.entity;

import java.util.List;

public class QvNetworkConfigurationInfo {

    /**
     * Assigned only in the constructor; the outer class has no accessor for it.
     */
    private Network network;

    public QvNetworkConfigurationInfo(Network network){
        this.network = network;
    }

    public static class Network
    {
        private Base base;

        /**
         * Network only passes through the Base it is given.
         */
        public Network(Base base){this.base = base;}

        public Base getBase() {
            return base;
        }

        public void setBase(Base base) {
            this.base = base;
        }
    }

    /**
     * Port and DNS fields are strings, not numbers; no constructor sets the three ports, so they
     * stay null until their setters run.
     */
    public static class Base{
        private List<Lan> lanlist;
        private String dns;
        private String secondarydns;
        private String rtspport;
        private String httpport;
        private String httpsport;

        /**
         * Full Base constructor; the ports still start null.
         */
        public Base(List<Lan> lanlist,String dns,String secondarydns){
            this.lanlist = lanlist;
            this.dns = dns;
            this.secondarydns = secondarydns;
        }

        /**
         * Leaves dns and secondarydns null.
         */
        public Base(List<Lan> lanlist){
            this.lanlist = lanlist;
        }

        public String getDns() {
            return dns;
        }

        public String getHttpport() {
            return httpport;
        }

        public String getHttpsport() {
            return httpsport;
        }

        /**
         * The accessor pair getLan and setLan reads and writes the lanlist field, so bean-style
         * tools see a property named lan while field-based ones see lanlist.
         */
        public List<Lan> getLan() {
            return lanlist;
        }

        public String getRtspport() {
            return rtspport;
        }

        public String getSecondarydns() {
            return secondarydns;
        }

        public void setDns(String dns) {
            this.dns = dns;
        }

        public void setHttpport(String httpport) {
            this.httpport = httpport;
        }

        public void setHttpsport(String httpsport) {
            this.httpsport = httpsport;
        }

        public void setLan(List<Lan> lanlist) {
            this.lanlist = lanlist;
        }

        public void setRtspport(String rtspport) {
            this.rtspport = rtspport;
        }

        public void setSecondarydns(String secondarydns) {
            this.secondarydns = secondarydns;
        }
    }

    /**
     * One network interface; the address, mask and gateway are kept as strings in whatever form
     * the caller supplies.
     */
    public static class Lan{
        private String name;
        private Nctype nctype;
        private boolean dhcp;
        private String ipaddress;
        private String mac;
        private String subnetmask;
        private String gateway;

        public Lan(String name,Nctype nctype,boolean dhcp,String ipaddress,String mac,String subnetmask,String gateway){
            this.name = name;
            this.nctype = nctype;
            this.dhcp = dhcp;
            this.ipaddress = ipaddress;
            this.mac = mac;
            this.subnetmask = subnetmask;
            this.gateway = gateway;
        }

        /**
         * Same as the other constructor minus nctype, which stays null, so callers of getNctype
         * must handle null.
         */
        public Lan(String name, boolean dhcp, String ipaddress, String mac, String subnetmask, String gateway){
            this.name = name;
            this.dhcp = dhcp;
            this.ipaddress = ipaddress;
            this.mac = mac;
            this.subnetmask = subnetmask;
            this.gateway = gateway;
        }

        /**
         * getDhcp and isDhcp both return the same field.
         */
        public boolean getDhcp() { return dhcp; }

        public String getGateway() {
            return gateway;
        }

        public String getIpaddress() {
            return ipaddress;
        }

        public String getMac() {
            return mac;
        }

        public String getName() {
            return name;
        }

        public Nctype getNctype() {
            return nctype;
        }

        public String getSubnetmask() {
            return subnetmask;
        }

        public boolean isDhcp(){ return dhcp;}

        public void setDhcp(boolean dhcp){ this.dhcp = dhcp;}

        public void setGateway(String gateway) {
            this.gateway = gateway;
        }

        public void setIpaddress(String ipaddress) {
            this.ipaddress = ipaddress;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNctype(Nctype nctype) {
            this.nctype = nctype;
        }

        public void setSubnetmask(String subnetmask) {
            this.subnetmask = subnetmask;
        }
    }

    /**
     * Two strings, a value and a supported string, with no parsing or validation.
     */
    public static class Nctype{
        private String value;
        private String supported;

        public Nctype(String value,String supported){
            this.value = value;
            this.supported = supported;
        }

        public String getSupported() {
            return supported;
        }

        public String getValue() {
            return value;
        }

        public void setSupported(String supported) {
            this.supported = supported;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

}
