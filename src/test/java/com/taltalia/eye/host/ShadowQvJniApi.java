package com.taltalia.eye.host;

import com.taltalia.qvplayer.jni.QvJniApi;

import com.taltalia.qvplayer.publico.entity.QvSearchMedia;
import com.taltalia.qvplayer.publico.entity.QvSearchParam;
import com.taltalia.standin.StandInSdk;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host side of the player library: naming the class here makes Robolectric load it through its
 * own class loader, where System.loadLibrary is a no-op and the native methods answer with their
 * defaults, so the SDK can start without the device's native code. The record search is answered
 * by the stand-in device the URL names (the channel is the search parameter's).
 */
@Implements(value = QvJniApi.class, isInAndroidSdk = false)
public class ShadowQvJniApi {

    @Implementation
    protected static int searchRemoteMedia(String url, QvSearchParam param, int size, String key, QvSearchMedia media) {
        return StandInSdk.searchRemoteMedia(url, param, param.getChNo(), media);
    }
}
