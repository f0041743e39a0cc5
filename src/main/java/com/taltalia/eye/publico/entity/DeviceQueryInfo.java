package com.taltalia.eye.publico.entity;

/**
 * What a device being added reports about itself: its bind state and where it is online.
 */
public class DeviceQueryInfo {

    /** Whether the device is bound to an account already. */
    private boolean bind;
    /** Whether a bound device can be taken over; null for a device never online. */
    private Boolean supportWeakBind;
    /** The account it is bound to. */
    private String bindingAccountName;
    /** Its address on the LAN. */
    private String lanIp;
    /** Online over the internet; null when not known (found only on the LAN). */
    private Boolean p2pOnline;
    /** Found on the LAN. */
    private boolean lanOnline;

    public boolean isBind() {
        return bind;
    }

    public void setBind(boolean bind) {
        this.bind = bind;
    }

    public Boolean getSupportWeakBind() {
        return supportWeakBind;
    }

    public void setSupportWeakBind(Boolean supportWeakBind) {
        this.supportWeakBind = supportWeakBind;
    }

    public String getBindingAccountName() {
        return bindingAccountName;
    }

    public void setBindingAccountName(String bindingAccountName) {
        this.bindingAccountName = bindingAccountName;
    }

    public String getLanIp() {
        return lanIp;
    }

    public void setLanIp(String lanIp) {
        this.lanIp = lanIp;
    }

    public Boolean getP2pOnline() {
        return p2pOnline;
    }

    public void setP2pOnline(Boolean p2pOnline) {
        this.p2pOnline = p2pOnline;
    }

    public boolean isLanOnline() {
        return lanOnline;
    }

    public void setLanOnline(boolean lanOnline) {
        this.lanOnline = lanOnline;
    }
}
