package com.taltalia.publico.entity;

import java.io.Serializable;

/**
 * A sign-in token created for an account of a third-party app, with the installation id and the
 * account it was created for; both are needed to sign in with it.
 */
public class QvUserToken implements Serializable {

    private String token;

    private String uuid;

    private String thirdPartyAccount;

    public QvUserToken(String token, String uuid, String thirdPartyAccount) {
        this.token = token;
        this.uuid = uuid;
        this.thirdPartyAccount = thirdPartyAccount;
    }

    public String getToken() {
        return token;
    }

    public String getUuid() {
        return uuid;
    }

    public String getThirdPartyAccount() {
        return thirdPartyAccount;
    }
}
