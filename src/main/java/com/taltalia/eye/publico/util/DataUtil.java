package com.taltalia.eye.publico.util;

/**
 * Flags kept as the bits of a long, and bytes as hex.
 */
public class DataUtil {

    /** Whether bit index of state is set. */
    public static boolean getLongState(long state, int index) {
        return ((state >> index) & 1L) == 1L;
    }

    /** state with bit index set or cleared. */
    public static long setLongState(long state, int index, boolean value) {
        return value ? state | (1L << index) : state & ~(1L << index);
    }

    public static String bytesToHex(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xFF));
        }
        return sb.toString();
    }
}
