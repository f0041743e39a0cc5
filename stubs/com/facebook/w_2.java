// Stand-in for the Facebook SDK (com.facebook.LoginStatusCallback, obfuscated): the answer to a login status query.
package com.facebook;

public interface w_2 {
    void onCompleted(AccessToken accessToken);

    void onError(Exception exception);

    void onFailure();
}
