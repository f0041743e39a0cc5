// Stand-in for the Facebook SDK (com.facebook.login.LoginManager, obfuscated members): f() getInstance,
// z(activity, callback) retrieveLoginStatus, r(activity, permissions) logInWithReadPermissions,
// w(callbackManager, callback) registerCallback. With no Facebook service: no stored login, and a login ends as an error.
package com.facebook.login;

import android.app.Activity;

import com.facebook.h_2;
import com.facebook.j_2;
import com.facebook.l_2;
import com.facebook.w_2;

import java.util.Collection;

public class g_2 {
    private static final g_2 INSTANCE = new g_2();

    private j_2 callback;

    public static g_2 f() {
        return INSTANCE;
    }

    public void z(Activity activity, w_2 callback) {
        callback.onFailure();
    }

    public void r(Activity activity, Collection<String> permissions) {
        if (callback != null) {
            callback.onError(new l_2("Facebook login is not available"));
        }
    }

    public void w(h_2 callbackManager, j_2 callback) {
        this.callback = callback;
        callbackManager.register(callback);
    }
}
