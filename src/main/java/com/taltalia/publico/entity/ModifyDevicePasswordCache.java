package com.taltalia.publico.entity;

import java.io.Serializable;

/**
 * The credentials a device had before its password was changed (password, key, auth code and its
 * expiry), kept so that they can be restored together until the device confirms the new ones.
 */
public class ModifyDevicePasswordCache implements Serializable {

    private final String password;

    private final String dataEncodeKey;

    private final String authCode;

    private final String pwdExpiredTime;

    public ModifyDevicePasswordCache(String password, String dataEncodeKey, String authCode, String pwdExpiredTime) {
        this.password = password;
        this.dataEncodeKey = dataEncodeKey;
        this.authCode = authCode;
        this.pwdExpiredTime = pwdExpiredTime;
    }

    public String getPassword() {
        return password;
    }

    public String getDataEncodeKey() {
        return dataEncodeKey;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getPwdExpiredTime() {
        return pwdExpiredTime;
    }
}
