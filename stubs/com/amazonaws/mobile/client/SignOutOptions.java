// Stand-in for the AWS mobile client (com.amazonaws.mobile.client, Cognito sign-in, a sign-in service that is not rebuilt; the app calls it under minified member names): how to sign out (a: builder, e: sign out globally, d: build).
package com.amazonaws.mobile.client;

public class SignOutOptions {
    private final boolean signOutGlobally;

    private SignOutOptions(boolean signOutGlobally) {
        this.signOutGlobally = signOutGlobally;
    }

    public boolean isSignOutGlobally() {
        return signOutGlobally;
    }

    public static Builder a() {
        return new Builder();
    }

    public static class Builder {
        private boolean signOutGlobally;

        public Builder e(boolean signOutGlobally) {
            this.signOutGlobally = signOutGlobally;
            return this;
        }

        public SignOutOptions d() {
            return new SignOutOptions(signOutGlobally);
        }
    }
}
