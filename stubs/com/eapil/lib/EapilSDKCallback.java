// Stand-in for the Eapil fisheye renderer SDK (com.eapil.lib, not served by any registry): the result of the renderer's key check and of its render steps.
package com.eapil.lib;

import android.graphics.Bitmap;

public interface EapilSDKCallback {
    void onAuthSuccess();

    void onAuthFailed();

    void onAppKeyExpired();

    void onRenderFirstFrameSuccess();

    void onAutoCalSuccess(String paramJson);

    void onAutoCallFailed();

    void onMarkerPicCallback(Bitmap bitmap);

    void onLoadTemplateSuccess();

    void onLoadTemplateFailed();

    void onSaveFileSuccess();

    void onSaveFileSuccessWithBitmap(Bitmap bitmap);
}
