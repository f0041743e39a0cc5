/*
 * A plain Serializable holder for a device's SIP account reply: error and ver codes plus network →
 * sip. The sip block holds account fields and a user_agent list whose entries repeat those fields,
 * each with its own index. The fields are public, with no getters or annotations, so callers read
 * them directly.
 */
package com.taltalia.qvweb.device.bean.respond;

import java.io.Serializable;
import java.util.List;

public class DeviceNetworkSipInfoResp implements Serializable {

    public int error;
    public Network network;
    public int ver;

    public static class UserAgent implements Serializable {
        public String DisplayName;
        public String ServerSipAddress;
        public Integer ServerSipPort;
        public String SipPassword;
        public String SipUserName;
        public Integer TransProtocol;
        public Integer index;
    }

    public static class Sip implements Serializable {
        public String DisplayName;
        public String ServerSipAddress;
        public Integer ServerSipPort;
        public String SipPassword;
        public String SipUserName;
        public Integer TransProtocol;
        public Integer enable;
        public Integer index;
        /**
         * These are Integer wrappers, so enable, index and selected_index may be null when no
         * value was supplied, and user_agent may likewise be null rather than empty.
         */
        public Integer selected_index;
        public List<UserAgent> user_agent;
    }

    public static class Network implements Serializable {
        public Sip sip;
    }
}
