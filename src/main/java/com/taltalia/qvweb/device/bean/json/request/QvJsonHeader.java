package com.taltalia.qvweb.device.bean.json.request;

/**
 * Header of the JSON requests to a device: the security mode, the user name and password, and
 * whether the password is encoded (1).
 */
public class QvJsonHeader {

    private String security;
    private String username;
    private String password;
    private int passwordencode;

    public String getSecurity() {
        return security;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public int getPasswordencode() {
        return passwordencode;
    }

    public void setSecurity(String security) {
        this.security = security;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPasswordencode(int passwordencode) {
        this.passwordencode = passwordencode;
    }
}
