/*
 * Standard Base64 text from bytes and back; null encodes to an empty string and decodes to null.
 */
package com.taltalia.qvlib.util;

import android.util.Base64;

/**
 * Standard Base64 without line breaks.
 */
public class QvBase64 {

    public static String encode(byte[] data) {
        return data == null ? "" : Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String data) {
        return data == null ? null : Base64.decode(data, Base64.NO_WRAP);
    }
}
