/*
 * Sorts a scan result into a coarse security kind by searching its capabilities text. WEP is
 * checked first, and any of PSK, WPA, SAE or EAP counts as WPA.
 */
package com.taltalia.qvlib.util;

import android.net.wifi.ScanResult;

/**
 * The security kind of a Wi-Fi network from its scan capabilities.
 */
public class QvWifiConnect {

    public enum WifiCipherType {
        WIFICIPHER_WEP, WIFICIPHER_WPA, WIFICIPHER_NOPASS, WIFICIPHER_INVALID
    }

    public static WifiCipherType getSecurity(ScanResult result) {
        if (result == null || result.capabilities == null) return WifiCipherType.WIFICIPHER_INVALID;
        String capabilities = result.capabilities;
        // A capabilities text holding none of the markers below falls through to NOPASS and is
        // treated as an open network.
        if (capabilities.contains("WEP")) return WifiCipherType.WIFICIPHER_WEP;
        if (capabilities.contains("PSK") || capabilities.contains("WPA") || capabilities.contains("SAE")
                || capabilities.contains("EAP")) {
            return WifiCipherType.WIFICIPHER_WPA;
        }
        return WifiCipherType.WIFICIPHER_NOPASS;
    }
}
