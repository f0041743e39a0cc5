/*
 * Reads a device's DDNS settings reply with Simple XML. The path runs from the envelope to the
 * body (error and content), then to network and ddns. Ddns holds an option carrying a ddnstype and
 * a datalist of data entries, each with its own ddnstype, address, port and login fields. Every
 * class implements Serializable, so the whole parsed tree can go through Java serialization. Every
 * element is optional, so any level may be null and a missing error reads as 0.
 */
package com.taltalia.qvweb.device.bean.respond;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name="envelope",strict = false)
public class DeviceDDNSInfoResp implements Serializable {

    /**
     * Optional: a reply without a body parses to a null body, so callers must check each level
     * down to the data list.
     */
    @Element(name = "body",required = false)
    private Body body;

    public Body getBody() {
        return body;
    }

    @Root(name = "body",strict = false)
    public static class Body implements Serializable {
        @Element(name = "error",required = false)
        private int error;


        @Element(name = "content",required = false)
        private Content content;

        public Content getContent() {
            return content;
        }



        public int getError() {
            return error;
        }

    }

    @Root(name = "content",strict = false)
    public static class Content implements Serializable {


        @Element(name = "network",required = false)
        private Network network;

        public Network getNetwork() {
            return network;
        }


        public void setNetwork(Network network) {
            this.network = network;
        }
    }


    @Root(name = "network",strict = false)
    public static class Network implements Serializable {


        @Element(name = "ddns",required = false)
        private DDNS ddns;

        public DDNS getDdns() {
            return ddns;
        }


        public void setDdns(DDNS ddns) {
            this.ddns = ddns;
        }
    }


    /**
     * Both children are optional. Option carries a ddnstype of its own, separate from the one held
     * by each data entry.
     */
    @Root(name = "ddns",strict = false)
    public static class DDNS implements Serializable {

        @Element(name = "datalist",required = false)
        private DataList datalist;
        @Element(name = "option",required = false)
        private Option option;

        public DataList getDatalist() {
            return datalist;
        }

        public Option getOption() {
            return option;
        }



        public void setDatalist(DataList datalist) {
            this.datalist = datalist;
        }


        public void setOption(Option option) {
            this.option = option;
        }
    }


    @Root(name = "datalist",strict = false)
    public static class DataList implements Serializable {
        /**
         * Inline list: data elements sit directly inside datalist with no extra wrapper. The
         * accessors are named getDatalist and setDatalist, yet they read and write this data list.
         */
        @ElementList(inline = true,required = false)
        private List<Data> data;

        public List<Data> getDatalist() {
            return data;
        }

        public void setDatalist(List<Data> data) {
            this.data = data;
        }
    }


    @Root(name = "option",strict = false)
    public static class Option implements Serializable {
        @Element(name = "ddnstype",required = false)
        private String ddnstype;

        public String getDdnstype() {
            return ddnstype;
        }


        public void setDdnstype(String ddnstype) {
            this.ddnstype = ddnstype;
        }
    }

    @Root(name = "data",strict = false)
    public static class Data implements Serializable {
        /**
         * Boxed Boolean, so an absent enable element leaves null, which is distinct from false.
         */
        @Element(name = "enable",required = false)
        private Boolean enable;

        @Element(name = "ddnstype",required = false)
        private String ddnstype;

        /**
         * Element names match case-sensitively, so the reply must use a capital-P Port. The field
         * keeps that capitalisation, and setPort assigns it directly.
         */
        @Element(name = "Port",required = false)
        private String Port;

        @Element(name = "domainname",required = false)
        private String domainname;

        @Element(name = "ip",required = false)
        private String ip;

        @Element(name = "username",required = false)
        private String username;

        @Element(name = "password",required = false)
        private String password;

        public String getDdnstype() {
            return ddnstype;
        }

        public String getDomainname() {
            return domainname;
        }

        public Boolean getEnable() {
            return enable;
        }

        public String getIp() {
            return ip;
        }

        public String getPassword() {
            return password;
        }

        public String getPort() {
            return Port;
        }

        public String getUsername() {
            return username;
        }


        public void setDdnstype(String ddnstype) {
            this.ddnstype = ddnstype;
        }

        public void setDomainname(String domainname) {
            this.domainname = domainname;
        }

        public void setEnable(Boolean enable) {
            this.enable = enable;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setPort(String port) {
            Port = port;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }

}
