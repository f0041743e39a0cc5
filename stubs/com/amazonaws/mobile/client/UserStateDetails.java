// Stand-in for the AWS mobile client (com.amazonaws.mobile.client, Cognito sign-in, a sign-in service that is not rebuilt; the app calls it under minified member names): the signed-in state after initialising.
package com.amazonaws.mobile.client;

public class UserStateDetails {
    @Override
    public String toString() {
        return "SIGNED_OUT";
    }
}
