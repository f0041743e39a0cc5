// Stand-in for the Facebook SDK's FacebookSdk under its obfuscated name com.facebook.o_2: G(context) is sdkInitialize; the sign-in service is not reachable here.
package com.facebook;

import android.content.Context;

public final class o_2 {

    private static volatile boolean initialized;

    private o_2() {
    }

    /** sdkInitialize */
    public static synchronized void G(Context context) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
