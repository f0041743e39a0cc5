package com.taltalia.eye.host;

import com.taltalia.qvplayer.jni.QvJniApi;

import org.robolectric.annotation.Implements;

/**
 * Host side of the player library: naming the class here makes Robolectric load it through its
 * own class loader, where System.loadLibrary is a no-op and the native methods answer with their
 * defaults, so the SDK can start without the device's native code.
 */
@Implements(value = QvJniApi.class, isInAndroidSdk = false)
public class ShadowQvJniApi {
}
