package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Unbinds the user from a device. The same credentials (user name, password and nonce) are sent
 * in the content and, by DeviceRequestHelp.initUnbindHeader, in the header.
 */
@Root(name = "content")
public class DeviceUnBindRequest {

    @Element(name = "unbinding", required = false)
    public Unbinding unbinding;

    public DeviceUnBindRequest() {
    }

    public DeviceUnBindRequest(Unbinding unbinding) {
        this.unbinding = unbinding;
    }

    @Root(name = "unbinding")
    public static class Unbinding {

        @Element(name = "username", required = false)
        public String username;

        @Element(name = "password", required = false)
        public String password;

        @Element(name = "nc", required = false)
        public String nc;

        public Unbinding() {
        }

        public Unbinding(String username, String password, String nc) {
            this.username = username;
            this.password = password;
            this.nc = nc;
        }
    }
}
