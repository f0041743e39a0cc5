package com.taltalia.eye.publico.util;

import android.content.Context;
import android.text.TextUtils;

import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.entity.QvResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Conversions: sizes, bit strings, delays and files in Base64.
 */
public class ConvertUtils {

    public static int dp2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        return (int) (spValue * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    // ********************* 位 **************************************

    /**
     * The low len bits of value as a string of '0' and '1', bit 0 first: index i is bit i.
     */
    public static String int2Binary(int value, int len) {
        StringBuilder sb = new StringBuilder(len);
        for (int i = 0; i < len; i++) {
            sb.append(((value >> i) & 1) == 1 ? '1' : '0');
        }
        return sb.toString();
    }

    /** len zeros: the default when nothing is set. */
    public static String default2Binary(int len) {
        StringBuilder sb = new StringBuilder(len);
        for (int i = 0; i < len; i++) {
            sb.append('0');
        }
        return sb.toString();
    }

    /**
     * value brought to the length of the default: digits that value lacks are taken from the
     * default, digits beyond it are dropped.
     */
    public static String compare2Binary(String value, String defaultBinary) {
        if (defaultBinary == null) {
            return value;
        }
        if (value == null) {
            return defaultBinary;
        }
        StringBuilder sb = new StringBuilder(defaultBinary.length());
        for (int i = 0; i < defaultBinary.length(); i++) {
            sb.append(i < value.length() ? value.charAt(i) : defaultBinary.charAt(i));
        }
        return sb.toString();
    }

    /** Little-endian int of up to four bytes. */
    public static int bytes2int(byte[] bytes) {
        int value = 0;
        if (bytes == null) {
            return value;
        }
        for (int i = 0; i < Math.min(4, bytes.length); i++) {
            value |= (bytes[i] & 0xFF) << (8 * i);
        }
        return value;
    }

    // ********************* 延时 **************************************

    /** A delay in seconds (a number string) as it is shown, e.g. "10s" or "5min". */
    public static String numDelayToString(String value) {
        int seconds;
        try {
            seconds = Integer.parseInt(value == null ? "0" : value.trim());
        } catch (NumberFormatException e) {
            return value == null ? "" : value;
        }
        if (seconds >= 60 && seconds % 60 == 0) {
            return seconds / 60 + "min";
        }
        return seconds + "s";
    }

    public static String numDelayToString(Context context, String value) {
        return numDelayToString(value);
    }

    /** The seconds of a shown delay ("10s", "5min"); 0 if it does not read. */
    public static int stringToNumDelay(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        String t = text.trim();
        try {
            if (t.endsWith("min")) {
                return Integer.parseInt(t.substring(0, t.length() - 3).trim()) * 60;
            }
            if (t.endsWith("s")) {
                return Integer.parseInt(t.substring(0, t.length() - 1).trim());
            }
            return Integer.parseInt(t);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ********************* Base64 **************************************

    /** The file's bytes in Base64 (no line breaks), or "" if it cannot be read. */
    public static String FileToBase64(File file) {
        if (file == null || !file.exists()) {
            return "";
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            while (off < data.length) {
                int n = in.read(data, off, data.length - off);
                if (n < 0) break;
                off += n;
            }
            return android.util.Base64.encodeToString(data, 0, off, android.util.Base64.NO_WRAP);
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * Writes the Base64 data to dir/name and reports the file's path (code 0) or -1.
     */
    public static void base64ToFile(String base64, String name, String dir, LoadListener<String> listener) {
        writeFile(base64, new File(dir, name), listener);
    }

    /** The same for raw PCM audio, written as dir/name.pcm. */
    public static void base64ToPcmFile(String base64, String name, String dir, LoadListener<String> listener) {
        writeFile(base64, new File(dir, name + ".pcm"), listener);
    }

    private static void writeFile(String base64, File file, LoadListener<String> listener) {
        try {
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            byte[] data = android.util.Base64.decode(base64 == null ? "" : base64, android.util.Base64.DEFAULT);
            try (OutputStream out = new FileOutputStream(file)) {
                out.write(data);
            }
            listener.onResult(new QvResult<>(0, file.getAbsolutePath()));
        } catch (Exception e) {
            listener.onResult(new QvResult<>(-1, null));
        }
    }
}
