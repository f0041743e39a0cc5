/*
 * Models the cloud section of the network settings. Content holds network, which holds cloud;
 * cloud has an enable flag, a status, a cloud id, a mac, a QR code string and three client strings
 * (iphone, android, ieweb). Unlike the other fields, enable is a primitive boolean, so it is
 * always written. The nested roots are non-strict, so extra elements inside them are skipped when
 * reading, and the no-argument constructors allow such reading.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The content root is strict, unlike the nested ones, so reading input with unexpected elements
 * directly under content fails instead of skipping them.
 */
@Root(name = "content")
public class SetNetworkCloudContent {

    @Element(name = "network", required = false)
    private Network network;

    public SetNetworkCloudContent() {
    }

    public SetNetworkCloudContent(Network network) {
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
        @Element(name = "cloud", required = false)
        private Cloud cloud;

        public Cloud getCloud() {
            return cloud;
        }

        public void setCloud(Cloud cloud) {
            this.cloud = cloud;
        }
    }

    @Root(name = "cloud", strict = false)
    public static class Cloud {

        /**
         * This is a primitive boolean, so required=false cannot drop it: enable is sent as false
         * whenever setEnable(true) was never called.
         */
        @Element(name = "enable", required = false)
        private boolean enable;

        @Element(name = "status", required = false)
        private String status;

        /**
         * The remaining fields are optional strings: any left null is omitted when writing, and
         * any absent element stays null when reading.
         */
        @Element(name = "cloudid", required = false)
        private String cloudid;

        @Element(name = "mac", required = false)
        private String mac;

        @Element(name = "cloudqrcode", required = false)
        private String cloudqrcode;

        @Element(name = "iphone", required = false)
        private String iphone;

        @Element(name = "android", required = false)
        private String android;

        @Element(name = "ieweb", required = false)
        private String ieweb;

        public boolean isEnable() {
            return enable;
        }

        public String getStatus() {
            return status;
        }

        public String getCloudid() {
            return cloudid;
        }

        public String getMac() {
            return mac;
        }

        public String getAndroid() {
            return android;
        }

        public String getCloudqrcode() {
            return cloudqrcode;
        }

        public String getIphone() {
            return iphone;
        }

        public String getIeweb() {
            return ieweb;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setCloudid(String cloudid) {
            this.cloudid = cloudid;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public void setAndroid(String android) {
            this.android = android;
        }

        public void setCloudqrcode(String cloudqrcode) {
            this.cloudqrcode = cloudqrcode;
        }

        public void setIphone(String iphone) {
            this.iphone = iphone;
        }

        public void setIeweb(String ieweb) {
            this.ieweb = ieweb;
        }
    }

}
