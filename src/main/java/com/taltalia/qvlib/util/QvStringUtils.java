package com.taltalia.qvlib.util;

/**
 * String comparisons.
 */
public class QvStringUtils {

    /**
     * True when both strings are at least 4 chars long and end with the same 4 chars (case
     * ignored), as a device's AP name ends with the last 4 chars of its id.
     */
    public static boolean compareStrLast4Char(String str1, String str2) {
        if (str1 == null || str2 == null || str1.length() < 4 || str2.length() < 4) return false;
        return str1.substring(str1.length() - 4).equalsIgnoreCase(str2.substring(str2.length() - 4));
    }
}
