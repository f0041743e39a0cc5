/*
 * Static helpers shared by the SDK layer. They map an SDK mode to a protocol number, expose the
 * application context held by QvBaseApp, and pass a failure to a listener when one is given.
 */
package com.taltalia.eye.sdk.base.util;

import android.content.Context;

import androidx.annotation.NonNull;

import com.taltalia.eye.publico.listener.LoadListener;
import com.taltalia.eye.sdk.base.entity.resp.SdkErrorResp;
import com.taltalia.qvlib.base.QvBaseApp;

/**
 * SDK 相关公用工具类
 */
public abstract class SdkBaseUtil {

    /**
     * Mode 1 gives protocol 1 and every other mode gives 0. For example, modes 0 and -1 both give
     * 0.
     */
    @Deprecated
    public static int getProtocolBySdkMode(int mode) {
        if (mode == 1) {
            return 1;
        } else {
            return 0;
        }
    }

    public static Context  getAppContext() {
        return QvBaseApp.getInstance();
    }

    /**
     * With a null callback the failure is dropped without notice. The same holds for the
     * SdkErrorResp overload below.
     */
    public static void dealFailedResp(@NonNull String msg, LoadListener<?, String> callback) {
        if (callback != null) {
            callback.onFail(msg);
        }
    }

    public static void dealFailedResp(@NonNull SdkErrorResp sdkErrorResp, LoadListener<?, SdkErrorResp> callback) {
        if (callback != null) {
            callback.onFail(sdkErrorResp);
        }
    }
}
