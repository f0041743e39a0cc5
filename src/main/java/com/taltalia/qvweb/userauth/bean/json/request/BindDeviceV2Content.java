/*
 * A plain mutable holder for the device-bind-v2 request: callers build it with the no-argument
 * constructor and fill it through the setters, and nothing here checks or links the values, so any
 * field left unset stays at its default.
 */
package com.taltalia.qvweb.userauth.bean.json.request;

/**
 * Binds a device to the account (device-bind-v2): its id, name, auth code, reset code and how its\npassword is encrypted.
 */
public class BindDeviceV2Content {

    private String encway;
    private String duid;
    private String devicename;
    private String authcode;
    /**
     * bindtype is a primitive int, so a request that never calls setBindtype carries 0; the String
     * fields around it stay null until set.
     */
    private int bindtype;
    private String resetcode;

    public BindDeviceV2Content() {
    }

    public String getEncway() {
        return encway;
    }

    public void setEncway(String encway) {
        this.encway = encway;
    }

    public String getDuid() {
        return duid;
    }

    public void setDuid(String duid) {
        this.duid = duid;
    }

    public String getDevicename() {
        return devicename;
    }

    public void setDevicename(String devicename) {
        this.devicename = devicename;
    }

    public String getAuthcode() {
        return authcode;
    }

    public void setAuthcode(String authcode) {
        this.authcode = authcode;
    }

    public int getBindtype() {
        return bindtype;
    }

    public void setBindtype(int bindtype) {
        this.bindtype = bindtype;
    }

    public String getResetcode() {
        return resetcode;
    }

    public void setResetcode(String resetcode) {
        this.resetcode = resetcode;
    }

}
