// Stand-in for the Facebook SDK (com.facebook.GraphRequest, obfuscated members): A(token, callback) is
// newMeRequest, G(bundle) setParameters, j() executeAsync. With no Facebook service the answer is an error.
package com.facebook;

import android.os.Bundle;

public class GraphRequest {
    private final AccessToken accessToken;
    private final d_2 callback;
    private Bundle parameters;

    private GraphRequest(AccessToken accessToken, d_2 callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest A(AccessToken accessToken, d_2 callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void G(Bundle parameters) {
        this.parameters = parameters;
    }

    public void j() {
        if (callback != null) {
            callback.onCompleted(null, new t_2(null, accessToken == null ? "no access token" : "Facebook service not available"));
        }
    }

    public interface d_2 {
        void onCompleted(org.json.JSONObject object, t_2 response);
    }
}
