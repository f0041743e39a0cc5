/*
 * Holds one Gson, built when the class loads, and returns it to every caller.
 */
package com.taltalia.qvlib.util;

import com.google.gson.Gson;

/**
 * The one shared Gson.
 */
public class QvGsonUtil {

    private static final Gson gson = new Gson();

    public static Gson getInstance() {
        return gson;
    }
}
