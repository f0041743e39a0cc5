/*
 * Returns a new WifiNetworkSpecifier.Builder on every call, for building one network request.
 */
package com.taltalia.qvlib.util;

import android.net.wifi.WifiNetworkSpecifier;

public abstract class WifiSpecifierBuilderHelper {

    public static WifiNetworkSpecifier.Builder createSpecifierBuilder() {
        return new WifiNetworkSpecifier.Builder();
    }

}
