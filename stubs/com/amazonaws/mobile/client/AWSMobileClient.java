// Stand-in for the AWS mobile client (com.amazonaws.mobile.client, Cognito sign-in, a sign-in service that is not rebuilt; the app calls it under minified member names): the service can't be reached, so every call fails with that error and nobody is signed in.
package com.amazonaws.mobile.client;

import android.content.Context;

import com.amazonaws.mobile.client.results.ForgotPasswordResult;
import com.amazonaws.mobile.client.results.SignInResult;
import com.amazonaws.mobile.client.results.SignUpResult;
import com.amazonaws.mobile.client.results.Tokens;
import com.amazonaws.services.cognitoidentityprovider.model.AuthFlowType;

import com.amazonaws.mobile.client.results.UserCodeDeliveryDetails;

import java.util.List;
import java.util.Map;

public class AWSMobileClient {
    private static final AWSMobileClient INSTANCE = new AWSMobileClient();

    public static AWSMobileClient getInstance() {
        return INSTANCE;
    }

    /** getInstance. */
    public static AWSMobileClient T() {
        return INSTANCE;
    }

    private static Exception unreachable() {
        return new IllegalStateException("The Cognito sign-in service is not reachable");
    }

    public void initialize(Context context, Callback<UserStateDetails> callback) {
        callback.onError(unreachable());
    }

    /** signUp(username, password, attributes, validationData, callback). */
    public void y0(String username, String password, Map<String, String> attributes, Map<String, String> validationData, Callback<SignUpResult> callback) {
        callback.onError(unreachable());
    }

    /** resendSignUp(username, callback). */
    public void p0(String username, Callback<SignUpResult> callback) {
        callback.onError(unreachable());
    }

    /** confirmSignUp(username, code, callback). */
    public void K(String username, String code, Callback<SignUpResult> callback) {
        callback.onError(unreachable());
    }

    /** signOut(options). */
    public void w0(SignOutOptions options) {
    }

    /** signIn(username, password, validationData, clientMetadata, flow, callback). */
    public void u0(String username, String password, Map<String, String> validationData, Map<String, String> clientMetadata, AuthFlowType authFlowType, Callback<SignInResult> callback) {
        callback.onError(unreachable());
    }

    /** getUserAttributes: nobody is signed in. */
    public Map<String, String> Y() throws Exception {
        throw unreachable();
    }

    /** getTokens: nobody is signed in. */
    public Tokens W() throws Exception {
        throw unreachable();
    }

    /** getUsername: nobody is signed in. */
    public String b0() {
        return null;
    }

    /** forgotPassword(username, callback). */
    public void N(String username, Callback<ForgotPasswordResult> callback) {
        callback.onError(unreachable());
    }

    /** confirmForgotPassword(username, code, newPassword, callback). */
    public void J(String username, String code, String newPassword, Callback<ForgotPasswordResult> callback) {
        callback.onError(unreachable());
    }

    /** changePassword(oldPassword, newPassword, callback). */
    public void I(String oldPassword, String newPassword, Callback<Void> callback) {
        callback.onError(unreachable());
    }

    /** getUserAttributes(callback). */
    public void Z(Callback<Map<String, String>> callback) {
        callback.onError(unreachable());
    }

    /** signIn(username, password, validationData, callback). */
    public void s0(String username, String password, Map<String, String> validationData, Callback<SignInResult> callback) {
        callback.onError(unreachable());
    }

    /** signOut(options, callback). */
    public void x0(SignOutOptions options, Callback<Void> callback) {
        callback.onResult(null);
    }

    /** updateUserAttributes(attributes, callback). */
    public void z0(Map<String, String> attributes, Callback<List<UserCodeDeliveryDetails>> callback) {
        callback.onError(unreachable());
    }
}
