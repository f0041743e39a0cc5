// Stand-in for the Eapil fisheye renderer SDK (com.eapil.lib, not served by any registry): accepts any non-empty key.
package com.eapil.lib;

import android.content.Context;

public class EapilRenderSDK {
    private static final EapilRenderSDK INSTANCE = new EapilRenderSDK();

    private boolean authorized;

    public static EapilRenderSDK getInstace() {
        return INSTANCE;
    }

    public void initEapilRenderSDK(Context context, String appKey, EapilSDKCallback callback) {
        authorized = appKey != null && !appKey.isEmpty();
        if (callback != null) {
            if (authorized) {
                callback.onAuthSuccess();
            } else {
                callback.onAuthFailed();
            }
        }
    }

    public boolean isAuthorized() {
        return authorized;
    }
}
