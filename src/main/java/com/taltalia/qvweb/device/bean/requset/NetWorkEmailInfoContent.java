/*
 * Maps the network email settings to and from XML, with a root network element holding one email
 * element. The email element carries a sender, up to three receivers, a title, SMTP server login
 * data, a port, an SSL flag and a nested captureinterval element. With strict=false, elements not
 * mapped here are skipped on read, and required=false lets any element be absent.
 */
package com.taltalia.qvweb.device.bean.requset;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "network", strict = false)
public class NetWorkEmailInfoContent implements Serializable {
    @Element(name = "email", required = false)
    public Email email;

    @Root(name = "email", strict = false)
    public static class Email implements Serializable {
        @Element(name = "sender", required = false)
        public String sender;//发送方：email地址

        @Element(name = "receiver1", required = false)
        public String receiver1;//接收方1：email地址

        @Element(name = "receiver2", required = false)
        public String receiver2;//接收方2：email地址

        @Element(name = "receiver3", required = false)
        public String receiver3;//接收方3：email地址

        @Element(name = "title", required = false)
        public String title;

        @Element(name = "smtpserver", required = false)
        public String smtpserver;

        @Element(name = "username", required = false)
        public String username;

        @Element(name = "password", required = false)
        public String password;

        /**
         * Port is a primitive int, so a missing element leaves it at 0, and it is always written.
         */
        @Element(name = "port", required = false)
        public int port;

        /**
         * Ssl is a Boolean wrapper, so an absent element leaves it null and a null value is left
         * out when writing.
         */
        @Element(name = "ssl", required = false)
        public Boolean ssl;

        @Element(name = "captureinterval", required = false)
        public CaptureInterval captureinterval;
    }

    /**
     * Both values stay plain strings as the XML gives them, and nothing parses them here.
     */
    @Root(name = "captureinterval", strict = false)
    public static class CaptureInterval implements Serializable {

        @Element(name = "supported", required = false)
        public String supported;

        @Element(name = "value", required = false)
        public String value;
    }

}
