// Stand-in for Tencent MMKV under its obfuscated member names: l(context) = initialize, f() = defaultMMKV,
// c(key, def) = decodeString, j(key, value) = encode. Values are kept in the app's SharedPreferences "mmkv_default".
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

public class MMKV {

    private static Context appContext;
    private static MMKV defaultInstance;

    private final SharedPreferences sp;

    private MMKV(SharedPreferences sp) {
        this.sp = sp;
    }

    /** initialize: returns the root directory. */
    public static synchronized String l(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return appContext.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    /** defaultMMKV */
    public static synchronized MMKV f() {
        if (appContext == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        if (defaultInstance == null) {
            defaultInstance = new MMKV(appContext.getSharedPreferences("mmkv_default", Context.MODE_PRIVATE));
        }
        return defaultInstance;
    }

    /** decodeString */
    public String c(String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }

    /** encode */
    public boolean j(String key, String value) {
        return sp.edit().putString(key, value).commit();
    }
}
