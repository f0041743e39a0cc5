package com.taltalia.qvlib.util;

import android.util.Base64;

/**
 * URL- and file-name-safe Base64 ('-' and '_', no padding, no line breaks), used to put binary data
 * into file names.
 */
public class QvBase64x {

    private static final int FLAGS = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;

    public static String encode(byte[] data) {
        return data == null ? "" : Base64.encodeToString(data, FLAGS);
    }

    public static byte[] decode(String data) {
        return data == null ? null : Base64.decode(data, FLAGS);
    }
}
