/*
 * Holds SIP settings as plain public fields with no XML annotations. Sip has an enable flag, a
 * nested UserAgent and its own copy of the server, account and display fields.
 */
package com.taltalia.qvweb.device.bean.requset;

import java.io.Serializable;

public class SetNetworkSipContent implements Serializable {

    public Sip sip;

    public static class Sip implements Serializable {

        public Boolean enable;
        public UserAgent user_agent;

        public Sip() {
        }

        /**
         * Sets only enable and user_agent; the flat fields on Sip itself stay null.
         */
        public Sip(Boolean enable, UserAgent user_agent) {
            this.enable = enable;
            this.user_agent = user_agent;
        }

        public String ServerSipAddress;
        public Integer ServerSipPort;
        public String SipUserName;
        public String SipPassword;
        public String DisplayName;
        public Integer TransProtocol;
        public Integer selected_index;
    }

    public static class UserAgent implements Serializable {

        public String ServerSipAddress;
        public Integer ServerSipPort;
        public String SipUserName;
        public String SipPassword;
        public String DisplayName;
        public Integer TransProtocol;
        public Integer selected_index;

        /**
         * The argument order differs from the field order: display name, server address, port,
         * password, then user name, transport and selected index. Password therefore comes before
         * user name.
         */
        public UserAgent(String DisplayName, String ServerSipAddress, Integer ServerSipPort,
                         String SipPassword, String SipUserName, Integer TransProtocol,
                         Integer selected_index) {
            this.ServerSipAddress = ServerSipAddress;
            this.ServerSipPort = ServerSipPort;
            this.SipUserName = SipUserName;
            this.SipPassword = SipPassword;
            this.DisplayName = DisplayName;
            this.TransProtocol = TransProtocol;
            this.selected_index = selected_index;
        }

        public UserAgent() {
        }
    }

}
