// Stand-in for Firebase Cloud Messaging: no push delivery service here, so no token is ever issued; getToken answers with a failed Task.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;

import java.io.IOException;

public class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private boolean autoInitEnabled;

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public boolean isAutoInitEnabled() {
        return autoInitEnabled;
    }

    public void setAutoInitEnabled(boolean enable) {
        autoInitEnabled = enable;
    }

    public Task<String> getToken() {
        return Task.forException(new IOException("SERVICE_NOT_AVAILABLE"));
    }
}
