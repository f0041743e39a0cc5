/*
 * Describes a device's NTP time-sync settings as Simple XML objects along envelope → body →
 * content → network → ntp, used to read replies and, through the value constructors, to assemble
 * one in code. The body and error elements are required, so a reply missing either makes the read
 * throw, while content, network and the ntp values are optional and default to null. A response
 * can be built bottom-up, for example new DeviceNetworkNtpResp(new Body(0, new Content(new
 * Network(new Ntp(true, server, option, port, time))))). The ntp port and updatetime are strings,
 * not numbers.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class DeviceNetworkNtpResp {
    /**
     * A required element named after the field; if it is absent, deserialization stops.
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
         * Named explicitly and required, so unlike the optional int error in several sibling
         * responses, a missing error element stops the read instead of reading as 0.
         */
        @Element(name = "error")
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

        public Body() {
        }

        public Body(int error, Content content) {
            this.error = error;
            this.content = content;
        }
    }

    @Root(name = "content", strict = false)
    public static class Content {
        @Element(name = "network", required = false)
        private Network network;

        /**
         * Keeps a no-argument constructor for reflective instantiation; the form that takes a
         * Network is for responses built by hand.
         */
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
        @Element(name = "ntp", required = false)
        private Ntp ntp;

        public Network() {
        }

        public Network(Ntp ntp) {
            this.ntp = ntp;
        }

        public Ntp getNtp() {
            return ntp;
        }

        public void setNtp(Ntp ntp) {
            this.ntp = ntp;
        }
    }

    @Root(name = "ntp", strict = false)
    public static class Ntp {
        /**
         * Boolean, so an absent enable element stays null; the other ntp values, port included,
         * are stored as the strings received.
         */
        @Element(name = "enable", required = false)
        private Boolean enable;
        @Element(name = "server", required = false)
        private String server;
        @Element(name = "serveroption", required = false)
        private String serveroption;
        @Element(name = "port", required = false)
        private String port;
        @Element(name = "updatetime", required = false)
        private String updatetime;

        /**
         * The argument order is enable, server, serveroption, port, updatetime; swapping two of
         * the string arguments still compiles but stores the values under the wrong elements.
         */
        public Ntp(Boolean enable, String server, String serveroption, String port, String updatetime) {
            this.enable = enable;
            this.server = server;
            this.serveroption = serveroption;
            this.port = port;
            this.updatetime = updatetime;
        }

        public Ntp() {
        }

        public Boolean getEnable() {
            return enable;
        }

        public String getPort() {
            return port;
        }

        public String getServer() {
            return server;
        }

        public String getServeroption() {
            return serveroption;
        }

        public String getUpdatetime() {
            return updatetime;
        }

        public void setEnable(Boolean enable) {
            this.enable = enable;
        }

        public void setPort(String port) {
            this.port = port;
        }

        public void setServer(String server) {
            this.server = server;
        }

        public void setServeroption(String serveroption) {
            this.serveroption = serveroption;
        }

        public void setUpdatetime(String updatetime) {
            this.updatetime = updatetime;
        }
    }

    /**
     * Wraps a Body that is already built; nothing here validates it or fills in defaults.
     */
    public DeviceNetworkNtpResp(Body body) {
        this.body = body;
    }

    public DeviceNetworkNtpResp() {
    }
}
