package com.taltalia.eye.publico.util;

import androidx.annotation.StringRes;

import com.taltalia.qvlib.util.QvToastUtil;

/**
 * Short and long toasts of the app, from a text or a string resource; shown on the main thread.
 */
public class ToastUtils {

    public static void showS(CharSequence msg) {
        QvToastUtil.showS(msg == null ? null : msg.toString());
    }

    public static void showS(@StringRes int resId) {
        QvToastUtil.showS(resId);
    }

    public static void showL(CharSequence msg) {
        QvToastUtil.showL(msg == null ? null : msg.toString());
    }

    public static void showL(@StringRes int resId) {
        QvToastUtil.showL(resId);
    }
}
