package com.taltalia.play;

import com.taltalia.qvplayer.jni.QvJniFunc;

import org.robolectric.annotation.Implements;

/**
 * Host side of the player's native functions (decoder set-up, PTZ, record, snapshot): named here,
 * Robolectric loads the class through its own class loader, where the native methods answer with
 * their defaults, so the live view's presenter can set its players up without the device's code.
 */
@Implements(value = QvJniFunc.class, isInAndroidSdk = false)
public class ShadowQvJniFunc {
}
