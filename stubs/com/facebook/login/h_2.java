// Stand-in for the Facebook SDK (com.facebook.login.LoginResult, obfuscated): a() the granted token.
package com.facebook.login;

import com.facebook.AccessToken;

public class h_2 {
    private final AccessToken accessToken;

    public h_2(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken a() {
        return accessToken;
    }
}
