package com.taltalia.qvlib.util;

/**
 * Flags packed into int and long words. index counts bits from 0 (lowest bit); the baseLength
 * variants read and write a field of baseLength bits at field position index.
 */
public class QvDataUtil {

    public static boolean getIntState(int value, int index) {
        return ((value >> index) & 1) == 1;
    }

    public static int setIntState(int value, int index, boolean state) {
        return state ? value | (1 << index) : value & ~(1 << index);
    }

    /**
     * The bit at index as 0 or 1.
     */
    public static int getNumValue(int value, int index) {
        return (value >> index) & 1;
    }

    public static boolean getLongState(long value, int index) {
        return ((value >> index) & 1L) == 1L;
    }

    public static long setLongState(long value, int index, boolean state) {
        return state ? value | (1L << index) : value & ~(1L << index);
    }

    public static int getLongState(long value, int index, int baseLength) {
        long mask = (1L << baseLength) - 1;
        return (int) ((value >> ((long) index * baseLength)) & mask);
    }

    public static long setLongState(long value, int index, int baseLength, int state) {
        long mask = (1L << baseLength) - 1;
        int shift = index * baseLength;
        return (value & ~(mask << shift)) | ((state & mask) << shift);
    }
}
