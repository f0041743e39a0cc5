package com.taltalia.publico.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Small data helpers of the SDK.
 */
public class DataUtils {

    private static final String SP_NAME = "qv_unique_id";

    private static final String KEY_UNIQUE_ID = "uid";

    /**
     * An id of this installation that stays the same across runs: the Android id when there is
     * one, otherwise a random UUID stored on first use.
     */
    public static String getUniqueId(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        String id = sp.getString(KEY_UNIQUE_ID, "");
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        id = TextUtils.isEmpty(androidId) ? UUID.randomUUID().toString().replace("-", "") : androidId;
        sp.edit().putString(KEY_UNIQUE_ID, id).apply();
        return id;
    }

    /**
     * Whether bit index (0 = lowest) of value is set.
     */
    public static boolean bitGet(long value, int index) {
        if (index < 0 || index > 63) {
            return false;
        }
        return (value & (1L << index)) != 0;
    }

    /**
     * Whether value is one of the given values.
     */
    public static boolean checkIntValue(int value, int... values) {
        for (int v : values) {
            if (v == value) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads the whole stream as UTF-8 and closes it; "" when reading fails.
     */
    public static String getInputStream2String(InputStream inputStream) {
        if (inputStream == null) {
            return "";
        }
        try (InputStream in = inputStream; ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            LogUtil.printStackTrace(e);
            return "";
        }
    }
}
