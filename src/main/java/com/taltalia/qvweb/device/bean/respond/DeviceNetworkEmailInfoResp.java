/*
 * Maps a device's email-notification settings reply onto nested objects through Simple XML, along
 * envelope → body → content → network → email, with captureinterval nested inside email. Body and
 * Content keep private fields behind getters, while Network, Email and CaptureInterval expose
 * public fields that callers read and write directly. Every element is optional and every root is
 * non-strict, so missing parts leave fields null or zero and extra elements are ignored. All types
 * implement Serializable.
 */
package com.taltalia.qvweb.device.bean.respond;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class DeviceNetworkEmailInfoResp implements Serializable {

    @Element(name = "body", required = false)
    private Body body;

    @Root(name = "body", strict = false)
    public static class Body implements Serializable {

        @Element(name = "content", required = false)
        private Content content;

        @Element(name = "error", required = false)
        private int error;

        public Content getContent() {
            return content;
        }

        public int getError() {
            return error;
        }
    }

    @Root(name = "content", strict = false)
    public static class Content implements Serializable {

        @Element(name = "network", required = false)
        private Network network;

        public Network getNetwork() {
            return network;
        }

        public void setNetwork(Network network) {
            this.network = network;
        }
    }

    @Root(name = "network", strict = false)
    public static class Network implements Serializable {

        @Element(name = "email", required = false)
        public Email email;
    }

    @Root(name = "email", strict = false)
    public static class Email implements Serializable {
        @Element(name = "captureinterval", required = false)
        public CaptureInterval captureinterval;

        /**
         * The Boolean wrappers here (enable and ssl) stay null when their element is absent,
         * unlike the primitive port.
         */
        @Element(name = "enable", required = false)
        public Boolean  enable;

        @Element(name = "password", required = false)
        public String   password;

        /**
         * port is a primitive int, so a reply without a port element yields 0 rather than null.
         */
        @Element(name = "port", required = false)
        public int      port;

        @Element(name = "receiver1", required = false)
        public String   receiver1;

        @Element(name = "receiver2", required = false)
        public String    receiver2;

        @Element(name = "receiver3", required = false)
        public String    receiver3;

        @Element(name = "sender", required = false)
        public String    sender;

        @Element(name = "smtpserver", required = false)
        public String    smtpserver;

        @Element(name = "ssl", required = false)
        public Boolean   ssl;

        @Element(name = "title", required = false)
        public String    title;

        @Element(name = "username", required = false)
        public String    username;
    }

    @Root(name = "captureinterval", strict = false)
    public static class CaptureInterval implements Serializable {

        /**
         * supported and value are both kept as raw strings; nothing here parses them into numbers
         * or flags.
         */
        @Element(name = "supported", required = false)
        public String supported;
        @Element(name = "value", required = false)
        public String value;
    }

    public Body getBody() {
        return body;
    }
}
