package com.taltalia.core.ui;

import com.taltalia.qvplayer.jni.QvJniFunc;

import org.robolectric.annotation.Implements;

/**
 * Host side of the player library's function natives (the debug page's frame-log switches call
 * QvJniFunc.openFrameLog): naming the class here makes Robolectric load it through its own class
 * loader, where the native methods answer with their defaults.
 */
@Implements(value = QvJniFunc.class, isInAndroidSdk = false)
public class ShadowQvJniFunc {
}
