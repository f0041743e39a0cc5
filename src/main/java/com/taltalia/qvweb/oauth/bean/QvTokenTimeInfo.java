package com.taltalia.qvweb.oauth.bean;

/**
 * The times in a JWT's payload, in seconds since 1970: issued at (iat) and expiry (exp).
 */
public class QvTokenTimeInfo {

    private long iat;

    private long exp;

    public long getIat() {
        return iat;
    }

    public long getExp() {
        return exp;
    }
}
