// Stand-in for the AWS mobile client (com.amazonaws.mobile.client, Cognito sign-in, a sign-in service that is not rebuilt; the app calls it under minified member names): a result the service would give; the stand-in never gives one.
package com.amazonaws.mobile.client.results;

public class SignInResult {
}
