/*
 * Holds the login fields sent with a device request: security, username and password are required
 * elements, while nc and passwordencode are optional. No constructor sets nc; only setNc does.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;

public class Header {

    /**
     * Optional and never set by any constructor, so it is written only after setNc has supplied a
     * value.
     */
    @Element(name = "nc", required = false)
    private String nc;

    /**
     * security, username and password carry no required=false, so reading fails when any of them
     * is missing.
     */
    @Element
    private String security;

    @Element
    private String username;

    @Element
    private String password;

    // the password encrypted way
    @Element(name = "passwordencode", required = false)
    private String passwordencode;

    /**
     * Also sets passwordencode, so the optional passwordencode element is written next to the
     * password.
     */
    public Header(String security, String username, String password, String passwordencode) {
        this.security = security;
        this.username = username;
        this.password = password;
        this.passwordencode = passwordencode;
    }

    /**
     * Leaves passwordencode null, so that element is omitted from the XML.
     */
    public Header(String security, String username, String password) {
        this.security = security;
        this.username = username;
        this.password = password;
    }

    /**
     * Needed by Simple XML to create the header before filling fields when reading.
     */
    public Header() {}

    public String getNc() {
        return nc;
    }

    public String getPassword() {
        return password;
    }

    public String getPasswordencode() {
        return passwordencode;
    }

    public String getSecurity() {
        return security;
    }

    public String getUsername() {
        return username;
    }

    public void setNc(String nc) {
        this.nc = nc;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPasswordencode(String passwordencode) {
        this.passwordencode = passwordencode;
    }

    public void setSecurity(String security) {
        this.security = security;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
