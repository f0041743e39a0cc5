package com.taltalia.qvweb.device;

/**
 * What the device managers share: reading and writing the CGI's values ("true"/"false" flags,
 * numbers sent as text).
 */
public class HttpBaseManager {

    /** A CGI flag as the device sends it. */
    public static String toCgiBoolean(boolean value) {
        return value ? "true" : "false";
    }

    /** Whether a CGI flag is set; a missing flag is not. */
    protected static boolean isCgiTrue(String value) {
        return "true".equalsIgnoreCase(value) || "1".equals(value);
    }

    /** A flag the reply may leave out: a missing one is false. */
    protected static boolean getBooleanValue(Boolean value) {
        return value != null && value;
    }

    /** A number the device sends as text; a missing or malformed one is 0. */
    public static long getLongValue(String value) {
        if (value == null) {
            return 0L;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /** A number the reply may leave out or send as text; a missing or malformed one is 0. */
    protected static int getIntegerValue(Integer value) {
        return value == null ? 0 : value;
    }

    protected static int getIntegerValue(String value) {
        return (int) getLongValue(value);
    }

    protected static double getDoubleValue(Double value) {
        return value == null ? 0d : value;
    }
}
