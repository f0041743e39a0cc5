/*
 * Returns a new WifiNetworkSuggestion.Builder on every call, for building one suggestion.
 */
package com.taltalia.qvlib.util;

import android.net.wifi.WifiNetworkSuggestion;

public abstract class WifiSuggestionBuilderHelper {

    public static WifiNetworkSuggestion.Builder createSuggestionBuilder() {
        return new WifiNetworkSuggestion.Builder();
    }

}
