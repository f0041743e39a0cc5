package com.taltalia.qvweb.oauth.bean.response;

/**
 * The token service's answer: a JWT access token, the JWT refresh token that renews it, and the
 * access token's lifetime in seconds.
 */
public class GetTokenResp {

    private String access_token;

    private String refresh_token;

    private String token_type;

    private long expires_in;

    public String getAccess_token() {
        return access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public String getToken_type() {
        return token_type;
    }

    public long getExpires_in() {
        return expires_in;
    }
}
