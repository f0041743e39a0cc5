// Stand-in for the Facebook SDK (com.facebook.AccessToken, obfuscated members): d() the current token (none here), p() isExpired, m() the token string.
package com.facebook;

public class AccessToken {
    private static AccessToken current;

    private final String token;
    private final long expires;

    public AccessToken(String token, long expires) {
        this.token = token;
        this.expires = expires;
    }

    public static AccessToken d() {
        return current;
    }

    static void setCurrent(AccessToken token) {
        current = token;
    }

    public boolean p() {
        return System.currentTimeMillis() > expires;
    }

    public String m() {
        return token;
    }
}
