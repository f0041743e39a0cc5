// Stand-in for the AWS mobile client (com.amazonaws.mobile.client, Cognito sign-in, a sign-in service that is not rebuilt; the app calls it under minified member names): the session's tokens (b: the id token, whose a() is its text).
package com.amazonaws.mobile.client.results;

public class Tokens {
    public static class Token {
        private final String tokenString;

        public Token(String tokenString) {
            this.tokenString = tokenString;
        }

        public String a() {
            return tokenString;
        }
    }

    private final Token idToken;

    public Tokens(Token idToken) {
        this.idToken = idToken;
    }

    public Token b() {
        return idToken;
    }
}
