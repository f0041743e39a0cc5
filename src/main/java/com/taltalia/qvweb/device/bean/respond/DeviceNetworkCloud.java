/*
 * Reads a device's cloud-connection reply from XML through Simple XML, along envelope → body →
 * content → network → cloud. The body and error elements are required, so the read throws if
 * either is missing, while content and everything below it are optional. The cloud leaf keeps
 * every value, including enable and status, as a raw string, so callers compare text rather than
 * parsed booleans or numbers. None of these classes is Serializable, and the setters and the
 * two-argument Body constructor let code build a response by hand.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class DeviceNetworkCloud {
    /**
     * With no name given, the element name defaults to the field name body, and required defaults
     * to true, so an envelope without a body element cannot be deserialized.
     */
    @Element
    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    @Root(name = "body", strict = false)
    public static class Body {
        /**
         * A required int: a missing error element stops the read instead of defaulting to 0.
         */
        @Element
        private int error;
        @Element(required = false)
        private Content content;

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

        /**
         * Keeps a no-argument constructor for reflective creation during deserialization alongside
         * the two-argument form used to build a Body in code.
         */
        public Body() {
        }

        public Body(int error, Content content) {
            this.error = error;
            this.content = content;
        }
    }

    @Root(name = "content", strict = false)
    public static class Content {
        @Element(required = false)
        private Network network;

        public Network getNetwork() {
            return network;
        }

        public void setNetwork(Network network) {
            this.network = network;
        }
    }

    @Root(name = "network", strict = false)
    public static class Network {
        @Element(required = false)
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
         * Every cloud field is a String with required = false, so absent elements stay null and
         * values such as enable or failcode are never parsed here.
         */
        @Element(name = "android", required = false)
        private String android;
        @Element(name = "cloudid", required = false)
        private String cloudid;
        @Element(name = "cloudqrcode", required = false)
        private String cloudqrcode;
        @Element(name = "enable", required = false)
        private String enable;
        @Element(name = "failcode", required = false)
        private String failcode;
        @Element(name = "ieweb", required = false)
        private String ieweb;
        @Element(name = "iphone", required = false)
        private String iphone;
        @Element(name = "status", required = false)
        private String status;

        public String getAndroid() {
            return android;
        }

        public String getCloudid() {
            return cloudid;
        }

        public String getCloudqrcode() {
            return cloudqrcode;
        }

        public String getEnable() {
            return enable;
        }

        public String getFailcode() {
            return failcode;
        }

        public String getIeweb() {
            return ieweb;
        }

        public String getIphone() {
            return iphone;
        }

        public String getStatus() {
            return status;
        }

        public void setAndroid(String android) {
            this.android = android;
        }

        public void setCloudid(String cloudid) {
            this.cloudid = cloudid;
        }

        public void setCloudqrcode(String cloudqrcode) {
            this.cloudqrcode = cloudqrcode;
        }

        public void setEnable(String enable) {
            this.enable = enable;
        }

        public void setFailcode(String failcode) {
            this.failcode = failcode;
        }

        public void setIeweb(String ieweb) {
            this.ieweb = ieweb;
        }

        public void setIphone(String iphone) {
            this.iphone = iphone;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
