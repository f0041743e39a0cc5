// Stand-in for the Facebook SDK (com.facebook.FacebookException, obfuscated).
package com.facebook;

public class l_2 extends RuntimeException {
    public l_2(String message) {
        super(message);
    }
}
