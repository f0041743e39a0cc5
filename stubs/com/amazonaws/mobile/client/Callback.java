// Stand-in for the AWS mobile client (com.amazonaws.mobile.client, Cognito sign-in, a sign-in service that is not rebuilt; the app calls it under minified member names): the answer of an asynchronous call.
package com.amazonaws.mobile.client;

public interface Callback<R> {
    void onResult(R result);

    void onError(Exception e);
}
