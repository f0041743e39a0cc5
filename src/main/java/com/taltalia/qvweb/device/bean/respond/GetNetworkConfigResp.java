/*
 * Maps the XML envelope a device returns for a network-configuration query onto nested beans
 * through the Simple XML framework. The envelope holds a body with an error code and optional
 * content, and the content holds one network block. That block carries the primary addressing and
 * a base block of ports, DNS, routing, capability flags and a list of LAN interfaces. Simple fills
 * the annotated fields directly, and no state is shared between the types. A missing element
 * marked required = false leaves its field at the Java default or the field's initializer.
 */
package com.taltalia.qvweb.device.bean.respond;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * strict = false lets Simple skip elements and attributes this class does not declare, so extra
 * tags from the device do not fail the read.
 */
@Root(name = "envelope", strict = false)
public class GetNetworkConfigResp {
    /**
     * With no required flag, Simple's default of required applies, so an envelope without a body
     * element makes the read throw instead of giving a null body.
     */
    @Element
    private Body body;

    /**
     * Simple can build the bean through this no-argument constructor and then assign the annotated
     * fields.
     */
    public GetNetworkConfigResp() {
    }

    public GetNetworkConfigResp(Body body) {
        this.body = body;
    }

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    @Root(name = "body", strict = false)
    public static class Body {
        /**
         * Primitive int, so a reply with no error element reads as 0 and cannot be told apart from
         * an explicit 0.
         */
        @Element(name = "error", required = false)
        private int error;
        /**
         * Null when the reply has no content element, so a caller going through getContent() to
         * getNetwork() must check each step for null.
         */
        @Element(name = "content", required = false)
        private Content content;

        public Body(int error, Content content) {
            this.error = error;
            this.content = content;
        }

        public Body() {
        }

        public Content getContent() {
            return content;
        }

        public int getError() {
            return error;
        }

        public void setContent(Content content) {
            this.content = content;
        }

        public void setError(int error) {
            this.error = error;
        }
    }

    @Root(name = "content", strict = false)
    public static class Content {
        @Element(name = "network", required = false)
        private Network network;

        public Content() {
        }

        public Content(Network network) {
            this.network = network;
        }

        public Network getNetwork() {
            return network;
        }

        public void setNetwork(Network network) {
            this.network = network;
        }
    }

    @Root(name = "network", strict = false)
    public static class Network {
        /**
         * Primitive boolean: a missing idhcp element reads as false, the same as an explicit
         * false, whereas Lan.dhcp is a Boolean and stays null.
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
        /**
         * This field is separate from the dns and secondarydns fields in Base. Each is filled from
         * its own element at its own level, and nothing here copies one into the other.
         */
        @Element(name = "secondarydns", required = false)
        private String secondarydns;

        public String getSecondarydns() {
            return secondarydns;
        }

        public void setSecondarydns(String secondarydns) {
            this.secondarydns = secondarydns;
        }

        /**
         * Declaring this field after the accessors has no effect on reading, since Simple binds by
         * annotation and not by position in the class.
         */
        @Element(name = "base", required = false)
        private Base base;

        public Network() {
        }

        /**
         * Leaves dns, secondarydns and base null; the seven-argument form sets them as well.
         */
        public Network(boolean idhcp, String address, String submask, String gateway) {
            this.idhcp = idhcp;
            this.address = address;
            this.submask = submask;
            this.gateway = gateway;
        }

        public Network(boolean idhcp, String address, String submask, String gateway,
                       String dns,String secondarydns, Base base) {
            this.idhcp = idhcp;
            this.address = address;
            this.submask = submask;
            this.gateway = gateway;
            this.dns = dns;
            this.secondarydns = secondarydns;
            this.base = base;
        }

        public String getAddress() {
            return address;
        }

        public Base getBase() {
            return base;
        }

        public String getDns() {
            return dns;
        }

