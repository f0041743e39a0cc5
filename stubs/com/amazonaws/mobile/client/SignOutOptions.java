// Stand-in for the AWS mobile client (com.amazonaws.mobile.client, Cognito sign-in, a sign-in service that is not rebuilt; the app calls it under minified member names): how to sign out (a: builder, e: sign out globally, f: invalidate the tokens, d: build).
package com.amazonaws.mobile.client;

public class SignOutOptions {
    private final boolean signOutGlobally;
    private final boolean invalidateTokens;

    private SignOutOptions(boolean signOutGlobally, boolean invalidateTokens) {
        this.signOutGlobally = signOutGlobally;
        this.invalidateTokens = invalidateTokens;
    }


    public static Builder a() {
        return new Builder();
    }

    public static class Builder {
        private boolean signOutGlobally;
        private boolean invalidateTokens;

        public Builder f(boolean invalidateTokens) {
            this.invalidateTokens = invalidateTokens;
            return this;
        }

        public Builder e(boolean signOutGlobally) {
            this.signOutGlobally = signOutGlobally;
            return this;
        }

        public SignOutOptions d() {
            return new SignOutOptions(signOutGlobally, invalidateTokens);
        }
    }
}
