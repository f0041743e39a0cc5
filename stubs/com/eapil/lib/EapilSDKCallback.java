// Stand-in for the Eapil fisheye renderer SDK (com.eapil.lib, not served by any registry): the result of the renderer's key check.
package com.eapil.lib;

public interface EapilSDKCallback {
    void onAuthSuccess();

    void onAuthFailed();

    void onAppKeyExpired();
}