        public String getGateway() {
            return gateway;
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

        public void setBase(Base base) {
            this.base = base;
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

        public void setSubmask(String submask) {
            this.submask = submask;
        }
    }

    @Root(name = "base", strict = false)
    public static class Base {
        /**
         * Every Base value is kept as raw element text. Ports such as httpport are not parsed, so
         * "80" stays the string "80", and a caller that needs a number must parse it and handle
         * text that is not numeric.
         */
        @Element(name = "transfermode", required = false)
        private String transfermode;
        @Element(name = "transferpolicy", required = false)
        private Transferpolicy transferpolicy;
        @Element(name = "httpport", required = false)
        private String httpport;       // 网络设置端口号
        @Element(name = "rtspport", required = false)
        private String rtspport;    //流端口号
        @Element(name = "httpsport", required = false)
        private String httpsport;
        @Element(name = "secondarydns", required = false)
        private String secondarydns;
        @Element(name = "autodns", required = false)
        private String autodns;
        @Element(name = "dns", required = false)
        private String dns;
        @Element(name = "rtspurl", required = false)
        private String rtspurl;
        @Element(name = "mediaport", required = false)
        private String mediaport;
        @Element(name = "maxusers", required = false)
        private String maxusers;
        @Element(name = "hsdownload", required = false)
        private String hsdownload;
        @Element(name = "handsetport", required = false)
        private String handsetport;
        @Element(name = "defaultroute", required = false)
        private Defaultroute defaultroute;
        @Element(name = "innerip", required = false)
        private String innerip;
        @Element(name = "ability", required = false)
        private Ability ability;
        /**
         * Holds the per-interface LAN entries; it stays null when the base block has no lanlist
         * element.
         */
        @Element(name = "lanlist", required = false)
        private Lanlist lanlist;

        public String getDns() {
            return dns;
        }

        public String getSecondarydns() {
            return secondarydns;
        }

        public String getRtspport() {
            return rtspport;
        }

        public String getHttpport () {
            return httpport;
        }

        public String getHttpsport() {
            return httpsport;
        }
        public Lanlist getLanlist() {
            return lanlist;
        }

        public void setLanlist(Lanlist lanlist) {
            this.lanlist = lanlist;
        }

        public void setDns(String dns) {
            this.dns = dns;
        }

        public void setSecondarydns(String secondarydns) {
            this.secondarydns = secondarydns;
        }

        public void setRtspport(String rtspport) {
            this.rtspport= rtspport;
        }

        public void setHttpport(String httpport) {
            this.httpport = httpport;
        }

        public void setHttpsport(String httpsport) {
            this.httpsport = httpsport;
        }
    }



    @Root(name = "transferpolicy")
    public static class Transferpolicy {
        @Element(name = "value", required = false)
        private String value;
        @Element(name = "supported", required = false)
        private String supported;
    }

    @Root(name = "defaultroute")
    public static class Defaultroute {
        @Element(name = "value", required = false)
        private String value;
        @Element(name = "supported", required = false)
        private String supported;
    }

    @Root(name = "lanlist")
    public static class Lanlist {
        @ElementList(inline = true, required = false)
        private List<Lan> lan;

        public List<Lan> getLan() {
            return lan;
        }

        public void setLan(List<Lan> lan) {
            this.lan = lan;
        }
    }

    @Root(name = "lan")
    public static class Lan {
        @Element(name = "ipaddress", required = false)
        private String ipaddress;
        @Element(name = "mac", required = false)
        private String mac;
        @Element(name = "subnetmask", required = false)
        private String subnetmask;
        @Element(name = "name", required = false)
        private String name;
        @Element(name = "gateway", required = false)
        private String gateway;
        /**
         * Holds a value paired with its supported text, both kept as raw strings.
         */
        @Element(name = "nctype", required = false)
        private Nctype nctype;

        public Boolean getDhcp() {
            return dhcp;
        }

        public void setDhcp(Boolean dhcp) {
            this.dhcp = dhcp;
        }

        /**
         * Boolean rather than boolean, so a lan without a dhcp element gives null, and unboxing
         * getDhcp() straight into a boolean would then throw NullPointerException.
         */
        @Element(name = "dhcp", required = false)
        private Boolean dhcp;

        public String getIpaddress() {
            return ipaddress;
        }

        public String getMac() {
            return mac;
        }

        public String getSubnetmask() {
            return subnetmask;
        }

        public String getName() {
            return name;
        }

        public String getGateway() {
            return gateway;
        }

        public void setIpaddress(String ipaddress) {
            this.ipaddress = ipaddress;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setGateway(String gateway) {
            this.gateway = gateway;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public void setSubnetmask(String subnetmask) {
            this.subnetmask = subnetmask;
        }

        public Nctype getNctype() {
            return nctype;
        }

        public void setNctype(Nctype nctype) {
            this.nctype = nctype;
        }
    }

    @Root(name = "nctype")
    public static class Nctype {

        public String getSupported() {
            return supported;
        }

        public void setSupported(String supported) {
            this.supported = supported;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        @Element(name = "supported", required = false)
        private String supported;
        @Element(name = "value", required = false)
        private String value;
    }

    /**
     * Capability flags are kept as the raw element strings, and nothing here turns them into
     * booleans.
     */
    @Root(name = "ability")
    public static class Ability {
        @Element(name = "valid", required = false)
        private String valid;
        @Element(name = "support_dhcp", required = false)
        private String support_dhcp;
        @Element(name = "support_multi_eth", required = false)
        private String support_multi_eth;
        @Element(name = "support_innerip", required = false)
        private String support_innerip;
        @Element(name = "nr", required = false)
        private String nr;
        @Element(name = "hd", required = false)
        private String hd;
    }
}
