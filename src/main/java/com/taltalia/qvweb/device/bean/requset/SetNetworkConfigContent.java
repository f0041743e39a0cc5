/*
 * Builds the IP settings body: content holds a network element with a DHCP flag and address,
 * submask, gateway, dns and secondarydns strings. Two constructors cover the cases: the
 * four-argument form leaves both DNS strings null, so they are omitted from the XML, while the
 * six-argument form sets them too. The addresses are plain strings written as given, with no
 * format check.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content")
public class SetNetworkConfigContent {

    /**
     * Optional, so a null network writes an empty content element.
     */
    @Element(name = "network", required = false)
    private Network network;

    public SetNetworkConfigContent() {
    }

    public SetNetworkConfigContent(Network network) {
        this.network = network;
    }

    public Network getNetwork() {
        return network;
    }

    public void setNetwork(Network network) {
        this.network = network;
    }


    @Root(name = "network", strict = false)
    public static class Network {
        /**
         * This is a primitive, so idhcp is always written and is false unless set. The address
         * fields are still sent when it is true, as long as they are non-null.
         */
        @Element(name = "idhcp", required = false)
        private boolean idhcp;
        @Element(name = "address", required = false)
        private String address;
        @Element(name = "submask", required = false)
        private String submask;
        @Element(name = "gateway", required = false)
        private String gateway;
        @Element(name = "dns", required = false)
        private String dns;
        @Element(name = "secondarydns", required = false)
        private String secondarydns;

        public Network() {
        }

        /**
         * Leaves dns and secondarydns null. For example, (true, a, m, g) writes only idhcp,
         * address, submask and gateway.
         */
        public Network(boolean idhcp, String address, String submask, String gateway) {
            this.idhcp = idhcp;
            this.address = address;
            this.submask = submask;
            this.gateway = gateway;
        }

        /**
         * Takes the arguments in the same order as the four-argument form, then the primary and
         * secondary DNS.
         */
        public Network(boolean idhcp, String address, String submask, String gateway, String dns, String secondarydns) {
            this.idhcp = idhcp;
            this.address = address;
            this.submask = submask;
            this.gateway = gateway;
            this.dns = dns;
            this.secondarydns = secondarydns;
        }

        public String getAddress() {
            return address;
        }

        public String getDns() {
            return dns;
        }

        public String getGateway() {
            return gateway;
        }

        public String getSecondarydns() {
            return secondarydns;
        }

        public String getSubmask() {
            return submask;
        }

        public boolean isIdhcp() {
            return idhcp;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setDns(String dns) {
            this.dns = dns;
        }

        public void setGateway(String gateway) {
            this.gateway = gateway;
        }

        public void setIdhcp(boolean idhcp) {
            this.idhcp = idhcp;
        }

        public void setSecondarydns(String secondarydns) {
            this.secondarydns = secondarydns;
        }

        public void setSubmask(String submask) {
            this.submask = submask;
        }
    }

}
